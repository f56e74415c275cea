/*
 * Hides a tile as part of a caller's animation. The tile is removed from and re-added to the
 * entity registry, and a "hide.tla" timeline built from its coordinates is added to the given
 * animation after the delay. Particles are then emitted near the tile.
 */
package com.b.a.b.action;

import com.fenlatec.DotsGame;
import com.d.a.model.MenuItem;
import com.d.a.model.Particles;
import com.d.a.model.Pool;
import com.d.a.ui.anim.IntArrays;

import java.util.Random;

/** Скрывает плитки с анимацией и эффектом частиц. */
public class TileRemover {
	private a.a.h tweens;
	private DotsGame game;
	private Particles particles;
	private Random random;
	private Pool pool;

	public TileRemover(DotsGame game) {
		this.game = game;
		particles = game.getParticles();
		pool = game.getPool();
		random = new Random();
	}

	public void hideTile(a.a.b anim,
						 MenuItem tile, float delay) {
		game.getEntityRegistry().removeEntity(tile);
		game.getEntityRegistry().addEntity(tile);
		
		int left = tile.x;
		int top = tile.y;

		game.getTweenFactory().buildTimelineNamed(delay, "hide.tla", anim,
				IntArrays.asArray(left, left, top, top), 0.6f, tile);

		// Offset by 24 on each axis, so a tile at (100, 200) emits particles at (124, 224).
		particles.emitAt(left + 24, top + 24);
	}

	public void setTweens(a.a.h tweens) {
		this.tweens = tweens;
	}
}
