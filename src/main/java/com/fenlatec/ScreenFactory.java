/*
 * Creates custom markers by type: 52 yields a fresh Board, and every other type returns null.
 */
package com.fenlatec;

import com.fenlatec.game.model.Board;
import com.d.game.ActionFactory;
import com.d.a.model.Marker;

public class ScreenFactory extends ActionFactory {
    @Override
    public Marker createCustomAction(int markerType) {
        switch (markerType) {
            case 52:
                return new Board();
            default:
                return null;
        }
    }
}
