/*
 * Builds the scene's screens (main menu, options, new board, tutorial, daily coins, records and
 * game over) by adding entities to the shared registry and chaining eased animation steps that are
 * started on the inherited tweens. Many entities are created 800 units right of where they belong,
 * and a later step is handed the x that is 800 lower. onGameOver first updates the score board,
 * then reuses the helpers that showRecords uses to set the old star and rank values beside the new
 * ones. The constructor has to run before the others, because it fetches the registry, input
 * handler and data sources that they all read. show installs the camera, and dispose drops
 * everything.
 */
package com.fenlatec;

import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.equations.Expo;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quart;
import aurelienribon.tweenengine.equations.Sine;
import a.a.b;
import a.a.d;

import com.badlogic.gdx.Gdx;
import com.fenlatec.game.model.Board;
import com.d.a.model.ColorRect;
import com.d.a.model.ColoredText;
import com.d.a.model.IconItem;
import com.d.a.model.MenuItem;
import com.d.a.model.MovingItem;
import com.d.a.model.SpriteItem;
import com.d.a.model.TextEntity;
import com.d.a.model.TextureItem;
import com.d.a.model.Entity;
import com.d.a.ui.InputHandler;
import com.d.game.EntityRegistry;
import com.d.game.GameConstants;
import com.d.game.LabelRenderer;
import com.d.game.MainSystem;
import com.d.game.data.DataSource;
import com.d.game.platform.PlatformHub;

import java.util.Random;

public class BoardScene extends MainSystem {

	/**
	 * Four x positions, one for each of the markers 0, 6, 12 and 18 in showScoreBars. Markers are
	 * created at these values plus 800, and the frames are later handed the value plus 32.
	 */
	private static final int[] COLUMN_X = { 325, 436, 566, 696 };

	private MovingItem background;
	private SpriteItem camera;

	private EntityRegistry stage;
	private InputHandler world;
	private PlatformHub tracker;

	/**
	 * prefs (source 1) holds the saved "Lang" index that showMainMenu reads. gameData (source 3)
	 * turns text keys such as "Back" or "Today" into display strings.
	 */
	private DataSource prefs, gameData;

	/**
	 * Set only by onGameOver, returned by getScore and reset to 0 by dispose.
	 */
	private int score = 0;

	public BoardScene(DotsGame dotsGame)
	{
		// Fetches the shared registry, input handler, data sources and platform from the game
		// once. Every show method and helper later uses these fields without checking for null, so
		// they stay valid until dispose.
		super(dotsGame, "", "scene1.s");

		background = new MovingItem(0, 0, 9);
		stage = dotsGame.getEntityRegistry();
		world = dotsGame.getInputHandler();
		world.setPendingId(0);
		prefs = dotsGame.getDataSources().getSource(1);
		gameData = dotsGame.getDataSources().getSource(3);
		world.setLayer(8);
		stage.putId("Board", 52);
		setActionFactory(new ScreenFactory());
		tracker = dotsGame.getPlatform();
	}

	private ColoredText createLabel(int x, int y, String text)
	{
		// The text is looked up through gameData, and the label starts 800 to the right.
		// showDailyCoins creates one at 25 + 800 = 825 and later hands it 25.
		return stage.createColoredText(x + 800, y, 240, 30, gameData.getString(text), null, "packedimages/arial.fnt", "packedimages/ariab.fnt", "000000DD", "FFFFFF33", game);
	}

	private ColoredText createNumberLabel(int x, int y, String text, Integer value)
	{
		// Unlike createLabel, this does no translation and no offset: callers pass the finished
		// text and the shifted x themselves. The Integer value may be null when only text is
		// shown.
		return stage.createColoredText(x, y, 400, 30, text, value, "packedimages/arial.fnt", "packedimages/ariab.fnt", "FF9582FF", "000000DD", game);
	}

