package a.a;

import aurelienribon.tweenengine.TweenManager;

/**
 * Stand-in for the tween engine's minified build: TweenManager, the served engine's own.
 */
public class h extends TweenManager {
	public void add(b timeline) {
		add(timeline.timeline);
	}

	public void dispose() {
		killAll();
	}
}
