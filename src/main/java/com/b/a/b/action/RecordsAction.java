/*
 * Menu action that plays sound 3, then asks the game's main system to show the records list; the
 * selected item is ignored.
 */
package com.b.a.b.action;

import com.fenlatec.DotsGame;
import com.d.a.model.SelectableItem;
import com.d.a.ui.ItemAction;

/** Действие открытия списка рекордов игры. */
public class RecordsAction extends ItemAction {

	public RecordsAction(DotsGame ctx) {
		super("RECORDS_ACTION", ctx);
	}

	@Override
	public void apply(SelectableItem item) {
		context.playSound(3);
		((DotsGame) game).getMainSystem().showRecords();
	}
}
