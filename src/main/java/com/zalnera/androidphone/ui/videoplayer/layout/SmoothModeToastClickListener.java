/*
 * On a click it hides the tips view, switches the player to smooth mode through the controller
 * call, and shows a PlayerToast with part of its message tinted in the new_blue color.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.zalnera.androidphone.ui.videoplayer.logic.PlayerToast;
import com.zalnera.vas.gamecenter.R;

class SmoothModeToastClickListener implements View.OnClickListener {
	final PlayerControlPanel panel;
    SmoothModeToastClickListener(PlayerControlPanel panel) {
        this.panel = panel;
    }

   @Override
   public void onClick(View v) {
        panel.tipsView.setVisibility(View.GONE);
        panel.controller2.controlCall.switchToSmoothMode();
        String tiptext = "已切换到“流畅”模式";
        SpannableString spanStr = new SpannableString(tiptext);
        // The span covers index 4 up to length minus 2, so the first four characters and the last
        // two keep the default color.
        spanStr.setSpan(new ForegroundColorSpan(panel.controller2.getResources().getColor(R.color.new_blue)), 4, tiptext.length()-2, 0);;
        PlayerToast.show(spanStr, panel.controller2.getContext());
    }
}
