/*
 * Describes a pointer bubble aimed at a target box. configure reads target x, target y, box width,
 * box height, text, text size and duration in that order, then places the bubble beside the
 * target.
 */
package com.d.a.model;

public class Balloon extends Entity {
	
	public int targetX, targetY, width2, height2;
	
	public int textSize;
	
	public int duration;

	public boolean pointsLeft;
	
	public String text;
	
	public String textKey;
	
    @Override
    public void configure(Object ... parameters) {
    	this.targetX = (Integer)parameters[0];
    	this.targetY = (Integer)parameters[1];
    	this.width2  = (Integer)parameters[2];
    	this.height2 = (Integer)parameters[3];
    	this.text = ((String) parameters[4]);
    	// A '#' prefix stores the rest as textKey, while text keeps the whole string.
    	if (text != null && text.startsWith("#")) {
    		textKey = text.substring(1);
    	}
    	if ("?".equals(text)) {
    		text = null;
    	}
    	this.textSize = (Integer)parameters[5];
    	this.duration = (Integer)parameters[6];
    	
    	this.pointsLeft = false;
    	
    	this.rotation = 90;
    	// Target (200, 300) gives x 218 and y 230 with rotation 90.
    	this.x = this.targetX + 18;
    	this.y = this.targetY - 70;
    	
    	// flip below the target when it is too close to the top
    	if (targetY < 130) {
    		this.y = this.targetY + height2 + 60;
    		this.rotation = 270;
    	}
    	if (targetX < 130) {
    		this.pointsLeft = true;
    	}
    }
    
	@Override
	public int getType() {
		return 5;
	}
}
