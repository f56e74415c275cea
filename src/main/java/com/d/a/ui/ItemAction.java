/*
 * Base for a touch action registered under a label. InputHandler matches the label against item
 * ids, uses "-" as the fallback, and calls apply with the item that was hit.
 */
package com.d.a.ui;

import com.d.a.model.SelectableItem;
import com.d.game.BaseScreen;
import com.d.game.SoundManager;

public abstract class ItemAction {
	
	protected SoundManager context;
	private String label;
	protected BaseScreen game;
	
	public ItemAction(String label, BaseScreen game) {
		this.label = label;
		this.context = game.getSoundManager();
		this.game = game;		
	}
	
	public String getLabel() {
		return label;
	}
	
	public abstract void apply(SelectableItem selectedEntity);
}
