/*
 * Background thread that loads one page of channels by cid for CategoryListActivity, paging by
 * modify time. It takes cid from activity.filterKey and asks DataService.getJiJianChannels for up
 * to pageSize items after activity.loadTime. It moves loadTime on to the last item's modify time
 * and posts what 5, 6 or 7 to the activity's handler, with arg1 set to the given position.
 */
package com.zalnera.androidphone.ui.category;

import android.os.Message;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.ChannelInfo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class JiJianChannelLoader extends Thread {

    final CategoryListActivity activity;

    private int pageSize = 20;

    private int position;

    public JiJianChannelLoader(CategoryListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {

        // With no filterKey, or one without a cid parameter, the thread ends without posting any
        // message.
        if (activity.filterKey == null) {
            return;
        }

        // For example, "list?x=1&cid=42&y=2" yields cid "42"; the value stops at the next '&'.
        Pattern pattern = Pattern.compile("^.*[?&]cid=([^&]*).*$");
        Matcher matcher = pattern.matcher(activity.filterKey);
        if (!matcher.matches()
                || matcher.groupCount() != 1) {
            return;
        }

        String cid = matcher.group(1);
        DataService ds = DataService.get(activity);
        List<ChannelInfo> channels = ds.getJiJianChannels(cid, activity.loadTime, pageSize);
        if (channels == null) {
            Message message = activity.handler.obtainMessage();
            message.what = 6;
            message.arg1 = position;
            activity.handler.sendMessage(message);
        } else if (channels.isEmpty() && activity.loadTime <= 0) {
            Message message = activity.handler.obtainMessage();
            message.what = 7;
            message.arg1 = position;
            activity.handler.sendMessage(message);
        } else {
            if (channels.isEmpty())
                activity.flag = true;
            else
                activity.loadTime = channels.get(channels.size() - 1).getModifyTime();
            Message message = activity.handler.obtainMessage();
            message.what = 5;
            message.obj = channels;
            message.arg1 = position;
            activity.handler.sendMessage(message);
        }

    }
}
