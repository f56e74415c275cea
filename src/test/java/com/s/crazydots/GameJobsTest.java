/*
 * Plays each job of the game end to end: a test seeds the preferences with commit, starts the app
 * on the device, taps items or tiles where they stand on the screen and lets frames run. It then
 * checks the entity registry, the preferences, the log or the intents Android was asked to start.
 */
package com.s.crazydots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.d.a.model.MenuItem;
import com.d.a.model.SelectableItem;
import com.d.a.model.TextEntity;
import com.d.a.model.TextureItem;
import com.jalnevex.PrefKeys;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** One test a job of the game, played through Launcher on the device stand-in. */
public class GameJobsTest extends GameTestBase {

	/**
	 * Type 1 is the entity holding the records and help text in these tests.
	 */
	private String text(int type) {
		return ((TextEntity) game().getEntityRegistry().getSingleEntity(type)).text.toString();
	}

	private String coinText() {
		return ((TextureItem) game().getEntityRegistry().getSingleEntity(2)).imageName;
	}

	/** Taps tile [row][column] where it stands on the screen. */
	private void tapTile(int row, int column) throws InterruptedException {
		tap(tile(row, column));
	}

	@Test
	public void startLoadsAssetsThenShowsDailyCoinsOfFirstLaunch() throws Exception {
		device.start();
		String screen = device.screen();
		assertTrue(screen, screen.contains("Today") && screen.contains("Tomorrow") && screen.contains("Each day"));
		// A first launch grants 12 coins and stores today's day number as prevDay.
		assertEquals(12L, prefs().getLong("coins", 0));
		assertEquals(today(), prefs().getLong("prevDay", 0));
	}

	@Test
	public void aNewDayAddsFiveCoinsAndTheSameDayNone() throws Exception {
		// Yesterday as the last day with 3 coins: the launch adds five, giving 8.
		prefs().edit().putLong("prevDay", today() - 1).putLong("coins", 3).commit();
		device.start();
		assertEquals(8L, prefs().getLong("coins", 0));
		assertTrue(device.screen().contains("Each day"));

		// A second launch on the same day leaves the coins at 8 and opens on a screen offering a
		// new game.
		device.controller.pause().stop().destroy();
		device.start();
		assertEquals(8L, prefs().getLong("coins", 0));
		assertFalse(items("NEW_GAME_ACTION").isEmpty());
	}

	@Test
	public void mainMenuLeadsToEachJobAndOffersAnUpdateWhenTheStoreHasOne() throws Exception {
		device.start();
		tap("MAIN_MENU_ACTION");
		for (String id : new String[] { "NEW_GAME_ACTION", "OPTIONS_ACTION", "TUTORIAL_ACTION", "RECORDS_ACTION", "SHARE_ACTION", "EXIT_ACTION", "LANG_ACTION" }) {
			assertEquals(id, 1, items(id).size());
		}
		// No store is installed here, so the store page resolves to nothing and the update item is
		// left out.
		assertTrue(items("UPDATE_ACTION").isEmpty());
		assertTrue(device.screen().contains("#19"));
	}

	@Test
	public void firstGameDropsTheLevelTableThenAShuffledField() throws Exception {
		// The first game uses a fixed table of 14 tiles, with image 5, the wildcard, at [0][8] and
		// row 0 at y 34.
		newGame();
		assertEquals(14, tileCount());
		assertEquals(1, tile(0, 0).getImageId());
		assertEquals(5, tile(0, 8).getImageId());
		assertEquals(34, tile(0, 0).y);
		assertEquals("x 12", coinText());
		assertEquals("0", scoreBox());

		// After the runner is stopped, a second new game deals 128 tiles with at most three
		// wildcards.
		game().getActionRunner().setRunning(false);
		tap("MAIN_MENU_ACTION");
		tap("NEW_GAME_ACTION");
		assertEquals(128, tileCount());
		int wildcards = 0;
		for (MenuItem[] row : board().getTiles()) {
			for (MenuItem tile : row) {
				wildcards += tile.getImageId() == 5 ? 1 : 0;
			}
		}
		assertTrue(wildcards <= 3);
	}

	@Test
	public void uncoverRemovesTheGroupScoresAndALoneTileCostsACoin() throws Exception {
		newGame();
		// Tile [0][4] has no same-colour neighbour, so it goes alone for one coin, 12 to 11, both
		// on screen and in the preferences.
		tapTile(0, 4);
		assertEquals(13, tileCount());
		assertEquals("x 11", coinText());
		assertEquals(11L, prefs().getLong("coins", 0));

		// Two tiles then go for 100 points, and [0][0] is now a colour-2 tile at x 3.
		tapTile(0, 0);
		assertEquals(11, tileCount());
		assertEquals("100", scoreBox());
		assertEquals(2, tile(0, 0).getImageId());
		assertEquals(3, tile(0, 0).x);
	}

	@Test
	public void aLoneTileWithNoCoinsChangesNothing() throws Exception {
		newGame();
		for (int i = 0; i < 12; i++) {
			game().getDailyReward().decrementCoins();
		}
		MenuItem lone = tile(0, 4);
		// With no coins the lone tap changes nothing: the same tile object stays, and the coins
		// stay at 0.
		tapTile(0, 4);
		assertEquals(14, tileCount());
		assertEquals(lone, tile(0, 4));
		assertEquals(0, game().getDailyReward().getCoins());
		assertEquals("0", scoreBox());
	}