	private void showComparison(int beforeValue, int afterValue)
	{
		// beforeValue and afterValue index GameConstants.levelNames and pick the image id 11 +
		// value, so both must be valid indexes into that array (value 2 gives image 13).
		showHeader();
		MovingItem scoreLabel = stage.createMovingItem(1340, 330, 11 + beforeValue, 1, 1, 1, true);
		ColoredText beforeText = createNumberLabel(1140, 210, gameData.getString(GameConstants.levelNames[beforeValue]), null);
		b batch = b.b().a(0.5F).d();
		d.a(beforeText, 1, 2F / 3F);
		d.a(340.0F);
		batch = batch.a(d.a(Expo.OUT));
		d.a(scoreLabel, 1, 2F / 3F);
		d.a(540.0F);
		batch = batch.a(d.a(Expo.OUT)).e();

		// With equal values, as showRecords always passes, only the first group runs. The after
		// text starts at alpha 0 and the after image is created with 0 where the before one has 1;
		// both are handed 1.0 after the old pair is handed 0.0.
		if(beforeValue != afterValue) {
			ColoredText afterText = createNumberLabel(340, 210, gameData.getString(GameConstants.levelNames[afterValue]), null);
			afterText.alpha = 0;
			MovingItem scoreValue = stage.createMovingItem(540, 330, 11 + afterValue, 1, 1, 0, true);
			batch = batch.a(6.2F).d();
			d.a(beforeText, 0, 0.15F);
			d.a(0.0F);
			batch = batch.a(d.a(Linear.INOUT));
			d.a(scoreLabel, 0, 0.15F);
			d.a(0.0F);
			batch = batch.a(d.a(Linear.INOUT)).e().a(0.15F).d();
			d.a(afterText, 0, 0.15F);
			d.a(1.0F);
			batch = batch.a(d.a(Linear.INOUT));
			d.a(scoreValue, 0, 0.15F);
			d.a(1.0F);
			batch = batch.a(d.a(Linear.INOUT)).e();
		}
		batch.a(tweens);
	}

	private void showScoreBars(int beforeValue, int afterValue, int beforeBar, int afterBar)
	{
		// progress is capped at 18 points
		int beforeWidth = 20 + (int)(390 * (Math.min(beforeBar, 18) / 18F));
		int afterWidth = 20 + (int)(390 * (Math.min(afterBar, 18) / 18F));

		ColorRect scoreBar = stage.createColorRect(1120, 157, beforeWidth, 20, "00FF8CFF");
		MovingItem scoreLabel = stage.createMovingItem(1100, 140, 32, 1, 1, 1, false);
		// The number label and the arrow are placed from the bar width, so they sit at the bar's
		// right end. Both are later handed 95 + width and 320 + width, which is the created x
		// minus 800.
		ColoredText beforeText = createNumberLabel(895 + beforeWidth, 120, "", beforeBar);
		MovingItem animarrow = stage.createMovingItem(1120 + beforeWidth, 138, 34, 0.5F, 0.5F, 1, true);

		// Each level value is shown as text at the matching COLUMN_X entry, so this array and
		// COLUMN_X must keep the same length of four.
		long[] levels = { 0, 6, 12, 18 };
		TextureItem[] statText = new TextureItem[levels.length];
		MovingItem[] statFrame = new MovingItem[levels.length];

		for(int i = 0; i < levels.length; i++) {
			statFrame[i] = stage.createMovingItem(COLUMN_X[i] + 800, 198, 34, 0.5F, 0.5F, 1, true);
			statText[i] = stage.createTextureItem(COLUMN_X[i] + 800, 208, 0, 0, 0.55F, "FFCCFFFF", "" + levels[i]);
		}

		b execBatch = b.b().a(0.5F).d();
		d.a(statText[0], 1, 2F / 3F);
		d.a(COLUMN_X[0]);
		execBatch = execBatch.a(d.a(Expo.OUT));
		d.a(statText[1], 1, 2F / 3F);
		d.a(COLUMN_X[1]);
		execBatch = execBatch.a(d.a(Expo.OUT));
		d.a(statText[2], 1, 2F / 3F);
		d.a(COLUMN_X[2]);
		execBatch = execBatch.a(d.a(Expo.OUT));
		d.a(statText[3], 1, 2F / 3F);
		d.a(COLUMN_X[3]);
		execBatch = execBatch.a(d.a(Expo.OUT));
		d.a(statFrame[0], 1, 2F / 3F);
		d.a(COLUMN_X[0] + 32);
		execBatch = execBatch.a(d.a(Expo.OUT));
		d.a(statFrame[1], 1, 2F / 3F);
		d.a(COLUMN_X[1] + 32);
		execBatch = execBatch.a(d.a(Expo.OUT));
		d.a(statFrame[2], 1, 2F / 3F);
		d.a(COLUMN_X[2] + 32);
		execBatch = execBatch.a(d.a(Expo.OUT));
		d.a(statFrame[3], 1, 2F / 3F);
		d.a(COLUMN_X[3] + 32);
		execBatch = execBatch.a(d.a(Expo.OUT));
		d.a(scoreBar, 1, 2F / 3F);
		d.a(320.0F);
		execBatch = execBatch.a(d.a(Expo.OUT));
		d.a(scoreLabel, 1, 2F / 3F);
		d.a(300.0F);
		execBatch = execBatch.a(d.a(Expo.OUT));
		d.a(beforeText, 1, 2F / 3F);
		d.a(95 + beforeWidth);
		execBatch = execBatch.a(d.a(Expo.OUT));
		d.a(animarrow, 1, 2F / 3F);
		d.a(320 + beforeWidth);
		execBatch = execBatch.a(d.a(Expo.OUT)).e();

		// The comparison is made on pixel widths, not raw bars. Before and after bars of 20 and 25
		// both clamp to 410, so no growth is animated. Beyond the width, field 11 of the label is
		// handed afterBar.
		if(beforeWidth != afterWidth) {
			// blink the bar before it grows to the new width
			execBatch = execBatch.a(4.0F);
			d.a(scoreBar, 7);
			execBatch = execBatch.a(d.a(1.0F)).a(0.2F);
			d.a(scoreBar, 7);
			execBatch = execBatch.a(d.a(beforeWidth)).a(0.2F);
			d.a(scoreBar, 7);
			execBatch = execBatch.a(d.a(1.0F)).a(0.2F);
			d.a(scoreBar, 7);
			execBatch = execBatch.a(d.a(beforeWidth)).a(0.2F);
			d.a(scoreBar, 7);
			execBatch = execBatch.a(d.a(1.0F)).a(0.2F);
			d.a(scoreBar, 7);
			execBatch = execBatch.a(d.a(beforeWidth)).a(0.2F).d();
			d.a(scoreBar, 7, 1.0F);
			d.a(afterWidth);
			execBatch = execBatch.a(d.a(Linear.INOUT));
			d.a(animarrow, 1, 1.0F);
			d.b(320 + beforeWidth);
			d.a(320 + afterWidth);
			execBatch = execBatch.a(d.a(Linear.INOUT));
			d.a(beforeText, 1, 1.0F);
			d.b(95 + beforeWidth);
			d.a(95 + afterWidth);
			execBatch = execBatch.a(d.a(Linear.INOUT));
			d.a(beforeText, 11, 1.0F);
			d.a(afterBar);
			execBatch = execBatch.a(d.a(Linear.INOUT)).e();
		}
		execBatch.a(tweens);
	}

