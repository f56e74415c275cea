/*
 * Draws a type-6 pool entity by stretching the highlight region over each slot in use; the region
 * is fetched once when the renderer is built and reused on every frame.
 */
package com.fenlatec.game.render;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.d.a.model.EmptyItem;
import com.d.a.model.Pool;
import com.d.a.model.TypedEntity;
import com.d.game.BaseScreen;
import com.game.render.widgets.BaseRenderer;

/**
 * Draws the board's pool of marks (type 6): the highlight region on each slot in use.
 */
public class BoardRenderer extends BaseRenderer {

    private AtlasRegion highlight;

    public BoardRenderer(BaseScreen game) {
        super(game);
        highlight = assets.getRegion(8);
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public void render(TypedEntity entity, Batch batch) {
        Pool pool = (Pool) entity;
        // Only the first count slots are drawn; array entries at count or beyond are skipped.
        for (int i = 0; i < pool.count; i++) {
            EmptyItem slot = pool.slots[i];
            batch.draw(highlight, slot.x, slot.y, slot.width, slot.height);
        }
    }
}
