/*
 * Routes each visible entity to the renderer registered for its type code and draws all of them in
 * one SpriteBatch pass, using the camera's combined matrix. Renderers are registered into a table
 * of 100 slots indexed by type code. One entity of type 5 or 7 is held back and drawn last, on top
 * of everything else. dispose releases every registered renderer and the batch.
 */
package com.game.render.widgets;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.d.game.BaseScreen;
import com.d.a.model.Entity;
import com.d.a.model.SpriteItem;

public class RenderDispatcher {

    private BaseScreen game;

    private BaseRenderer[] renderers;

    private SpriteBatch batch;

    public RenderDispatcher(BaseScreen game) {
        this.game = game;
        // Type codes must fall in 0..99 to index this table.
        renderers = new BaseRenderer[100];
        batch = new SpriteBatch();
    }

    public RenderDispatcher register(BaseRenderer renderer) {

        for (int type : renderer.getTypes()) {
            // A renderer registered later replaces any earlier one that holds the same code.
            renderers[type] = renderer;
        }

        return this;
    }

    public void dispose() {
        for (BaseRenderer renderer : renderers) {
            if (renderer != null) renderer.dispose();
        }

        renderers = null;
        batch.dispose();
    }

    public void render(com.badlogic.gdx.utils.Array components) {

        SpriteItem camera = game.getEntityRegistry().getCamera();

        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        Entity specialEntity = null;

        for (Entity entity : (Iterable<Entity>) components) {
            // touchable acts as the visibility flag. Entities without it are skipped entirely.
            if (entity.touchable) {
                // only the last entity of type 5 or 7 is kept and drawn after all others
                if (entity.type == 5 || entity.type == 7) {
                    specialEntity = entity;
                } else {
                    // A type code with no registered renderer leads to a NullPointerException
                    // here.
                    renderers[entity.type].render(entity, batch);
                }
            }
        }

        if (specialEntity != null) {
            renderers[specialEntity.type].render(specialEntity, batch);
        }

        batch.end();
    }
}
