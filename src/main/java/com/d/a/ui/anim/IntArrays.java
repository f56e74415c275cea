package com.d.a.ui.anim;

/**
 * Helper for more conformable work with primitive arrays.
 *
 */
public class IntArrays {
	/**
	 * Returns the varargs array itself, without copying.
	 */
	public static int [] asArray(int ... ints) {
		return ints;
	}
}
