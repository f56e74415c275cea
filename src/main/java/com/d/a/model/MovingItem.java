/*
 * A touchable item with a float position and velocity, a texture and flip flags. The shorter
 * constructors pass false for the flags they leave out, and configure does nothing, so all setup
 * happens in the constructor.
 */
package com.d.a.model;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public class MovingItem extends Entity {

	public float speed, acceleration, damping;
	public com.badlogic.gdx.math.Vector2 position = new com.badlogic.gdx.math.Vector2();
	public com.badlogic.gdx.math.Vector2 velocity = new com.badlogic.gdx.math.Vector2();
	public AtlasRegion texture = null;
	public boolean flipX = false;
	public boolean flipY = false;
	public int style;
	
	public MovingItem(int x, int y, int style) {
		this(x, y, style, false);
	}

	public MovingItem(int x, int y, int style, boolean flipX) {
		this(x, y, style, flipX, false);
	}
	
    public MovingItem(int x, int y, int style, boolean flipX, boolean flipY) {
    	this.touchable = true;
    	this.x = x;
    	this.y = y;
    	this.style = style;
    	this.scaleX = 1;
    	this.scaleY = 1;
    	this.zOrder = 100;
    	this.flipX = flipX;
    	this.flipY = flipY;
    	
    	// Speed, acceleration and damping start at 1, and scale starts at 1 rather than Entity's
    	// 0.
    	this.speed = 1;
    	this.acceleration = 1;
    	this.damping = 1;
    }

	@Override
    public void configure(Object ... parameters) {
    }
    
	@Override
	public int getType() {
		return 3;
	}
}
