/*
 * Sends the order of the follow list to the server in the background through
 * FollowBatchUpdateHandler. The post-execute step adds nothing beyond the base class.
 */
package com.zalnera.androidphone.ui.tribe;

import android.os.AsyncTask;
import android.os.Bundle;

import com.zalnera.android.data.handler.FollowBatchUpdateHandler;

/**
 * 保存关注顺序
 * 
 */
class TribeSaveOrderTask extends AsyncTask<Void, Integer, Void> {

	final TribeListActivity activity;

	TribeSaveOrderTask(TribeListActivity activity) {
	    this.activity = activity;
	}

	protected Void saveOrder(Void... v) {
        Bundle bundle = new Bundle();
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the tribe ids with commas and drops the trailing comma, so ids a, b and c give
        // "a,b,c". An empty list sends an empty string, because the size check skips the delete
        // that would fail on an empty builder.
        for (int i = 0; i < activity.followList.size(); i++) {
            stringBuilder.append(activity.followList.get(i).getTribeId()).append(",");
        }
        if (activity.followList.size() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        bundle.putString("tribes", stringBuilder.toString());
        FollowBatchUpdateHandler handler = new FollowBatchUpdateHandler(bundle, activity);
        handler.query();
        return null;
    }
    protected void finishSave(Void v) {
        super.onPostExecute(v);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return saveOrder(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishSave(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
