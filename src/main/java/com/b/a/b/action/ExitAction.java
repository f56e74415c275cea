/*
 * Menu action that asks the game's platform to exit when applied; the selected item is not used.
 */
package com.b.a.b.action;

import com.fenlatec.DotsGame;
import com.d.a.model.SelectableItem;
import com.d.a.ui.ItemAction;

/** Действие завершения игры. */
public class ExitAction extends ItemAction {

	public ExitAction(DotsGame game) {
		super("EXIT_ACTION", game);
	}

	/** Завершает игру. */
	@Override
	public void apply(SelectableItem item) {
		game.getPlatform().exit();
	}

}
