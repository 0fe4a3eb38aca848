/*
 * Checks on a background thread whether the typed username is taken; on the UI thread it puts an
 * error and focus on the username field when it is.
 */
package com.zalnera.androidphone.ui.login;

import android.os.AsyncTask;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.LoginNameResult;
import com.zalnera.vas.gamecenter.R;

class UsernameCheckTask extends AsyncTask<String, Void, LoginNameResult> {
    final UsernameRegLayout layout;

    UsernameCheckTask(UsernameRegLayout layout) {
        this.layout = layout;
    }

    @Override
    protected LoginNameResult doInBackground(String... params) {
        return DataService.get(layout.context).getUsernameExistResult(params[0]);
    }

    protected void onPostExecute(LoginNameResult result) {

        showExistResult(result);
    }

    protected void showExistResult(LoginNameResult result) {
        // A null result or code "0" counts as available; any other code is treated as taken.
        if (result != null && !"0".equals(result.getCode())) {
            layout.usernameField.setError(layout.context.getString(R.string.username_exists));
            layout.usernameField.requestFocus();
        }

        // Reset after every result, including a null one.
        layout.checkingUsername = false;
    }
}
