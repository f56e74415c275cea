/*
 * Base class for every widget renderer. It stores the screen and the screen's AtlasRegions, and it
 * reports the entity type codes it handles. RenderDispatcher maps each code from getTypes to this
 * renderer.
 */
package com.game.render.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.d.game.BaseScreen;
import com.d.a.model.TypedEntity;

public abstract class BaseRenderer {

    protected BaseScreen game;

    protected AtlasRegions assets;

    public BaseRenderer(BaseScreen game) {
        this.game = game;
        assets = game.getResourceLoader();
    }

    public abstract int getType();

    public abstract void render(TypedEntity entity, Batch batch);

    public void dispose() {
        assets = null;
        game = null;
    }

    public int[] getTypes() {
        return new int[]{getType()};
    }
}
