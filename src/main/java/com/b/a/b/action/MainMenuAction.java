/*
 * Menu action that plays sound 3 and then has the main system show the main menu; the selected
 * item is not used.
 */
package com.b.a.b.action;

import com.fenlatec.DotsGame;
import com.d.a.model.SelectableItem;
import com.d.a.ui.ItemAction;

/** Действие открытия главного меню игры. */
public class MainMenuAction extends ItemAction {

	public MainMenuAction(DotsGame game) {
		super("MAIN_MENU_ACTION", game);
	}

	@Override
	public void apply(SelectableItem item) {
		context.playSound(3);
		game.getMainSystem().showMainMenu();
	}

}
