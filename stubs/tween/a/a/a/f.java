package a.a.a;

import aurelienribon.tweenengine.equations.Expo;

/**
 * Stand-in for the tween engine's minified build: the Expo equations (a IN, b OUT, c INOUT),
 * handed on to the served engine's.
 */
public class f {
	public static final Equation a = new Equation(Expo.IN);
	public static final Equation b = new Equation(Expo.OUT);
	public static final Equation c = new Equation(Expo.INOUT);
}
