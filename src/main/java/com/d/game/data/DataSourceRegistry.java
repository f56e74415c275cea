/*
 * Holds data sources under integer ids, a preferences store at 1 and an XML text store at 3, and
 * chooses the language for the text store. loadLanguage reads the saved language code from store
 * 1, or derives one from the platform language and saves it, then opens store 3 with the matching
 * language table entry. Store 1 must already be opened when loadLanguage runs, since reading it
 * depends on that.
 */
package com.d.game.data;

import com.d.game.BaseScreen;
import com.d.game.GameConstants;

import java.util.HashMap;

public class DataSourceRegistry {
    private HashMap sources;
    private BaseScreen game;

    public DataSourceRegistry(final BaseScreen game) {
        this.game = game;
        final XmlSource xmlSource = new XmlSource(game);
        sources = new HashMap();
        sources.put(1, new PreferencesSource());
        sources.put(3, xmlSource);
    }

    /**
     * Compares the lowercased name with the language table from index 1 upward and returns the
     * first matching index; index 0 is never matched, and an unknown name yields 1.
     */
    public long findLanguage(final String language) {
        final String languageName = language.toLowerCase();
        for (int i = 1; i < GameConstants.languageCodes.length; ++i) {
            if (GameConstants.languageCodes[i].equals(languageName)) {
                return i;
            }
        }
        return 1;
    }

    public DataSource getSource(final int id) {
        return (DataSource) sources.get(id);
    }

    public void clear() {
        sources.clear();
    }

    public void loadLanguage() {
        final DataSource prefs = getSource(1);
        Long langCode = prefs.getLong("Lang");
        // A stored 0 also counts as unset, because the preferences store returns 0 for a missing
        // key.
        if (langCode == null || langCode == 0) {
            String preferredLanguage = game.getPlatform().getLanguage();

            if ("br".equalsIgnoreCase(preferredLanguage)) {
                preferredLanguage = "pt";
            }
            // With a null language nothing is saved and the fallback language 1 is used.
            if (preferredLanguage != null) {
                langCode = findLanguage(preferredLanguage);
                prefs.putLong("Lang", langCode);
                prefs.flush();
            } else {
                langCode = 1L;
            }
        }
        // The code is used directly as a table index, so a saved value outside the table's range
        // would throw here.
        getSource(3).open(GameConstants.languageCodes[langCode.intValue()]);
    }
}
