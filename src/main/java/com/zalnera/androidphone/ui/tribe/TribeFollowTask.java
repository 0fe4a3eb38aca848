/*
 * Follows or unfollows one tribe off the main thread and updates the detail screen with the
 * outcome. doInBackground hands off to followInBackground, which builds a bundle with the tribe id
 * and, when logged in, the user name, then stores the server's answer and message in fields.
 * onPostExecute hands off to showFollowResult, which reads those fields on the main thread. The
 * activity's followPending flag is raised during the request and lowered afterwards.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.handler.TribeFollowRequest;
import com.zalnera.vas.gamecenter.R;

/**
 * 关注 / 取关操作
 */
class TribeFollowTask extends AsyncTask<Void, Integer, Void> {
	final TribeDetailActivity activity;
    private String tribeId;
    
    /** 是否关注 */
    private boolean follow;
    
    private TextView button;

    public TribeFollowTask(TribeDetailActivity activity, String id, boolean follow, TextView button) {
        this.activity = activity;
        this.tribeId = id;
        this.follow = follow;
        this.button = button;
    }

    private Boolean followed;
    private String message;
    
    protected Void followInBackground(Void... v) {
        // An empty tribe id skips the request and leaves followed null, so the result step shows
        // the network error toast when a button was given.
        if (!TextUtils.isEmpty(tribeId)) {
            activity.followPending = true;
            
            Bundle bundle = new Bundle();
            bundle.putString("tribeid", tribeId);
            if (AccountPreferences.getLogin(activity)) {
                bundle.putString("username", AccountPreferences.getUsername(activity));
            }
            // The request receives !follow, the state being asked for, and on success
            // showFollowResult flips follow to that same value.
            TribeFollowRequest handler = new TribeFollowRequest(bundle, activity, !follow);
            followed = (Boolean) handler.query();
            message = handler.getMsg();
        }
        return null;
    }
    protected void showFollowResult(Void v) {
        super.onPostExecute(v);
        activity.followPending = false;
        if (button != null) {
            if (followed != null && followed) {
                follow = !follow;
                activity.updateFollowButton(follow);

                // A new follow reopens TribeActivity with CLEAR_TOP and SINGLE_TOP and stores the
                // tribe in focusTab, so the index opens on that tribe's posts. An unfollow clears
                // focusTab.
                if (follow) {
                    Intent intent = new Intent(activity, TribeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("extra_tribe_tab_focus", tribeId);
                    TribeIndexFragment.focusTab = tribeId;
                    activity.startActivity(intent);
                    Toast.makeText(activity, R.string.followed, 5000).show();
                } else {
                    TribeIndexFragment.focusTab = null;
                }
            } else {
                if (TextUtils.isEmpty(message)) {
                    message = activity.getResources().getString(R.string.networkerr);
                }

                Toast.makeText(activity,  message , Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return followInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showFollowResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    
}