	/** Plays the level table out: 600 points and 1500 for the two tiles left. */
	private void playOut() throws Exception {
		newGame();
		for (int i = 0; i < 4; i++) {
			tapTile(0, 0);
		}
		tapTile(0, 1);
		tapTile(0, 2);
		// Three seconds of frames let the round end and show its bonus and records.
		device.frames(3000);
	}

	@Test
	public void noMoveLeftEndsTheRoundWithTheBonusAndTheRecords() throws Exception {
		playOut();
		// 2100 is the playOut total of 600 plus 1500, and it is stored as record one.
		assertTrue(text(1), text(1).contains("2100") && text(1).contains("1.   2100"));
		assertEquals(2100L, prefs().getLong("RECORD0", 0));
		assertTrue(device.screen().contains("Beginner"));
		assertEquals(1, items("NEW_GAME_ACTION").size());

		tap("NEW_GAME_ACTION");
		assertEquals(128, tileCount());
	}

	@Test
	public void recordsShowTheSevenRecordsAndTheirRanks() throws Exception {
		// Today as prevDay adds no coins, so the launch screen offers the records item at once.
		prefs().edit().putLong("RECORD0", 90000).putLong("RECORD1", 60000).putLong("prevDay", today()).commit();
		device.start();
		tap("RECORDS_ACTION");
		assertTrue(text(1), text(1).contains("1.  90000") && text(1).contains("2.  60000") && text(1).contains("7. ----"));
		assertTrue(device.screen().contains("Beginner"));
	}

	@Test
	public void tutorialShowsTheHelpText() throws Exception {
		device.start();
		tap("MAIN_MENU_ACTION");
		tap("TUTORIAL_ACTION");
		assertTrue(text(1), text(1).startsWith("How to play\n\nTap a tile"));
	}

	@Test
	public void optionsSaveSoundAndLanguageAtOnce() throws Exception {
		device.start();
		tap("MAIN_MENU_ACTION");
		tap("OPTIONS_ACTION");
		// SAVE_OPTIONS items differ only by index; index 1 turns the sound off and is stored at
		// once as Sound 2.
		SelectableItem soundOff = items("SAVE_OPTIONS").get(1);
		tap(soundOff);
		assertEquals(2L, prefs().getLong("Sound", 0));
		assertTrue(items("SAVE_OPTIONS").get(1).checked);

		tap(items("SAVE_OPTIONS").get(8));
		assertEquals(7L, prefs().getLong("Lang", 0));
		assertTrue(items("SAVE_OPTIONS").get(8).checked);
		assertFalse(items("SAVE_OPTIONS").get(2).checked);
		assertEquals("Play", game().getDataSources().getSource(3).getString("Play"));
	}

	@Test
	public void shareHandsTheShareTextToAnAndroidShareIntent() throws Exception {
		device.start();
		tap("MAIN_MENU_ACTION");
		tap("SHARE_ACTION");
		// The share goes through a chooser wrapping ACTION_SEND with the share text as EXTRA_TEXT.
		Intent chooser = shadowOf(device.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("I scored in Crazydots:"));
	}

	@Test
	public void exitActionEndsTheApp() throws Exception {
		device.start();
		tap("MAIN_MENU_ACTION");
		tap("EXIT_ACTION");
		assertTrue(device.activity.isFinishing());
	}

	@Test
	public void backKeyEndsTheApp() throws Exception {
		device.start();
		// onKeyDown returns false, and the activity is finishing only after 100 ms of frames.
		assertFalse(device.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		device.frames(100);
		assertTrue(device.activity.isFinishing());
	}

	@Test
	public void updateAndInstallOpenTheStorePage() throws Exception {
		// An installed store adds the update item, and both it and install open the game's own
		// store page.
		device.installStore();
		device.start();
		tap("MAIN_MENU_ACTION");
		for (String id : new String[] { "UPDATE_ACTION", "INSTALL_ACTION" }) {
			tap(id);
			Intent page = shadowOf(device.activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals("market://details?id=com.s.crazydots", page.getDataString());
		}
	}

	private Dialog ratePrompt() throws Exception {
		// Times of 1 lie far in the past, so with a store installed the prompt shows once loading
		// ends.
		prefs().edit().putLong(PrefKeys.firstLaunchTime, 1).putLong(PrefKeys.nextShowTime, 1).commit();
		device.installStore();
		device.start();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void ratePromptRateOpensTheStoreAndThanks() throws Exception {
		ViewGroup layout = (ViewGroup) ratePrompt().findViewById(android.R.id.content);
		ViewGroup buttons = (ViewGroup) layout.getChildAt(0);
		// Child 1 of the button row rates: it opens the store page, shows a toast and counts one
		// click, while the launch count is 1 from this one start.
		buttons.getChildAt(1).performClick();
		assertEquals("market://details?id=com.s.crazydots", shadowOf(device.activity).getNextStartedActivity().getDataString());
		assertNotNull(ShadowToast.getLatestToast());
		assertEquals(1L, prefs().getLong("ClickRateCount", 0));
		assertEquals(1L, prefs().getLong(PrefKeys.launchCount, 0));
	}

	@Test
	public void ratePromptLaterCloses() throws Exception {
		Dialog dialog = ratePrompt();
		ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		// Child 2 closes the dialog without starting anything.
		buttons.getChildAt(2).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(null, shadowOf(device.activity).getNextStartedActivity());
	}

	@Test
	public void screensAndActionsLogTheirEvents() throws Exception {
		newGame();
		// The platform bridge logs events under this tag.
		String log = ShadowLog.getLogsForTag("Crazydots").toString();
		assertTrue(log, log.contains("dailyCoins") && log.contains("homeScreen") && log.contains("gameStarted"));
	}
}
