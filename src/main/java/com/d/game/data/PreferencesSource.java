package com.d.game.data;

import com.badlogic.gdx.i;
import com.badlogic.gdx.t;

/**
 * Backed by libGDX preferences; open must run before any other call, or prefs is still null.
 */
public class PreferencesSource implements DataSource {
    private volatile t prefs;

    @Override
    public Long getLong(final String name) {
        // A missing key reads as 0.
        return prefs.b(name, 0L);
    }

    @Override
    public void flush() {
        prefs.a();
    }

    @Override
    public void open(final Object data) {
        prefs = i.a.a((String) data);
    }

    @Override
    public void putLong(final String name, final long value) {
        prefs.a(name, value);
    }

    @Override
    public String getString(String name) {
        return prefs.a(name, null);
    }

    @Override
    public boolean contains(String name) {
        return prefs.a(name);
    }
}
