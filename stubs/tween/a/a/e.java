package a.a;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Stand-in for the tween engine's minified build: TweenAccessor, handed on to the served engine's.
 */
public interface e extends TweenAccessor<Object> {
	int a(Object target, int type, float[] values);

	void b(Object target, int type, float[] values);

	@Override
	default int getValues(Object target, int type, float[] values) {
		return a(target, type, values);
	}

	@Override
	default void setValues(Object target, int type, float[] values) {
		b(target, type, values);
	}
}
