/*
 * Read-only DataSource that serves text entries loaded from bundled XML files. open clears the map
 * and loads string and integer entries from trans/common.xml if that file exists. It then loads
 * the string entries of the language file named after the passed code, falling back to
 * trans/strings.xml. A later entry with the same name replaces an earlier one, so language strings
 * override common ones. flush and putLong always throw.
 */
package com.d.game.data;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.XmlReader;
import com.d.game.BaseScreen;

import java.util.HashMap;
import java.util.Iterator;

public class XmlSource implements DataSource {
    private HashMap texts;
    private BaseScreen game;

    public XmlSource(final BaseScreen game) {
        texts = new HashMap();
        this.game = game;
    }

    @Override
    public Long getLong(final String name) {
        // Parses the stored text as a number; a missing key or non-numeric text is reported to the
        // platform and reads as 0.
        Long value;
        try {
            value = Long.parseLong(getString(name));
        } catch (Exception e) {
            game.getPlatform().reportError(e);
            value = 0L;
        }
        return value;
    }

    @Override
    public void flush() {
        throw new RuntimeException("Not possible to flush a XML Data Source!");
    }

    @Override
    public void open(final Object data) {
        // Cleared first, so reopening with another language keeps no keys from the previous one.
        texts.clear();
        final XmlReader xmlReader = new XmlReader();
        try {
            FileHandle commonFile = Gdx.files.internal("trans/common.xml");
            if (commonFile.exists()) {
                final XmlReader.Element common = xmlReader.parse(commonFile);
                XmlReader.Element nextChild;
                for (Iterator<?> child$iterator = common.getChildrenByName("string").iterator(); child$iterator.hasNext();) {
                    nextChild = (XmlReader.Element) child$iterator.next();
                    texts.put(nextChild.getAttribute("name"), nextChild.getText());
                }
                for (Iterator<?> child$iterator = common.getChildrenByName("integer").iterator(); child$iterator.hasNext();) {
                    nextChild = (XmlReader.Element) child$iterator.next();
                    texts.put(nextChild.getAttribute("name"), nextChild.getText());
                }
            }

            // A null code selects the default strings file directly.
            FileHandle file = Gdx.files.internal((data != null) ? ("trans/strings_" + (String) data + ".xml") : "trans/strings.xml");
            XmlReader.Element root;
            if (file.exists()) {
                root = xmlReader.parse(file);
            } else {
                // Any read or parse failure ends up in the catch below, which prints the stack
                // trace and keeps whatever entries were loaded before it.
                root = xmlReader.parse(Gdx.files.internal("trans/strings.xml"));
            }
            XmlReader.Element nextChild;
            for (Iterator<?> child$iterator = root.getChildrenByName("string").iterator(); child$iterator.hasNext();) {
                nextChild = (XmlReader.Element) child$iterator.next();
                final String key = nextChild.getAttribute("name");
                final String value = nextChild.getText();
                texts.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void putLong(final String name, final long value) {
        throw new RuntimeException("Not possible to write to a XML Data Source!");
    }

    @Override
    public String getString(String name) {
        // Returns null for a name that was not loaded.
        return (String)texts.get(name);
    }

    @Override
    public boolean contains(String name) {
        return texts.containsKey(name);
    }
}
