/*
 * Click on the intro view's report action. Without login it shows a toast and opens LoginActivity
 * with a slide animation. With login it pauses the player, builds a ReportDialog for the current
 * video and shows it, and IntroDialogDismissListener resumes playback when the dialog closes.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.androidphone.ui.login.LoginActivity;
import com.zalnera.vas.gamecenter.R;

class IntroLoginClickListener implements View.OnClickListener{

    final BriefIntroView view;
    
    IntroLoginClickListener(BriefIntroView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // 判断是否登录
        Context context = view.getContext();
        if(!AccountPreferences.getLogin(context)){
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            ((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return;
        }
        if(view.player != null) {
        	view.player.pausePlayback();
        }
        // With no player the dialog gets a null video.
        view.reportDialog = new ReportDialog(context, view.player != null ? view.player.getCurrentVideo() : null);
        // Set before show so that any dismissal resumes the playback paused above.
        view.reportDialog.setOnDismissListener(new IntroDialogDismissListener(this));
        view.reportDialog.show();
    }

}
