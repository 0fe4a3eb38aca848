/*
 * Runs a login request off the UI thread and hands the callback a boolean outcome, a message and a
 * typed result. The constructor puts shared request fields into params. Subclasses add their own
 * fields, set message and result in doInBackground, and may override deliverResult to act after
 * the callback. Once onCancelled has run, the callback is skipped.
 */
package com.zalnera.androidphone.ui.login;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.util.PackageUtils;

import java.lang.ref.WeakReference;

public abstract class BaseLoginTask<T> extends AsyncTask<Void, Void, Boolean> {
    /**
     * Weak, so a pending task does not keep the context alive; get() can return null once it is
     * collected.
     */
    protected WeakReference<Context> contextRef = null;
    protected Bundle params = new Bundle();

    protected LoginCallback<T> callback = null;
    protected String message = "";

    protected boolean cancelled = false;

    protected T result = null;

    public BaseLoginTask(Context context, LoginCallback<T> callback) {
        contextRef = new WeakReference<Context>(context);
        this.callback = callback;
        this.params.putAll(buildCommonParams(context));
    }

    /**
     * Static, so subclasses can build a fresh bundle for a follow-up request; with a null context
     * only the three fixed fields are set.
     */
    static protected Bundle buildCommonParams(Context context) {
        Bundle params = new Bundle();
        params.putString("from", "aph");
        params.putString("format", "json");
        params.putString("appplt", "aph");

        if (context != null) {
            params.putString("version", PackageUtils.getVersionName(context));
            params.putString("appid", context.getPackageName() + "");
            params.putString("appver", PackageUtils.getVersionName(context));
            params.putString("deviceid", DataCommon.getDeviceId(context));
        }
        return params;
    }

    protected void deliverResult(Boolean r) {
        super.onPostExecute(r);
        // cancelled is set in onCancelled, so a cancelled task skips the callback even if
        // deliverResult is still reached.
        if (!cancelled && callback != null) {
            callback.onResult(r, message, result);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        cancelled = true;
    }

    @Override
    protected void onPostExecute(Boolean r) {
        deliverResult(r);
    }

}
