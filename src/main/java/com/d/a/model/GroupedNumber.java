/*
 * A reusable character sequence that shows an int with a dot between each group of three digits.
 * setValue rewrites the buffer only when the value changes.
 */
package com.d.a.model;

import java.util.Arrays;

public class GroupedNumber implements CharSequence {
	
	private char[] buffer = new char[100];
	
	private int size;
	
	private int value = Integer.MAX_VALUE;

	public void setValue(int value) {
		if (this.value != value) {
			this.value = value;
		} else {
			return;
		}
		size = 0;
		// digits are written lowest first with a dot after every three, then reversed
		do {
			// A dot goes in first when size is 3 and when it is 7. For example, 1234567 is written
			// as 765.432.1, and the swap loop then turns it into 1.234.567.
			if ((size + 1) % 4 == 0) {
				buffer[size++] = '.';
			}
			buffer[size++] = (char)('0' + (value % 10));
			value /= 10;
		} while (value > 0);
		char c;
		int end = size - 1;
		int s = end >> 1;
		for (int i = s; i >= 0; --i) {
			c = buffer[i];
			buffer[i] = buffer[end - i];
			buffer[end - i] = c;
		}
	}
	
	@Override
	public char charAt(int index) {
		return buffer[index];
	}

	@Override
	public int length() {
		return size;
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		if (end > size) {
			end = size;
		}
		String s = new String(Arrays.copyOfRange(buffer, start, end));
		return s;
	}
}
