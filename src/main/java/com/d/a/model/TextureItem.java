/*
 * An image entity configured from x, y, width, height and an image name. configure also sets both
 * offsets to 1 and flags the item as loaded.
 */
package com.d.a.model;

public class TextureItem extends Entity {
	
	public String imageName;
	
	public float offsetX, offsetY;
	
	public boolean loaded;
	
	@Override
	public void configure(Object ... parameters) {
		super.configure((Integer)parameters[0], (Integer)parameters[1]);
		this.width = (Integer)parameters[2];
		this.height = (Integer)parameters[3];
		this.imageName = ((String)parameters[4]);
		
		this.offsetY = 1;
		this.offsetX = 1;
		this.loaded = true;
	}
	
	@Override
	public int getType() {
		return 2;
	}
}
