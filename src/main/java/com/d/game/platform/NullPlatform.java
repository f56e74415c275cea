/*
 * PlatformListener that does nothing for almost every call. Lifecycle and event hooks are empty,
 * and queries return fixed defaults: language en, separator "-", never enabled and never ready.
 * exit asks libGDX to quit, and setData only stores a value for getData to return.
 */
package com.d.game.platform;

import com.badlogic.gdx.Gdx;
import com.d.game.BaseScreen;

public class NullPlatform implements PlatformListener {
    /**
     * Volatile, so a value set on one thread is visible to reads on another.
     */
    private volatile Object data;

    @Override
    public void create() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void exit() {
        Gdx.app.exit();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void back() {
    }

    @Override
    public void reportError(final Throwable throwable) {
    }

    @Override
    public void setData(final Object data) {
        this.data = data;
    }

    @Override
    public void setGame(BaseScreen game) {
    }

    @Override
    public void render() {
    }

    @Override
    public void resize(final int width, final int height) {
    }

    @Override
    public void logEvent(final String category, final String action, final String label) {
    }

    @Override
    public String getLanguage() {
        // A fixed code, which the data registry looks up in its language table when no language is
        // saved.
        return "en";
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public String getSeparator() {
        return "-";
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void share(final String text, final int language) {
    }
}
