package com.b.a.b.action;

import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quint;
import aurelienribon.tweenengine.equations.Sine;
import com.fenlatec.DotsGame;
import com.fenlatec.game.model.Board;
import com.d.game.DailyRewardManager;
import com.d.a.model.IconItem;
import com.d.a.model.MenuItem;
import com.d.a.model.MovingItem;
import com.d.a.model.Pool;
import com.d.a.model.SelectableItem;
import com.d.a.model.TextureItem;
import com.d.a.ui.ItemAction;
import com.d.a.ui.anim.IntArrays;

/**
 * Действие для обработки событий, возникающих во время игры. Сюда входят удаление плиток на игровой доске,
 * начисление бонусов и очков.
 */
public class UncoverAction extends ItemAction {


	// Смещения соседних плиток
	private static final int[] DX = new int[] { 0, 0, 1, -1 };
	/**
	 * DY is applied to x and DX to y in uncoverGroup; together they cover the same four
	 * neighbours.
	 */
	private static final int[] DY = new int[] { 1, -1, 0, 0 };

	// Бонусы в зависимости от количества оставшихся плиток
	private static final int[] SCORE_STEPS = new int[] { 3000, 2000, 1500, 1000 };

	// Игра
	private DotsGame game2;
	// Объект для удаления плиток с игровой доски
	private TileRemover tileRemover;
	/**
	 * Animation built for the current move; it is recreated on each uncoverAt.
	 */
	private a.a.b sequence;
	/**
	 * Counts tiles removed in the current move, incremented by removeTile.
	 */
	private int combo = 0;
	private a.a.h tweens = null;
	/**
	 * Sum of move scores since begin.
	 */
	private int totalScore = 0;
	private Pool pool;
	/**
	 * End-of-round bonus, added when the score is reported.
	 */
	private int pendingScore = 0;
	private DailyRewardManager dailyReward;
	private TextureItem scoreLabel;

	/**
	 * Конструктор действия.
	 * 
	 * @param game
	 *            объект игры
	 */
	public UncoverAction(DotsGame game) {
		super("UNCOVER_ACTION", game);
		this.game2 = game;
		pool = this.game2.getPool();
		tileRemover = new TileRemover(this.game2);
		dailyReward = this.game2.getDailyReward();
	}

	/**
	 * Resets the per-round totals and binds the shared tweens; call before the first move of a
	 * round.
	 */
	public void begin(a.a.b sequence) {
		scoreLabel = (TextureItem) game2.getEntityRegistry().getSingleEntity(2);
		combo = 0;
		totalScore = 0;
		pendingScore = 0;

		tweens = game2.getMainSystem().tweens;
		tileRemover.setTweens(tweens);

		pool.removed = false;
		game2.getEntityRegistry().addEntity(pool);
	}

