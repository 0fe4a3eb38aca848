/*
 * A background thread that loads one page of channels for VipCategoryFragment and reports back by
 * posting messages to the fragment's uiHandler. It builds the request from the fragment's category
 * key, page index, type, virtual flag and extras, then fetches through DataService. Results use
 * code 5 for a non-empty list, 7 for an empty list and 6 for failure. Every message carries page
 * in arg1. The fields total and channels keep the last response after run returns.
 */
package com.zalnera.androidphone.ui.category;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelList;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

class ChannelLoadThread extends Thread {
    int total;
    ArrayList<ChannelInfo> channels;
    /**
     * UiHandler acts on a reply only when this value equals fragment.loadSequence at the time the
     * reply is delivered.
     */
    int page;
    final VipCategoryFragment fragment;
    String key;
    String categoryType;

    public ChannelLoadThread(VipCategoryFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void run() {
        try {
            // When categoryId is 0, no request is made and code 6 is posted at once, with channels
            // still null.
            if (fragment.categoryId == 0) {
                Message message = fragment.uiHandler.obtainMessage();
                message.what = 6;
                message.obj = channels;
                message.arg1 = page;
                fragment.uiHandler.sendMessage(message);
            } else {
                Bundle params = new Bundle();
                // The pairs from categoryKey go in first, so the fixed keys set next replace any
                // of the same name. Extras are added after these and replace them in turn.
                CategoryUtils.putQueryParams(params, fragment.categoryKey);
                params.putString("c", "15");
                params.putString("s", String.valueOf(fragment.pageIndex));
                params.putString("type", String.valueOf(fragment.categoryId));
                params.putString("ver", "2");

                // 判断是否为独播(virtual=0)子列表，否则为全部（virtual=1）
                if (fragment.isSpecialCategory) {
                    params.putString("virtual", "0");
                } else {
                    params.putString("virtual", "1");
                }

                if (fragment.extras != null) {
                    params.putAll(fragment.extras);
                }

                // 增加channel默认按更新时间排序
                if (fragment.isEasyShow && fragment.extras != null
                        && TextUtils.isEmpty(fragment.extras.getString("order"))) {
                    params.putString("order", "s");
                }

                // add limit param when getting data of all
                if (!fragment.isEasyShow || fragment.extras == null || TextUtils.isEmpty(fragment.extras.getString("vt"))) {
                    if (fragment.categoryId == 3) {
                        params.putString("vt", "3,21");
                    } else if (fragment.categoryId == 2 || fragment.categoryId == 4) {
                        params.putString("vt", "21");
                    }
                }

                LogUtils.error(params.toString());

                ChannelList data = null;

                // An exception from the fetch is logged and leaves data null, which falls through
                // to the code 6 message.
                try {
                    data = DataService.get(fragment.getActivity()
                            .getApplicationContext()).getList(params);
                } catch (Exception e) {
                    LogUtils.error(e.toString(), e);
                }

                if (data != null) {
                    total = data.getTotal();
                    channels = data.getChannels();

                    // A response whose channels list is null also falls through to the code 6
                    // message.
                    if (channels != null) {
                        if (channels.isEmpty()) {
                            Message message = fragment.uiHandler.obtainMessage();
                            message.what = 7;
                            message.obj = channels;
                            message.arg1 = page;
                            fragment.uiHandler.sendMessage(message);
                            return;
                        } else {
                            Message message = new Message();
                            message.what = 5;
                            message.obj = channels;
                            message.arg1 = page;
                            fragment.uiHandler.sendMessage(message);
                            return;
                        }
                    }
                }

                // download fail
                LogUtils.error("download channel fail");
                Message message = fragment.uiHandler.obtainMessage();
                message.what = 6;
                message.obj = channels;
                message.arg1 = page;
                fragment.uiHandler.sendMessage(message);
            }
        } catch (Exception t) {
            LogUtils.error(t.toString(), t);
        }
    }
}
