package com.b.a.launcher;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.fenlatec.DotsGame;
import com.d.game.platform.PlatformHub;

/**
 * Основная активность игры, создает объект игры {@link #game} и его вью.
 * Также обрабатывает нажатие клавиши "назад" и возобновление активности.
 */
public class GameActivity extends AndroidApplication {
	/** Главный класс игры */
	volatile DotsGame game;
	
	/**
	 * Контейнер для размещения вью игры.
	 */
	protected ViewGroup contentLayout;


	/**
	 * Создает главное вью игры и выполняет первичную конфигурацию вью.
	 * Для вью создается отдельная конфигурация.
	 */
	protected void startGame(AndroidApplicationConfiguration config, PlatformHub hub) {
		// The config parameter is ignored; the view gets a fresh default configuration instead.
		game = new DotsGame(hub);
		View view = initializeForView(game, new AndroidApplicationConfiguration());
		// WRAP_CONTENT height anchored to the bottom centre of the container.
		view.setLayoutParams(createLayoutParams(false));
		contentLayout.addView(view);
	}

	/**
	 * Подготавливает параметры размещения вью.
	 * 
	 * @param fillParent
	 *            true, если вью должна заполнить весь экран
	 * @return объект {@link RelativeLayout.LayoutParams}
	 */
	protected RelativeLayout.LayoutParams createLayoutParams(boolean fillParent) {
		// Width always fills the parent; only the height depends on fillParent.
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				fillParent ? RelativeLayout.LayoutParams.MATCH_PARENT : RelativeLayout.LayoutParams.WRAP_CONTENT);
		if (!fillParent) {
			layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					RelativeLayout.TRUE);
			layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL,
					RelativeLayout.TRUE);
		}
		return layoutParam;
	}

	/** Начальная инициализация активности. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		PlatformHub hub = new PlatformHub(new PlatformBridge(this));
		// The argument is passed through as given, undecoded here.
		hub.configure("gdgpgncohdcogdhcgbhkhjgegphehd");

		contentLayout = new RelativeLayout(this);
		contentLayout.setLayoutParams(createLayoutParams(true));

		// The game view must be added before setupViews so extra views stack above it.
		startGame(cfg, hub);
		setupViews();
		// The container becomes the content only after all child views are in place.
		setContentView(contentLayout);
	}

	/**
	 * Точка расширения для настройки дополнительных вью.
	 */
	protected void setupViews() {
	}

	/**
	 * Обрабатывает нажатие клавиши "назад".
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Exit runs on the render thread, so the game is touched only from there.
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					if (game != null && game.getPlatform() != null)
						game.getPlatform().exit();
				}

			});
			// Returning false reports the back key as unhandled, so the system default back
			// handling still runs.
			result = false;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Assumes onCreate already built game; a null game would throw here.
		Gdx.input.setInputProcessor(game.getInputHandler());
		game.getPlatform().render();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}


}
