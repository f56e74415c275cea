/*
 * Tests the rules the jobs rest on one part at a time: score board order, ranks and stars, grouped
 * numbers, the rate prompt's conditions and uncover moves on boards laid by hand. All but the
 * grouped-number test start the app first.
 */
package com.s.crazydots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.d.a.model.GroupedNumber;
import com.d.a.model.MenuItem;
import com.d.game.data.DataSource;
import com.d.game.data.GameConfig;
import com.d.game.data.ScoreBoard;
import com.d.game.data.ScoreOrder;
import com.jalnevex.PrefKeys;
import com.jalnevex.RatePrompter;

import org.junit.Test;

/** The rules the jobs rest on, part by part. */
public class RulesTest extends GameTestBase {

	// ScoreBoard: order and ranks

	@Test
	public void scoreBoardKeepsSevenRecordsBestFirst() throws Exception {
		device.start();
		ScoreBoard fewer = new ScoreBoard(game());
		fewer.load(new GameConfig(ScoreOrder.LESS, 50000L, 80000L, 110000L));
		// addScore returns where the score lands: under LESS, 90 goes before 400, and 500 goes
		// after both, at 2.
		assertEquals(0, fewer.addScore(400));
		assertEquals(0, fewer.addScore(90));
		assertEquals(2, fewer.addScore(500));

		ScoreBoard board = game().getScoreBoard();
		assertEquals(0, board.addScore(100));
		assertEquals(0, board.addScore(300));
		assertEquals(1, board.addScore(200));
		// The second 200 also lands at 1; three 150s fill the seven slots, so 50 returns -1 and
		// 120 replaces 100 in the last.
		assertEquals(1, board.addScore(200));
		for (int i = 0; i < 3; i++) {
			board.addScore(150);
		}
		assertEquals(-1, board.addScore(50));
		assertEquals(6, board.addScore(120));
		assertTrue(board.formatRecords("R"), board.formatRecords("R").startsWith("R\n1.    300\n2.    200\n3.    200\n4.    150"));
		// The total counts every score added, kept or not: 100+300+200+200+3×150+50+120 is 1420.
		assertEquals(1420, board.getTotalScore());
		assertEquals(300L, prefs().getLong("RECORD0", 0));
	}

	@Test
	public void scoreBoardRanksRecordsByThresholdsIntoStars() throws Exception {
		device.start();
		ScoreBoard fewer = new ScoreBoard(game());
		fewer.load(new GameConfig(ScoreOrder.LESS, 300L, 200L, 100L));
		fewer.addScore(250);
		fewer.addScore(90);
		// Under LESS, 90 meets all three thresholds and ranks 3, 250 meets only 300 and ranks 1,
		// and an empty slot ranks 0.
		assertEquals(3, fewer.rankOf(0));
		assertEquals(1, fewer.rankOf(1));
		assertEquals(0, fewer.rankOf(2));

		ScoreBoard board = game().getScoreBoard();
		assertEquals(0, board.getStars());
		board.addScore(49999);
		board.addScore(50000);
		board.addScore(110000);
		assertEquals(3, board.rankOf(0));
		assertEquals(1, board.rankOf(1));
		assertEquals(0, board.rankOf(2));
		for (int i = 0; i < 4; i++) {
			board.addScore(80000);
		}
		// 3 for 110000, 2 for each 80000, 1 for exactly 50000 and 0 for 49999 sum to 12 for two
		// stars; after six 120000s the sum is 21, which gives three.
		assertEquals(3 + 4 * 2 + 1 + 0, board.totalRank());
		assertEquals(2, board.getStars());
		for (int i = 0; i < 6; i++) {
			board.addScore(120000);
		}
		assertEquals(3, board.getStars());
	}

	// GroupedNumber

	@Test
	public void groupedNumberPutsADotEveryThreeDigits() {
		GroupedNumber number = new GroupedNumber();
		number.setValue(1234567);
		assertEquals("1.234.567", new StringBuilder(number).toString());
		number.setValue(1000);
		assertEquals("1.000", new StringBuilder(number).toString());
		number.setValue(0);
		assertEquals("0", new StringBuilder(number).toString());
		assertEquals("0", number.subSequence(0, 10).toString());
	}

	// RatePrompter

