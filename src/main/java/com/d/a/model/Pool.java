/*
 * Preallocates EmptyItem slots and keeps a count. clear zeroes count but keeps the slots, while
 * dispose drops the array as well, so slots is null afterwards.
 */
package com.d.a.model;

/**
 * Fixed set of 128 reusable slots.
 */
public class Pool extends Entity {
	
	public Pool() {
		this.touchable = true;
		slots = new EmptyItem[128];
		for (int i = 0; i < 128; ++i) {
			slots[i] = new EmptyItem();
		}
	}
	
	public EmptyItem[] slots;
	
	public void dispose() {
		slots = null;
		count = 0;
	}
	
	public int count = 0;
	
	public void clear() {
		count = 0;
	}

	@Override
	public int getType() {
		return 6;
	}
}
