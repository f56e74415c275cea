/*
 * Draws text exactly like BitmapTextRenderer, but is registered under type code 9 instead of 2.
 */
package com.game.render.widgets;

import com.d.game.BaseScreen;

public class ExtendedTextRenderer extends BitmapTextRenderer {

    public ExtendedTextRenderer(BaseScreen game) {
        super(game);
    }

    @Override
    public int getType() {
        return 9;
    }
}
