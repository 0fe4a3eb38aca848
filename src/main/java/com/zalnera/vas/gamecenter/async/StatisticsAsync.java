/*
 * Sends one statistics report with the given params, but only while the network is available. A
 * call from the main looper's thread is moved onto a new background thread; a call from any other
 * thread sends inline and blocks until done.
 */
package com.zalnera.vas.gamecenter.async;

import android.content.Context;
import android.os.Looper;

import com.zalnera.vas.gamecenter.utils.NetworkUtils;
import com.zalnera.vas.gamecenter.utils.Statistics;

public class StatisticsAsync {
    public static void sendAsync(final Context context, final String params) {
        // With no network the report is dropped, and nothing queues it or retries later.
        if (NetworkUtils.isNetworkAvailable(context)) {
            // avoid network access on the UI thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Statistics.isStatisticsOk(context, params);
                    }
                }).start();
            } else {
                Statistics.isStatisticsOk(context, params);
            }
        }
    }
}
