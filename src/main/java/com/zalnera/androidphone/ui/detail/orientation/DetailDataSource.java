/*
 * Gives the detail page its channel and live-programme data by passing requests straight to the
 * DataService for the given context. The two live methods call the same service method with one id
 * or a comma-joined list of ids.
 */
package com.zalnera.androidphone.ui.detail.orientation;

import android.content.Context;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.section.SectionItem;
import com.zalnera.android.data.model.player.ChannelSectionsResult;
import com.zalnera.android.data.model.player.PlayerState;

import java.util.ArrayList;

/**
 * 详情页的数据源
 */
public class DetailDataSource {
    public PlayerState getChannelDetail(Context context, String channelId) {
        return DataService.get(context).getDipChannelDetail(channelId);
    }

    public ChannelSectionsResult getLiveDetail(Context context, LiveVideo videoItem) {
        return DataService.get(context).getDipLiveDetail(String.valueOf(videoItem.getId()),false);
    }

    /**
     * Joins each item's scp_video_id with commas, so three items give "a,b,c". A null list sends
     * an empty string. The comma is skipped only where indexOf finds the item at the last
     * position, and the true flag marks the request as a batch of ids.
     */
    public ChannelSectionsResult getLiveDetailByIds(Context context, ArrayList<SectionItem> data) {
        StringBuilder ids = new StringBuilder();
        if(data != null){

            for(SectionItem item : data ){
                ids.append(item.scp_video_id);
                if(data.indexOf(item) < (data.size() - 1 )){
                    ids.append(",");
                }
            }
        }

        return DataService.get(context).getDipLiveDetail(ids.toString(), true);
    }
}
