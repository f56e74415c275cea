/*
 * Handles the rate buttons. It dismisses the dialog; when the platform is enabled, it records the
 * click, thanks the user and opens the app's store page, and otherwise shows the unavailable
 * message. onPromptClosed runs last on both paths.
 */
package com.jalnevex;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateClickListener implements View.OnClickListener {
    final RatePrompter prompt;

    RateClickListener(RatePrompter prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(View v) {
        if (this.prompt.dialog != null) {
            this.prompt.dialog.dismiss();
        }
        // When the platform is disabled, nothing is recorded and only the unavailable message
        // appears.
        if (this.prompt.game.getPlatform().isEnabled()) {
            // The click is recorded before the store opens, so the count and deadlines are saved
            // even if no app opens the store link.
            this.prompt.recordClick();
            Toast.makeText(this.prompt.context, this.prompt.resolveString(RatePrompter.thanksMessage), Toast.LENGTH_LONG).show();
            try {
                this.prompt.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.prompt.packageName)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this.prompt.context, this.prompt.resolveString(RatePrompter.rateUnavailableMessage), Toast.LENGTH_LONG).show();
            }
            this.prompt.game.getPlatform().create();
        } else {
            Toast.makeText(this.prompt.context, this.prompt.resolveString(RatePrompter.rateUnavailableMessage), Toast.LENGTH_LONG).show();
        }
        this.prompt.onPromptClosed();
    }
}
