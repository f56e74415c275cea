/*
 * Draws type 8 MenuItem entities. An item can show an icon with an optional selection overlay and
 * a text label, and a small secondary icon can sit inside it. Icons are resolved lazily on first
 * draw and cached on the item. The constructor takes the selector region, two fonts and a
 * secondary colour from the loaded assets. The text goes through the screen's label renderer with
 * this renderer's fonts and colours.
 */
package com.game.render.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.d.game.BaseScreen;
import com.d.a.model.MenuItem;
import com.d.a.model.TypedEntity;

import java.util.Locale;

public class LabelRenderer extends BaseRenderer {

    private Color primaryColor;
    private Color secondaryColor;

    private BitmapFont primaryFont;
    private BitmapFont secondaryFont;
    private AtlasRegion region;


    public LabelRenderer(BaseScreen game, int selectorRegion,
                         String fontA, String fontB, String color) {
        super(game);

        region = assets.getRegion(selectorRegion);
        primaryFont = assets.getFont(fontA);
        secondaryFont = assets.getFont(fontB);
        primaryColor = Color.WHITE;
        secondaryColor = Color.valueOf(color);
    }

    @Override
    public int getType() {
        return 8;
    }

    public void drawLabel(MenuItem menuItem, Batch batch) {

        // A negative imageId skips the icon and the text, and leaves only the optional secondary
        // icon.
        if (menuItem.imageId >= 0) {

            // The icon is loaded through the item once and reused on later frames.
            if (menuItem.icon == null) menuItem.loadIcon(game);

            batch.setColor(1.0F, 1.0F, 1.0F, menuItem.alpha);
            // The origin is half the item size, so rotation and scale act about its centre. For
            // example, width 45 gives an origin of 22.
            batch.draw(menuItem.icon, menuItem.x, menuItem.y,
                    menuItem.width >> 1,
                    menuItem.height >> 1,
                    menuItem.width, menuItem.height,
                    menuItem.scaleX, menuItem.scaleY,
                    menuItem.rotation);

            // The selector overlay uses the same geometry as the icon, so it covers it exactly. It
            // is skipped when the constructor's region index resolved to null.
            if (menuItem.selected && region != null) {
                batch.draw(region, menuItem.x, menuItem.y,
                        menuItem.width >> 1,
                        menuItem.height >> 1,
                        menuItem.width, menuItem.height,
                        menuItem.scaleX, menuItem.scaleY,
                        menuItem.rotation);
            }

            // Restores an opaque white tint, because the batch is shared by every renderer.
            batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);

            if (menuItem.text != null) {

                // For a checked item, the caption is built once and kept on the item. Text "Play"
                // becomes "> Play <".
                if (menuItem.checked) {
                    if (menuItem.caption == null)
                        menuItem.caption = String.format(Locale.US, "> %s <", menuItem.text);

                    game.getLabelRenderer().drawText(batch, menuItem,
                            menuItem.caption, primaryFont, secondaryFont,
                            primaryColor, secondaryColor);
                } else {

                    game.getLabelRenderer().drawText(batch, menuItem,
                            menuItem.text, primaryFont,
                            secondaryFont, primaryColor,
                            secondaryColor);
                }
            }
        }

        // A negative iconIndex means there is no secondary icon.
        if (menuItem.iconIndex >= 0) {

            if (menuItem.selectedIcon == null)
                menuItem.selectedIcon = assets.getRegion(menuItem.iconIndex);

            // The secondary icon has a fixed size of 45 by 45 with its origin at 22, 22. It is
            // inset 12 pixels up and width/16 across, so a 320-wide item puts it 20 pixels from
            // the left edge.
            batch.draw(menuItem.selectedIcon,
                    menuItem.x + (menuItem.width / 16), menuItem.y + 12,
                    22, 22, 45, 45,
                    menuItem.scaleX, menuItem.scaleY,
                    menuItem.rotation);
        }
    }

    @Override
    public void render(TypedEntity entity, Batch batch) {
        drawLabel((MenuItem) entity, batch);
    }

    @Override
    public void dispose() {
        // Both fonts are disposed here, not just dereferenced, and the null checks cover a dispose
        // that runs twice.
        if (primaryFont != null) {
            primaryFont.dispose();
        }
        if (secondaryFont != null) {
            secondaryFont.dispose();
        }

        primaryFont = null;
        secondaryFont = null;
        primaryColor = null;
        secondaryColor = null;
        region = null;
    }
}
