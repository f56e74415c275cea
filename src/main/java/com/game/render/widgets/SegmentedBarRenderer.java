/*
 * Draws type 1 TextEntity entities as a three-piece stretchable bar with black wrapped text on
 * top. The constructor cuts one atlas region into equal thirds: a left cap, a middle segment and a
 * right cap. drawBar keeps the caps at their natural width and stretches the middle so the three
 * fill the entity's width.
 */
package com.game.render.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.d.game.BaseScreen;
import com.d.a.model.TextEntity;
import com.d.a.model.TypedEntity;

public class SegmentedBarRenderer extends BaseRenderer {

    private BitmapFont font;
    private AtlasRegion region;

    private int partWidth;
    private int capsWidth;

    private TextureRegion leftCap;
    private TextureRegion middleSegment;
    private TextureRegion rightCap;

    public SegmentedBarRenderer(BaseScreen game, int regionId, String fontName) {
        super(game);

        font = assets.getFont(fontName);
        region = assets.getRegion(regionId);

        // Integer division splits the region into thirds. A 90-pixel region gives partWidth 30 and
        // capsWidth 60. A 100-pixel region gives 33, and the leftover pixel is not used.
        partWidth = region.getRegionWidth() / 3;
        capsWidth = partWidth * 2;

        // split cuts the region into tiles of partWidth by full height, so there is one row and
        // index 0 holds the three pieces.
        TextureRegion[][] parts = region.split(partWidth, region.getRegionHeight());

        leftCap = parts[0][0];
        middleSegment = parts[0][1];
        rightCap = parts[0][2];
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void render(TypedEntity entity, Batch batch) {
        drawBar((TextEntity) entity, batch);
    }

    public void drawBar(TextEntity textEntity, Batch batch) {
        // autoWrap decides whether the bar background is drawn. The text is drawn either way.
        if (textEntity.autoWrap) {
            batch.draw(leftCap, textEntity.x, textEntity.y,
                    textEntity.width >> 1, textEntity.height >> 1,
                    partWidth, textEntity.height,
                    textEntity.scaleX, textEntity.scaleY, 0);

            // Each piece's origin is measured from its own left edge and points at the centre of
            // the whole bar, so scaling acts on the bar as one shape. With width 200 and partWidth
            // 30, the origins are 100, 70 and -70, and each of them lands at x+100.
            batch.draw(middleSegment, textEntity.x + partWidth, textEntity.y,
                    (textEntity.width >> 1) - partWidth, textEntity.height >> 1,
                    textEntity.width - capsWidth, textEntity.height,
                    textEntity.scaleX, textEntity.scaleY, 0);

            batch.draw(rightCap, textEntity.x + textEntity.width - partWidth, textEntity.y,
                    (textEntity.width >> 1) - textEntity.width + partWidth, textEntity.height >> 1,
                    partWidth, textEntity.height,
                    textEntity.scaleX, textEntity.scaleY, 0);
        }

        font.setColor(Color.BLACK);
        // The text is inset by fontSize on the left, top and right, and left-aligned (8) so it
        // wraps within the remaining width.
        font.draw(batch, textEntity.text,
                textEntity.x + textEntity.fontSize,
                textEntity.y + textEntity.height - textEntity.fontSize,
                textEntity.width - (textEntity.fontSize << 1),
                8, true);
    }

    @Override
    public void dispose() {
        super.dispose();
        font = null;
        region = null;

        leftCap = null;
        middleSegment = null;
        rightCap = null;
    }
}
