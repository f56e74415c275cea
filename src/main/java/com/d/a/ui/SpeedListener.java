package com.d.a.ui;

import a.a.f;

import com.d.game.SoundManager;

/**
 * Plays the sound with the stored id when the callback fires.
 */
public class SpeedListener implements f {

	private int speed;
	private SoundManager game;
	
	public SpeedListener(int speed, SoundManager game) {
		this.speed = speed;
		this.game = game;
	}
	
	@Override
	public void a(int type, a.a.a_2 event) {
		game.playSound(speed);
	}
}
