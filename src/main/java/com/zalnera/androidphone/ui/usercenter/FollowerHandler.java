/*
 * Applies results posted to the follower center screen, switching on msg.what: 0 sets the follow
 * button from a relationship state, 1 and 2 end a loading phase (2 also shows a no-response
 * toast), 3 shows VIP badges, 4 shows gender and 629145 reveals the level text and medals. It
 * writes straight into the activity's views and fields, so messages must be handled on the thread
 * that owns those views. For a Handler built with the no-argument constructor, that is the looper
 * of the thread that created it.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.passport.VipResult;
import com.zalnera.androidphone.ui.login.UserGradeManager;
import com.zalnera.vas.gamecenter.R;

class FollowerHandler extends Handler {

	final FollowerCenterActivity activity;
	
	FollowerHandler(FollowerCenterActivity activity){
		super();
		this.activity = activity;
	}
	
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            final Integer state = (Integer) msg.obj;

            activity.addButton.setVisibility(View.VISIBLE);
            
            final ImageView addIcon = (ImageView) activity.addButton.findViewById(R.id.add_icon);
            final TextView addText = (TextView) activity.addButton.findViewById(R.id.add_text);

            // Null is stored as 0 in pageState; a state other than 0, 1 or 2 is stored but leaves
            // the icon, text and background as they were.
            activity.pageState = state != null ? state.intValue() : 0;
            if (state == null || state.intValue() == 0) {
                addIcon.setImageResource(R.drawable.follow_add_white);
                addText.setText(R.string.follow_add);
                activity.findViewById(R.id.add).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.usercenter_orange_btn));
            } else if (state.intValue() == 1) {
                addIcon.setImageResource(R.drawable.follow_ok_white);
                addText.setText(R.string.follow_ok);
                activity.findViewById(R.id.add).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.user_center_btn_gray));
            } else if (state.intValue() == 2) {
                addIcon.setImageResource(R.drawable.follow_each_whit);
                addText.setText(R.string.follow_each);
                activity.findViewById(R.id.add).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.user_center_btn_gray));
            }
            
            activity.addButton.setOnClickListener(activity.clickListener);
        } else if (msg.what == 2) {
            Toast.makeText(activity.getApplicationContext(),
                    R.string.server_no_response, Toast.LENGTH_LONG).show();
            activity.progressDialog.dismiss();
            activity.loading = false;
        } else if (msg.what == 1) {
        	activity.progressDialog.dismiss();
            activity.loading = false;
        } else if(msg.what == 3) {
        	VipResult result = (VipResult) msg.obj;
        	if(result != null) {
        		// vipStatus "1" shows the VIP icon, and only in that case does vipType "1" add the
        		// yearly icon. Calling equals on the literal keeps null fields from throwing.
        		if("1".equals(result.vipStatus)) {
        			if ("1".equals(result.vipType)) {
						((ImageView) activity.findViewById(R.id.iv_vip_year)).setImageResource(R.drawable.aphone_user_logindone_year_icon);
					}
					((ImageView) activity.findViewById(R.id.iv_vip)).setImageResource(R.drawable.aphone_user_logindone_vip_icon);
        		}
        	}
        } else if(msg.what == 4) {
        	activity.showGender((Integer) msg.obj);
        } else if(msg.what == 629145) {
        	activity.levelView.setVisibility(View.VISIBLE);
            // The label is "LV" followed by activity.userId, so a value of 7 shows "LV7".
            activity.levelView.setText("LV" + activity.userId);
        	activity.medalLayout.setVisibility(View.VISIBLE);
        	UserGradeManager.getInstance(activity).showMedals(activity.medalLayout, activity.userAvatarUrl);
        }
    }
}
