/*
 * Stores the last n floats in a fixed array, overwriting the oldest once full; count rises to the
 * capacity and stays there, and every change sets dirty.
 */
package com.badlogic.gdx.math;

public final class FloatRingBuffer {
    int count;
    float sum;
    boolean dirty;
    float values[];
    int writeIndex;

    public FloatRingBuffer(int i) {
        count = 0;
        sum = 0.0F;
        dirty = true;
        values = new float[i];
    }

    public void clear() {
        count = 0;
        writeIndex = 0;
        for (int i = 0; i < values.length; i++)
            values[i] = 0.0F;

        dirty = true;
    }

    public void addValue(float f) {
        if (count < values.length)
            count++;
        values[writeIndex++] = f;
        // Wraps writeIndex to 0 after the last slot, so with capacity 3 the writes land in slots
        // 0, 1, 2, 0.
        if (writeIndex > values.length - 1)
            writeIndex = 0;
        dirty = true;
    }
}
