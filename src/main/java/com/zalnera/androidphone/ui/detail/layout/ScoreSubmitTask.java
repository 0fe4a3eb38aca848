/*
 * Background job that sends one score for a channel with an HTTP GET. The query is built from the
 * score, the channel id, the device UUID and, for logged-in users, the URL-encoded user name.
 */
package com.zalnera.androidphone.ui.detail.layout;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.database.UUIDDatabaseHelper;
import com.zalnera.android.network.HttpUtils;

import java.net.URLEncoder;

class ScoreSubmitTask implements Runnable {

    final RatingSubmitClickListener owner;
    private final int score;
    private final long channelId;
    
    ScoreSubmitTask(RatingSubmitClickListener owner, int score, long channelId){
        this.owner = owner;
        this.score = score;
        this.channelId = channelId;
    }
    
    @Override
    public void run() {
        try {
            // For score 4, channel 12 and a logged-out user the query is sc=4&cid=12&uid= plus the
            // UUID and &username= with an empty value, followed by the addBipParam text. Any
            // exception from encoding or the request is caught and ignored.
            HttpUtils.httpGet("http://score.example/1/1.html", String.format("sc=%s&cid=%s&uid=%s&username=%s",score,channelId,UUIDDatabaseHelper.getInstance(owner.owner.view.getContext()).getUUID(), AccountPreferences.getLogin(owner.owner.view.getContext()) ? URLEncoder.encode(AccountPreferences.getUsername(owner.owner.view.getContext()), "UTF-8") : "")+DataCommon.addBipParam(owner.owner.view.getContext()));
        } catch (Exception e) {}
    }

}
