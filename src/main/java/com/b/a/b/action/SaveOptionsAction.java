/*
 * Saves a menu item's action code as the preference named by its option, and reloads the language
 * when that option is "Lang". It then reapplies the sound preference, plays sound 3 and resets the
 * input handler's particles.
 */
package com.b.a.b.action;

import com.fenlatec.DotsGame;
import com.d.a.model.MenuItem;
import com.d.a.model.SelectableItem;
import com.d.a.ui.ItemAction;

public class SaveOptionsAction extends ItemAction {

	public SaveOptionsAction(DotsGame ctx) {
		super("SAVE_OPTIONS", ctx);
	}

	@Override
	public void apply(SelectableItem item) {
		MenuItem optionItem = (MenuItem) item;
		game.getLabelRenderer().setPref(optionItem.getOption(),
				optionItem.getActionCode());
		if ("Lang".equals(optionItem.getOption())) {
			game.getDataSources().loadLanguage();
		}
		context.applySoundPreference();
		context.playSound(3);
		game.getInputHandler().resetParticles();
	}

}
