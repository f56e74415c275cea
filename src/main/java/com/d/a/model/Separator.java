/*
 * A non-touchable entity of type 7 whose configure ignores its values.
 */
package com.d.a.model;

public class Separator extends Entity {

	public Separator() {
		super();
		alpha = 1;
		touchable = false;
	}
	
	@Override
    public void configure(Object ... parameters) {
    }
    
	@Override
	public int getType() {
		return 7;
	}
}
