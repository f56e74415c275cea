package com.b.a.b.action;

import com.fenlatec.DotsGame;
import com.d.a.model.SelectableItem;
import com.d.a.ui.ItemAction;

/**
 * Действие установки.
 */
public class InstallAction extends ItemAction {

	/**
	 * Конструктор действия.
	 * 
	 * @param game
	 *            объект игры
	 */
	public InstallAction(DotsGame game) {
		// The action is registered under this key; menu items referring to it must use the same
		// string.
		super("INSTALL_ACTION", game);
	}

	/** Проигрывает звук и возобновляет работу движка. */
	@Override
	public void apply(SelectableItem item) {
		context.playSound(3);
		// Resumes the platform after the sound has been queued.
		game.getPlatform().resume();
	}
}
