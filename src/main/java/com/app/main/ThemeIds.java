/*
 * myBackgroundStyle is set in a static block, so other classes read it at runtime rather than
 * inlining it.
 */
package com.app.main;

public final class ThemeIds {

	public static final int AppBaseTheme = 0x7f040001;
	public static final int myBackgroundStyle;

	static {
		myBackgroundStyle = 0x7f040000;
	}
}
