/*
 * Draws a spotlight overlay for type 5 Balloon entities. The screen is dimmed except for a
 * rectangle at the balloon's target, a bar image bobs at the balloon's position, and wrapped white
 * text sits beside the target. The constructor resolves the bar region and the font through the
 * shared AtlasRegions, so both must already be loaded. It also builds a one-pixel translucent
 * texture, which dispose releases.
 */
package com.game.render.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.d.game.BaseScreen;
import com.d.a.model.Balloon;
import com.d.a.model.TypedEntity;

public class BarTimerRenderer extends BaseRenderer {

    private AtlasRegion barRegion = null;
    private Vector2 barSize = new Vector2();
    private Vector2 barHalfSize = new Vector2();

    private int width;
    private int height;

    private long phase = 0;

    private BitmapFont font;
    private Texture background;

    public BarTimerRenderer(BaseScreen game, int barIcon, String fontName,
                            int screenWidth, int screenHeight) {
        super(game);

        barRegion = assets.getRegion(barIcon);
        barSize.x = barRegion.getRegionWidth();
        barSize.y = barRegion.getRegionHeight();
        barHalfSize.x = barSize.x / 2f;
        barHalfSize.y = barSize.y / 2f;

        font = assets.getFont(fontName);
        font.setColor(Color.WHITE);

        // A single black pixel with alpha A5 is stretched by each batch.draw into a translucent
        // rectangle of any size.
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.valueOf("000000A5"));
        pixmap.fill();
        background = new Texture(pixmap);
        pixmap.dispose();

        width = screenWidth;
        height = screenHeight;
    }

    @Override
    public int getType() {
        return 5;
    }

    public void drawBar(Balloon balloon, Batch batch) {

        // Four strips cover the areas above, left of, right of and below the target rectangle
        // (targetX, targetY, width2, height2), so only that rectangle stays undimmed.
        batch.draw(background, 0, balloon.targetY + balloon.height2,
                width, height - balloon.targetY);
        batch.draw(background, 0, balloon.targetY,
                balloon.targetX, balloon.height2);
        batch.draw(background, balloon.targetX + balloon.width2,
                balloon.targetY, width - balloon.targetX - balloon.width2,
                balloon.height2);
        batch.draw(background, 0, 0, width, balloon.targetY);


        // The millisecond clock gives 0..999, and integer division by 50 turns that into a step
        // from 0 to 19.
        phase = TimeUtils.millis() % 1000;
        phase /= 50;
        // This folds the step into a V-shaped offset. Step 0 gives 10, step 5 gives 5, step 10
        // gives 0 and step 19 gives 9, so the bar moves up to 10 pixels and back once per second.
        phase = (long) Math.max(phase - 10, 10 - phase);

        batch.draw(barRegion,
                balloon.x - barHalfSize.x, balloon.y - barHalfSize.y + phase,
                barHalfSize.x, barHalfSize.y, barSize.x, barSize.y,
                1, 1, balloon.rotation);


        font.setColor(Color.WHITE);
        // 8 and 16 are libGDX left and right alignment. The text is left-aligned 37 pixels right
        // of the target, or right-aligned in a 340-wide box ending 3 pixels left of it.
        if (balloon.pointsLeft) {
            font.draw(batch, balloon.text,
                    balloon.targetX + 37,
                    balloon.y, 340.0F, 8, true);
        } else {
            font.draw(batch, balloon.text,
                    balloon.targetX - 343,
                    balloon.y, 340.0F, 16, true);
        }
    }

    @Override
    public void render(TypedEntity entity, Batch batch) {
        drawBar((Balloon) entity, batch);
    }

    @Override
    public void dispose() {
        super.dispose();
        barRegion = null;
        barSize = null;
        barHalfSize = null;

        font = null;
        // The font belongs to the asset loader, so only the reference is dropped. The background
        // texture was created here and is disposed.
        background.dispose();
    }
}
