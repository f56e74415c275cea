/*
 * Base state for scene objects: position, size, rotation, scale, draw order and flags. The
 * constructor copies the subclass's getType into type.
 */
package com.d.a.model;

public abstract class Entity implements TypedEntity {

	public int x, y, rotation, width, height;
	
	public float alpha = 1, scaleX = 0, scaleY = 0;
	
	public int zOrder = 0;
	
	public boolean touchable = false, removed = false, highlighted = false;
	
	public int type;
	
	public boolean persistent = false;

	/**
	 * Reads x and y from the first two values.
	 */
	public void configure(Object ... params) {
		this.x = (Integer) params[0];
		this.y = (Integer) params[1];
	}

	public Entity() {
		type = getType();
	}
	
	public void markRemoved() {
		this.removed = true;
	}
	
	public boolean isRemoved() {
		return removed;
	}
}
