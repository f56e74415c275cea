/*
 * Constant configuration for DotsGame's base constructor: texture region names, font and sound
 * files, and a difficulty config with three score thresholds ordered by ScoreOrder.MORE. The key
 * strings are decoded once, when the interface is initialised. keyBeta, keyGamma, keyDelta,
 * keyEpsilon and keyEta decode the same inputs as the PrefKeys fields.
 */
package com.fenlatec;

import com.d.game.StringDecoder;
import com.d.game.data.ScoreOrder;

public interface GameConfig {
	static final int[] levelTable = createLevelTable();
	static final com.d.game.data.GameConfig difficulty = new com.d.game.data.GameConfig(ScoreOrder.MORE, 50000L, 80000L, 110000L);
	static final String[] regionNames = new String[]{"button", "p1", "p2", "p3", "p4", "p5", "butSmall", "butSmall", "highlight", "background", "window", "beginner", "advanced", "expert", "veteran", "rays", "coins", "mcoins", "arrow", "name", "score", "play", "options", "help", "records", "exit", "back", "fb", "again", "particle1", "ad", "curtain", "widget", "inactive50", "active50"};
	static final String keyAlpha = StringDecoder.decode("edgmgjgdglfcgbhegfedgphfgohe");
	static final String keyBeta = StringDecoder.decode("fdgigphhfcgbhegfeghcgpgn");
	static final String keyGamma = StringDecoder.decode("hcgbhegfffgohegjgm");
	static final String keyDelta = StringDecoder.decode("gmgbhfgogdgifpgdgphfgohe");
	static final String keyEpsilon = StringDecoder.decode("gegbhegffpgggjhchdhegmgbhfgogdgi");
	static final String keyZeta = StringDecoder.decode("gbhahafpgogbgngf");
	static final String keyEta = StringDecoder.decode("gogfhhhggfhchd");
	static final String[] fontFiles = new String[]{"packedimages/simple.fnt", "packedimages/arial.fnt", "packedimages/ariab.fnt"};
	static final String[] soundFiles = new String[]{"wrong.ogg", "fall.ogg", "coined.ogg", "click.ogg", "pop0.ogg"};

	/**
	 * Builds a 32-entry table in which only indices 0–8, 16–19 and 21 are set; every other entry
	 * keeps Java's default of 0.
	 */
	static int[] createLevelTable() {
		int[] result = new int[32];
		result[0] = 1;
		result[1] = 2;
		result[2] = 3;
		result[3] = 4;
		result[4] = 3;
		result[5] = 4;
		result[6] = 2;
		result[7] = 1;
		result[8] = 5;
		result[16] = 1;
		result[17] = 2;
		result[18] = 3;
		result[19] = 4;
		result[21] = 4;
		return result;
	}
}
