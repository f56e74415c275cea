/*
 * Tracks a coin balance and whether today is a new day, stored in data source 1 under the keys
 * coins and prevDay. checkDailyReward compares the stored day with today, sets the balance and
 * writes both keys back. Coin changes made later are saved only through saveCoins.
 */
package com.d.game;

import com.d.game.data.DataSource;

public class DailyRewardManager {

    public static boolean ENABLED = true;
    public static boolean DISABLED = false;
    private BaseScreen screen;
    private DataSource prefs = null;
    private Long coins = 100L;
    private boolean newDay = false;
    private boolean firstLaunch = false;

    public DailyRewardManager(BaseScreen screen) {
        this.screen = screen;
    }


    private void ensurePrefs() {
        if (prefs == null)
            prefs = screen.getDataSources().getSource(1);
    }

    private long currentDay() {
        // Counts whole days elapsed since a fixed millisecond offset, plus one, using integer
        // division.
        return ((((System.currentTimeMillis() - 1451599200200L) / 1000L) / 60L) / 60L / 24L) + 1L;
    }

    public void reset() {
        prefs = null;
        coins = 100L;
        newDay = false;
        firstLaunch = false;
    }

    public long getCoins() {
        return coins;
    }

    public boolean hasCoins() {
        return coins > 0L;
    }

    public void decrementCoins() {
        coins--;
    }

    public void checkDailyReward() {
        ensurePrefs();
        firstLaunch = !prefs.contains("prevDay");
        long lastLaunchDay = prefs.getLong("prevDay");
        long today = currentDay();

        if (firstLaunch) {
            newDay = true;
            coins = 12L;
        } else {
            // For example, stored coins 7, stored day 100 and today 101 give a new day and 12
            // coins, and a second check on day 101 keeps the balance at 12.
            newDay = (today == lastLaunchDay) ? false : true;
            coins = prefs.getLong("coins");
            if (newDay) {
                coins += 5L;
            }
        }
        prefs.putLong("coins", coins.longValue());
        prefs.putLong("prevDay", today);
        prefs.flush();
    }

    public void saveCoins() {
        ensurePrefs();
        prefs.putLong("coins", coins.longValue());
        prefs.flush();
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public boolean isNewDay() {
        return newDay;
    }
}
