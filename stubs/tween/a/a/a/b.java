package a.a.a;

import aurelienribon.tweenengine.equations.Bounce;

/**
 * Stand-in for the tween engine's minified build: the Bounce equations (a IN, b OUT, c INOUT),
 * handed on to the served engine's.
 */
public class b {
	public static final Equation a = new Equation(Bounce.IN);
	public static final Equation b = new Equation(Bounce.OUT);
	public static final Equation c = new Equation(Bounce.INOUT);
}
