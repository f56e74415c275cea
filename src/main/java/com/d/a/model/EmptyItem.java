package com.d.a.model;

/**
 * Slot entry held by Pool.
 */
public class EmptyItem extends Entity {
	
	/**
	 * Type -1 puts it in no normal registry group.
	 */
	public int index = 0;
	
	@Override
	public int getType() {
		return -1;
	}
}
