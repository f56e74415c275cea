/*
 * Tween engine accessor that exposes one float channel of an entity, chosen by property id 0 to
 * 11, so tweens can animate alpha, position, rotation, depth, size, scale and a text style number.
 * The engine calls getValues to read a start value and setValues to apply updates. Both cast the
 * target to Entity and delegate to the typed methods. Every id moves a single value, but some ids
 * also change other state when set, or remove the entity.
 */
package com.d.game.model.tween.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.d.a.model.ColoredText;
import com.d.a.model.Entity;
import com.d.game.BaseScreen;

// Reads and writes entity fields selected by a numeric property id.
public class CameraFieldBinding implements TweenAccessor<Object> {
    private BaseScreen game;

    public CameraFieldBinding(final BaseScreen game) {
        this.game = game;
    }

    /**
     * Fills values[0] and returns 1 as the channel count; an unknown id returns -1 and trips the
     * assertion when assertions are enabled. A boolean reads as 1 or 0, id 6 always reads 0, and
     * id 11 needs a ColoredText target or the cast fails.
     */
    public int getValue(final Entity target, final int property, final float[] values) {
        int valueCount = 1;
        switch (property) {
        case 0:
            values[0] = target.alpha;
            break;
        case 1:
            values[0] = target.x;
            break;
        case 2:
            values[0] = target.y;
            break;
        case 3:
            values[0] = target.rotation;
            break;
        case 4:
            values[0] = target.zOrder;
            break;
        case 5:
            values[0] = target.touchable ? 1 : 0;
            break;
        case 6:
            values[0] = 0;
            break;
        case 7:
            values[0] = target.width;
            break;
        case 8:
            values[0] = target.height;
            break;
        case 9:
            values[0] = target.scaleX;
            break;
        case 10:
            values[0] = target.scaleY;
            break;
        case 11:
            values[0] = ((ColoredText) target).style;
            break;

        default:
            assert false;
            valueCount = -1;
            break;
        }

        return valueCount;
    }

    @Override
    public int getValues(final Object target, final int property, final float[] value) {
        return getValue((Entity) target, property, value);
    }

    /**
     * Writes values[0] back, truncating it to int for integer fields; a null target is ignored.
     */
    public void setValue(final Entity target, final int property, final float[] value) {
        if (target == null) {
            return;
        }

        switch (property) {
        case 0:
            target.alpha = value[0];
            break;
        case 1:
            target.x = (int) value[0];
            break;
        case 2:
            target.y = (int) value[0];
            break;
        case 3:
            target.rotation = (int) value[0];
            break;
        case 4:
            // The z-order also drives the scale.
            target.zOrder = (int) value[0];
            // Dividing by 100 maps a z-order of 100 to scale 1; for example, 150 gives 1.5 on both
            // axes.
            target.scaleX = target.zOrder / 100f;
            target.scaleY = target.zOrder / 100f;
            break;
        case 5:
            // Only an exact 1 turns touchable on, so any value between 0 and 1 leaves it off.
            target.touchable = value[0] == 1;
            break;
        case 6:
            // Id 6 uses no value: any write removes the entity from the registry, whatever the
            // value is.
            game.getEntityRegistry().removeEntity(target);
            break;
        case 7:
            target.width = (int) value[0];
            break;
        case 8:
            target.height = (int) value[0];
            break;
        case 9:
            target.scaleX = value[0];
            break;
        case 10:
            target.scaleY = value[0];
            break;
        case 11:
            ((ColoredText) target).setNumber((int) value[0]);
            break;

        default:
            assert false;
            break;
        }
    }

    @Override
    public void setValues(final Object target, final int property, final float[] value) {
        setValue((Entity) target, property, value);
    }
}
