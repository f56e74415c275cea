/*
 * A menu entry built on the selectable text layout. After the id, box and text, an optional
 * seventh value of ICO, PIC or OPT, matched ignoring case, decides how the eighth value is used,
 * and for OPT the ninth as well.
 */
package com.d.a.model;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.d.game.BaseScreen;

public class MenuItem extends TextBase {

	public AtlasRegion icon = null;
	
	public AtlasRegion selectedIcon = null;
	
	public int offsetX, offsetY;
	
	private int actionCode;
	private String option = null;
	public int imageId = 0;
	private int cost, level;
	public int iconIndex = -1;
	
	public int getImageId() {
		return imageId;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}
	
	/**
	 * Uses imageId, so it must run after setImageId or after a PIC configure.
	 */
	public void loadIcon(BaseScreen game) {
		icon = game.getResourceLoader().getRegion(this.imageId);
	}
	
	public void setOption(String option) {
		this.option = option;
	}
	
    @Override
    public void configure(Object ... parameters) {
    	super.configure(parameters);
    	// Shorter lists leave iconIndex at -1, imageId at 0 and option null, and an unknown tag
    	// changes nothing.
    	if (parameters.length > 6) {
    		final String type = (String)parameters[6];
    		boolean ico = "ICO".equalsIgnoreCase(type);
    		boolean pic = "PIC".equalsIgnoreCase(type);
    		boolean opt = "OPT".equalsIgnoreCase(type);
    		if (ico) {
    			this.iconIndex = (Integer)parameters[7];
    		} else if (pic) {
    			setImageId((Integer)parameters[7]);
    		} else if (opt) {
    			setOption((String)parameters[7]);
    			// InputHandler.applyOptions marks this entry checked when the saved preference for
    			// option equals this code.
    			setActionCode((Integer)parameters[8]);
    		}
    	}
    }
    
    public String getOption() {
    	return this.option;
    }

	public void setActionCode(int actionCode) {
		this.actionCode = actionCode;
	}
	
	public int getActionCode() {
		return actionCode;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	public int getCost() {
		return this.cost;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	@Override
	public int getType() {
		return 8;
	}

	public int getLevel() {
		return level;
	}
}
