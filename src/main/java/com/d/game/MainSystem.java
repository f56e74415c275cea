package com.d.game;

import com.badlogic.gdx.utils.Array;
import com.d.a.model.Entity;

/**
 * The screen system: one script-driven scene whose screens are shown by name. Its tween manager
 * is advanced by BaseScreen each frame, and every timeline of the screens starts on it.
 */
public abstract class MainSystem extends ScriptBase {

	public final a.a.h tweens = new a.a.h();

	protected BaseScreen game;

	public String actionName;

	public MainSystem(BaseScreen game, String name, String source) {
		super(game, name, source);
		this.game = game;
	}

	/**
	 * Leaves the current screen, dropping its entities and tweens, and runs the script block of the
	 * given name.
	 */
	public void setAction(String name) {
		// Tweens are killed first, so none keeps animating an entity removed below.
		tweens.killAll();
		// This walks a copy, since removing from the registry's own list while walking it would
		// skip entries or fail.
		Array entities = new Array(game.getEntityRegistry().getAllEntities());
		for (Object entity : entities) {
			// Persistent entities outlive every screen change.
			if (!((Entity) entity).persistent) {
				game.getEntityRegistry().removeEntity((Entity) entity);
			}
		}
		actionName = name;
		run(name);
	}

	public void reset() {
		show();
	}

	public void refresh() {
		resolveTexts();
	}

	/** BaseScreen advances the tweens; the scene has nothing else to step. */
	@Override
	public void update() {
	}

	public abstract void dispose();

	public void showMenu() {
		showMainMenu();
	}

	public void showReward() {
		showDailyCoins();
	}

	public void startNewGame() {
		showNewGame();
	}

	public void addScore(int score) {
		onGameOver(score);
	}

	public String getShareText() {
		// The ShareText string, a space and the score: with a score of 2100 the text ends " 2100".
		return game.getDataSources().getSource(3).getString("ShareText") + " " + getScore();
	}

	public void setOptions(String options) {
		setAction(options);
	}

	public abstract void show();

	public abstract boolean isMenuAction();

	public abstract void showMainMenu();

	public abstract void showNewGame();

	public abstract void showTutorial();

	public abstract void showRecords();

	public abstract void showDailyCoins();

	public abstract void onGameOver(int score);

	public abstract int getScore();
}
