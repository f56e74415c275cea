/*
 * Each character pair becomes one char, with the first minus 'a' as the high four bits and the
 * second as the low four; an odd last character is dropped.
 */
package com.d.game;

public class StringDecoder {
    public static String decode(String s) {
        StringBuffer buf = new StringBuffer();
        buf.ensureCapacity((s.length() * 2) + 10);
        byte[] b = s.getBytes();
        for (int i = 0; i < (s.length() / 2); i++) {

            buf.append((char) (((b[i * 2] - 97) << 4) + (b[(i * 2) + 1] - 97)));
        }
        return buf.toString();
    }
}