	@Test
	public void ratePromptShowsOnceDueAndBeforeTheSnoozeEnds() throws Exception {
		device.start();
		DataSource prefs = game().getDataSources().getSource(1);
		RatePrompter prompter = new RatePrompter(false, device.activity, game(), "t", 0, 60, 1, 1);
		// Hidden until the next show time passes; then a passed snooze time hides it, one still
		// ahead shows it, and a launch count of 0 hides it.
		assertFalse(prompter.shouldShow());
		prefs.putLong(PrefKeys.nextShowTime, System.currentTimeMillis() - 1000);
		prefs.flush();
		assertTrue(prompter.shouldShow());
		prefs.putLong(PrefKeys.snoozeUntil, System.currentTimeMillis() - 1000);
		prefs.flush();
		assertFalse(prompter.shouldShow());
		prefs.putLong(PrefKeys.snoozeUntil, System.currentTimeMillis() + 60000);
		prefs.flush();
		assertTrue(prompter.shouldShow());
		prefs.putLong(PrefKeys.launchCount, 0);
		prefs.flush();
		assertFalse(prompter.shouldShow());
	}

	// UncoverAction: group, fall, columns, bonus

	/** A new game whose board holds only the given tiles: {row, column, colour}. */
	private void lay(int[]... tiles) throws Exception {
		newGame();
		MenuItem[][] cells = board().getTiles();
		for (MenuItem[] row : cells) {
			java.util.Arrays.fill(row, null);
		}
		for (int[] t : tiles) {
			MenuItem cell = new MenuItem();
			// Placed as the game lays tiles: x is column×49+3, y is row×49+34, cost keeps the row
			// and level the column.
			cell.configure("UNCOVER_ACTION", t[1] * 49 + 3, t[0] * 49 + 34, 49, 49, "?");
			cell.setImageId(t[2]);
			cell.setCost(t[0]);
			cell.setLevel(t[1]);
			cell.touchable = true;
			cell.scaleX = cell.scaleY = 1;
			cell.offsetX = cell.x;
			cell.offsetY = cell.y;
			game().getEntityRegistry().addEntity(cell);
			cells[t[0]][t[1]] = cell;
		}
	}

	@Test
	public void theWildcardJoinsAGroupOfAnyColour() throws Exception {
		// The pair in columns 10 and 11 keeps a move on the board, so the round goes on.
		lay(new int[] { 0, 0, 1 }, new int[] { 0, 1, 1 }, new int[] { 0, 2, 5 }, new int[] { 0, 3, 2 }, new int[] { 0, 10, 3 }, new int[] { 0, 11, 3 });
		tap(tile(0, 0));
		// 1, 1 and the wildcard go, three tiles for 400, but the 2 beside the wildcard stays and
		// closes up to column 0, x 3.
		assertEquals(3, tileCount());
		assertEquals("400", scoreBox());
		assertEquals(2, tile(0, 0).getImageId());
		assertEquals(3, tile(0, 0).x);
	}

	@Test
	public void tilesFallAndEmptyColumnsClose() throws Exception {
		lay(new int[] { 0, 0, 1 }, new int[] { 0, 1, 1 }, new int[] { 1, 0, 2 }, new int[] { 0, 2, 3 }, new int[] { 0, 10, 4 }, new int[] { 0, 11, 4 });
		tap(tile(0, 0));
		MenuItem fallen = tile(0, 0);
		// The 2 above the pair falls to row 0, cost 0, y 34; the 3 moves into empty column 1, x
		// 52, and the 4s close up from column 10 to column 2, x 101.
		assertEquals(2, fallen.getImageId());
		assertEquals(0, fallen.getCost());
		assertEquals(34, fallen.y);
		MenuItem moved = tile(0, 1);
		assertEquals(3, moved.getImageId());
		assertEquals(1, moved.getLevel());
		assertEquals(52, moved.x);
		assertEquals(4, tile(0, 2).getImageId());
		assertEquals(101, tile(0, 2).x);
	}

	@Test
	public void fourTilesLeftGiveNoBonus() throws Exception {
		lay(new int[] { 0, 0, 1 }, new int[] { 0, 1, 1 }, new int[] { 0, 2, 2 }, new int[] { 0, 3, 3 }, new int[] { 0, 4, 4 }, new int[] { 0, 5, 2 });
		tap(tile(0, 0));
		// 2, 3, 4, 2 have no equal neighbours, so the round ends and the record is just the pair's
		// 100.
		device.frames(4000);
		assertEquals(100L, prefs().getLong("RECORD0", 0));
	}
}
