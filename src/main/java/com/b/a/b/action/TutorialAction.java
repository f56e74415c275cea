package com.b.a.b.action;

import com.fenlatec.DotsGame;
import com.d.a.model.SelectableItem;
import com.d.a.ui.ItemAction;

/**
 * Действие отображения правил игры.
 */
public class TutorialAction extends ItemAction {

	/**
	 * Конструктор действия.
	 * 
	 * @param ctx
	 *            объект игры
	 */
	public TutorialAction(DotsGame ctx) {
		// Key used to look this action up.
		super("TUTORIAL_ACTION", ctx);
	}

	/** Проигрывает звук и показывает правила игры. */
	@Override
	public void apply(SelectableItem item) {
		// The cast assumes the context object is a DotsGame.
		context.playSound(3);
		((DotsGame) game).getMainSystem().showTutorial();
	}

}
