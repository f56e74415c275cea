/*
 * Runs the game's first screen. The base class gets the asset pack, region names, fonts, sounds
 * and difficulty from GameConfig. While assets load, onFrame draws a loading animation and steps
 * through startup stages, one per frame. createMainSystem supplies a BoardScene, and setupUi
 * registers the widget renderers. loadHandlers installs the action handlers and shares one lazily
 * created UncoverAction with getUncoverAction, which dispose lets go of.
 */
package com.fenlatec;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.fenlatec.game.render.BoardRenderer;
import com.fenlatec.game.render.OverlayRenderer;
import com.b.a.b.action.ExitAction;
import com.b.a.b.action.InstallAction;
import com.b.a.b.action.MainMenuAction;
import com.b.a.b.action.NewGameAction;
import com.b.a.b.action.RecordsAction;
import com.b.a.b.action.SaveOptionsAction;
import com.b.a.b.action.SettingAction;
import com.b.a.b.action.ShareAction;
import com.b.a.b.action.TutorialAction;
import com.b.a.b.action.UncoverAction;
import com.b.a.b.action.UpdateAction;
import com.d.game.ActionRunner;
import com.d.game.BaseScreen;
import com.d.game.DailyRewardManager;
import com.d.game.MainSystem;
import com.d.game.platform.PlatformHub;
import com.game.render.widgets.ActionRenderer;
import com.game.render.widgets.BarTimerRenderer;
import com.game.render.widgets.BitmapTextRenderer;
import com.game.render.widgets.ExtendedTextRenderer;
import com.game.render.widgets.FrameRenderer;
import com.game.render.widgets.LabelRenderer;
import com.game.render.widgets.RenderDispatcher;
import com.game.render.widgets.SegmentedBarRenderer;
import com.game.render.widgets.SolidRenderer;
import com.game.render.widgets.SpriteRenderer;

public class DotsGame extends BaseScreen {
    private float elapsedTime = 0.0f;
    private float pulseTime = 0.0f;
    private UncoverAction uncoverAction;

    /**
     * Registers this screen with the platform right after the base constructor has run.
     */
    public DotsGame(PlatformHub platform) {
        super(platform, "packedimages/all.pack", GameConfig.regionNames, GameConfig.fontFiles, GameConfig.difficulty, ActionRunner.ENABLED, DailyRewardManager.ENABLED, "Crazydots", GameConfig.soundFiles);
        platform.setGame(this);
    }

    @Override
    protected void onFrame(float delta) {
        // The camera is fetched lazily, since it may not exist yet when the screen is constructed.
        if (this.camera == null) {
            this.camera = this.getEntityRegistry().getCamera();
        }
        this.elapsedTime += delta;
        this.batch.setProjectionMatrix(this.camera.projection);
        this.batch.setTransformMatrix(this.camera.view);
        this.batch.begin(ShapeRenderer.ShapeType.Filled);
        // grid of squares fading in one after another while loading
        float remaining = this.elapsedTime;
        float size = 29.0f;
        // Each of the 100 squares uses 0.1 s of the remaining time, so squares appear in order and
        // both loops stop at the first square not yet reached. With elapsedTime 0.25, the first
        // two squares draw at full scale and the third at 0.05/0.1 = 0.5. The grid is full after
        // 10 s, which is why stage 0 sets elapsedTime to 10.
        for (int row = 0; row < 10 && remaining > 0.0f; row++) {
            for (int col = 0; col < 10 && remaining > 0.0f; col++) {
                // Red falls with the row, green falls with the column and blue rises with their
                // sum, so the colours shift diagonally across the grid.
                this.batch.setColor(1.0f - row / 10.0f, 1.0f - col / 10.0f, (row + col) / 20.0f, 1.0f);
                // Squares are spaced 30 units apart with size 29, leaving a 1-unit gap. The x
                // scale grows from 0 to 1, and each square is rotated 90 degrees about its corner.
                this.batch.rect(280.0f + row * 30.0f, 90.0f + col * 30.0f, 0.0f, 0.0f, size, size, remaining > 0.1f ? 1.0f : remaining / 0.1f, 1.0f, 90.0f);
                remaining -= 0.1f;
            }
        }
        this.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        // At 50 units per second the bar wraps every 12 s; at 14 s its width is 700 % 600 = 100.
        this.batch.rect(100.0f, 20.0f, (this.elapsedTime * 50.0f) % 600.0f, 6.0f);
        this.batch.end();
        // loading runs in stages, one stage per frame once the assets are ready
        if (this.getAssetLoader().update()) {
            // frameCount advances only on frames where update returns true. Count 2 and counts
            // above 4 do nothing; stage 4 frees the batch and clears firstFrame.
            switch (this.frameCount) {
                case 0:
                    this.elapsedTime = 10.0f;
                    this.getResourceLoader().loadAtlas(this.screenName, this.assetNames);
                    break;
                case 1:
                    this.getParticles().start("emitter.pe", 0.75f);
                    break;
                case 3:
                    this.initUi();
                    break;
                case 4:
                    this.batch.dispose();
                    this.firstFrame = false;
                    this.getPlatform().dispatchDispose();
                    break;
                default:
                    break;
            }
            this.frameCount++;
        }
    }

    @Override
    protected MainSystem createMainSystem() {
        return new BoardScene(this);
    }

    @Override
    protected void setupUi(RenderDispatcher pipeline) {
        pipeline.register(new SpriteRenderer(this)).register(new LabelRenderer(this, 8, "packedimages/arial.fnt", "packedimages/ariab.fnt", "7AA7D2FF")).register(new BoardRenderer(this)).register(new ActionRenderer(this)).register(new ExtendedTextRenderer(this)).register(new SegmentedBarRenderer(this, 10, "packedimages/arial.fnt")).register(new BitmapTextRenderer(this)).register(new BarTimerRenderer(this, 18, "packedimages/arial.fnt", 800, 480)).register(new FrameRenderer(this)).register(new OverlayRenderer(this)).register(new SolidRenderer(this));
    }

    @Override
    public void render() {
        // Clears to opaque black and enables blending before the base class draws.
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glEnable(GL20.GL_BLEND);
        super.render();
    }

    @Override
    public void dispose() {
        if (this.uncoverAction != null) {
            this.uncoverAction = null;
        }
        super.dispose();
    }

    /**
     * Creates the action on first use and returns that same instance on later calls, until dispose
     * clears it.
     */
    public UncoverAction getUncoverAction() {
        if (this.uncoverAction == null) {
            this.uncoverAction = new UncoverAction(this);
        }
        return this.uncoverAction;
    }

    @Override
    public void loadHandlers() {
    	// Uses getUncoverAction rather than a new instance, so the handler list and later callers
    	// share one UncoverAction.
    	this.setHandlers(new RecordsAction(this), new MainMenuAction(this), new NewGameAction(this), new SettingAction(this), new TutorialAction(this), new ExitAction(this), getUncoverAction(), new ShareAction(this), new SaveOptionsAction(this), new InstallAction(this), new UpdateAction(this));
    }
}
