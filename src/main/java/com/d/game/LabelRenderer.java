/*
 * Reads and writes integer preferences in data source 1 and draws shadowed, centred, wrapped text;
 * it also provides a shuffled number sequence.
 */
package com.d.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.d.game.data.DataSource;
import com.d.a.model.TextEntity;

import java.util.Random;

public class LabelRenderer {

    private BaseScreen screen;
    private DataSource prefs;
    private float textX;

    public LabelRenderer(BaseScreen screen) {
        this.screen = screen;
        prefs = screen.getDataSources().getSource(1);
    }

    /**
     * Fills the array with 1 to maxVal repeating, so length 5 and maxVal 3 give 1,2,3,1,2, then
     * shuffles it by swapping from the end; a maxVal of 0 throws ArithmeticException.
     */
    public static int[] shuffledSequence(int length, int maxVal) {
        int[] prizes = new int[length];
        Random rnd = new Random(System.currentTimeMillis());
        for (int i = 0; i < length; i++) {
            prizes[i] = (i % maxVal) + 1;
        }
        for (int i = prizes.length - 1; i >= 0; i--) {
            int j = rnd.nextInt(i + 1);
            int temp = prizes[i];
            prizes[i] = prizes[j];
            prizes[j] = temp;
        }
        return prizes;
    }

    public int getPref(String key) {
        return prefs.getLong(key).intValue();
    }

    public void setPref(String key, int value) {
        prefs.putLong(key, value);

        prefs.flush();
    }

    public void drawText(Batch spriteBatch, TextEntity text, CharSequence input, BitmapFont textStyle, BitmapFont shadowStyle, Color textColor, Color shadowColor) {
        // The baseline sits 12 above the vertical centre, so y 100 and height 40 give 132; the
        // shadow is drawn first so the text covers it.
        textX = text.y + (text.height >> 1) + 12.0f;
        shadowStyle.setColor(shadowColor);
        shadowStyle.draw(spriteBatch, input, text.x, textX, text.width, 1, true);
        textStyle.setColor(textColor);
        textStyle.draw(spriteBatch, input, text.x, textX, text.width, 1, true);
    }
}
