/*
 * Starts a gift claim when a row's action button is tapped. With no stored username it flags the
 * detail activity to reload its gift list and opens the login screen instead. Otherwise it sends
 * the statistics ping for the card request and runs GCGetGiftTask with the gift's type, gift id
 * and server id. It hands GiftTaskCallback the row holder and position so the result updates that
 * row.
 */
package com.zalnera.vas.gamecenter.adapter;

import android.content.Intent;
import android.view.View;

import com.zalnera.vas.gamecenter.activity.GCGameDetailActivity;
import com.zalnera.vas.gamecenter.activity.GCLoginActivity;
import com.zalnera.vas.gamecenter.async.StatisticsAsync;
import com.zalnera.vas.gamecenter.entity.GCGiftData;
import com.zalnera.vas.gamecenter.task.GCGetGiftTask;
import com.zalnera.vas.gamecenter.utils.VasAccountUtil;

class GiftActionClickListener implements View.OnClickListener {
    final GCGameDetailGiftAdapter adapter;
    private final GCGiftData data;
    private final GiftViewHolder holder;
    private final int position;

    GiftActionClickListener(GCGameDetailGiftAdapter adapter, GCGiftData data, GiftViewHolder holder, int position) {
        this.adapter = adapter;
        this.data = data;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A null username and an empty one are both treated as logged out.
        if (VasAccountUtil.getUsername(adapter.activity) == null ||
                VasAccountUtil.getUsername(adapter.activity).equals("")) {
            GCGameDetailActivity.refGiftList = true;
            Intent intent = new Intent(adapter.activity, GCLoginActivity.class);
            adapter.activity.startActivity(intent);
        } else {
            StatisticsAsync.sendAsync(adapter.activity, data.getTjGetCard());

            GCGetGiftTask task = new GCGetGiftTask(adapter.activity, data.getCtype(), data.getGid(), data.getSid());
            task.requestAsyncResponse(adapter.activity, new GiftTaskCallback(this, data, holder, position));
        }
    }
}
