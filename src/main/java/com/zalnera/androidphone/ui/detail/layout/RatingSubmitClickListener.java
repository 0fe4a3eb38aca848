/*
 * Submit button of the rating dialog. It first clears any earlier toast, then stops with a toast
 * on a zero rating or no network. Otherwise it reports success, closes the dialog and queues a
 * ScoreSubmitTask on the thread pool.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.View;

import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.ui.videoplayer.logic.PlayerToast;
import com.zalnera.vas.gamecenter.R;

class RatingSubmitClickListener implements View.OnClickListener{

    final MarkClickListener owner;
    private final long channelId;
    
    RatingSubmitClickListener(MarkClickListener owner, long channelId) {
        this.owner = owner;
        this.channelId = channelId;
    }

    @Override
    public void onClick(View v) {
        // Cancelling first keeps one rating toast on screen; owner.view.toast always holds the
        // latest one.
        if(owner.view.toast != null){
            owner.view.toast.cancel();
            owner.view.toast = null;
        }
        CustomRatingBar ratingBar = (CustomRatingBar)owner.view.dialog.findViewById(R.id.mark_bar);
        int rataing = ratingBar.getRating();
        // 0 means no star was chosen; the dialog stays open so the user can pick one.
        if(rataing == 0){
            owner.view.toast = PlayerToast.makeToast("请先选择评分",owner.view.getContext());
            return;
        }
        if(!NetworkUtils.isNetworkAvailable(owner.view.getContext())){
            owner.view.toast = PlayerToast.makeToast(" 评分失败，请检测网络状况", owner.view.getContext());
            return;
        }
        // Success is shown before the request runs, and the task's outcome is never reported back
        // to the user.
        owner.view.toast = PlayerToast.makeToast("评分成功", owner.view.getContext());
        owner.view.dialog.dismiss();
        ThreadPool.add(new ScoreSubmitTask(this, rataing, channelId));

    }

}
