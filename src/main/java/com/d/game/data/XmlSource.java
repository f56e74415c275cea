package com.d.game.data;

import com.badlogic.gdx.c.a_2;
import com.badlogic.gdx.i;
import com.badlogic.gdx.utils.bl;
import com.badlogic.gdx.utils.bm;
import com.d.game.BaseScreen;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Read-only text table loaded from XML files; writes and flush always throw.
 */
public class XmlSource implements DataSource {
    private HashMap texts;
    private BaseScreen game;

    public XmlSource(final BaseScreen game) {
        texts = new HashMap();
        this.game = game;
    }

    @Override
    public Long getLong(final String name) {
        Long value;
        try {
            // A missing or non-numeric text is reported and read as 0.
            value = Long.parseLong(getString(name));
        } catch (Exception e) {
            game.getEngine().reportError(e);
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
        // Clears old texts first, so a failed load leaves only what was read before the failure.
        texts.clear();
        final bl xmlReader = new bl();
        try {
            // Common entries load first, so language texts with the same name override them.
            a_2 commonFile = i.e.b("trans/common.xml");
            if (commonFile.d()) {
                final bm common = xmlReader.a(commonFile);
                bm nextChild;
                for (Iterator<?> child$iterator = common.d("string").iterator(); child$iterator.hasNext();) {
                    nextChild = (bm) child$iterator.next();
                    texts.put(nextChild.a("name"), nextChild.b());
                }
                for (Iterator<?> child$iterator = common.d("integer").iterator(); child$iterator.hasNext();) {
                    nextChild = (bm) child$iterator.next();
                    texts.put(nextChild.a("name"), nextChild.b());
                }
            }

            // Uses the language-specific file when it exists and falls back to the default file.
            a_2 file = i.e.b((data != null) ? ("trans/strings_" + (String) data + ".xml") : "trans/strings.xml");
            bm root;
            if (file.d()) {
                root = xmlReader.a(file);
            } else {
                root = xmlReader.a(i.e.b("trans/strings.xml"));
            }
            bm nextChild;
            // Only string entries are read from the language file; integer entries come only from
            // the common file.
            for (Iterator<?> child$iterator = root.d("string").iterator(); child$iterator.hasNext();) {
                nextChild = (bm) child$iterator.next();
                final String key = nextChild.a("name");
                final String value = nextChild.b();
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
        return (String)texts.get(name);
    }

    @Override
    public boolean contains(String name) {
        return texts.containsKey(name);
    }
}