	private void fadeOutActor(Entity actor)
	{
		// The actor starts at alpha 0 and is handed 1.0 on field 0 over 0.5 with Linear.INOUT. It
		// is then added to the stage, so callers pass a fresh entity that is not yet registered.
		actor.touchable = true;
		actor.alpha = 0;
		b animBatch = b.b();
		d.a(actor, 0, 0.5F);
		d.a(1.0F);
		animBatch.a(d.a(Linear.INOUT)).a(tweens);
		stage.addEntity(actor);
	}

	private void showCoinGain(int gain)
	{
		// The label is created showing the total before this gain, and totalCoins is handed to its
		// field 11 later. With a total of 150 and a gain of 30 it starts at 120 and is given 150.
		int totalCoins = game.getScoreBoard().getTotalScore();
		ColorRect bar = stage.createColorRect(862, 398, 86, 28, "FFFFFF33");
		ColoredText text = createNumberLabel(1140, 418, "", totalCoins - gain);
		TextureItem coinGain = stage.createTextureItem(112, 421, 200, 100, 0.6F, "FFFFFF00", "+" + gain);
		b animBatch = b.b().a(0.5F).d();
		d.a(text, 1, 2F / 3F);
		d.a(340.0F);
		animBatch = animBatch.a(d.a(Expo.OUT));
		d.a(bar, 1, 2F / 3F);
		d.a(62.0F);
		animBatch = animBatch.a(d.a(Expo.OUT)).e();
		// Six alternating steps hand field 0 of the bar the values 0 and 0.2, each lasting 0.2. A
		// second group of six, using 0 and 0.5, follows after the count step.
		d.a(bar, 0, 0.2F);
		d.b(0.0F);
		d.a(0.2F);
		animBatch = animBatch.a(d.a(Linear.INOUT));
		d.a(bar, 0, 0.2F);
		d.b(0.2F);
		d.a(0.0F);
		animBatch = animBatch.a(d.a(Linear.INOUT));
		d.a(bar, 0, 0.2F);
		d.b(0.0F);
		d.a(0.2F);
		animBatch = animBatch.a(d.a(Linear.INOUT));
		d.a(bar, 0, 0.2F);
		d.b(0.2F);
		d.a(0.0F);
		animBatch = animBatch.a(d.a(Linear.INOUT));
		d.a(bar, 0, 0.2F);
		d.b(0.0F);
		d.a(0.2F);
		animBatch = animBatch.a(d.a(Linear.INOUT));
		d.a(bar, 0, 0.2F);
		d.b(0.2F);
		d.a(0.0F);
		animBatch = animBatch.a(d.a(Linear.INOUT));
		d.a(bar, 0);
		animBatch = animBatch.a(d.a(0.25F));
		d.a(bar, 1);
		animBatch = animBatch.a(d.a(475.0F));
		d.a(bar, 2);
		animBatch = animBatch.a(d.a(423.0F));
		d.a(bar, 7);
		animBatch = animBatch.a(d.a(0.0F)).d();
		d.a(coinGain, 1, 1.0F);
		d.a(400.0F);
		animBatch = animBatch.a(d.a(Linear.INOUT));
		d.a(coinGain, 2, 1.0F);
		d.a(446.0F);
		animBatch = animBatch.a(d.a(Linear.INOUT)).c();
		d.a(coinGain, 0, 0.3F);
		d.b(0.0F);
		d.a(1.0F);
		animBatch = animBatch.a(d.a(Linear.INOUT)).a(0.4F);
		d.a(coinGain, 0, 0.3F);
		d.b(1.0F);
		d.a(0.0F);
		animBatch = animBatch.a(d.a(Linear.INOUT)).e().e();
		d.a(coinGain, 6, 0.0F);
		d.a(0.0F);
		animBatch = animBatch.a(d.a(Linear.INOUT)).d();
		d.a(bar, 7, 1.0F);
		d.b(0.0F);
		d.a(130.0F);
		animBatch = animBatch.a(d.a(Linear.INOUT));
		d.a(text, 11, 1.0F);
		d.a(totalCoins);
		animBatch = animBatch.a(d.a(Linear.INOUT)).e();
		d.a(bar, 0, 0.2F);
		d.b(0.0F);
		d.a(0.5F);
		animBatch = animBatch.a(d.a(Linear.INOUT));
		d.a(bar, 0, 0.2F);
		d.b(0.5F);
		d.a(0.0F);
		animBatch = animBatch.a(d.a(Linear.INOUT));
		d.a(bar, 0, 0.2F);
		d.b(0.0F);
		d.a(0.5F);
		animBatch = animBatch.a(d.a(Linear.INOUT));
		d.a(bar, 0, 0.2F);
		d.b(0.5F);
		d.a(0.0F);
		animBatch = animBatch.a(d.a(Linear.INOUT));
		d.a(bar, 0, 0.2F);
		d.b(0.0F);
		d.a(0.5F);
		animBatch = animBatch.a(d.a(Linear.INOUT));
		d.a(bar, 0, 0.2F);
		d.b(0.5F);
		d.a(0.0F);
		animBatch = animBatch.a(d.a(Linear.INOUT));
		d.a(bar, 6, 0.0F);
		d.a(0.0F);
		animBatch.a(d.a(Linear.INOUT)).a(tweens);
	}

