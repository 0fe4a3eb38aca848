/*
 * Maps the checked date radio button to the activity's currentDate string and then rebuilds the
 * list; LiveSectionLoadTask reads currentDate to pick the day to load.
 */
package com.zalnera.androidphone.ui.live;

import android.widget.RadioGroup;

import com.zalnera.android.network.DateUtils;
import com.zalnera.vas.gamecenter.R;

class LiveDateCheckListener implements RadioGroup.OnCheckedChangeListener {

    final LiveActivity activity;

    LiveDateCheckListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the group's checked id rather than checkedId. For example, date_btn_3 gives
        // stringFrom(2, "yyyy-MM-dd"). An id with no case leaves currentDate unchanged, yet
        // resetList still runs.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.date_btn_1:
                activity.currentDate = DateUtils.stringFrom(0, "yyyy-MM-dd");
                break;
            case R.id.date_btn_2:
                activity.currentDate = DateUtils.stringFrom(1, "yyyy-MM-dd");
                break;
            case R.id.date_btn_3:
                activity.currentDate = DateUtils.stringFrom(2, "yyyy-MM-dd");
                break;
            case R.id.date_btn_4:
                activity.currentDate = DateUtils.stringFrom(3, "yyyy-MM-dd");
                break;
            case R.id.date_btn_5:
                activity.currentDate = DateUtils.stringFrom(4, "yyyy-MM-dd");
                break;
        }
        activity.resetList();
    }

}
