/*
 * Receives download results for PluginLoadingActivity and posts them to its UI thread. A finished
 * download with the plugin installed posts StartPluginRunnable, every error posts
 * DownloadResultRunnable, and progress is ignored.
 */
package com.zalnera.androidphone.plugin;

import com.zalnera.p2p.DownloadListener;

class PluginLoadCallback implements DownloadListener {
    final PluginLoadingActivity activity;

    PluginLoadCallback(final PluginLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(final String pluginPath) {
        if (activity.pluginType != null && PluginLauncher.isPluginInstalled(activity, activity.pluginType)){
            activity.runOnUiThread(new StartPluginRunnable(this));
        } else {
            // A finished download that left the plugin uninstalled, or no type set, is reported as
            // an error with code 0.
            onError("", 0);
        }
    }

    @Override
    public void onError(String errString, final int resultCode) {
        activity.runOnUiThread(new DownloadResultRunnable(this, resultCode));
    }

    @Override
    public void onProgress(float v) {

    }
}
