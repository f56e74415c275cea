package a.a.a;

import aurelienribon.tweenengine.equations.Quint;

/**
 * Stand-in for the tween engine's minified build: the Quint equations (a IN, b OUT, c INOUT),
 * handed on to the served engine's.
 */
public class j {
	public static final Equation a = new Equation(Quint.IN);
	public static final Equation b = new Equation(Quint.OUT);
	public static final Equation c = new Equation(Quint.INOUT);
}
