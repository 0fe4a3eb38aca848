/*
 * Loads a user's tribe medals off the UI thread and shows each one as a small icon in the head
 * view's name row. doInBackground queries DataService only when it is given exactly one non-empty
 * string, and otherwise returns null. onPostExecute runs on the UI thread. It replaces any earlier
 * icons and adds one AsyncImageView per medal, each loading that medal's small picture URL.
 */
package com.zalnera.androidphone.ui.tribe;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.achievement.AchieveFilter;
import com.zalnera.android.data.achievement.Achievement;
import com.zalnera.android.data.achievement.TribeMedal;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.imageloader.AsyncImageView;

import java.util.List;

class MedalImageLoadTask extends AsyncTask<String, Void, TribeMedal> {
    final TribePostDetailHeadView headView;

    MedalImageLoadTask(TribePostDetailHeadView head) {
        this.headView = head;
    }

    @Override
    protected TribeMedal doInBackground(String... params) {
        TribeMedal medal = null;
        // With no argument, several arguments or an empty one, no request is made. Null then
        // reaches onPostExecute, which leaves the row unchanged.
        if ((params != null) && (params.length == 1) && !TextUtils.isEmpty(params[0])) {
            DataService service = DataService.get(headView.context);
            medal = service.getTribeMedalList(params[0], AchieveFilter.allAchieveOne.toString());
        }
        return medal;
    }

    @Override
    protected void onPostExecute(TribeMedal result) {
        super.onPostExecute(result);
        TribeMedal medal = result;
        // The icon edge is 16sp converted to pixels with scaledDensity, and it is used for both
        // width and height.
        int width = DisplayUtil.sp2px(
                headView.context.getResources().getDisplayMetrics().scaledDensity, 16);
        if ((medal != null) && (medal.getMedals() != null)) {
            // 去除之前加入的图片
            for (int i = headView.nameWrapper.getChildCount() - 1; i >= 1; i--) {
                headView.nameWrapper.removeViewAt(i);
            }

            List<Achievement> list = medal.getMedals();
            for (int i = 0; i < list.size(); i++) {
                AsyncImageView image = new AsyncImageView(headView.context, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                // Each icon gets a 4dp left margin to space it from the previous child.
                params.leftMargin = DisplayUtil.dip2px(headView.context, 4);
                image.setLayoutParams(params);
                headView.nameWrapper.addView(image);

                Achievement achievement = list.get(i);
                image.setImageUrl(achievement.getSmallPicUrl());
            }

        }
    }
}
