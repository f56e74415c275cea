/*
 * Objects that BaseScreen.updateAll advances each frame with elapsed seconds.
 */
package com.d.game;

public interface Updatable {
    void update(float delta);
}
