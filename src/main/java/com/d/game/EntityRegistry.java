/*
 * Holds every entity in one flat list and in 100 lists indexed by the entity's type, and maps
 * names to numeric layer ids. The constructor fills the name map by decoding each registered
 * string through StringDecoder. Factory methods build an entity, set its defaults and add it to
 * both the active list and its layer. getLayer returns a layer's live list, while obtainLayer with
 * false, getLayerByName and getSingleEntity work on a copy without removed entities. Until
 * resetActive is called, the active list and the flat list are the same object.
 */
package com.d.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.d.a.model.ColorRect;
import com.d.a.model.ColoredText;
import com.d.a.model.Entity;
import com.d.a.model.GroupedNumber;
import com.d.a.model.MovingItem;
import com.d.a.model.SpriteItem;
import com.d.a.model.TextureItem;

import java.util.HashMap;

public class EntityRegistry {

    /**
     * Rendered by BaseScreen.refreshUi through getAllEntities.
     */
    private Array allEntities = new Array();

    /**
     * Indexed by Entity.type, so every type must lie in 0 to 99.
     */
    private Array[] entitiesByLayer = new Array[100];
    private HashMap nameToId;
    /**
     * New entities go here; it starts as the same Array as allEntities.
     */
    private Array activeEntities;
    private SpriteItem camera;

    public EntityRegistry() {
        activeEntities = allEntities;
        for (int i = 0; i < 100; i++) {
            entitiesByLayer[i] = new Array();
        }

        nameToId = new HashMap();

        // Names are stored decoded; ids 6, 12 to 19 and 27 to 29 are not registered.
        registerId("fegfhiheebhcgfgb", 1);
        registerId("fdgjgnhagmgffegfhihe", 2);
        registerId("fdhahcgjhegf", 3);
        registerId("eggbgogdhjfegfhihe", 4);
        registerId("edhfhchegbgjgo", 5);
        registerId("eggbgegfhc", 7);
        registerId("ebgogjgngbhegfgeechfhehegpgo", 8);
        registerId("fdgdgphcgf", 9);
        registerId("ehgehiefgngjhehegfhc", 10);
        registerId("edgpgmgphcgfgefdgigbhagf", 11);

        registerId("eegfhdhehcgphjebgdgdgfhdhdgphc", 20);
        registerId("fagphdgjhegjgpgofiebgdgdgfhdhdgphc", 21);
        registerId("fagphdgjhegjgpgofjebgdgdgfhdhdgphc", 22);
        registerId("fdgdgbgmgfebgdgdgfhdhdgphc", 23);
        registerId("fggjhdgjgcgmgfebgdgdgfhdhdgphc", 24);
        registerId("fcgphegbhegjgpgoebgdgdgfhdhdgphc", 25);
        registerId("ebgmhagigbebgdgdgfhdhdgphc", 26);

        registerId("ebgdhegjgpgofehhgfgfgo", 30);

        registerId("eegfgmgbhjfehhgfgfgo", 31);
        registerId("fcgbgogegpgneegfgmgbhjfehhgfgfgo", 32);
        registerId("eegfhdhehcgphjepgcgkgfgdhefehhgfgfgo", 33);

        registerId("efgmgbhdhegjgdephfhefehhgfgfgo", 34);

        registerId("emgjgogfgbhcfehhgfgfgo", 35);
        registerId("ephfhefbhfgbhchegjgdfehhgfgfgo", 36);
        registerId("ephfhefbhfgjgohegjgdfehhgfgfgo", 37);

        registerId("efhihagpgogfgohegjgbgmephfhefehhgfgfgo", 38);

    }

    public int getId(String name) {
        // Unboxes the map value, so a name with no registered id throws NullPointerException.
        return (int) nameToId.get(name);
    }

    public Array getLayer(int layer) {
        return obtainLayer(layer, true);
    }

    /**
     * With justValues true the live layer Array is returned, and changes to it change the
     * registry; with false a new Array holds only entities whose isRemoved is false.
     */
    public Array obtainLayer(int layerType, boolean justValues) {
        Array anotherList;
        if (justValues) {
            anotherList = entitiesByLayer[layerType];
        } else {

            anotherList = new Array();
            if (entitiesByLayer[layerType] != null) {
                for (Object currentEntity : entitiesByLayer[layerType]) {
                    Entity entityList3 = (Entity) currentEntity;
                    if (!entityList3.isRemoved()) {
                        anotherList.add(entityList3);
                    }
                }
            }
        }
        return anotherList;
    }

