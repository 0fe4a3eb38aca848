/*
 * Ten-second timer for the detail fragment. On message 0 it redraws the list once the next
 * program's start, taken on the date of the third loaded day, has passed, then posts the next
 * tick.
 */
package com.zalnera.androidphone.ui.live.detail;

import android.os.Handler;
import android.os.Message;

import com.zalnera.android.network.ParseUtil;

import java.util.Date;

class LiveDetailMessageHandler extends Handler {
    final LiveDetailFragment fragment;

    LiveDetailMessageHandler(LiveDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dispatchMessage(Message message) {
        // Because dispatchMessage is overridden without calling super, only message 0 does
        // anything; other messages, including posted runnables, are dropped.
        if (message.what == 0) {
            Date date = new Date();
            // Needs at least three loaded days and a nextProgram recorded by the adapter;
            // otherwise it only re-posts.
            if (fragment.programs != null && fragment.programs.size() >= 3 && fragment.programs.get(2) != null && fragment.nextProgram != null) {
                String time = fragment.programs.get(2).getDate() + " " + fragment.nextProgram.getStartTime();
                if (ParseUtil.parseDate(time, "yyyy-MM-dd HH:mm:ss").compareTo(date) < 0) {
                    fragment.adapter.notifyDataSetChanged();
                }
            }

            fragment.handler.sendEmptyMessageDelayed(0, 10000);
        }
    }
}
