/*
 * Draws type 3 MovingItem entities from atlas regions chosen by the item's style index. On the
 * first draw the region is resolved and cached on the item, together with a draw size kept in
 * velocity and half of that size kept in position, which serves as the rotation origin. Each draw
 * tints the batch with the item's speed, acceleration and damping as red, green and blue plus its
 * alpha. The item's flags select how it is placed, and the tint is then reset.
 */
package com.game.render.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.d.game.BaseScreen;
import com.d.a.model.MovingItem;
import com.d.a.model.TypedEntity;

public class SpriteRenderer extends BaseRenderer {

    public SpriteRenderer(BaseScreen game) {
        super(game);
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void render(TypedEntity entity, Batch batch) {
        drawSprite((MovingItem) entity, batch);
    }

    public void drawSprite(MovingItem movingItem, Batch batch) {

        if (movingItem.texture == null) {
            movingItem.texture = assets.getRegion(movingItem.style);

            // With flipY the item's own width and height set the draw size. Otherwise the region's
            // natural size is used.
            if (movingItem.flipY) {
                movingItem.velocity.x = movingItem.width;
                movingItem.velocity.y = movingItem.height;
            } else {
                movingItem.velocity.x = movingItem.texture.getRegionWidth();
                movingItem.velocity.y = movingItem.texture.getRegionHeight();
            }

            // Half the draw size becomes the origin. For example, a 64 by 32 region gives an
            // origin of 32, 16.
            movingItem.position.x = movingItem.velocity.x / 2.0f;
            movingItem.position.y = movingItem.velocity.y / 2.0f;
        }

        batch.setColor(movingItem.speed, movingItem.acceleration,
                movingItem.damping, movingItem.alpha);

        // Only items with flipX are drawn with scale and rotation. Without flipY they are centred
        // on x, y, and with flipY, x, y is their lower-left corner.
        if (movingItem.flipX) {

            if (!movingItem.flipY) {
                batch.draw(movingItem.texture,
                        movingItem.x - movingItem.position.x, movingItem.y - movingItem.position.y,
                        movingItem.position.x, movingItem.position.y,
                        movingItem.velocity.x, movingItem.velocity.y,
                        movingItem.scaleX, movingItem.scaleY,
                        movingItem.rotation);
            } else {
                batch.draw(movingItem.texture,
                        movingItem.x, movingItem.y,
                        movingItem.position.x, movingItem.position.y,
                        movingItem.velocity.x, movingItem.velocity.y,
                        movingItem.scaleX, movingItem.scaleY,
                        movingItem.rotation);
            }

        } else {
            // Items without flipX are drawn at the region's natural size with the lower-left
            // corner at x, y, so scale and rotation are ignored.
            batch.draw(movingItem.texture, movingItem.x, movingItem.y);
        }

        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
