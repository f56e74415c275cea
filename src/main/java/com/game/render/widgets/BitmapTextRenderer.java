/*
 * Draws type 2 TextureItem entities as wrapped bitmap text in a fixed font. The font is taken from
 * the loaded assets when the renderer is built. Each draw sets the font's scale and colour from
 * the item and resets the colour afterwards.
 */
package com.game.render.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.d.game.BaseScreen;
import com.d.a.model.TextureItem;
import com.d.a.model.TypedEntity;

public class BitmapTextRenderer extends BaseRenderer {

    private BitmapFont font;

    public BitmapTextRenderer(BaseScreen game) {
        super(game);

        font = assets.getFont("packedimages/simple.fnt");
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void render(TypedEntity entity, Batch batch) {
        drawText((TextureItem) entity, batch);
    }

    public void drawText(TextureItem item, Batch batch) {
        if (item.zOrder > 0) {
            font.getData().setScale(item.scaleX, item.scaleY);
        } else {
            // libGDX font data rejects a zero scale, so items with zOrder 0 or less get a tiny
            // scale that makes their text practically invisible.
            font.getData().setScale(0.0000001f);
        }
        // offsetX and offsetY act as the red and green tint, blue is fixed at 1, and alpha comes
        // from the item.
        font.setColor(item.offsetX, item.offsetY, 1, item.alpha);

        // loaded selects left alignment (8), otherwise right alignment (16), inside a box as wide
        // as the item.
        font.draw(batch, item.imageName, item.x, item.y,
                item.width, item.loaded ? 8 : 16, true);

        // The font is shared, so the tint is reset to keep it from affecting the next draw.
        font.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public void dispose() {
        super.dispose();
        font = null;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
