package com.b.a.b.action;

/** Колбэк анимации, передающий итоговый счет через {@link UncoverAction#reportScore()}. */
public class UncoverListener implements a.a.f {

    final UncoverAction uncoverAction;

    public UncoverListener(UncoverAction action) {
        this.uncoverAction = action;
    }

    @Override
    public void a(int event, a.a.a_2 eventSource) {
        // The event type is ignored; any callback reports the score.
        uncoverAction.reportScore();
    }
}
