/*
 * Loads the screen's sounds through the asset manager and plays them by their position in
 * soundNames. loadAll queues each name, and loadSounds later fetches the clips and makes one
 * SpeedListener per index. playSound then plays a clip if sound is enabled.
 */
package com.d.game;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.d.a.ui.SpeedListener;

import java.util.Random;

public class SoundManager {

    private boolean enabled = true;
    private Array loadedSounds = new Array();
    private Array soundHandles = new Array();
    private int currentIndex;
    private Random random = new Random();
    private com.badlogic.gdx.audio.Music music = null;
    private String[] soundNames;
    protected BaseScreen screen;

    public SoundManager(BaseScreen screen, String[] soundNames) {
        this.screen = screen;
        this.soundNames = soundNames;
    }

    public void stopAll() {
        for (Object obj : loadedSounds) {
            ((Sound) obj).stop();
        }
        // Because both lists are cleared, playSound does nothing until loadSounds runs again.
        loadedSounds.clear();
        soundHandles.clear();
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public void playSound(int index) {
        // Indices outside the loaded range are ignored, as is any call while sound is disabled.
        if (enabled && index >= 0 && loadedSounds != null && index < loadedSounds.size) {
            currentIndex = index;
            ((Sound) loadedSounds.get(index)).play();
        }
    }

    public SpeedListener getHandle(int index) {
        return (SpeedListener) soundHandles.get(index);
    }

    public void loadAll() {
        stopAll();
        for (String name : soundNames) {
            screen.getAssetLoader().load(name, Sound.class);
        }
    }

    public void loadSounds() {
        stopAll();
        int idx = 0;
        for (String name : soundNames) {
            Sound clip = (Sound) screen.getAssetLoader().get(name);
            loadedSounds.add(clip);
            soundHandles.add(new SpeedListener(idx++, this));
        }
    }

    public void applySoundPreference() {
        // A stored value of 2 turns sound off; any other value turns it on.
        setEnabled(screen.getLabelRenderer().getPref("Sound") != 2);
    }

    public void release() {
        stopAll();
    }
}
