package com.d.game.platform;

import com.d.game.BaseScreen;

/**
 * What the game asks of the platform it runs on: its life cycle, the store steps, events and
 * settings.
 */
public interface PlatformListener {
    /**
     * PlatformBridge gives create, resume and start store meanings: the rated, install and update
     * steps.
     */
    void create();

    void pause();

    void resume();

    void dispose();

    void exit();

    void start();

    void stop();

    void back();

    void reportError(Throwable throwable);

    void setData(Object data);

    void setGame(BaseScreen game);

    void render();

    void resize(int width, int height);

    void logEvent(String category, String action, String label);

    String getLanguage();

    Object getData();

    String getSeparator();

    boolean isEnabled();

    boolean isReady();

    void share(String text, int language);
}