	/**
	 * Подсчитывает количество заполненных плиток на игровой доске.
	 * 
	 * @param board
	 *            плитки игровой доски
	 * @return количество непустых ячеек.
	 */
	private int countTiles(MenuItem[][] board) {
		int count = 0;
		// Fixed bounds of 8 columns by 16 rows, independent of the board's own size.
		for (int y = 0; y < 16; y++) {
			for (int x = 0; x < 8; x++) {
				if (board[x][y] != null) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Выполняет удаление связанных плиток на игровой доске, показывая влияние на бонусы и очки.
	 */
	private void uncoverAt(int x, int y) {
		// Entity 52 is cast to Board; if it is missing, the click does nothing.
		Board item = (Board) game2.getEntityRegistry().getSingleEntity(52);
		MenuItem[][] tiles = item != null ? item.getTiles() : null;
		MenuItem tile = tiles != null ? tiles[x][y] : null;
		if (tile != null) {
			int id = tile.getImageId();

			// Проверяем количество доступных для удаления плиток
			int groupSize = countConnected(x, y, item, id);

			// Если поблизости нет плиток, которые можно удалить, и нет монет,
			// играем звук ошибки.
			if (groupSize <= 1 && !dailyReward.hasCoins()) {
				// A lone tile with no coins cannot be removed: the error sound plays and nothing
				// changes.
				context.playSound(0);
				return;
			}

			context.playSound(4);
			// Cleared so this move's effects start from an empty set.
			pool.clear();

			// Удаляемые плитки
			combo = 0;

			// Останавливаем эффекты
			game2.getInputHandler().setEnabled(false);

			IconItem scoreIcon = (IconItem) game2.getEntityRegistry().getSingleEntity(9);
			// A fresh sequence per move; the helpers below append their stages to it in order.
			sequence = a.a.b.b();

			// Удаляем связанную группу плиток
			uncoverGroup(x, y, item, id);

			// Анимируем опускание плиток в пустоты
			dropTiles(item);

			// Обрабатываем сдвиг колонок
			shiftColumns(item);

			// Если больше нет ходов, завершаем раунд
			if (!hasMovesLeft(item)) {
				finishRound(tiles);
				// The listener reports the final score once the sequence reaches it.
				sequence.a(new UncoverListener(this));
			} else {
				// With moves still left, the sequence ends with the input handler's callback instead.
				sequence.a(game.getInputHandler().createCallback());
			}

			// The sequence starts on the shared tween manager.
			sequence.a(tweens);

			// Если удалена одиночная плитка и есть монеты,
			// списываем монету и показываем ее анимацию
			if (combo == 1 && dailyReward.hasCoins()) {
				// Removing a single tile costs one coin, saved at once.
				context.playSound(2);
				dailyReward.decrementCoins();
				dailyReward.saveCoins();
				scoreLabel.imageName = "x " + dailyReward.getCoins();
				// Анимация монеты
				MovingItem coin = new MovingItem(12, 435, 16);
				// The coin is animated from (12, 435), then removed.
				game2.getEntityRegistry().addEntity(coin);
				a.a.b.b()
					.d()
					.a(a.a.d.a(coin, 1, 0.3f).a(0f).a(Sine.IN))
					.a(a.a.d.a(coin, 2, 0.3f).a(485f).a(Sine.IN))
					.e()
					.a(a.a.d.a(coin, 6).a(0f))
					.a(tweens);
			}
			// Показываем количество очков, заработанных в текущем действии
			int displayScore = (combo - 1) * (combo - 1) * 100;
			if (displayScore > 0) {
				TextureItem label = new TextureItem();
				label.configure(520, 434, 200, 100, "+" + displayScore);
				label.touchable = true;
				label.zOrder = 80;
				label.scaleX = 0.8f;
				label.scaleY = 0.8f;
				label.alpha = 0f;
				label.offsetX = 0f;
				game2.getEntityRegistry().addEntity(label);
				a.a.b.b()
					.d()
					.a(a.a.d.a(label, 2, 0.035f).a(472f).a(Linear.INOUT))
					.a(a.a.d.a(label, 0, 0.035f).a(1f).a(Linear.INOUT))
					.e()
					.a(0.3f + (combo - 2) * 0f)
					.d()
					.a(a.a.d.a(label, 2, 0.035f).b(472f).a(490f).a(Linear.INOUT))
					.a(a.a.d.a(label, 0, 0.035f).b(1f).a(0f).a(Linear.INOUT))
					.e()
					.a(a.a.d.a(label, 6).a(0f))
					.a(tweens);
			}

			// Обновляем счет
			totalScore = displayScore + totalScore;
			// The label shows the running total, not this move's gain.
			scoreIcon.imageName = String.valueOf(totalScore);
		}
	}

	/**
	 * Обрабатывает удаление связанных плиток, начиная с заданной.
	 * 
	 * @param board
	 *            игровая доска
	 * @param id
	 *            идентификатор изображения удаляемых плиток
	 */
	private void uncoverGroup(int x, int y,
							  Board board, int id) {
		MenuItem[][] tiles = board.getTiles();
		MenuItem tile = tiles[x][y];

		// Arrays of 128 hold at most 127 tiles; the 8x16 board has 128 cells, so a group filling
		// the whole board would overflow.
		int[] scale = new int[128];
		// scale holds the BFS depth of each entry; it is only written, never read for timing.
		scale[1] = 0;
		int count = 1;
		// Open a parallel block so every removal in the group animates together.
		sequence.d();

		// Image id 5 matches any group, as a wildcard.
		if (tile != null && (tile.getImageId() == id || tile.getImageId() == 5)) {
			// Очередь координат удаленных плиток
			int[] stackX = new int[128];
			int[] stackY = new int[128];

			removeTile(tiles[x][y], 0f);
			tiles[x][y] = null;

			// One-based queue: index is the last entry taken, elements the last entry added.
			int index = 0;
			int elements = 1;
			stackX[1] = x;
			stackY[1] = y;

			while (index < elements) {
				index++;
				int cx = stackX[index];
				int cy = stackY[index];
				int size = scale[index];
				for (int i = 0; i < 4; i++) {
					int nx = cx + DY[i];
					int ny = cy + DX[i];
					if (ny >= 0 && ny < board.getRows() && nx >= 0
							&& nx < board.getColumns()) {
						MenuItem neighbour = tiles[nx][ny];
						if (neighbour != null && (neighbour.getImageId() == id || neighbour.getImageId() == 5)) {
							// count * 0f is always 0, so every tile hides with no stagger.
							removeTile(neighbour, count * 0f);
							count++;
							elements++;
							stackX[elements] = nx;
							stackY[elements] = ny;
							scale[elements] = size + 1;
							// Nulled on enqueue so a tile is never queued twice.
							tiles[nx][ny] = null;
						}
					}
				}
			}
		}
		sequence.e();
	}

	private void showPendingScore(a.a.b anim, float delay) {
		TextureItem label = new TextureItem();
		// Starts off screen to the left at x = -300 and slides in to 280.
		label.configure(-300, 400, 300, 100, "+" + pendingScore);
		label.touchable = true;
		label.zOrder = 200;
		label.scaleX = 1.5f;
		label.scaleY = 1.5f;
		label.alpha = 0f;
		label.offsetY = 0f;
		game2.getEntityRegistry().addEntity(label);
		anim.c()
			.a(delay)
			.d()
			.a(a.a.d.a(label, 1, 0.3f).a(280f).a(Quint.INOUT))
			.a(a.a.d.a(label, 0, 0.3f).a(1f).a(Linear.INOUT))
			.e()
			.a(2.4f)
			.d()
			.a(a.a.d.a(label, 1, 0.3f).b(280f).a(800f).a(Quint.INOUT))
			.a(a.a.d.a(label, 0, 0.3f).b(1f).a(0f).a(Linear.INOUT))
			.e()
			.a(a.a.d.a(label, 6).a(0f));
	}

	private void removeTile(MenuItem tile, float delay) {
		combo++;
		tileRemover.hideTile(sequence, tile, delay);
	}


	/**
	 * Показывает номер каждой оставшейся на поле плитки
	 * и анимирует ее перемещение.
	 * 
	 * @param tile
	 *            плитка
	 * @param counter
	 *            порядковый номер плитки
	 */
	private void showTileScore(MenuItem tile, int counter) {
		TextureItem label = new TextureItem();
		// Labels are spaced 75 pixels apart; counter 3 gives 150.
		int delta = (counter - 1) * 75;
		label.configure(delta + 330, 250, 300, 100, "" + counter);
		label.touchable = true;
		label.zOrder = 10;
		label.scaleX = 1f;
		label.scaleY = 1f;
		label.alpha = 0f;
		label.offsetY = 0f;
		game2.getEntityRegistry().addEntity(label);

		sequence.c()
			.d()
			.a(a.a.d.a(tile, 1, 0.4f).b(tile.offsetX).a(delta + 280).a(Quint.OUT))
			.a(a.a.d.a(tile, 2, 0.4f).b(tile.offsetY).a(275f).a(Quint.OUT))
			.e()
			.a((counter - 1) * 0.2f)
			.d()
			.a(a.a.d.a(label, 2, 0.2f).a(300f).a(Linear.INOUT))
			.a(a.a.d.a(label, 0, 0.2f).a(1f).a(Linear.INOUT))
			.e()
			.a(2.5f)
			.d()
			.a(a.a.d.a(label, 2, 0.2f).b(300f).a(350f).a(Linear.INOUT))
			.a(a.a.d.a(label, 0, 0.2f).b(1f).a(0f).a(Linear.INOUT))
			.e()
			.a(a.a.d.a(tile, 0, 0.2f).b(1f).a(0f).a(Linear.INOUT))
			.a(a.a.d.a(tile, 6).a(0f))
			.a(a.a.d.a(label, 6).a(0f))
			.e();
	}

	/**
	 * Проверяет, остались ли плитки, доступные для удаления.
	 * 
	 * @param board
	 *            игровая доска с заполненными плитками.
	 * @return true, если поблизости доступны соседние плитки для удаления, иначе
	 *         false.
	 */
	private boolean hasMovesLeft(Board board) {
		// Returns on the first group of two or more, so the full scan runs only when no move
		// exists.
		boolean result = false;
		for (int y = 0; y < board.getRows(); y++) {
			for (int x = 0; x < board.getColumns(); x++) {
				MenuItem tile = board.getTiles()[x][y];
				if (tile != null) {
					int count = countConnected(x, y, board, tile.getImageId());
					if (count > 1)
						return true;
				}
			}
		}
		return result;
	}

	/**
	 * Подсчитывает количество доступных для удаления соседних плиток.
	 * 
	 * @return количество подходящих соседей плюс сама плитка
	 */
	private int countConnected(int left, int top, Board board, int id) {
		// Counts only the four direct neighbours, not the whole connected group; the result ranges
		// from 1 to 5.
		int count = 1;
		int nx, ny;
		int[] scale = new int[] { 0, 0, 1, -1 };
		int[] stackY = new int[] { 1, -1, 0, 0 };
		for (int i = 0; i < scale.length; i++) {
			nx = scale[i] + left;
			ny = stackY[i] + top;
			if (nx >= 0 && nx < board.getColumns()) {
				if (ny >= 0 && ny < board.getRows()) {
					MenuItem neighbour = board.getTiles()[nx][ny];
					if (neighbour != null
							&& (neighbour.getImageId() == id || neighbour
								.getImageId() == 5)) {
						count++;
					}
				}
			}
		}

		return count;
	}

	/**
	 * Called by UncoverListener at the end of the round's animation.
	 */
	final void reportScore() {
		// Обновляем результат
		game2.getMainSystem().addScore(totalScore + pendingScore);
	}

	/**
	 * Запускает на игровой доске анимацию падения плиток на нижележащие пустые места. 
	 * @param board
	 *            игровая доска с заполненными ячейками
	 */
	private void dropTiles(Board board) {
		sequence.d();

		int offset, empty;
		// Обрабатываем каждую строку сетки с плитками
		for (int y = 0; y < board.getRows(); y++) {
			// Resets per row; empty accumulates a random 3 to 6 per moved tile, so later tiles
			// fall later.
			offset = empty = 0;
			for (int x = 0; x < board.getColumns(); x++) {
				if (offset > 0) {
					// Compacts the row toward x = 0, moving each tile back by the number of gaps
					// seen so far.
					board.getTiles()[x - offset][y] = board.getTiles()[x][y];
				}
				if (board.getTiles()[x][y] == null) {
					offset++;
				} else if (offset > 0) {
					// Перед плиткой есть пустые места, анимируем ее перемещение на нужное место
					empty = (int) (empty + (3 + 3 * Math.random()));
					MenuItem tile = board.getTiles()[x][y];
					tile.setCost(x - offset);
					int from = tile.y;
					// The screen target is offset cells lower, using the board's tile size.
					int to = tile.y - offset * board.getTileSize();
					tile.offsetY = to;
					// The delay is empty / 30 seconds, e.g. empty 9 gives 0.3 s.
					game2.getTweenFactory().buildTimelineNamed(empty / 30f, "fall.tla", sequence,
						IntArrays.asArray(0, 0, from, to),
						0.5f, tile);
					// Clears the old cell; the compaction already copied the tile down.
					board.getTiles()[x][y] = null;
				}
			}
		}

		sequence.e();
	}

	/**
	 * Показывает номера оставшихся плиток.
	 * 
	 * @param board
	 *            плитки игровой доски
	 */
	private void showRemainingScores(MenuItem[][] board) {
		int counter = 0;
		for (int y = 0; y < 16; y++) {
			for (int x = 0; x < 8; x++) {
				if (board[x][y] != null) {
					MenuItem tile = board[x][y];
					counter++;
					showTileScore(tile, counter);
				}
			}
		}
	}

	/**
	 * Анимация сдвига колонок на место каждой опустевшей колонки.
	 * 
	 * @param board
	 *            игровая доска с заполненными плитками.
	 */
	private void shiftColumns(Board board) {
		MenuItem[][] tiles = board.getTiles();
		sequence.d();
		int offset = 0;

		// Each y index counts as a column; every empty one shifts later ones back by offset.
		for (int y = 0; y < board.getRows(); y++) {
			boolean empty = true;
			for (int x = 0; x < board.getColumns(); x++) {
				if (tiles[x][y] != null) {
					if (offset > 0) {
						MenuItem tile = tiles[x][y];
						// Moves the tile left by the number of empty columns before it and updates
						// its level to match.
						tiles[x][y - offset] = tile;
						tiles[x][y - offset].setLevel(y - offset);
						tile.offsetX = tile.x - offset * board.getTileSize();
						// Анимируем сдвиг плитки на освободившееся место
						sequence.a(a.a.d.a(tile, 1, 0.33333334f).a(tile.offsetX).a(Quint.OUT));
						tiles[x][y] = null;
					}
					empty = false;
				}
			}
			// Emptiness is judged on the state after earlier tiles have moved.
			if (empty) {
				offset++;
			}
		}
		sequence.e();
	}

	/**
	 * Завершает текущий раунд, когда ходов больше нет. Если на поле осталось меньше четырех плиток,
	 * начисляет бонус из {@link #SCORE_STEPS} и показывает оставшиеся плитки и бонусные очки.
	 * 
	 * @param tiles
	 *            плитки игровой доски
	 */
	private void finishRound(MenuItem[][] tiles) {

		int tileCount = countTiles(tiles);
		// Index by remaining tiles: 0 gives 3000, 3 gives 1000; four or more give no bonus.
		if (tileCount < 4) {
			pendingScore = SCORE_STEPS[tileCount];
			sequence.d();
			showRemainingScores(tiles);
			// The bonus appears after the last tile number, e.g. 3 tiles gives 1.3 s.
			showPendingScore(sequence, (tileCount - 1) * 0.2f + 0.9f);
			sequence.e();
		} else {
			// With no bonus, an empty 0.5 s tween acts as a pause before the round ends.
			sequence.a(a.a.d.a(null, 1000, 0.5f).b(0f).a(0f).a(Linear.INOUT));
		}
	}

	@Override
	public void apply(SelectableItem item) {
		MenuItem clicked = (MenuItem) item;
		// The cost field holds the column and the level field holds the row.
		uncoverAt(clicked.getCost(), clicked.getLevel());
	}
}