	private void showStreakBars(int level, int gain)
	{
		// The row y uses the same spacing as showLevelRows (359 - i * 27), so level 2 gives y 305.
		// A gain of 0 or less draws nothing.
		int y = 359 - level * 27;

		for(int i = 0; i < gain; i++) {
			MovingItem streakBar = stage.createMovingItem(982, y, 34, 0.5F, 0.5F, 1, true);
			b animBatch = b.b().a(0.5F);
			d.a(streakBar, 1, 2F / 3F);
			d.a(182);
			// Each new bar's later steps are offset by i * 0.2, so with a gain of 3 the extra
			// offsets are 0, 0.2 and 0.4.
			animBatch = animBatch.a(d.a(Expo.OUT)).a(4.0F).a(i * 0.2F).d().c().d();
			d.a(streakBar, 0, 0.3F);
			d.b(0.0F);
			d.a(1.0F);
			animBatch = animBatch.a(d.a(Cubic.OUT));
			d.a(streakBar, 9, 0.3F);
			d.b(0.5F);
			d.a(1.0F);
			animBatch = animBatch.a(d.a(Sine.OUT));
			d.a(streakBar, 10, 0.3F);
			d.b(0.5F);
			d.a(1.0F);
			animBatch = animBatch.a(d.a(Sine.OUT)).e().d();
			d.a(streakBar, 0, 0.2F);
			d.b(1.0F);
			d.a(0.0F);
			animBatch = animBatch.a(d.a(Cubic.IN));
			d.a(streakBar, 9, 0.2F);
			d.b(1.0F);
			d.a(0.5F);
			animBatch = animBatch.a(d.a(Sine.IN));
			d.a(streakBar, 10, 0.2F);
			d.b(1.0F);
			d.a(0.5F);
			animBatch = animBatch.a(d.a(Sine.IN)).e().e();
			d.a(streakBar, 1, 0.5F);
			d.b(182);
			d.a(330.0F);
			animBatch = animBatch.a(d.a(Linear.INOUT));
			d.a(streakBar, 2, 0.5F);
			d.b(y);
			d.a(170.0F);
			animBatch.a(d.a(Sine.OUT)).e().a(tweens);
		}
	}

	private void showBonus(int level)
	{
		// The rect sits 14 units below the matching streak row (345 against 359 - level * 27). It
		// is 200 by 28, created at x 860 and handed 60.
		ColorRect bonus = stage.createColorRect(860, 345 - level * 27, 200, 28, "0000FF20");
		b bonusBatch = b.b().a(0.5F);
		d.a(bonus, 1, 2F / 3F);
		d.a(60.0F);
		bonusBatch.a(d.a(Expo.OUT)).a(tweens);
	}

