/*
 * Tween accessor that animates nothing: every read reports an error to the platform and yields one
 * channel with the value 1, and every write only reports an error, leaving the target unchanged.
 */
package com.d.game.model.tween.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.d.a.model.Entity;
import com.d.game.BaseScreen;

public class CameraStubBinding implements TweenAccessor<Object> {
    private BaseScreen game;

    public CameraStubBinding(final BaseScreen game) {
        this.game = game;
    }

    public int getValue(final Entity target, final int property, final float[] values) {
        game.getPlatform().reportError(new RuntimeException("CamGetVal"));
        // values[0] is filled so that the returned count of 1 matches a written slot.
        values[0] = 1;
        return 1;
    }

    @Override
    public int getValues(final Object target, final int property, final float[] values) {
        return getValue((Entity) target, property, values);
    }

    public void setValue(final Entity target, final int property, final float[] values) {
        game.getPlatform().reportError(new RuntimeException("CamSetV"));
    }

    @Override
    public void setValues(final Object target, final int property, final float[] values) {
        setValue((Entity) target, property, values);
    }
}
