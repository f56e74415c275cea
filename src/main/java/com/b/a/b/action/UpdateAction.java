package com.b.a.b.action;

import com.fenlatec.DotsGame;
import com.d.a.model.SelectableItem;
import com.d.a.ui.ItemAction;

/** Действие обновления. */
public class UpdateAction extends ItemAction {
    
    /**
     * Конструктор действия.
     * @param game объект игры
     */
    public UpdateAction(DotsGame game) {
        // Key used to look this action up.
        super("UPDATE_ACTION", game);
    }

    /** Проигрывает звук и запускает движок. */
    @Override
    public void apply(SelectableItem item) {
        context.playSound(3);
        // Starts the platform after the sound has been queued.
        game.getPlatform().start();
    }

}
