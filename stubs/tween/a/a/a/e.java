package a.a.a;

import aurelienribon.tweenengine.equations.Elastic;

/**
 * Stand-in for the tween engine's minified build: the Elastic equations (a IN, b OUT, c INOUT),
 * handed on to the served engine's.
 */
public class e {
	public static final Equation a = new Equation(Elastic.IN);
	public static final Equation b = new Equation(Elastic.OUT);
	public static final Equation c = new Equation(Elastic.INOUT);
}
