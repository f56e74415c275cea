/*
 * Handles the prompt's later button: it dismisses the dialog if one exists, then calls
 * onPromptClosed, which exits the app only in debug mode.
 */
package com.jalnevex;

import android.view.View;

class DismissListener implements View.OnClickListener {
    final RatePrompter prompt;

    DismissListener(RatePrompter prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(View v) {
        if (this.prompt.dialog != null) {
            this.prompt.dialog.dismiss();
        }
        this.prompt.onPromptClosed();
    }
}
