package a.a.a;

import aurelienribon.tweenengine.equations.Linear;

/**
 * Stand-in for the tween engine's minified build: the Linear equation (a INOUT), handed on to the
 * served engine's.
 */
public class g {
	public static final Equation a = new Equation(Linear.INOUT);
}
