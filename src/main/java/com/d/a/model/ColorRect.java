/*
 * A touchable colored rectangle whose place, size and color are set only by the constructor, since
 * configure does nothing.
 */
package com.d.a.model;

public class ColorRect extends Entity {
	
	public ColorRect(int x, int y, int width, int height, String color) {
		this.touchable = true;
		this.x = x;
    	this.y = y;
    	this.zOrder = 100;
    	this.scaleX = 1;
    	this.scaleY = 1;
    	this.zOrder = 100;
    	this.width = width;
    	this.height = height;
    	// Color.valueOf parses a hex string, and its alpha channel goes into the inherited alpha
    	// field.
    	com.badlogic.gdx.graphics.Color c = com.badlogic.gdx.graphics.Color.valueOf(color);
    	this.red = c.r;
    	this.green = c.g;
    	this.blue = c.b;
    	this.alpha = c.a;
	}
	
	public float red, green, blue;

	@Override
    public void configure(Object ... parameters) {
    }
    
	@Override
	public int getType() {
		return 11;
	}
}
