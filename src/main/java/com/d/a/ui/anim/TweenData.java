/*
 * One tween step, read by field name from a scene JSON file.
 */
package com.d.a.ui.anim;

public class TweenData {
	
	public int prop;
	
	public float from;
	
	public float to;
	
	public int duration;
		
	public int target;

	public int majorType;
	
	public int minorType;
}
