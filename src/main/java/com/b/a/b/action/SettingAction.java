package com.b.a.b.action;

import com.fenlatec.DotsGame;
import com.d.a.model.SelectableItem;
import com.d.a.ui.ItemAction;

/**
 * Действие, передающее идентификатор выбранного элемента в эффекты игры.
 */
public class SettingAction extends ItemAction {

    /**
     * Конструктор действия.
     * 
     * @param game
     *            игра
     */
    public SettingAction(DotsGame game) {
        // Registered under the key "-".
        super("-", game);
    }

    @Override
    public void apply(SelectableItem item) {
        context.playSound(3);
        // Passes the selected item's id straight to the input handler; no range is checked here.
        game.getInputHandler().start(item.getItemId());
    }

}
