/*
 * DataSource backed by a libGDX Preferences file whose name is passed to open; every other method
 * uses the preferences field, which stays null until open runs.
 */
package com.d.game.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PreferencesSource implements DataSource {
    private volatile Preferences prefs;

    @Override
    public Long getLong(final String name) {
        // A missing key reads as 0 rather than null, and callers treat 0 as unset.
        return prefs.getLong(name, 0L);
    }

    @Override
    public void flush() {
        prefs.flush();
    }

    @Override
    public void open(final Object data) {
        prefs = Gdx.app.getPreferences((String) data);
    }

    @Override
    public void putLong(final String name, final long value) {
        prefs.putLong(name, value);
    }

    @Override
    public String getString(String name) {
        return prefs.getString(name, null);
    }

    @Override
    public boolean contains(String name) {
        return prefs.contains(name);
    }
}
