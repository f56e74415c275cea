/*
 * Forwards game calls to a single PlatformListener and checks for null before each call, so after
 * dispose every call does nothing and queries return defaults. Setting a listener always pushes
 * the data value "cn" to it. Several methods are aliases: configure sets data, hasUpdate asks for
 * readiness, sendEvent logs, onBack goes back and onEmptyTap stops.
 */
package com.d.game.platform;

import com.d.game.BaseScreen;
import com.d.game.StringDecoder;

public class PlatformHub {
    private volatile PlatformListener listener;

    public PlatformHub(final PlatformListener listener) {
        // The NullPlatform set here is replaced at once by setListener, so passing null leaves the
        // hub with no listener.
        this.listener = new NullPlatform();
        setListener(listener);
    }

    public void create() {
        if (listener != null) {
            listener.create();
        }
    }

    public void dispatchDispose() {
        if (listener != null) {
            listener.dispose();
        }
    }

    /**
     * Pauses the listener rather than disposing it, then drops it; dispatchDispose is the method
     * that forwards dispose.
     */
    public void dispose() {
        if (listener != null) {
            listener.pause();
            listener = null;
        }
    }

    public void resize(final int width, final int height) {
        if (listener != null) {
            listener.resize(width, height);
        }
    }

    public void setListener(final PlatformListener listener) {
        this.listener = listener;
        // Every new listener receives "cn" as its data, replacing any earlier value.
        setData("cn");
    }

    public void setGame(final BaseScreen game) {
        if (listener != null) {
            listener.setGame(game);
        }
    }

    public void setData(final Object data) {
        if (listener != null) {
            listener.setData(data);
        }
    }

    public void logEvent(final String category, final String action, final String label) {
        if (listener != null) {
            listener.logEvent(category, action, label);
        }
    }

    public void reportError(final Throwable error) {
        if (listener != null) {
            listener.reportError(error);
        }
    }

    public void render() {
        if (listener != null) {
            listener.render();
        }
    }

    public String getLanguage() {
        return listener != null ? listener.getLanguage() : "en";
    }

    public String getSeparator() {
        // With no listener the separator falls back to a space, which differs from the "-" that
        // NullPlatform returns.
        return listener != null ? listener.getSeparator() : " ";
    }

    public String getData() {
        // The listener's data is cast to String before decoding, so data of another type would
        // fail the cast; with no listener the result is an empty string.
        return listener != null ? StringDecoder.decode((String) listener.getData()) : "";
    }

    public boolean isEnabled() {
        return listener != null ? listener.isEnabled() : false;
    }

    public boolean isReady() {
        return listener != null ? listener.isReady() : false;
    }

    public void start() {
        if (listener != null) {
            listener.start();
        }
    }

    public void stop() {
        if (listener != null) {
            listener.stop();
        }
    }

    public void exit() {
        if (listener != null) {
            listener.exit();
        }
    }

    public void back() {
        if (listener != null) {
            listener.back();
        }
    }

    public void configure(final String data) {
        setData(data);
    }

    public boolean hasUpdate() {
        return isReady();
    }

    public void sendEvent(final String category, final String action, final String label) {
        logEvent(category, action, label);
    }

    public void onBack() {
        back();
    }

    public void onEmptyTap() {
        stop();
    }

    public void share(final String text, final int language) {
        if (listener != null) {
            listener.share(text, language);
        }
    }

    public void resume() {
        if (listener != null) {
            listener.resume();
        }
    }
}
