/*
 * A texture item that is configured like TextureItem but reports type code 9.
 */
package com.d.a.model;

public class IconItem extends TextureItem {

	@Override
	public int getType() {
		return 9;
	}
}
