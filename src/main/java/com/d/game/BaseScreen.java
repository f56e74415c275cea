/*
 * Base application for a screen: it owns the game's services, builds most of them lazily through
 * getters and drives each frame. create sets up the shape renderer and calls initSystems, which
 * opens stored data and loads language, scores, sounds, fonts and the daily reward, then resets
 * the entity lists and the main system and arms the ActionRunner. initUi later fetches the loaded
 * sounds, builds the UI through the subclass's setupUi and shows the reward or the menu. render
 * calls onFrame while firstFrame is set; otherwise it advances tweens and updatables and redraws
 * every entity.
 */
package com.d.game;

import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;
import com.d.game.data.DataSourceRegistry;
import com.d.game.data.GameConfig;
import com.d.game.data.ScoreBoard;
import com.d.a.model.Entity;
import com.d.a.model.Particles;
import com.d.a.model.Pool;
import com.d.a.model.SpriteItem;
import com.d.game.model.tween.accessor.CameraFieldBinding;
import com.d.game.model.tween.accessor.CameraStubBinding;
import com.d.game.platform.PlatformHub;
import com.game.render.widgets.AtlasRegions;
import com.game.render.widgets.RenderDispatcher;
import com.d.a.ui.InputHandler;
import com.d.a.ui.ItemAction;
import com.d.a.ui.anim.TweenFactory;

public abstract class BaseScreen extends com.badlogic.gdx.ApplicationAdapter {

    private volatile PlatformHub platform;
    protected ShapeRenderer batch;
    private DataSourceRegistry dataSources;
    /**
     * Objects advanced every frame by updateAll, in the order they were added; getParticles adds
     * its instance here.
     */
    private Array updatables;

    private ActionRunner actionRunner;

    private LabelRenderer labelRenderer;
    protected String screenName;
    protected String[] assetNames;

    private RenderDispatcher uiRoot;
    private AtlasRegions resourceLoader;

    /**
     * Set in create to the same registry getEntityRegistry returns; refreshUi renders that
     * registry's full entity list.
     */
    private EntityRegistry activeEntities;

    private SoundManager soundManager;
    private Particles particles;

    /**
     * Compared with ActionRunner.ENABLED in initSystems to decide whether the action runner is
     * armed.
     */
    private boolean actionsEnabled;
    private boolean dailyRewardEnabled;
    private String[] assetGroups;
    private String[] soundNames;
    private AssetManager assetLoader;
    private EntityRegistry entityRegistry;
    private MainSystem mainSystem;
    private GameConfig config;
    private InputHandler inputHandler;
    private Pool pool;
    private DailyRewardManager dailyReward;
    protected SpriteItem camera = null;
    /**
     * While true, render calls only onFrame, so tweens, updatables and the UI are not advanced.
     */
    protected volatile boolean firstFrame = true;
    private String titleText;
    private ScoreBoard scoreBoard;
    private TweenFactory tweenFactory;

    public BaseScreen(PlatformHub platform, String screenName, String[] assetNames, String[] assetGroups, GameConfig config, boolean actionsEnabled, boolean dailyRewardEnabled, String titleText, String[] soundNames) {
        this.screenName = screenName;
        this.assetNames = assetNames;
        this.platform = platform;
        this.assetGroups = assetGroups;
        this.config = config;
        this.actionsEnabled = actionsEnabled;
        this.dailyRewardEnabled = dailyRewardEnabled;
        this.titleText = titleText;
        this.soundNames = soundNames;
        updatables = new Array();
    }

    /**
     * Main-system tweens advance before the updatables, so an updatable sees this frame's tween
     * values; the null checks let frames run before the main system exists.
     */
    private void updateAll(float delta) {
        if (mainSystem != null && mainSystem.tweens != null) {
            mainSystem.tweens.update(delta);
        }
        for (Object obj : updatables) {
            ((Updatable) obj).update(delta);
        }
    }

    /**
     * Does nothing until initUi has built uiRoot.
     */
    private void refreshUi() {
        if (uiRoot != null) {
            uiRoot.render(activeEntities.getAllEntities());
        }
    }

