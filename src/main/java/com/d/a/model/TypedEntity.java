/*
 * Gives each marker a fixed integer type code.
 */
package com.d.a.model;

public interface TypedEntity extends Marker {
	public int getType();
}
