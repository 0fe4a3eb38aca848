/*
 * Static helpers that build and filter the live program and section lists and open the live detail
 * screen. The TV list comes from two daily fetches: yesterday's is cut to programs that cross
 * midnight and sorted, then today's is appended, and the result is filtered by status. Paid
 * sections are filtered through a batch price lookup against the server time. The filters change
 * the caller's list in place and return that same list.
 */
package com.zalnera.androidphone.ui.live;

import android.content.Context;
import android.content.Intent;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.database.LiveProgramStore;
import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.CategoryItem;
import com.zalnera.android.data.model.LiveProgram;
import com.zalnera.android.data.model.MtbuTVList;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.player.ChannelSectionsResult;
import com.zalnera.android.data.model.section.SectionInfo;
import com.zalnera.android.data.model.section.SectionItem;
import com.zalnera.android.network.DateUtils;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.detail.orientation.DetailDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class LiveListUtils {

    /**
     * 获取直播电视列表
     */
    public static ArrayList<LiveProgram> getLiveTvList(Context context) {
        ArrayList<LiveProgram> result = null;
        final String todayDate = DateUtils.dateToString(new Date(), "yyyy-MM-dd");
        // Yesterday's list is fetched first so that programs still running from yesterday evening
        // come ahead of today's.
        String yesterdayDate = DateUtils.stringFrom(-1, "yyyy-MM-dd");
        MtbuTVList mtbuTVList = DataService.get(context).getMtbuTVList(yesterdayDate, DataCommon.platform.toString());
        ArrayList<LiveProgram> programs = null;
        // Only a non-empty yesterday list is trimmed; otherwise programs stays null and today's
        // list is used on its own.
        if (mtbuTVList != null && mtbuTVList.getPrograms() != null && !mtbuTVList.getPrograms().isEmpty()) {
            programs = keepCrossDayItems(mtbuTVList.getPrograms());
        }

        // If today's request returns null, the method returns null even when yesterday had
        // cross-day items.
        mtbuTVList = DataService.get(context).getMtbuTVList(todayDate, DataCommon.platform.toString());
        if (mtbuTVList != null) {
            final ArrayList<LiveProgram> items = mtbuTVList.getPrograms();
            if (programs != null) {
                programs.addAll(items);
            } else {
                programs = items;
            }

            // Ended and uncertain programs are removed in place; an empty remainder gives null, so
            // callers get null rather than an empty list.
            programs = (ArrayList<LiveProgram>) removeEndedItems(context, programs);
            if (programs != null && !programs.isEmpty()) {
                result = programs;
            }
        }


        return result;
    }

    /**
     * Removes entries in place and returns the same list. Items other than LiveProgram or
     * SectionItem keep an empty status and always stay.
     */
    public static ArrayList<? extends BaseModel> removeEndedItems(Context context, ArrayList<? extends BaseModel> list) {
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
            	String status = "";
            	final BaseModel item = list.get(i);
                if (item instanceof LiveProgram) {
                	status = ((LiveProgram) item).getStatus();
                } else if (item instanceof SectionItem) {
                	status = ((SectionItem) item).getStatus();
                }
                if (status.equals("已结束") || status.equals("不确定")) {
                    // The i-- makes up for the shift after a removal, so the element that moved
                    // into slot i is checked next: removing index 2 of [a, b, c, d] moves d to 2,
                    // and the loop checks 2 again.
                    list.remove(i--);
                }
            }
        }

        return list;
    }

    /**
     * Keeps only programs whose start and end fall on different days, in a new list in start-time
     * order; the input list is left as is.
     */
    public static ArrayList<LiveProgram> keepCrossDayItems(ArrayList<LiveProgram> programs) {
        ArrayList<LiveProgram> result = new ArrayList<LiveProgram>();
        for (final LiveProgram program : programs) {
            // DateUtils.isInSameDay decides; only programs it reports as not on the same day are
            // kept.
            final Boolean sameDay = DateUtils.isInSameDay(program.getStartTime(), program.getEndTime());
            if (!sameDay) {
                result.add(program);
            }
        }
        // Start times ("yyyy-MM-dd HH:mm:ss") sort as text in time order.
        Collections.sort(result, new java.util.Comparator<LiveProgram>() {
            @Override
            public int compare(LiveProgram a, LiveProgram b) {
                return String.valueOf(a.getStartTime()).compareTo(String.valueOf(b.getStartTime()));
            }
        });
        return result;
    }

    /**
     * 打开直播详情页
     */
    public static void openLiveDetail(Context context, SectionItem s, LiveProgramStore store, String cid) {
        // Launches LiveDetailActivity for the section's channel. Afterwards, if the store gives a
        // state above -1 for this channel and section, it records the current time with state 1
        // and reports an alarm play.
        try {
            LiveVideo video = new LiveVideo();
            SectionInfo info = s.getSectionInfo();
            // Without section info, nothing is launched or recorded.
            if (info != null) {
                video.setVid(ParseUtil.parseInt(info.channelId));
                video.setTitle(s.title);
                // A positive payType marks the video as not free; otherwise the free flag keeps
                // its LiveVideo default.
                if (s.payType > 0) {
                    video.setFree(false);
                }
                Intent intent = new Intent(context, LiveDetailActivity.class);
                video.setPayFee(0);
                intent.putExtra("video", video);
                // This entry path always passes 32 as view_from, along with the given cid.
                intent.putExtra("view_from", 32);
                intent.putExtra("cid", cid);
                context.startActivity(intent);

                // Runs after startActivity, so the detail screen opens even when this state update
                // fails.
                if (store.queryState(info.channelId, s.sectionId) > -1) {
                    store.updateState(info.channelId, s.sectionId, new Date().getTime(), 1);
                    AccountManager.reportStatus(context, "live_alarm_play");
                }
            }
        } catch (Exception e) {
            // Exceptions are only logged; one thrown after startActivity leaves the activity
            // already launched.
            LogUtils.error("" + e);
        }

    }

    public static boolean isAvailableStatus(CategoryItem status) {
        // True only for a non-null item whose state is "-1" or "100" to "104"; "105" or a null
        // state gives false.
        return status != null && ("-1".equals(status.state) || "100".equals(status.state) || "101".equals(status.state) || "102".equals(status.state) || "103".equals(status.state) || "104".equals(status.state));
    }

    public static ArrayList<SectionItem> removeUnplayable(Context context, ArrayList<SectionItem> sectionItems) {
        if(sectionItems != null){
            // Paid items go into a separate list, so removing from sectionItems later does not
            // disturb the loop that walks this copy.
            ArrayList<SectionItem> playable = new ArrayList<SectionItem>();
            for (final SectionItem item : sectionItems) {
                if(item.payType > 0){
                    playable.add(item);
                }
            }

            // The batch request is skipped when there are no paid items; free items always stay.
            if(playable.size() > 0){
                final DetailDataSource dds = new DetailDataSource();
                ChannelSectionsResult detailItems = dds.getLiveDetailByIds(context, playable);
                for (final SectionItem item : playable) {
                    // priceInfo is overwritten on every paid item, with whatever findSection
                    // returns; a null price leaves the item in the list.
                    item.priceInfo = detailItems.findSection(item.id);
                    if(item.priceInfo != null && item.priceInfo.getServerTime() > item.priceInfo.getBuyEndTime()){
                        // Removes from the caller's list, so the filtering is in place; a null
                        // input is returned as null.
                        sectionItems.remove(item);
                    }
                }
            }
        }

        return sectionItems;
    }
    
}