    @Override
    public void create() {
        camera = null;
        activeEntities = getEntityRegistry();
        batch = new ShapeRenderer();
        firstFrame = true;
        frameCount = 0;
        // Runs last, after the registry and renderer exist, because initSystems clears the
        // registry's lists.
        initSystems();
    }

    /**
     * Called instead of the normal update while firstFrame is true; empty by default so subclasses
     * can fill it.
     */
    protected void onFrame(float delta) {
    }

    protected abstract void setupUi(RenderDispatcher uiRoot);

    protected void addUpdatable(Updatable u) {
        updatables.add(u);
    }

    protected void setHandlers(ItemAction... handlers) {
        // Uses the field directly, so getInputHandler must have been called first or this throws
        // NullPointerException.
        inputHandler.setHandlers(handlers);
    }

    /**
     * Reset to 0 in create.
     */
    protected volatile int frameCount = 0;
    /**
     * Platform data read in initSystems and again in initUi, then compared with the platform's
     * separator.
     */
    private String savedVersion;

    @Override
    public void render() {
        // Seconds since the last frame, as reported by libGDX.
        float delta = Gdx.graphics.getDeltaTime();
        if (firstFrame) {
            onFrame(delta);
        } else {
            updateAll(delta);
            refreshUi();
        }
    }

    /**
     * Each service is released before its reference is dropped; afterwards the lazy getters build
     * fresh instances, except getPlatform, which returns null.
     */
    @Override
    public void dispose() {
        updatables.clear();
        if (batch != null) {
            batch = null;
        }
        if (camera != null) {
            camera = null;
        }
        if (uiRoot != null) {
            uiRoot.dispose();
            uiRoot = null;
        }
        activeEntities = null;

        camera = null;
        if (particles != null) {
            particles.clear();
            particles = null;
        }
        if (mainSystem != null) {
            mainSystem.dispose();
            mainSystem = null;
        }
        if (soundManager != null) {
            soundManager.release();
            soundManager = null;
        }
        if (dailyReward != null) {
            dailyReward.reset();
            dailyReward = null;
        }
        if (dataSources != null) {
            dataSources.clear();
            dataSources = null;
        }
        if (entityRegistry != null) {
            entityRegistry.release();
            entityRegistry = null;
        }
        if (resourceLoader != null) {
            resourceLoader.clear();
            resourceLoader = null;
        }
        if (actionRunner != null) {
            actionRunner.reset();
            actionRunner = null;
        }
        // The platform is disposed here too, so a screen cannot be created again with the same one.
        if (platform != null) {
            platform.dispose();
            platform = null;
        }
        if (pool != null) {
            pool.dispose();
            pool = null;
        }
        if (scoreBoard != null) {
            scoreBoard.release();
            scoreBoard = null;
        }
        if (labelRenderer != null) {
            labelRenderer = null;
        }
        if (tweenFactory != null) {
            tweenFactory.clearCache();
            tweenFactory = null;
        }
        if (assetLoader != null) {
            assetLoader.dispose();
            assetLoader = null;
        }
        if (inputHandler != null) {
            inputHandler = null;
        }
    }

    public abstract void loadHandlers();

    protected abstract MainSystem createMainSystem();

    protected void initSystems() {
        savedVersion = getPlatform().getData();
        // Data source 1 is opened before anything reads preferences, because the sound preference
        // and the daily reward below both read from it.
        getDataSources().getSource(1).open(titleText);
        getDataSources().loadLanguage();
        if (config != null)
            getScoreBoard().load(config);
        // loadAll only queues the sounds in the asset manager; initUi fetches the clips later.
        getSoundManager().loadAll();
        getSoundManager().applySoundPreference();
        getResourceLoader().setRegionNames(assetGroups);
        getResourceLoader().loadFonts(screenName, assetGroups);
        // checkDailyReward must run before the action runner below reads isFirstLaunch; when daily
        // rewards are disabled it never runs, so isFirstLaunch stays false and the runner is not
        // set running.
        if (dailyRewardEnabled == DailyRewardManager.ENABLED) {
            getDailyReward().checkDailyReward();
        }
        getEntityRegistry().clearLists();
        // Builds the main system here on first use if it does not exist yet.
        getMainSystem().reset();
        if (actionsEnabled == ActionRunner.ENABLED) {
            // Set running only on a first launch; the tweens come from the main system, which
            // updateAll advances each frame.
            getActionRunner().setRunning(getDailyReward().isFirstLaunch()).setTweens(getMainSystem().tweens);
        }
        // When the platform data no longer matches its separator, entities are tracked in a separate
        // active list.
        if (!savedVersion.equalsIgnoreCase(getPlatform().getSeparator())) {
            getEntityRegistry().resetActive();
        }
    }

