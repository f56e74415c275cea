/*
 * Draws type 4 ColoredText entities by passing them, with their own text, fonts and colours, to
 * the screen's label renderer.
 */
package com.game.render.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.d.game.BaseScreen;
import com.d.a.model.ColoredText;
import com.d.a.model.TypedEntity;

public class FrameRenderer extends BaseRenderer {

    public FrameRenderer(BaseScreen game) {
        super(game);
    }

    @Override
    public int getType() {
        return 4;
    }

    public void drawFrame(ColoredText titleComponent, Batch batch) {
        // The entity's alpha is copied into both its text and shadow colours before drawing, so
        // the two fade together. This changes the entity's colour objects in place.
        titleComponent.color.a = titleComponent.alpha;
        titleComponent.shadowColor.a = titleComponent.alpha;
        // Layout and shadow drawing happen in the screen's label renderer. This class only
        // prepares the colours.
        game.getLabelRenderer().drawText(batch, titleComponent,
                titleComponent.text, titleComponent.font,
                titleComponent.secondaryFont, titleComponent.color,
                titleComponent.shadowColor);
    }

    @Override
    public void render(TypedEntity entity, Batch batch) {
        drawFrame((ColoredText) entity, batch);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
