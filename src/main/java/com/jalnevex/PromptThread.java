/*
 * Runs a thread whose only job is to post showPrompt to the UI thread, skipping it if the activity
 * is finishing. The prompt's context must be an Activity, or the cast throws ClassCastException.
 */
package com.jalnevex;

import android.app.Activity;

public class PromptThread extends Thread {
    final RatePrompter prompt;

    public PromptThread(RatePrompter prompt) {
        this.prompt = prompt;
    }

    @Override
    public void run() {
        final Activity activity = (Activity) this.prompt.context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    prompt.showPrompt();
                }
            }
        });
    }
}