	/**
	 * A button of the screen: the atlas region that names it and a text from trans/.
	 */
	private void addButton(String action, int region, int x, int y, String textKey)
	{
		MenuItem button = createButtonParams();
		// Every button is 200 by 50, and its label comes from gameData. region is the number
		// passed after "PIC".
		button.configure(action, x, y, 200, 50, gameData.getString(textKey), "PIC", region);
		stage.addEntity(button);
	}

	/**
	 * The text area (the single type 1 entity) that records, tutorial and game over write into.
	 */
	private void addTextArea(int x, int width, String text)
	{
		// Created at y 70 with height 400. onGameOver, showTutorial and showRecords then fetch it
		// through getSingleEntity(1) to set or extend its text.
		TextEntity area = new TextEntity();
		area.configure(x, 70, width, 400, text);
		area.touchable = true;
		area.scaleX = 1;
		area.scaleY = 1;
		stage.addEntity(area);
	}

	/**
	 * The options screen: sound on and off, the languages, each saved by SAVE_OPTIONS.
	 */
	@Override
	public void setOptions(String options)
	{
		super.setOptions(options);
		String[] sound = { "SoundOn", "SoundOff" };
		for(int i = 0; i < sound.length; i++) {
			MenuItem button = createButtonParams();
			// The two sound buttons carry values 1 and 2 under "Sound" and sit at x 100 and 420.
			button.configure("SAVE_OPTIONS", 100 + i * 320, 380, 280, 50, gameData.getString(sound[i]), "OPT", "Sound", i + 1);
			stage.addEntity(button);
		}
		// Index 0 of languageCodes gets no button. The rest are laid out five per row: i = 6 gives
		// x 40 and y 210, and i = 7 gives x 190 and y 210.
		for(int i = 1; i < GameConstants.languageCodes.length; i++) {
			MenuItem button = createButtonParams();
			button.configure("SAVE_OPTIONS", 40 + ((i - 1) % 5) * 150, 280 - ((i - 1) / 5) * 70, 120, 50, GameConstants.languageCodes[i], "OPT", "Lang", i);
			stage.addEntity(button);
		}
		addButton("MAIN_MENU_ACTION", 26, 300, 20, "Back");
	}

	/**
	 * Holds the z order, unit scale and touchability that every button in this scene shares.
	 * Callers still have to call configure and add the button to the stage.
	 */
	private MenuItem createButtonParams()
	{
		MenuItem button = new MenuItem();
		button.zOrder = 100;
		button.scaleX = 1;
		button.scaleY = 1;
		button.touchable = true;
		return button;
	}

	private void showHeader()
	{
		// The header image is created at 1340 and handed 540. A separate chain with no start
		// offset hands field 3 the value 360 over 10 with Linear.INOUT, passing (-1, 0) as well.
		MovingItem congratulationsText = stage.createMovingItem(1340, 330, 15, 2, 2, 1, true);
		b complexBatch = b.b();
		d.a(congratulationsText, 3, 10.0F);
		d.a(360.0F);
		complexBatch.a(d.a(Linear.INOUT)).a(-1, 0).a(tweens);
		b posBatch = b.b().a(0.5F);
		d.a(congratulationsText, 1, 2F / 3F);
		d.a(540.0F);
		posBatch.a(d.a(Expo.OUT)).a(tweens);
	}

	private void showLevelRows()
	{
		b scoreBatch = b.b().a(0.5F).d();

		// Seven fixed rows, from y 359 down to 197. rankOf(i) gives how many streak marks row i
		// gets, and each mark is set 26 units further right, starting at 182.
		for(int i = 0; i < 7; i++) {
			int y = 359 - i * 27;
			MovingItem veteranArrow = stage.createMovingItem(1008, y, 33, 0.5F, 0.5F, 1, true);
			d.a(veteranArrow, 1, 2F / 3F);
			d.a(208.0F);
			scoreBatch = scoreBatch.a(d.a(Expo.OUT));
			int gatheredStreaks = game.getScoreBoard().rankOf(i);

			for(int j = 0; j < gatheredStreaks; j++) {
				int streakX = 182 + j * 26;
				MovingItem streakBar = stage.createMovingItem(streakX + 800, y, 34, 0.5F, 0.5F, 1, true);
				d.a(streakBar, 1, 2F / 3F);
				d.a(streakX);
				scoreBatch = scoreBatch.a(d.a(Expo.OUT));
			}
		}
		scoreBatch.a(tweens);
	}

