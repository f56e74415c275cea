package a.a.a;

import aurelienribon.tweenengine.equations.Quad;

/**
 * Stand-in for the tween engine's minified build: the Quad equations (a IN, b OUT, c INOUT),
 * handed on to the served engine's.
 */
public class h {
	public static final Equation a = new Equation(Quad.IN);
	public static final Equation b = new Equation(Quad.OUT);
	public static final Equation c = new Equation(Quad.INOUT);
}
