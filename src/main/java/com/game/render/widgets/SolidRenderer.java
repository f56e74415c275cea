/*
 * Draws type 11 ColorRect entities as solid rectangles. One white pixel texture is stretched to
 * the rectangle's size and tinted through the batch colour. The texture is created in the
 * constructor and disposed in dispose.
 */
package com.game.render.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.d.game.BaseScreen;
import com.d.a.model.ColorRect;
import com.d.a.model.TypedEntity;

public class SolidRenderer extends BaseRenderer {

    private Texture whitePixel;

    public SolidRenderer(BaseScreen game) {
        super(game);

        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        // White is used so that the batch tint alone sets the final colour, because the tint is
        // multiplied with the pixel.
        pixmap.setColor(Color.valueOf("FFFFFFFF"));
        pixmap.fill();
        whitePixel = new Texture(pixmap);
        pixmap.dispose();
    }

    @Override
    public int getType() {
        return 11;
    }

    public void drawRect(ColorRect coloredRect, Batch batch) {
        batch.setColor(coloredRect.red, coloredRect.green, coloredRect.blue, coloredRect.alpha);
        batch.draw(whitePixel, coloredRect.x, coloredRect.y, coloredRect.width, coloredRect.height);
        // The tint is reset because the batch is shared with the other renderers.
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public void render(TypedEntity entity, Batch batch) {
        drawRect((ColorRect) entity, batch);
    }

    @Override
    public void dispose() {
        super.dispose();
        whitePixel.dispose();
    }
}
