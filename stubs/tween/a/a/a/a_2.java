package a.a.a;

import aurelienribon.tweenengine.equations.Back;

/**
 * Stand-in for the tween engine's minified build: the Back equations (a IN, b OUT, c INOUT),
 * handed on to the served engine's.
 */
public class a_2 {
	public static final Equation a = new Equation(Back.IN);
	public static final Equation b = new Equation(Back.OUT);
	public static final Equation c = new Equation(Back.INOUT);
}
