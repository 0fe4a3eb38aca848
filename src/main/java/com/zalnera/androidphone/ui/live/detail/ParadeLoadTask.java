/*
 * Fetches the live program schedule off the main thread and turns it into per-day program lists
 * for the detail fragment. doInBackground asks DataService for the parades of the fragment's live
 * id and returns null on any exception. onPostExecute runs on the main thread and stores the
 * converted days in the fragment. It then either shows the info label or builds a fresh adapter,
 * selects the third date button and hands the days to the fragment's callback. toDays is static
 * and touches no fragment state.
 */
package com.zalnera.androidphone.ui.live.detail;

import android.os.AsyncTask;
import android.view.View;
import android.widget.RadioButton;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.LiveDay;
import com.zalnera.android.data.model.LiveParade;
import com.zalnera.android.data.model.LiveProgram;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.ViewUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

class ParadeLoadTask extends AsyncTask<Object, Object, List<LiveParade>> {
    final LiveDetailFragment owner;

    ParadeLoadTask(LiveDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    protected List<LiveParade> doInBackground(Object... params) {
        List<LiveParade> data = null;
        try {
            data = DataService.get(owner.getActivity()).getLiveParade(
                    owner.liveInfo.getId() + "", -2, 4);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return data;
    }

    @Override
    protected void onPostExecute(List<LiveParade> data) {
        try {
            ViewUtils.dismissView(owner.progressBar);
            // programs is assigned even when data is null, so a failed load clears the previous
            // schedule before the adapter is notified.
            owner.programs = toDays(data);
            if (data == null) {
                ViewUtils.showView(owner.infoLabel);
                if (owner.adapter != null) {
                    owner.adapter.notifyDataSetChanged();
                }
            } else {
                ViewUtils.dismissView(owner.infoLabel);
                owner.rootView.findViewById(R.id.content_layout).setVisibility(View.VISIBLE);
                // A new adapter replaces any earlier one on every successful load; failures
                // anywhere in this block are caught and only logged.
                owner.adapter = new LiveDetailCommentAdapter(owner);
                owner.listView.setAdapter(owner.adapter);
                owner.listView.setCacheColorHint(0);
                owner.listView.setEmptyView(owner.rootView.findViewById(R.id.parade_list_info_label));
                RadioButton dateBtn = (RadioButton) owner.rootView.findViewById(R.id.date_btn_3);
                dateBtn.setChecked(true);
                owner.callback.updatePrograms(owner.programs);
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
    }

    /** The parade of each date as a day of programs (null stays null). */
    static List<LiveDay> toDays(List<LiveParade> parades) {
        if (parades == null) {
            return null;
        }
        List<LiveDay> days = new ArrayList<LiveDay>();
        for (LiveParade parade : parades) {
            LiveDay day = new LiveDay();
            day.date = parade.getParadeDate();
            day.programs = new ArrayList<LiveProgram>();
            // A parade with a null list still yields a day, with an empty program list.
            if (parade.getParadeList() != null) {
                for (LiveParade.Parade item : parade.getParadeList()) {
                    LiveProgram program = new LiveProgram();
                    program.startTime = item.getBeginTime();
                    program.endTime = item.getEndTime();
                    program.title = item.getTitle();
                    program.vid = item.getVodVid();
                    // The flag is inverted: noPlayBack "1" gives replayFlag "0", while any other
                    // value, including null, gives "1".
                    program.replayFlag = "1".equals(item.getNoPlayBack()) ? "0" : "1";
                    day.programs.add(program);
                }
            }
            days.add(day);
        }
        return days;
    }
}