    protected void initUi() {
        // Fetches the clips queued by loadAll, so those assets must already have finished loading
        // in the asset manager.
        getSoundManager().loadSounds();
        uiRoot = new RenderDispatcher(this);
        setupUi(uiRoot);
        // Registers tween accessors for Entity and SpriteItem so that Tween calls on these types
        // can read and write their values.
        Tween.registerAccessor(Entity.class, new CameraFieldBinding(this));
        Tween.registerAccessor(SpriteItem.class, new CameraStubBinding(this));
        // Read again here rather than reusing the value from initSystems; unlike that check, the
        // comparison below is case-sensitive.
        savedVersion = getPlatform().getData();
        // The reward screen shows only on a new day and when the platform data equals its separator;
        // otherwise the menu.
        if (dailyRewardEnabled == DailyRewardManager.ENABLED && getDailyReward().isNewDay() && savedVersion.equals(getPlatform().getSeparator())) {
            getMainSystem().showReward();
        } else {
            getMainSystem().showMenu();
        }
    }

    protected InputHandler createInputHandler() {
        return new InputHandler(this);
    }

    public Particles getParticles() {
        if (particles == null) {
            particles = new Particles(this);
            // Registered once at creation, so particles are updated every frame from then on.
            addUpdatable(particles);
        }
        return particles;
    }

    public MainSystem getMainSystem() {
        if (mainSystem == null) {
            // Built by the subclass on first use.
            mainSystem = createMainSystem();
        }
        return mainSystem;
    }

    public SoundManager getSoundManager() {
        if (soundManager == null) {
            soundManager = new SoundManager(this, soundNames);
        }
        return soundManager;
    }

    public InputHandler getInputHandler() {
        if (inputHandler == null) {
            inputHandler = createInputHandler();
            // Runs after inputHandler is assigned so loadHandlers can use the handler.
            loadHandlers();
        }
        return inputHandler;
    }

    public AssetManager getAssetLoader() {
        if (assetLoader == null) {
            assetLoader = new AssetManager();
        }
        return assetLoader;
    }

    public LabelRenderer getLabelRenderer() {
        if (labelRenderer == null) {
            labelRenderer = new LabelRenderer(this);
        }
        return labelRenderer;
    }

    public DataSourceRegistry getDataSources() {
        if (dataSources == null) {
            dataSources = new DataSourceRegistry(this);
        }
        return dataSources;
    }

    public EntityRegistry getEntityRegistry() {
        if (entityRegistry == null) {
            entityRegistry = new EntityRegistry();
        }
        return entityRegistry;
    }

    public AtlasRegions getResourceLoader() {
        if (resourceLoader == null) {
            resourceLoader = new AtlasRegions(this);
        }
        return resourceLoader;
    }

    public ActionRunner getActionRunner() {
        if (actionRunner == null) {
            actionRunner = new ActionRunner(this);
        }
        return actionRunner;
    }

    public PlatformHub getPlatform() {
        return platform;
    }

    public Pool getPool() {
        if (pool == null) {
            pool = new Pool();
        }
        return pool;
    }

    public ScoreBoard getScoreBoard() {
        if (scoreBoard == null) {
            scoreBoard = new ScoreBoard(this);
        }
        return scoreBoard;
    }

    public TweenFactory getTweenFactory() {
        if (tweenFactory == null) {
            tweenFactory = new TweenFactory();
        }
        return tweenFactory;
    }

    public DailyRewardManager getDailyReward() {
        if (dailyReward == null) {
            dailyReward = new DailyRewardManager(this);
        }
        return dailyReward;
    }

}
