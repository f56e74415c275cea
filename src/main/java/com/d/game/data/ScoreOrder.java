/*
 * Direction for comparing scores: under MORE a higher score beats a record, and under LESS a lower
 * one does.
 */
package com.d.game.data;

public enum ScoreOrder {
    MORE, LESS
}
