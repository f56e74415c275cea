/*
 * Decides when to ask the user to rate the app, and shows that dialog. recordLaunch counts
 * launches and schedules the first prompt on the first launch. shouldShow checks the launch count,
 * next-show time and snooze deadline against the clock. showPrompt then builds a dialog whose
 * wording depends on the stored click count, and each rate click calls recordClick to push the
 * next show time forward. Fields are volatile so that values written on one thread are visible to
 * the UI thread.
 */
package com.jalnevex;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.d.game.BaseScreen;
import com.d.game.StringDecoder;
import com.d.game.data.DataSource;
import com.app.main.ThemeIds;

import java.util.Random;

public class RatePrompter {
    private static final String tagKey = StringDecoder.decode("eogpcmcahegigbgoglhd");
    static final String rateUnavailableMessage = StringDecoder.decode("hcgbhegfeogfheefhchcgphc");
    static final String thanksMessage = StringDecoder.decode("hcgbhegfefgogdgphfhcgbghgf");
    private static final String laterButtonText = StringDecoder.decode("hcgbhegfemgbhegfhc");
    private static final String rateButtonText = StringDecoder.decode("hcgbhegfechfhehegpgo");
    private static final String rateNowButtonText = StringDecoder.decode("hcgbhegfechfhehegpgoda");
    private static final String extraTextKey = StringDecoder.decode("hcgbhegfengfhdhdgbghgf");
    private static final String firstPromptMessage = StringDecoder.decode("hcgbhegfengfhdhdgbghgfda");
    private static final String reminderMessage = StringDecoder.decode("hcgfhggjgfhhengfhdhdgbghgf");
    private static final String dialogTitle = StringDecoder.decode("hcgbhegffegjhegmgf");

    private volatile int delayDays;
    private volatile long firstDelayMs;
    volatile Context context;
    volatile Dialog dialog;
    volatile BaseScreen game;
    private volatile int minHours;
    private volatile int randomRangeHours;

    private volatile String appTitle;
    private volatile boolean debugEnabled;
    private volatile DataSource prefs;
    volatile String packageName;
    private volatile boolean promptShown;
    private volatile int showEveryN;
    private volatile long repeatDelayMs;

    public RatePrompter(boolean debugEnabled, Context context, BaseScreen game, String appTitle,
                        long firstDelayMs, long repeatDelayMs, int minHours, int randomRangeHours) {
        this.game = game;
        this.debugEnabled = debugEnabled;
        this.promptShown = false;
        // Fixed at 1 and 0 here, so every positive launch count passes the modulo in shouldShow
        // and the day term in recordLaunch adds nothing.
        this.showEveryN = 1;
        this.delayDays = 0;
        this.context = context;
        this.prefs = game.getDataSources().getSource(1);
        this.packageName = this.context.getPackageName();
        this.appTitle = appTitle;
        // Delays arrive in minutes and are stored in milliseconds: an argument of 30 becomes
        // 1,800,000 ms.
        this.firstDelayMs = firstDelayMs * 60000L;
        this.repeatDelayMs = repeatDelayMs * 60000L;
        this.minHours = minHours;
        this.randomRangeHours = randomRangeHours;
    }

    private Button createButton(int bgColor, int textColor, String text, View.OnClickListener listener) {
        Button btn = new Button(this.context);
        btn.getBackground().setColorFilter(bgColor, PorterDuff.Mode.MULTIPLY);
        btn.setText(resolveString(text));
        btn.setTextScaleX(1.25f);
        btn.setTextColor(textColor);
        btn.setOnClickListener(listener);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each button spans the layout's width,
        // with a 10-pixel top margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(0, 10, 0, 0);
        btn.setLayoutParams(params);
        return btn;
    }

    private LinearLayout createLayout(int left, int top, int right, int bottom, int orientation, int gravity) {
        LinearLayout layout = new LinearLayout(this.context);
        layout.setOrientation(orientation);
        layout.setPadding(left, top, right, bottom);
        layout.setGravity(gravity);
        return layout;
    }

    private TextView createMessageView(String text) {
        TextView view = new TextView(this.context);
        view.setText(resolveString(text));
        view.setPadding(4, 0, 4, 0);
        return view;
    }

    /**
     * Exits the whole application when debugEnabled is set; otherwise does nothing.
     */
    final void onPromptClosed() {
        if (this.debugEnabled) {
            Gdx.app.exit();
        }
    }

    private long getClickCount() {
        // Reads a plain key rather than a PrefKeys entry, and returns 0 once release has cleared
        // prefs.
        return this.prefs != null ? this.prefs.getLong("ClickRateCount").longValue() : 0L;
    }

