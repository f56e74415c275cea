package com.d.a.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.d.game.SoundManager;

/**
 * Plays the sound with the stored id when the callback fires.
 */
public class SpeedListener implements TweenCallback {

	private int speed;
	private SoundManager game;
	
	public SpeedListener(int speed, SoundManager game) {
		this.speed = speed;
		this.game = game;
	}
	
	@Override
	public void onEvent(int type, BaseTween<?> event) {
		game.playSound(speed);
	}
}
