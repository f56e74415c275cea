package tween.core;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * The script's completion callback: fired once the script's timeline has run, reset at each run.
 */
public class Signal implements TweenCallback {

	private boolean fired = false;

	/**
	 * Must precede each run, or fired stays true from the previous one.
	 */
	public void reset() {
		fired = false;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		fired = true;
	}
}