    final void recordClick() {
        long hours;
        // The snooze deadline is set only on the first click, while it is still 0. nextInt returns
        // 0 to randomRangeHours-1, so with minHours 24 and range 48 the deadline falls 24–71 hours
        // ahead. A range of 0 or less makes nextInt throw.
        if (this.prefs != null && this.prefs.getLong(PrefKeys.snoozeUntil).longValue() == 0L) {
            Random rand = new Random();
            hours = (long) (rand.nextInt(this.randomRangeHours) + this.minHours);
            this.prefs.putLong(PrefKeys.snoozeUntil, System.currentTimeMillis() + (3600000L * hours));
            this.prefs.flush();
        }
        if (this.prefs != null) {
            // Every click increments the count and moves the next show time repeatDelayMs past
            // now. The logged value is the count itself up to 5, and "5+" beyond that.
            hours = getClickCount() + 1;
            this.prefs.putLong("ClickRateCount", hours);
            this.prefs.putLong(PrefKeys.nextShowTime, System.currentTimeMillis() + this.repeatDelayMs);
            this.prefs.flush();
            this.game.getPlatform().logEvent("zStartRate", hours <= 5 ? String.valueOf(hours) : "5+", "");
        }
    }

    public String resolveString(String name) {
        String pkg = this.context.getPackageName();
        // getIdentifier returns 0 for an unknown name, so the caller gets "#" plus the name
        // instead of an exception.
        int id = this.context.getResources().getIdentifier(name, "string", pkg);
        return id > 0 ? this.context.getString(id) : "#" + name;
    }

    /**
     * getLaunchCount, recordLaunch and shouldShow dereference prefs without a check, so they must
     * not run after this.
     */
    public void release() {
        this.prefs = null;
        this.dialog = null;
    }

    public void showDialog(long clicks) {
        this.dialog = new Dialog(this.context, ThemeIds.myBackgroundStyle);
        this.dialog.setTitle(resolveString(dialogTitle));
        LinearLayout layout = createLayout(10, 0, 10, 0, 1, 48);
        // Zero clicks shows the first message with the rate-now button, and one click shows the
        // reminder. Two or more clicks keep the reminder but change the button colour and use
        // white (-1) text.
        if (clicks == 0) {
            layout.addView(createMessageView(firstPromptMessage));
            layout.addView(createButton(-4197773, -16777216, rateNowButtonText, new RateClickListener(this)));
        } else if (clicks == 1) {
            layout.addView(createMessageView(reminderMessage));
            layout.addView(createButton(-4197773, -16777216, rateButtonText, new RateClickListener(this)));
        } else {
            layout.addView(createMessageView(reminderMessage));
            layout.addView(createButton(-4583424, -1, rateButtonText, new RateClickListener(this)));
        }
        layout.addView(createButton(-2697514, -16777216, laterButtonText, new DismissListener(this)));
        this.dialog.setContentView(layout);
        this.dialog.show();
    }

    public long getLaunchCount() {
        return this.prefs.getLong(PrefKeys.launchCount).longValue();
    }

    public void recordLaunch() {
        long launches = this.prefs.getLong(PrefKeys.launchCount).longValue() + 1;
        this.prefs.putLong(PrefKeys.launchCount, launches);
        // Only the first launch sets the schedule, detected by a stored first-launch time of 0.
        // With firstDelayMs built from 60 minutes, the prompt is due 3,600,000 ms after that
        // launch.
        if (this.prefs.getLong(PrefKeys.firstLaunchTime).longValue() == 0) {
            Long now = System.currentTimeMillis();
            this.prefs.putLong(PrefKeys.firstLaunchTime, now.longValue());
            // first prompt is due after the configured days plus the initial delay
            this.prefs.putLong(PrefKeys.nextShowTime, (((long) this.delayDays) * 86400000L) + now.longValue() + this.firstDelayMs);
        }
        this.prefs.flush();
    }

    public boolean shouldShow() {
        long launches = getLaunchCount();
        long nextShow = this.prefs.getLong(PrefKeys.nextShowTime).longValue();
        long snooze = this.prefs.getLong(PrefKeys.snoozeUntil).longValue();
        long now = System.currentTimeMillis();
        // Requires a positive launch count, a reached next-show time, and a snooze deadline that
        // is either unset or still ahead. Once a click sets the deadline, this can be true only
        // before it passes and never after.
        return launches > 0 && launches % ((long) this.showEveryN) == 0 && now >= nextShow && (snooze == 0 || now < snooze);
    }

    public void showInBackground() {
        // Starts a new thread on each call; that thread only posts showPrompt to the UI thread.
        new PromptThread(this).start();
    }

    public void showPrompt() {
        showDialog(getClickCount());
    }
}
