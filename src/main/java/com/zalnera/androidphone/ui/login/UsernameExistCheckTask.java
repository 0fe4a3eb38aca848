/*
 * Looks up whether the name in view is taken, then posts a UsernameExistResultUpdater to the view
 * so the answer is applied on the view's UI thread.
 */
package com.zalnera.androidphone.ui.login;

import android.widget.TextView;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.LoginNameResult;

class UsernameExistCheckTask implements Runnable {
    final MailRegLayout layout;
    private final TextView view;

    UsernameExistCheckTask(MailRegLayout layout, TextView view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void run() {
        LoginNameResult result = DataService.get(layout.context).getUsernameExistResult(view.getText().toString());
        // Queued with view.post rather than run here, so the field and layout state change on the
        // thread that owns the view.
        view.post(new UsernameExistResultUpdater(this, result, view));
    }
}
