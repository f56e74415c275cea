package a.a;

import aurelienribon.tweenengine.TweenEquation;

/**
 * Stand-in for the tween engine's minified build: TweenEquation, usable by the served engine.
 */
public abstract class g extends TweenEquation {
	public abstract float a(float t);

	@Override
	public float compute(float t) {
		return a(t);
	}
}