    public ColorRect createColorRect(int x, int y, int width, int height, String color) {
        ColorRect o = new ColorRect(x, y, width, height, color);
        addEntity(o);
        return o;
    }

    public ColoredText createColoredText(int x, int y, int width, int height, String text, Integer number, String font, String secondaryFont, String color, String shadowColor, BaseScreen game) {
        ColoredText o = new ColoredText(x, y, width, height, text, font, secondaryFont, color, shadowColor, game);
        o.scaleX = 1.0f;
        o.scaleY = 1.0f;
        o.zOrder = 100;
        o.touchable = true;

        // A non-null number replaces the text with a GroupedNumber and sets its value through
        // setNumber.
        if (number != null) {
            o.text = new GroupedNumber();
            o.setNumber(number.intValue());
        }

        addEntity(o);
        return o;
    }

    public MovingItem createMovingItem(int x, int y, int style, float scaleX, float scaleY, float alpha, boolean flipX) {
        MovingItem f = new MovingItem(x, y, style, flipX);
        f.scaleX = scaleX;
        f.scaleY = scaleY;
        f.alpha = alpha;
        addEntity(f);

        return f;
    }

    public TextureItem createTextureItem(int x, int y, int width, int height, float scale, String color, String text) {
        TextureItem entity = new TextureItem();
        entity.configure(x, y, width, height, text);
        entity.touchable = true;
        // zOrder follows the scale: 1.5 gives 150 and 0.5 gives 50.
        entity.zOrder = (int) (100.0f * scale);
        entity.scaleX = scale;
        entity.scaleY = scale;

        // Color.valueOf parses a hex string; its red and green channels become the offsets and its
        // alpha becomes the entity alpha, so "FF8000" gives offsetX 1.0, offsetY about 0.5 and
        // alpha 1.0, because six digits carry no alpha.
        Color fnt = Color.valueOf(color);
        entity.offsetX = fnt.r;
        entity.offsetY = fnt.g;
        entity.alpha = fnt.a;

        addEntity(entity);
        return entity;
    }

    public EntityRegistry registerId(String id, int intName) {
        return putId(StringDecoder.decode(id), intName);
    }

    public void release() {
        allEntities = null;
        entitiesByLayer = null;
        nameToId = null;
        camera = null;
        activeEntities = null;

    }

    public void addEntity(Entity newEntity) {
        activeEntities.add(newEntity);
        entitiesByLayer[newEntity.type].add(newEntity);
    }

    public void addEntities(Entity... newEntities) {
        // Every entity goes into the layer of the first one's type, and an empty call throws
        // ArrayIndexOutOfBoundsException.
        Array compositeLayer = entitiesByLayer[newEntities[0].type];
        for (Entity c : newEntities) {
            // Removing existing copies first keeps each entity in the lists only once, now at the
            // end and in the given order.
            compositeLayer.removeValue(c, true);
            activeEntities.removeValue(c, true);
        }
        compositeLayer.addAll(newEntities);
        activeEntities.addAll(newEntities);
    }

    public void setCamera(SpriteItem camera) {
        this.camera = camera;
    }

    public SpriteItem getCamera() {
        return camera;
    }

    public Array getLayerByName(String layerName) {
        return obtainLayer((int) nameToId.get(layerName), false);
    }

    public EntityRegistry putId(String frames, int intName) {
        // Ids of zero or below are ignored, so they never get a name.
        if (intName > 0) {
            nameToId.put(frames, intName);
        }
        return this;
    }

    public void removeEntity(Entity oldEntity) {
        // The null checks let entities be removed after release without throwing.
        if (allEntities != null) {
            allEntities.removeValue(oldEntity, true);
        }
        if (entitiesByLayer != null) {
            entitiesByLayer[oldEntity.type].removeValue(oldEntity, true);
        }

    }

    public Entity getSingleEntity(int layerType) {
        Entity foundEntity;
        Array layer = obtainLayer(layerType, false);
        // Returns an entity only when exactly one non-removed entity is on the layer; none or
        // several give null.
        if (layer != null && layer.size == 1) {
            foundEntity = (Entity) layer.first();
        } else {
            foundEntity = null;
        }
        return foundEntity;
    }

    public Array getAllEntities() {
        return allEntities;
    }

    public void clearLists() {
        // Clears the flat list and every layer; the name map and the camera stay.
        allEntities.clear();
        for (int i = 0; i < 100; i++) {
            entitiesByLayer[i].clear();
        }

    }

    public void resetActive() {
        // After this, addEntity and addEntities add to the new list rather than to allEntities, so
        // entities added later do not appear in getAllEntities.
        activeEntities = new Array();
    }

}
