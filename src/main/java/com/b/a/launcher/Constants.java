/*
 * Holds one string constant, decoded by StringDecoder when the interface initializes.
 */
package com.b.a.launcher;

import com.d.game.StringDecoder;

public interface Constants {
	final static String DECODED_TEXT = StringDecoder.decode("edhcgbhkhjcaeegphehd");
}
