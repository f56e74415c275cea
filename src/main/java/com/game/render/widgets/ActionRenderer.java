/*
 * Draws type 10 entities by casting each one to Particles and letting it render itself into the
 * shared batch. The renderer holds no resources of its own, so there is nothing to dispose.
 */
package com.game.render.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.d.game.BaseScreen;
import com.d.a.model.Particles;
import com.d.a.model.TypedEntity;

public class ActionRenderer extends BaseRenderer {

    public ActionRenderer(BaseScreen game) {
        super(game);
    }

    @Override
    public int getType() {
        return 10;
    }

    public void drawActions(Particles particles, Batch batch) {
        particles.draw(batch);
    }

    @Override
    public void render(TypedEntity entity, Batch batch) {
        drawActions((Particles) entity, batch);
    }

    @Override
    public void dispose() {
    }

}
