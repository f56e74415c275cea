package com.fenlatec;

import com.fenlatec.game.model.Board;
import com.engine.game.MarkerFactory;
import com.d.a.model.Marker;

/**
 * Maps marker type 52 to a Board; any other type gives null, so callers must handle null.
 */
public class ScreenFactory extends MarkerFactory {
    @Override
    public Marker createMarker(int markerType) {
        switch (markerType) {
            case 52:
                return new Board();
            default:
                return null;
        }
    }
}
