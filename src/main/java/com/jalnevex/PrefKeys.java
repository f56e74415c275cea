/*
 * Preference key names that RatePrompter uses for launch counting, prompt scheduling and the
 * snooze deadline, each decoded once at interface initialisation.
 */
package com.jalnevex;

import com.d.game.StringDecoder;

public interface PrefKeys {
    final String nextShowTime = StringDecoder.decode("fdgigphhfcgbhegfeghcgpgn");
    final String snoozeUntil = StringDecoder.decode("hcgbhegfffgohegjgm");
    final String launchCount = StringDecoder.decode("gmgbhfgogdgifpgdgphfgohe");
    final String firstLaunchTime = StringDecoder.decode("gegbhegffpgggjhchdhegmgbhfgogdgi");
    final String ratedFlag = StringDecoder.decode("gogfhhhggfhchd");
}
