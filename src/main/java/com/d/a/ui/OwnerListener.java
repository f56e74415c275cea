/*
 * A tween callback that each InputHandler creates once and hands out through getListener.
 */
package com.d.a.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Re-enables input when the callback fires.
 */
public class OwnerListener implements TweenCallback {
	
	final InputHandler owner;
	
	OwnerListener(InputHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int type, BaseTween<?> event) {
		// Enables whichever handler the screen currently returns, which need not be owner.
		owner.game.getInputHandler().setEnabled(true);
	}
}
