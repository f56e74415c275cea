/*
 * A text box set up from x, y, width, height, text and an optional font size that defaults to 25.
 */
package com.d.a.model;

public class TextEntity extends Entity {

	public CharSequence text;

	public boolean autoWrap = true;
	
	public int fontSize;

	public String key;
	
	@Override
	public void configure(Object ... params) {
		super.configure((Integer)params[0], (Integer)params[1]);
		
		this.width = (Integer)params[2];
		this.height = (Integer)params[3];
		
		String key = ((String) params[4]);
		// key is written only for '#' text, and "?" makes text null.
		if (key != null && key.startsWith("#")) {
			this.key = key.substring(1);
		}
		
		this.text = "?".equals(params[4]) ? null : ((String) params[4]);

		if (params.length > 5) {
			this.fontSize = (Integer)params[5];
		} else {
			fontSize = 25;
		}
	}

	@Override
	public int getType() {
		return 1;
	}
}
