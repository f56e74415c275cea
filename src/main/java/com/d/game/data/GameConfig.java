/*
 * Holds the score order and the three thresholds a score board is loaded with; all four fields are
 * final, set once here and only read back.
 */
package com.d.game.data;

/**
 * How scores are ranked: their order and the three thresholds that ScoreBoard ranks records by.
 */
public class GameConfig {
    private final ScoreOrder order;
    private final long firstThreshold;
    private final long secondThreshold;
    private final long thirdThreshold;

    /**
     * Nothing checks which way the thresholds run: RulesTest passes them rising, 50000 to 110000,
     * and falling, 300 to 100.
     */
    public GameConfig(ScoreOrder order, long firstThreshold, long secondThreshold, long thirdThreshold) {
        this.order = order;
        this.firstThreshold = firstThreshold;
        this.secondThreshold = secondThreshold;
        this.thirdThreshold = thirdThreshold;
    }

    public ScoreOrder getOrder() {
        return order;
    }

    public long getFirstThreshold() {
        return firstThreshold;
    }

    public long getSecondThreshold() {
        return secondThreshold;
    }

    public long getThirdThreshold() {
        return thirdThreshold;
    }
}
