package com.d.a.model;

import com.d.game.BaseScreen;
import com.d.game.Updatable;

import java.util.Random;

/**
 * Runs copies of a loaded effect, each advanced by dt times speed.
 */
public class Particles extends Entity implements Updatable {
	
	private com.badlogic.gdx.utils.a_2 particles;
	private Random random;
	private float speed;
	private int mode;
	private boolean alphaBlend;
	
	private com.badlogic.gdx.graphics.g2d.j effect;
	
	private BaseScreen game;
	
	public Particles(BaseScreen game) {
		this.game = game;
		particles = new com.badlogic.gdx.utils.a_2();
		this.mode = 0;
		this.speed = 1;
		alphaBlend = true;
		persistent = true;
		random = new Random();
	}
	
	public void clear() {
		resetParticles();
		if (effect != null) {
			effect.d();
		}
	}
	
	public void start(String effect, float scale) {
		startEffect(effect, scale, 1, 0, true);
	}

	/**
	 * Replaces the template; running copies stay until cleared.
	 */
	public void startEffect(String effect, float scale, float speed, int mode, boolean alphaBlend) {
		com.badlogic.gdx.graphics.g2d.i effect1 = new com.badlogic.gdx.graphics.g2d.i();
		effect1.a(com.badlogic.gdx.i.e.b(effect), this.game.getResourceLoader().getAtlas());
		for (com.badlogic.gdx.graphics.g2d.l emitter : (Iterable<com.badlogic.gdx.graphics.g2d.l>) effect1.e()) {
			// Continuous emission is turned off for every emitter.
			emitter.a(false);
		}
		effect1.b(scale);
		// Pool of effect copies, starting with 10 and holding at most 70.
		this.effect = new com.badlogic.gdx.graphics.g2d.j(effect1, 10, 70);
		touchable = true;
		this.speed = speed;
		this.mode = mode;
		this.alphaBlend = alphaBlend;
	}
	
	public void resetParticles() {
		for (com.badlogic.gdx.graphics.g2d.i effect : (Iterable<com.badlogic.gdx.graphics.g2d.i>) particles) {
			effect.c();
		}
		particles.d();
	}

	@Override
	public void update(float dt) {
		// Backwards so mode 0 can remove at index i without skipping.
		for (int i = particles.b - 1; i >= 0; --i) {
			com.badlogic.gdx.graphics.g2d.i effect = (com.badlogic.gdx.graphics.g2d.i) particles.a(i);
			effect.a(dt * this.speed);
			if (effect.d()) {
				applyMode(effect, i);
			}
		}
	}
	
	public void emitAt(float x, float y) {
		com.badlogic.gdx.graphics.g2d.i eff = (com.badlogic.gdx.graphics.g2d.i) effect.c();
		eff.a(x, y);
		eff.a();

		particles.a(eff);
	}
	
	public void draw(com.badlogic.gdx.graphics.g2d.a_2 batch) {
		for (com.badlogic.gdx.graphics.g2d.i eff : (Iterable<com.badlogic.gdx.graphics.g2d.i>) particles) {
			eff.a(batch);
		}
		if (alphaBlend) {
			// restore the standard alpha blend function
			batch.a(770, 771);
		}
	}
	
	// 0 removes a finished effect, 1 restarts it, 2 restarts it at a random position
	public void applyMode(com.badlogic.gdx.graphics.g2d.i effect, int index) {
		switch (mode) {
			case 0:
				particles.b(index);
				effect.c();
				break;
			case 1:
				effect.b();
				break;
			case 2:
				// Random position, x from 100 to 699 and y from 340 to 379.
				effect.a(random.nextInt(600) + 100, random.nextInt(40) + 340);
				effect.b();
				break;
		}
	}
	
	@Override
	public int getType() {
		return 10;
	}
}
