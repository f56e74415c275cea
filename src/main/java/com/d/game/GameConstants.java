/*
 * Shared constants: four level names, eleven language codes and a storage key decoded when the
 * class loads.
 */
package com.d.game;

public interface GameConstants {

    String[] levelNames = new String[]{"lvlBeginner", "lvlAdvanced", "lvlExpert", "lvlVeteran"};

    String[] languageCodes = new String[]{"##", "en", "pt", "tr", "ro", "fr", "es", "de", "it", "pl", "nl"};
    String storageKey = StringDecoder.decode("gihehehahddkcpcphhhhhhcogggbgdgfgcgpgpglcogdgpgncp");
}
