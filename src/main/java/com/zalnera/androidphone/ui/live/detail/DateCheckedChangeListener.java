/*
 * Switches the detail fragment's list to the day of the checked date button. The five buttons span
 * two days back to two days ahead, so the button index minus two gives the day offset. The
 * matching LiveDay becomes the fragment's selectedDay, the adapter redraws, and the list scrolls
 * to the current program.
 */
package com.zalnera.androidphone.ui.live.detail;

import android.widget.RadioGroup;

import com.zalnera.android.data.model.LiveDay;
import com.zalnera.android.network.DateUtils;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.Date;

class DateCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final LiveDetailFragment fragment;

    DateCheckedChangeListener(LiveDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Clearing first empties the list, so an unknown id, missing programs or a day with no
        // schedule leave it blank instead of showing the previous day.
        fragment.selectedDay = null;
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        if (fragment.programs == null || fragment.programs.isEmpty()) {
            return;
        }

        int[] ids = new int[] { R.id.date_btn_1, R.id.date_btn_2, R.id.date_btn_3, R.id.date_btn_4,
                R.id.date_btn_5 };
        int index = -1;
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == checkedId) {
                fragment.selectedDay = null;
                // For example, the fourth button (i = 3) gives offset 1, which is tomorrow.
                index = i - 2;
                Date date = null;
                // The middle button uses the current time directly and skips dateFrom.
                if (i == 2) {
                    date = new Date();
                } else {
                    date = DateUtils.dateFrom(new Date(), index);
                }
                String dayToString = ParseUtil.parseDateToString(date, "yyyy-MM-dd");
                for (LiveDay day : fragment.programs) {
                    // Days are matched as yyyy-MM-dd strings; no match leaves selectedDay null and
                    // the list empty.
                    if (day != null && dayToString != null && dayToString.equals(day.getDate())) {
                        fragment.selectedDay = day;
                        break;
                    }
                }
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                    // Scroll failures are only logged, so a date change never throws from here.
                    try {
                        fragment.scrollToCurrentProgram();
                    } catch (Exception e) {
                        LogUtils.error("" + e);
                    }
                }
                return;
            }
        }
    }
}
