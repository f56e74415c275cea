package a.a.a;

import aurelienribon.tweenengine.TweenEquation;

/**
 * Stand-in for the tween engine's minified build: one of the served engine's equations as the
 * build's equation type.
 */
public class Equation extends a.a.g {
	private final TweenEquation equation;

	Equation(TweenEquation equation) {
		this.equation = equation;
	}

	@Override
	public float a(float t) {
		return equation.compute(t);
	}
}
