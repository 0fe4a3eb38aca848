/*
 * Loads one page of channels for VipCategoryFragment off the UI thread and reports through the
 * fragment's uiHandler with the request id in arg1. The category id is the cid query parameter
 * taken from the fragment's categoryName, and the fetch starts after lastRefreshTime and asks for
 * pageSize items. Message 6 means the fetch returned null, 7 means the first page was empty, and 5
 * carries the list.
 */
package com.zalnera.androidphone.ui.category;

import android.os.Message;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.ChannelInfo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ChannelLoadThread2 extends Thread {

    private int requestId;
    private int pageSize = 20;
    final VipCategoryFragment fragment;

    public ChannelLoadThread2(VipCategoryFragment fragment ,  int requestId) {
        this.fragment = fragment;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        try {
        if (this.fragment.categoryName != null) {
            Pattern pattern = Pattern.compile("^.*[?&]cid=([^&]*).*$");
            Matcher matcher = pattern.matcher(this.fragment.categoryName);
            // For example, a categoryName of list?type=a&cid=12&p=1 yields 12. A string without
            // cid does not match, and no message is sent.
            if (matcher.matches() && matcher.groupCount() == 1) {
                String categoryId = matcher.group(1);
                List<ChannelInfo> list = DataService.get(this.fragment.getActivity()).getJiJianChannels(categoryId, this.fragment.lastRefreshTime, pageSize);
                if (list == null) {
                    Message message = this.fragment.uiHandler.obtainMessage();
                    message.what = 6;
                    message.arg1 = requestId;
                    this.fragment.uiHandler.sendMessage(message);
                } else if (list.isEmpty() && this.fragment.lastRefreshTime <= 0) {
                    Message message = this.fragment.uiHandler.obtainMessage();
                    message.what = 7;
                    message.arg1 = requestId;
                    this.fragment.uiHandler.sendMessage(message);
                } else {
                    // An empty later page sets isNoMore; otherwise the last item's modify time
                    // becomes the cursor for the next page.
                    if (list.isEmpty()) {
                        this.fragment.isNoMore = true;
                    } else {
                        this.fragment.lastRefreshTime = list.get(list.size() - 1).getModifyTime();
                    }
                    Message message = this.fragment.uiHandler.obtainMessage();
                    message.what = 5;
                    message.obj = list;
                    message.arg1 = requestId;
                    this.fragment.uiHandler.sendMessage(message);
                }
            }
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
