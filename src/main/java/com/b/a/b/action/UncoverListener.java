/*
 * Tween callback that, when fired, makes its UncoverAction add the round's score plus any pending
 * end-of-round bonus to the main system's score.
 */
package com.b.a.b.action;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/** Колбэк анимации, передающий итоговый счет через {@link UncoverAction#reportScore()}. */
public class UncoverListener implements TweenCallback {

    final UncoverAction uncoverAction;

    public UncoverListener(UncoverAction action) {
        this.uncoverAction = action;
    }

    @Override
    public void onEvent(int event, BaseTween<?> eventSource) {
        // Neither the event type nor its source is checked.
        uncoverAction.reportScore();
    }
}
