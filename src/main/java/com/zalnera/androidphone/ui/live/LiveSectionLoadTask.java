/*
 * Loads the program sections for the activity's currentDate on a worker thread, filters and sorts
 * them, and then posts a message with the task. Message 3 is sent when any sections remain and
 * message 4 when none do. When currentDate equals today's date, the list for offset -1 is first
 * passed through LiveActivity.filterOtherDays and merged in.
 */
package com.zalnera.androidphone.ui.live;

import android.os.Message;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.section.SectionItem;
import com.zalnera.android.network.DateUtils;
import com.zalnera.android.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

class LiveSectionLoadTask extends CancellableTask {

    /**
     * Built during run and read by LiveResultHandler when message 3 arrives.
     */
    ArrayList<SectionItem> sections;
    private final WeakReference<LiveActivity> activityRef;
    private final String tagId;

    LiveSectionLoadTask(LiveActivity activity, String tagId) {
        this.activityRef = new WeakReference<LiveActivity>(activity);
        this.tagId = tagId;
    }

    @Override
    public void run() {
        try {
            if (!isCancelled()) {
                String today_form = "yyyy-MM-dd";
                String todayStr = DateUtils.dateToString(new Date(), today_form);
                // Today's date is formatted with the same yyyy-MM-dd pattern that
                // LiveDateCheckListener uses, so the two strings compare directly.
                if (activityRef.get().currentDate.equals(todayStr)) {
                    ArrayList<SectionItem> sectionsList = DataService.get(activityRef.get())
                            .getSectionList(DateUtils.stringFrom(-1, "yyyy-MM-dd"), tagId);
                    // Each cancel check after a network call stops a superseded task before it
                    // touches the result or posts a message.
                    if (isCancelled()){
                        return;
                    }
                    if( sectionsList != null && !sectionsList.isEmpty()) {
                        sections = LiveActivity.filterOtherDays(sectionsList);
                    }
                }
                ArrayList<SectionItem> sectionItems = DataService.get(activityRef.get())
                        .getSectionList(activityRef.get().currentDate, tagId);
                if(isCancelled()) {
                    return;
                }
                if (sectionItems != null) {

                    // The current day's items are appended to any carried-over ones. A null
                    // current-day list leaves sections as it was, which may still be null.
                    if (sections != null) {
                        sections.addAll(sectionItems);
                    } else {
                        sections = sectionItems;
                    }
                }
                // Ended and unplayable items are dropped before sorting; the sort uses
                // SectionItem's natural ordering.
                sections = (ArrayList<SectionItem>) LiveListUtils.removeEndedItems(activityRef.get(), sections);
                sections = LiveListUtils.removeUnplayable(activityRef.get(), sections);
                if (sections != null && !sections.isEmpty()) {
                    Collections.sort(sections);
                    Message message = activityRef.get().handler.obtainMessage(3, this);
                    activityRef.get().handler.sendMessage(message);
                } else {
                    Message message = activityRef.get().handler.obtainMessage(4, this);
                    activityRef.get().handler.sendMessage(message);
                }

            }

        } catch (Exception e) {
            LogUtils.error("" + e);
        }

    }
}