	@Override
	public void dispose()
	{
		// The shared tweens are killed before the references are dropped; the scene must not
		// run any more batches after this point.
		tweens.dispose();
		// score is set back to 0 as well, so getScore returns 0 once the scene is disposed.
		background = null;
		stage = null;
		camera = null;
		world = null;
		tracker = null;
		gameData = null;
		prefs = null;
		score = 0;
	}

	@Override
	public void onGameOver(int finalScore)
	{
		score = finalScore;
		// Stars and total rank are read both before and after addScore, so the helpers below can
		// show the change this game caused.
		int startScore = game.getScoreBoard().getStars();
		int startStreak = game.getScoreBoard().totalRank();
		int earnedStreak = game.getScoreBoard().addScore(finalScore);
		int finalStreak = game.getScoreBoard().getStars();
		int finalBonus = game.getScoreBoard().totalRank();
		setAction("ACHIEVE_ACTION");
		addTextArea(5, 170, "");
		addButton("NEW_GAME_ACTION", 28, 40, 5, "Again");
		addButton("MAIN_MENU_ACTION", 26, 300, 5, "Back");
		addButton("SHARE_ACTION", 27, 560, 5, "Share");
		String text = gameData.getString("Finished") + "\n" + finalScore;
		String record = game.getScoreBoard().formatRecords("");

		// A negative earnedStreak skips the bonus highlight and the streak bars. When the total
		// rank grows, one bar is drawn for each point of growth.
		if(earnedStreak >= 0) {
			showBonus(earnedStreak);

			if(finalBonus > startStreak) {
				showStreakBars(earnedStreak, finalBonus - startStreak);
			}
		}
		showLevelRows();
		// The comparison, coin gain and score bars are only shown when the text area added above
		// can be found again.
		TextEntity score = (TextEntity)stage.getSingleEntity(1);

		if(score != null) {
			score.text = text + "\n" + record;
			showComparison(startScore, finalStreak);
			showCoinGain(finalScore);
			showScoreBars(startScore, finalStreak, startStreak, finalBonus);
		}
		// showNewGame reads this flag to choose between GameConfig.levelTable and a shuffled
		// layout, so the game after this one is built from the shuffled branch unless the flag is
		// set again.
		game.getActionRunner().setRunning(false);
		tracker.logEvent("gameFinished", "score", finalScore + "");
	}

	@Override
	public void show()
	{
		camera = new SpriteItem();
		// The registry and the input handler share the same 800 by 480 camera, so drawing and
		// touch coordinates line up.
		camera.setToOrtho(false, 800.0F, 480.0F);
		stage.setCamera(camera);
		world.setCamera(camera);
		background.texture = null;
		background.persistent = true;
		stage.addEntity(background);
		stage.addEntity(game.getParticles());
		Gdx.input.setInputProcessor(world);
	}

	@Override
	public boolean isMenuAction()
	{
		// Compared without regard to case, and a null actionName simply yields false.
		return "MAIN_MENU_ACTION".equalsIgnoreCase(actionName);
	}

	@Override
	public void showMainMenu()
	{
		setAction("MAIN_MENU_ACTION");
		MovingItem titleVerticals = new MovingItem(400, 500, 15, true);
		titleVerticals.scaleX = 7;
		titleVerticals.scaleY = 7;
		titleVerticals.alpha = 0.15F;
		stage.addEntity(titleVerticals);
		b vertBatch = b.b();
		d.a(titleVerticals, 3, 20.0F);
		d.a(360.0F);
		vertBatch.a(d.a(Linear.INOUT)).a(-1, 0).a(tweens);
		fadeOutActor(new MovingItem(5, 370, 19));
		// The saved Long is unboxed to index languageCodes, so a stored "Lang" value must be a
		// valid index.
		Long selectedLang = prefs.getLong("Lang");
		MenuItem langButton = createButtonParams();
		langButton.configure("LANG_ACTION", 10, -10, 60, 46, GameConstants.languageCodes[selectedLang.intValue()]);
		stage.addEntity(langButton);

		// The update and install buttons appear only when the platform reports an update.
		if(game.getPlatform().hasUpdate()) {
			MenuItem updateButton = createButtonParams();
			updateButton.configure("UPDATE_ACTION", 0, 0, 265, 45, gameData.getString("UpdateGame"), "PIC", 30);
			stage.addEntity(updateButton);
			addButton("INSTALL_ACTION", 30, 280, 0, "Install");
		}
		String[][] buttons = { { "NEW_GAME_ACTION", "Play" }, { "OPTIONS_ACTION", "Options" }, { "TUTORIAL_ACTION", "Tutorial" },
				{ "RECORDS_ACTION", "Records" }, { "SHARE_ACTION", "Share" }, { "EXIT_ACTION", "Exit" } };
		int[] regions = { 21, 22, 23, 24, 27, 25 };
		for(int i = 0; i < buttons.length; i++) {
			// The six buttons stand in one column at x 570 with y 400, 340, 280, 220, 160 and 100.
			// regions must line up index for index with buttons.
			addButton(buttons[i][0], regions[i], 570, 400 - i * 60, buttons[i][1]);
		}
		tracker.logEvent("homeScreen", "null", "null");
	}

