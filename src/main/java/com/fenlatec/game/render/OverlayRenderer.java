package com.fenlatec.game.render;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.d.a.model.Entity;
import com.d.a.model.TypedEntity;
import com.d.game.BaseScreen;
import com.game.render.widgets.BaseRenderer;

/**
 * Draws the separator (type 7), which the dispatcher draws last: the curtain region over the
 * whole screen at the separator's alpha.
 */
public class OverlayRenderer extends BaseRenderer {

    private AtlasRegion curtain;

    public OverlayRenderer(BaseScreen game) {
        super(game);
        curtain = assets.getRegion(31);
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public void render(TypedEntity entity, Batch batch) {
        batch.setColor(1.0F, 1.0F, 1.0F, ((Entity) entity).alpha);
        // A fixed 800 by 480 from the origin, whatever the separator's own position and size.
        batch.draw(curtain, 0, 0, 800, 480);
        // The colour goes back to opaque white, or whatever the batch draws next keeps the
        // separator's alpha.
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
