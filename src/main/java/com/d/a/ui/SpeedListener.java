/*
 * A tween callback that plays one fixed sound from the given SoundManager each time it fires,
 * whatever event type the tween reports.
 */
package com.d.a.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.d.game.SoundManager;

public class SpeedListener implements TweenCallback {

	private int soundIndex;
	private SoundManager sounds;
	
	public SpeedListener(int soundIndex, SoundManager sounds) {
		this.soundIndex = soundIndex;
		this.sounds = sounds;
	}
	
	@Override
	public void onEvent(int type, BaseTween<?> event) {
		sounds.playSound(soundIndex);
	}
}
