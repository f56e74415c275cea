package com.s.crazydots;

import android.content.SharedPreferences;

import com.d.a.model.Entity;
import com.d.a.model.IconItem;
import com.d.a.model.MenuItem;
import com.d.a.model.SelectableItem;
import com.fenlatec.DotsGame;
import com.fenlatec.game.model.Board;

import device.Device;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Starts the app on the device stand-in as the host does, and taps what the screen holds. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected final Device device = new Device();

	protected static SharedPreferences prefs() {
		// The same file name as the log tag; mode 0 is Context.MODE_PRIVATE.
		return RuntimeEnvironment.getApplication().getSharedPreferences("Crazydots", 0);
	}

	/** The day number the game keeps, today. */
	protected static long today() {
		// Whole days since 1451599200200 ms, counted from 1: an instant 86400000 ms later is day
		// 2.
		return (System.currentTimeMillis() - 1451599200200L) / 86400000L + 1;
	}

	protected DotsGame game() {
		return device.game;
	}

	protected List<SelectableItem> items(String itemId) {
		List<SelectableItem> found = new ArrayList<>();
		for (Object object : game().getEntityRegistry().getAllEntities()) {
			if (object instanceof SelectableItem && ((Entity) object).touchable && itemId.equals(((SelectableItem) object).getItemId())) {
				found.add((SelectableItem) object);
			}
		}
		return found;
	}

	protected void tap(SelectableItem item) throws InterruptedException {
		// Game y grows up and Android's grows down. An item at y 34 and 49 high is tapped at 480 -
		// 58 = 422.
		device.tap(item.x + item.width / 2, Device.HEIGHT - (item.y + item.height / 2));
	}

	protected void tap(String itemId) throws InterruptedException {
		// Throws IndexOutOfBoundsException when no touchable item has the id.
		tap(items(itemId).get(0));
	}

	/** From the daily coins of a first launch to the main menu, then a new game. */
	protected void newGame() throws Exception {
		device.start();
		tap("MAIN_MENU_ACTION");
		tap("NEW_GAME_ACTION");
	}

	protected String scoreBox() {
		return ((IconItem) game().getEntityRegistry().getSingleEntity(9)).imageName;
	}

	protected Board board() {
		return (Board) game().getEntityRegistry().getSingleEntity(52);
	}

	/** Tile [row][column] of the board, as BoardScene lays them and UncoverAction reads them. */
	protected MenuItem tile(int row, int column) {
		return board().getTiles()[row][column];
	}

	protected int tileCount() {
		int count = 0;
		for (MenuItem[] row : board().getTiles()) {
			for (MenuItem tile : row) {
				// Null cells hold no tile.
				count += tile != null ? 1 : 0;
			}
		}
		return count;
	}
}
