package com.b.a.b.action;

import com.fenlatec.DotsGame;
import com.d.a.model.SelectableItem;
import com.d.a.ui.ItemAction;

/** Действие для вызова старта новой игры. */
public class NewGameAction extends ItemAction {
	/**
	 * Конструктор действия.
	 * 
	 * @param ctx
	 *            объект игры
	 */
	public NewGameAction(DotsGame ctx) {
		// Key used to look this action up.
		super("NEW_GAME_ACTION", ctx);
	}

	@Override
	public void apply(SelectableItem item) {
		// The cast assumes the context object is a DotsGame.
		context.playSound(3);
		((DotsGame) game).getMainSystem().startNewGame();
	}
}
