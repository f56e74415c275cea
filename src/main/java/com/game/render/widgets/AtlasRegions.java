/*
 * Holds one texture atlas and an indexed array of its regions, and fetches fonts from the screen's
 * asset loader. Loading happens in two phases. loadFonts queues the atlas and the fonts on the
 * loader. After the loader has finished, loadAtlas takes the atlas and resolves the given region
 * names into the array, keeping the order of the names. Renderers later look regions up by that
 * index.
 */
package com.game.render.widgets;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.d.game.BaseScreen;

public class AtlasRegions {

    private volatile TextureAtlas atlas;
    private volatile AtlasRegion[] regions;
    private volatile String[] regionNames = null;
    private volatile BaseScreen game;

    public AtlasRegions(BaseScreen game) {
        this.game = game;
    }

    public AtlasRegion getRegion(int index) {
        // Returns null instead of throwing when no atlas has been resolved yet or the index is
        // past the end. For example, with three names loaded, index 3 gives null.
        return regions != null && regions.length > index ? regions[index] : null;
    }

    public BitmapFont getFont(String name) {
        return (BitmapFont) game.getAssetLoader().get(name);
    }

    /**
     * Drops every reference, including the screen. After this only getRegion and getAtlas can be
     * called, and they return null.
     */
    public void clear() {
        game = null;
        atlas = null;
        regions = null;
        regionNames = null;
    }

    // queues the atlas and every font passed here
    public void loadFonts(String packName, String... fonts) {
        game.getAssetLoader().load(packName, TextureAtlas.class);

        // The fonts are loaded with atlasName set, so their glyph pages come from the queued
        // atlas.
        com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter fontParams = new com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter();
        fontParams.atlasName = packName;
        for (String fontName : fonts) {
            game.getAssetLoader().load(fontName, BitmapFont.class, fontParams);
        }
    }

    public void setRegionNames(String... regionNames) {
        this.regionNames = regionNames;
    }

    public TextureAtlas getAtlas() {
        return atlas;
    }

    public void loadAtlas(String atlasName, String... names) {
        atlas = (TextureAtlas) game.getAssetLoader().get(atlasName);
        regions = new AtlasRegion[names.length];

        int index = 0;
        for (String regionName : names) {
            // findRegion gives null for an unknown name, which leaves a null slot that getRegion
            // returns unchanged.
            regions[index] = atlas.findRegion(regionName);
            index++;
        }
    }
}
