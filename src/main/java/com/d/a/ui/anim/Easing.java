/*
 * Custom tween-engine easing, where ELASTIC_OUT is a degree-five polynomial.
 */
package com.d.a.ui.anim;

import aurelienribon.tweenengine.TweenEquation;

public abstract class Easing extends TweenEquation {

	public static final Easing ELASTIC_OUT = new Easing() {

		// polynomial approximation of an elastic ease-out curve
		@Override
		public final float compute(float t) {
			float t2 = t * t;
			float t3 = t2 * t;
			// At t = 1 the terms sum to -67 + 126 + 33 - 106 + 15 = 1, and at t = 0 they sum to 0.
			return t2 * -67.0f + (t3 * 126.0f + (33.0f * t3 * t2 + -106.0f * t2 * t2)) + 15.0f * t;
		}

		@Override
		public String toString() {
			return "Elastic.OUT";
		}
	};
	
	protected boolean started = false, ended = false;
}
