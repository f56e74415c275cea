/*
 * Runs a pool of libGDX particle effects. startEffect loads one effect file, makes its emitters
 * one-shot and builds a pool from it. emitAt takes a copy from that pool and starts it at a point,
 * and update advances every live copy. Once a copy completes, applyMode frees it, restarts it or
 * moves it, and draw renders all live copies. startEffect must run before emitAt, because the pool
 * field is null until then.
 */
package com.d.a.model;

import com.d.game.BaseScreen;
import com.d.game.Updatable;

import java.util.Random;

public class Particles extends Entity implements Updatable {
	
	private com.badlogic.gdx.utils.Array particles;
	private Random random;
	private float speed;
	private int mode;
	private boolean alphaBlend;
	
	private com.badlogic.gdx.graphics.g2d.ParticleEffectPool effect;
	
	private BaseScreen game;
	
	public Particles(BaseScreen game) {
		this.game = game;
		particles = new com.badlogic.gdx.utils.Array();
		this.mode = 0;
		this.speed = 1;
		alphaBlend = true;
		persistent = true;
		random = new Random();
	}
	
	public void clear() {
		resetParticles();
		if (effect != null) {
			effect.clear();
		}
	}
	
	public void start(String effect, float scale) {
		startEffect(effect, scale, 1, 0, true);
	}

	public void startEffect(String effect, float scale, float speed, int mode, boolean alphaBlend) {
		com.badlogic.gdx.graphics.g2d.ParticleEffect effect1 = new com.badlogic.gdx.graphics.g2d.ParticleEffect();
		effect1.load(com.badlogic.gdx.Gdx.files.internal(effect), this.game.getResourceLoader().getAtlas());
		for (com.badlogic.gdx.graphics.g2d.ParticleEmitter emitter : (Iterable<com.badlogic.gdx.graphics.g2d.ParticleEmitter>) effect1.getEmitters()) {
			// Non-continuous emitters let each copy finish, so isComplete can become true in
			// update.
			emitter.setContinuous(false);
		}
		effect1.scaleEffect(scale);
		// The pool starts with room for 10 copies and keeps at most 70 freed ones. Each call
		// replaces the earlier pool.
		this.effect = new com.badlogic.gdx.graphics.g2d.ParticleEffectPool(effect1, 10, 70);
		touchable = true;
		this.speed = speed;
		this.mode = mode;
		this.alphaBlend = alphaBlend;
	}
	
	public void resetParticles() {
		for (com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect effect : (Iterable<com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect>) particles) {
			effect.free();
		}
		particles.clear();
	}

	@Override
	public void update(float dt) {
		// Walking backwards keeps the indices valid when mode 0 removes the current entry.
		for (int i = particles.size - 1; i >= 0; --i) {
			com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect effect = (com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect) particles.get(i);
			// speed scales time, so a speed of 2 plays the effects twice as fast.
			effect.update(dt * this.speed);
			if (effect.isComplete()) {
				applyMode(effect, i);
			}
		}
	}
	
	public void emitAt(float x, float y) {
		com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect eff = effect.obtain();
		eff.setPosition(x, y);
		eff.start();

		particles.add(eff);
	}
	
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
		for (com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect eff : (Iterable<com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect>) particles) {
			eff.draw(batch);
		}
		if (alphaBlend) {
			// restore the standard alpha blend function
			batch.setBlendFunction(770, 771);
		}
	}
	
	// 0 removes a finished effect, 1 restarts it, 2 restarts it at a random position
	public void applyMode(com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect effect, int index) {
		// Any other mode leaves a finished effect in the list untouched.
		switch (mode) {
			case 0:
				particles.removeIndex(index);
				effect.free();
				break;
			case 1:
				effect.reset();
				break;
			case 2:
				// x falls between 100 and 699, and y between 340 and 379.
				effect.setPosition(random.nextInt(600) + 100, random.nextInt(40) + 340);
				effect.reset();
				break;
		}
	}
	
	@Override
	public int getType() {
		return 10;
	}
}
