/*
 * Plays the non-removed entities of layer 5 one after another as timed tween sequences. Each
 * runNext call disables touch on the previous actor, advances actionIndex and builds a Timeline
 * for the next Balloon. When that sequence finishes, its callback calls runNext again, so one
 * start drives the whole chain. The runner does nothing unless setRunning(true) was called, and
 * setTweens supplies the manager the timelines run on.
 */
package com.d.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;
import com.badlogic.gdx.utils.Array;
import com.d.a.model.Balloon;

public class ActionRunner {

    public static boolean ENABLED = true;
    public static boolean DISABLED = false;
    private Balloon currentActor = null;
    private int actionIndex = -1;
    private boolean running = false;
    private TweenManager tweens = null;
    private BaseScreen screen;

    public ActionRunner(BaseScreen screen) {
        this.screen = screen;
    }

    public ActionRunner setTweens(TweenManager tweens) {
        this.tweens = tweens;
        return this;
    }

    public ActionRunner setRunning(boolean enabled) {
        running = enabled;
        return this;
    }

    public void reset() {
        currentActor = null;
        actionIndex = -1;
        running = false;
        tweens = null;
    }

    public void runNext() {
        // A fresh filtered copy is built on every call, so actionIndex counts into the layer as it
        // stands at that moment.
        Array actions = screen.getEntityRegistry().obtainLayer(5, false);
        if (currentActor != null) {
            currentActor.touchable = false;
        }
        if (running) {
            actionIndex++;
            if (actionIndex < actions.size) {
                currentActor = (Balloon) actions.get(actionIndex);
                // The sequence first waits textSize / 30 seconds, so textSize 60 gives a 2 second
                // pause; then it sets tween type 5 of the actor to 1.0.
                Timeline seq = Timeline.createSequence().pushPause(currentActor.textSize / 30.0f);
                seq = seq.push(Tween.set(currentActor, 5).target(1.0f));
                // With a duration of 0 or below no callback is set, so the chain stops after this
                // actor.
                if (currentActor.duration > 0) {
                    seq.push(Tween.to(null, -1, currentActor.duration / 30.0f).ease(Linear.INOUT));
                    // Once the sequence completes, move on to the next actor
                    seq.setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int eventType, BaseTween<?> event) {
                            ActionRunner.this.runNext();
                        }
                    });
                }
                // Started on the manager passed to setTweens; a null manager is passed
                // straight through.
                seq.start(tweens);
            }
        }
    }

    public void resetIndex() {
        actionIndex = -1;
    }

    public boolean isRunning() {
        return running;
    }
}
