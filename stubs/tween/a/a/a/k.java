package a.a.a;

import aurelienribon.tweenengine.equations.Sine;

/**
 * Stand-in for the tween engine's minified build: the Sine equations (a IN, b OUT, c INOUT),
 * handed on to the served engine's.
 */
public class k {
	public static final Equation a = new Equation(Sine.IN);
	public static final Equation b = new Equation(Sine.OUT);
	public static final Equation c = new Equation(Sine.INOUT);
}
