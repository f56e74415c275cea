package a.a;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

/**
 * Stand-in for the tween engine's minified build: Timeline, over the served engine's Timeline.
 */
public class b {
	final Timeline timeline;

	private b(Timeline timeline) {
		this.timeline = timeline;
	}

	/** createSequence */
	public static b b() {
		return new b(Timeline.createSequence());
	}

	/** beginSequence */
	public b c() {
		timeline.beginSequence();
		return this;
	}

	/** beginParallel */
	public b d() {
		timeline.beginParallel();
		return this;
	}

	/** end */
	public b e() {
		timeline.end();
		return this;
	}

	/** pushPause */
	public b a(float seconds) {
		timeline.pushPause(seconds);
		return this;
	}

	/** push */
	public b a(d tween) {
		// Pushes a sequence wrapping the tween, not the tween itself as the engine does.
		timeline.push(tween.timeline());
		return this;
	}

	/** push */
	public b a(b other) {
		timeline.push(other.timeline);
		return this;
	}

	/** repeat */
	public b a(int count, float delay) {
		timeline.repeat(count, delay);
		return this;
	}

	/** setCallback */
	public b a(TweenCallback callback) {
		timeline.setCallback(callback);
		return this;
	}

	/** start on the manager */
	public b a(TweenManager manager) {
		timeline.start(manager);
		return this;
	}
}
