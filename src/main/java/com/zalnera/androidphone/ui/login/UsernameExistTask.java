/*
 * Looks up whether a name is taken on a background thread and passes a plain boolean to an
 * ExistCallback on the UI thread.
 */
package com.zalnera.androidphone.ui.login;

import android.os.AsyncTask;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.LoginNameResult;

class UsernameExistTask extends AsyncTask<String, Void, LoginNameResult> {
    private final ExistCallback callback;
    final PhoneRegLayout layout;

    UsernameExistTask(PhoneRegLayout layout, ExistCallback callback) {
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    protected LoginNameResult doInBackground(String... params) {
        return DataService.get(layout.context).getUsernameExistResult(params[0]);
    }

    protected void onPostExecute(LoginNameResult result) {

        deliverResult(result);
    }

    protected void deliverResult(LoginNameResult result) {
        boolean exists = true;
        // A null result counts as not existing, so a failed lookup lets the caller continue; e.g.
        // code "0" gives false, code "1" gives true.
        if (result == null || "0".equals(result.getCode())) {
            exists = false;
        }
        callback.onResult(exists);
    }
}
