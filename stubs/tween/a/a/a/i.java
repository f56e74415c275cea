package a.a.a;

import aurelienribon.tweenengine.equations.Quart;

/**
 * Stand-in for the tween engine's minified build: the Quart equations (a IN, b OUT, c INOUT),
 * handed on to the served engine's.
 */
public class i {
	public static final Equation a = new Equation(Quart.IN);
	public static final Equation b = new Equation(Quart.OUT);
	public static final Equation c = new Equation(Quart.INOUT);
}
