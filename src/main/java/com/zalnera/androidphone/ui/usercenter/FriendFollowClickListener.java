/*
 * Handles a follow button on a friend row. It reads the row's FriendItem from the view tag and
 * looks up that user's cached follow state. If no state is cached, it asks the activity to query
 * it; otherwise it shows a progress dialog and queues a FriendFollowTask carrying the state.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.app.ProgressDialog;
import android.view.View;

import com.zalnera.android.data.request.FriendApi;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.androidphone.ui.share.FriendItem;
import com.zalnera.vas.gamecenter.R;

class FriendFollowClickListener implements android.view.View.OnClickListener
{
    final AddFriendListActivity activity;

    FriendFollowClickListener(AddFriendListActivity addfriendlistactivity)
    {
        super();
        this.activity = addfriendlistactivity;
    }

    @Override
    public void onClick(View view)
    {
        // Once loadingMore is set below, later clicks return here, and so does any click made
        // without network.
        if(activity.loadingMore || !DetailUtils.checkNetwork(activity.getApplicationContext()))
            return;
        FriendItem frienditem = (FriendItem)view.getTag();
        Integer integer = FriendApi.getCache().get(frienditem.userId);
        if(integer == null)
        {
            // With no cached state, the click only starts a state query: no dialog opens and
            // loadingMore is left unchanged.
            activity.queryFollowState(frienditem);
            return;
        }
        activity.loadingMore = true;
        // 0: not followed yet, so the click follows; otherwise it unfollows
        int i;
        if(integer == null)
            i = 0;
        else
            i = integer.intValue();
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setTitle(R.string.download_please_wait);
        activity.progressDialog.setMessage(i == 0 ? activity.getString(R.string.following_tip) : activity.getString(R.string.unfollowing_tip));
        activity.progressDialog.setCancelable(true);
        activity.progressDialog.show();
        ThreadPool.add(new FriendFollowTask(this, frienditem, i));
    }
}