	@Override
	public void showNewGame()
	{
		setAction("NEW_GAME_ACTION");
		game.getTweenFactory().preload("fall.tla");
		game.getTweenFactory().preload("hide.tla");
		int colRows = 8;
		int colCols = 16;
		MenuItem[][] cells = new MenuItem[colRows][colCols];
		Board board = new Board();
		board.setCells(cells);
		// UncoverAction reads tiles[x][y] with x under getColumns(): the first index, the 8 rows here.
		board.setRows(colCols);
		board.setColumns(colRows);
		stage.addEntity(board);
		// Seeded from the clock, so each board laid out through this path differs.
		Random rng = new Random(System.currentTimeMillis());
		int[] levels;

		// Both branches fill 128 slots, one for each of the 8 × 16 cells. The first copies
		// levelTable and then sets slots 96 to 127 to 0. The second uses shuffledSequence and sets
		// three random slots to 5; indexes can repeat, so between one and three slots change.
		if(game.getActionRunner().isRunning()) {
			levels = new int[256 / 2];

			for(int i = 0; i < GameConfig.levelTable.length; i++) {
				levels[i] = GameConfig.levelTable[i];
			}

			for(int i = 96; i < 256 / 2; i++) {
				levels[i] = 0;
			}
		}
		else {
			levels = LabelRenderer.shuffledSequence(256 / 2, 4);

			for(int i = 0; i < 3; i++) {
				levels[rng.nextInt(256 / 2)] = 5;
			}
		}
		int dim = 49;
		board.setCellSize(dim);
		int delay = 0;
		fadeOutActor(new MovingItem(12 + 325, 431, 20));
		IconItem forceBox = new IconItem();
		forceBox.configure(13 + 325, 40 + 436, 158, 60, "0");
		forceBox.zOrder = 100;
		forceBox.scaleX = 1;
		forceBox.scaleY = 1;
		forceBox.offsetX = 0.5F;
		forceBox.loaded = false;
		fadeOutActor(forceBox);
		fadeOutActor(new MovingItem(12, 435, 16));
		TextureItem balanceText = new TextureItem();
		balanceText.configure(54 + 24, 37 + 435, 200, 20, "x " + game.getDailyReward().getCoins(), 0);
		balanceText.scaleX = 1;
		balanceText.scaleY = 1;
		balanceText.zOrder = 100;
		fadeOutActor(balanceText);
		b fieldBatch = b.b().a(1 / 6F).d();

		for(int i = 0; i < colRows; i++) {
			// The delay grows by 4 per row, so row 0 starts after 4/30 ≈ 0.13 and row 7 after
			// 32/30 ≈ 1.07 inside the parallel group.
			delay += 4;

			for(int j = 0; j < colCols; j++) {
				// Row-major index: row 2, column 5 gives k = 37. Slots at 0 or below leave their
				// cell null in cells.
				int k = i * colCols + j;

				if(levels[k] > 0) {
					MenuItem cell = new MenuItem();
					// The cell is created 800 units above its resting place. Row 2, column 5 is at
					// x 248 and y 932, and offsetY 132 is the y value that is later handed back
					// for field 2.
					cell.configure("UNCOVER_ACTION", j * 49 + 3, i * 49 + 834, 49, 49, "?");
					cell.setImageId(levels[k]);
					cell.zOrder = 100;
					cell.scaleX = 1;
					cell.scaleY = 1;
					cell.touchable = true;
					// setCost receives the row and setLevel the column, so any code that reads
					// these back gets grid coordinates.
					cell.setCost(i);
					cell.setLevel(j);
					cell.offsetX = cell.x;
					cell.offsetY = cell.y - 800;
					cells[i][j] = cell;
					stage.addEntity(cell);
					b cellBatch = fieldBatch.c().a(delay / 30F);
					d.a(cell, 2, 1.0F);
					d.a(cell.offsetY);
					cellBatch.a(d.a(Quart.OUT)).e();
				}
			}
		}
		// The group must be closed before the batch is handed to the sequencer and before
		// it is started on the tweens.
		fieldBatch.e();
		tweens.add(fieldBatch);
		fieldBatch.a(tweens);
		stage.addEntities(new Entity[] { game.getParticles() });
		((DotsGame)game).getUncoverAction().begin(fieldBatch);
		addButton("MAIN_MENU_ACTION", 26, 690, 432, "Back");
		tracker.logEvent("gameStarted", "null", "null");
	}

