package a.a.a;

import aurelienribon.tweenengine.equations.Circ;

/**
 * Stand-in for the tween engine's minified build: the Circ equations (a IN, b OUT, c INOUT),
 * handed on to the served engine's.
 */
public class c {
	public static final Equation a = new Equation(Circ.IN);
	public static final Equation b = new Equation(Circ.OUT);
	public static final Equation c = new Equation(Circ.INOUT);
}
