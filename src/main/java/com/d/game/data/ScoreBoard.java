/*
 * Keeps a table of seven best scores plus a running total, persisted to the preferences source
 * under the keys RECORD0 to RECORD6 and totalScore. load must run before addScore or save, since
 * it fetches the stores they write to. addScore inserts a score by position under the configured
 * order and saves on every call. Three configured thresholds turn each record into a rank from 0
 * to 3, and the summed ranks give 0 to 3 stars.
 */
package com.d.game.data;

import com.d.game.BaseScreen;

import java.util.Locale;

public class ScoreBoard {
    private final int base;
    private BaseScreen game;
    private DataSource recordStore;
    private DataSource textStore;
    private long[] records;
    private long totalScore;
    private ScoreOrder order;

    // Score rank configuration.
    private long[] thresholds;
    private int rankCount;

    public ScoreBoard(final BaseScreen game) {
        this.base = 0;
        this.records = new long[7];
        this.order = ScoreOrder.MORE;
        this.thresholds = null;
        this.rankCount = 3;
        this.totalScore = 0;
        this.game = game;
    }

    /**
     * Walks until it finds an empty slot, a record the score beats, or an equal record, shifts
     * later records down (dropping the last one), stores the score there and returns the slot. For
     * example, with MORE and records 90, 50, 0, a score of 60 stops at slot 1 and leaves 90, 60,
     * 50. If no slot fits it returns -1, but the total is still increased and saved.
     */
    public int addScore(final int score) {
        totalScore += score;
        int i = 0;
        while (i < records.length && !isWithinLimit(records[i], score)) {
            if (records[i] == score) {
                break;
            }
            ++i;
        }
        if (i < records.length) {
            for (int j = records.length - 2; j >= i; --j) {
                records[j + 1] = records[j];
            }
            records[i] = score;
            save();
            return i;
        }
        save();
        return -1;
    }

    /**
     * Numbers the records from 1, right-aligns each value in six characters, and shows an empty
     * slot (0) as dashes.
     */
    public String formatRecords(final CharSequence title) {
        String string = (title != null) ? title.toString() : "";
        for (int i = 1; i <= records.length; ++i) {
            if (records[i - 1] != 0) {
                string = string + "\n" + i + ". " + String.format(Locale.US, "%6d", records[i - 1]);
            } else {
                string = string + "\n" + i + ". " + "----";
            }
        }
        return string;
    }

    public void release() {
        recordStore = null;
        textStore = null;
    }

    public void load(final GameConfig config) {
        recordStore = game.getDataSources().getSource(1);
        textStore = game.getDataSources().getSource(3);
        long totalValue = 0l;
        for (int i = 0; i < records.length; ++i) {
            records[i] = recordStore.getLong("RECORD" + i);
            totalValue += records[i];
        }
        // A stored total of 0 is rebuilt from the sum of the loaded records.
        totalScore = recordStore.getLong("totalScore");
        if (totalScore == 0) {
            totalScore = totalValue;
        }
        this.order = config.getOrder();
        // When the first threshold is negative, thresholds stays null, and rankOf and everything
        // built on it need them set.
        if (config.getFirstThreshold() >= 0) {
            thresholds = new long[3];
            thresholds[0] = config.getFirstThreshold();
            thresholds[1] = config.getSecondThreshold();
            thresholds[2] = config.getThirdThreshold();
        }
    }

    /**
     * Tells whether record a is beaten by value b under the current order; an empty record (0) is
     * always beaten.
     */
    public boolean isWithinLimit(final long a, final long b) {
        if (a == 0) {
            return true;
        }
        if (this.order == ScoreOrder.MORE) {
            return a < b;
        }
        return a > b;
    }

    /**
     * Takes a record index and returns the highest threshold that the record reaches, checking
     * from the third threshold down. For example, with MORE, thresholds 100, 200, 300 and a record
     * of 250, the third threshold fails and the second passes, giving 2. Reaching a threshold
     * exactly counts, and an empty record ranks 0.
     */
    public int rankOf(final int value) {
        for (int i = 2; i >= 0; --i) {
            if (!isWithinLimit(records[value], thresholds[i])) {
                return i + 1;
            }
        }
        return 0;
    }

    public void save() {
        for (int i = 0; i < records.length; ++i) {
            recordStore.putLong("RECORD" + i, records[i]);
        }
        recordStore.putLong("totalScore", totalScore);
        recordStore.flush();
    }

    public int totalRank() {
        int total = 0;
        for (int i = 0; i < 7; ++i) {
            total += rankOf(i);
        }
        return total;
    }

    public int getStars() {
        final long rankValue = totalRank();
        // Seven records of rank up to 3 give a total from 0 to 21; for example, a total of 13
        // gives 2 stars.
        final int stars = (rankValue >= 18) ? 3 : ((rankValue >= 12) ? 2 : ((rankValue >= 6) ? 1 : 0));
        return stars;
    }

    public int getTotalScore() {
        return (int) totalScore;
    }
}