	@Override
	public void showTutorial()
	{
		setAction("TUTORIAL_ACTION");
		addTextArea(50, 700, gameData.getString("Help"));
		addButton("MAIN_MENU_ACTION", 26, 300, 5, "Back");
		TextEntity helpArea = (TextEntity)stage.getSingleEntity(1);

		if(helpArea != null) {
			// The tutorial text goes in front of the help text already set by addTextArea,
			// separated by a blank line.
			helpArea.text = gameData.getString("Tutorial") + "\n\n" + helpArea.text;
		}
		tracker.logEvent("tutorial", "null", "null");
	}

	@Override
	public void showDailyCoins()
	{
		setAction("DAILY_COINS");

		MovingItem daily = new MovingItem(945, 310, 15, true);
		stage.addEntity(daily);
		ColoredText todayLabel = createLabel(25, 240, "Today");
		ColoredText tomorrowLabel = createLabel(275, 240, "Tomorrow");
		ColoredText everydayLabel = createLabel(515, 240, "EachDay");
		MovingItem todayIn = new MovingItem(910, 275, 17);
		MovingItem tomorrowIn = new MovingItem(1160, 275, 17);
		MovingItem everydayIn = new MovingItem(1400, 275, 17);
		MovingItem todayOut = new MovingItem(1010, 290, 18);
		MovingItem tomorrowOut = new MovingItem(1260, 290, 18);
		// Only tomorrowOut has flipX and rotation set explicitly; todayOut keeps whatever its
		// constructor gave it.
		tomorrowOut.flipX = false;
		tomorrowOut.rotation = 0;
		stage.addEntity(todayIn);
		stage.addEntity(tomorrowIn);
		stage.addEntity(everydayIn);
		stage.addEntity(todayOut);
		stage.addEntity(tomorrowOut);
		b dailyBatch = b.b().d();
		d.a(todayIn, 1, 2F / 3F);
		d.a(110.0F);
		dailyBatch = dailyBatch.a(d.a(Expo.OUT));
		d.a(tomorrowIn, 1, 2F / 3F);
		d.a(360.0F);
		dailyBatch = dailyBatch.a(d.a(Expo.OUT));
		d.a(everydayIn, 1, 2F / 3F);
		d.a(600.0F);
		dailyBatch = dailyBatch.a(d.a(Expo.OUT));
		d.a(todayOut, 1, 2F / 3F);
		d.a(210.0F);
		dailyBatch = dailyBatch.a(d.a(Expo.OUT));
		d.a(tomorrowOut, 1, 2F / 3F);
		d.a(460.0F);
		dailyBatch = dailyBatch.a(d.a(Expo.OUT));
		d.a(daily, 1, 2F / 3F);
		d.a(145.0F);
		dailyBatch = dailyBatch.a(d.a(Expo.OUT));
		d.a(todayLabel, 1, 2F / 3F);
		d.a(25.0F);
		dailyBatch = dailyBatch.a(d.a(Expo.OUT));
		d.a(tomorrowLabel, 1, 2F / 3F);
		d.a(275.0F);
		dailyBatch = dailyBatch.a(d.a(Expo.OUT));
		d.a(everydayLabel, 1, 2F / 3F);
		d.a(515.0F);
		dailyBatch.a(d.a(Expo.OUT)).e().a(tweens);
		b b2 = b.b();
		d.a(daily, 3, 10.0F);
		d.a(360.0F);
		b2.a(d.a(Linear.INOUT)).a(-1, 0).a(tweens);
		addButton("MAIN_MENU_ACTION", 21, 300, 60, "Continue");
		tracker.logEvent("dailyCoins", "null", "null");
	}

	@Override
	public void showRecords()
	{
		setAction("RECORDS_ACTION");
		addTextArea(5, 170, gameData.getString("Records"));
		addButton("MAIN_MENU_ACTION", 26, 300, 5, "Back");
		TextEntity infoArea = (TextEntity)stage.getSingleEntity(1);

		if(infoArea != null) {
			// formatRecords is given the translated "Records" header. Passing equal before and
			// after values to the helpers keeps the change steps in showComparison and
			// showScoreBars from running.
			infoArea.text = "\n\n" + game.getScoreBoard().formatRecords(infoArea.text);
			int savedScore = game.getScoreBoard().getStars();
			int savedBonus = game.getScoreBoard().totalRank();
			showComparison(savedScore, savedScore);
			showScoreBars(savedScore, savedScore, savedBonus, savedBonus);
			showLevelRows();
		}
		// Logged through game.getPlatform() here rather than tracker. Both come from the same
		// game, but only tracker is cleared in dispose.
		game.getPlatform().logEvent("recordList", "null", "null");
	}

	@Override
	public int getScore()
	{
		return score;
	}

}
