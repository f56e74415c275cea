/*
 * A text entity keyed by an id. configure reads the id and passes the next five values to
 * TextEntity, so fontSize always falls back to 25.
 */
package com.d.a.model;

public class SelectableItem extends TextEntity {
	
	protected String itemId;
	
	public String caption = null;
	
	public boolean checked = false;
	
	public boolean selected = false;
	
	@Override
	public void configure(Object ... params) {
		this.itemId = (String)params[0];
    	super.configure(params[1], params[2], params[3], params[4], params[5]);
    }

	public String getItemId() {
		return itemId;
	}
}
