package com.b.a.launcher;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.d.game.BaseScreen;
import com.d.game.platform.PlatformListener;
import com.jalnevex.RatePrompter;

import java.util.Locale;

/**
 * The Android platform under the game: the activity's life, the store through Android intents,
 * sharing, the event log and the rate prompt.
 */
public class PlatformBridge implements PlatformListener {
	private static final String TAG = "Crazydots";

	private final AndroidApplication activity;
	/**
	 * volatile, so data set on one thread is seen by getData on another without locking.
	 */
	private volatile Object data;
	private RatePrompter ratePrompter;

	public PlatformBridge(AndroidApplication activity) {
		this.activity = activity;
	}

	private Intent storePage() {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
	}

	/** The rated step, after the rate button has opened the store. */
	@Override
	public void create() {
		logEvent("rate", "rated", "");
	}

	@Override
	public void pause() {
	}

	/** The install step: the store page. */
	@Override
	public void resume() {
		activity.startActivity(storePage());
	}

	/** Loading is done: the launch is counted and the rate prompt shows when its rules say so. */
	@Override
	public void dispose() {
		// ratePrompter stays null until setGame, so a dispose before that neither counts a launch
		// nor prompts.
		if (ratePrompter != null) {
			ratePrompter.recordLaunch();
			if (ratePrompter.shouldShow()) {
				ratePrompter.showInBackground();
			}
		}
	}

	@Override
	public void exit() {
		activity.exit();
	}

	/** The update step: the store page. */
	@Override
	public void start() {
		activity.startActivity(storePage());
	}

	@Override
	public void stop() {
	}

	/** The back key is the activity's (GameActivity.onKeyDown). */
	@Override
	public void back() {
	}

	@Override
	public void reportError(Throwable throwable) {
		Log.e(TAG, "error", throwable);
	}

	@Override
	public void setData(Object data) {
		this.data = data;
	}

	@Override
	public void setGame(BaseScreen game) {
		// Made here, where the game is at hand; the constructor has none.
		ratePrompter = new RatePrompter(false, activity, game, TAG, 2 * 24 * 60, 24 * 60, 48, 48);
	}

	@Override
	public void render() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void logEvent(String category, String action, String label) {
		// One line per event, label last: logEvent("rate", "rated", "") logs "rate rated " with a
		// trailing space.
		Log.i(TAG, category + " " + action + " " + label);
	}

	@Override
	public String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	@Override
	public Object getData() {
		return data;
	}

	/** What the running app is: its package name. */
	@Override
	public String getSeparator() {
		return activity.getPackageName();
	}

	/** Whether there is a store to rate in. */
	@Override
	public boolean isEnabled() {
		// resolveActivity gives null when no app handles market: links, as on a device without a
		// store, so this is false there.
		return storePage().resolveActivity(activity.getPackageManager()) != null;
	}

	/** Whether the store can give an update. */
	@Override
	public boolean isReady() {
		return isEnabled();
	}

	@Override
	public void share(String text, int language) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(send, null));
	}
}
