/*
 * Maps the clicked share button to a share type and reports it. If the network is available, it
 * either opens the controller's own share dialog or hands the share to controlCall.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.androidphone.ui.share.ShareUtils;
import com.zalnera.vas.gamecenter.R;

class ShareClickListener implements View.OnClickListener {
    final VideoPlayerController controller;

    ShareClickListener(VideoPlayerController controller) {
        this.controller = controller;
    }

    public void onClick(View view) {
        Context context = controller.getContext();
        int shareType;
        // Ids not listed return without reporting anything. The generic share button maps to -1,
        // and each target button maps to its own fixed type.
        switch (view.getId()) {
            default:
                return;
            case R.id.player_share:
                shareType = -1;
                break;
            case R.id.share_weixin:
                shareType = 0;
                break;
            case R.id.share_timeline:
                shareType = 1;
                break;
            case R.id.share_weibo:
                shareType = 2;
                break;
            case R.id.share_qq:
                shareType = 6;
                break;
            case R.id.share_qzone:
                shareType = 7;
                break;
        }
        AccountManager.reportEvent(context, "detail_share_to", ShareUtils.getShareTargetName(context, shareType));
        // The event is reported before this check, so taps made while offline are still counted.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The controller's dialog is used only for a specific target when controlCall does not ask
        // to handle sharing itself. The generic button (-1) always goes to controlCall.share.
        if (!controller.controlCall.shouldDelegateShare() && shareType != -1) {
            controller.showShareDialog(shareType);
        } else {
            controller.controlCall.share(shareType);
        }
    }
}
