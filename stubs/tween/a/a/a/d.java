package a.a.a;

import aurelienribon.tweenengine.equations.Cubic;

/**
 * Stand-in for the tween engine's minified build: the Cubic equations (a IN, b OUT, c INOUT),
 * handed on to the served engine's.
 */
public class d {
	public static final Equation a = new Equation(Cubic.IN);
	public static final Equation b = new Equation(Cubic.OUT);
	public static final Equation c = new Equation(Cubic.INOUT);
}
