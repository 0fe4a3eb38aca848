/*
 * Runs on the UI thread after a plugin download ends without a usable plugin, and either reports
 * failure and closes the loading activity or, if the SDK now reports the plugin ready, launches it
 * anyway.
 */
package com.zalnera.androidphone.plugin;

import android.content.Intent;
import android.widget.Toast;

import com.zalnera.p2p.P2pSdkManager;

class DownloadResultRunnable implements Runnable {
    final PluginLoadCallback owner;
    private final int resultCode;

    DownloadResultRunnable(PluginLoadCallback ownerClass,int code) {
        owner = ownerClass;
        resultCode = code;
    }

    @Override
    public void run() {
        // A callback that arrives after the activity has begun finishing does nothing, so it
        // neither shows a toast nor starts a launch.
        if (!owner.activity.isFinishing()) {
            // Code 1 always fails. Any other code depends only on readiness: onLoaded's fallback
            // passes 0, so a ready plugin still starts.
            if ((resultCode == 1) || !P2pSdkManager.getInstance(owner.activity.getApplicationContext()).isPluginReady(owner.activity.pluginType)) {
                Toast.makeText(owner.activity.getApplicationContext(), "下载失败，请重试", Toast.LENGTH_SHORT).show();
                owner.activity.finish();
            } else {
                Intent intent = owner.activity.getIntent();
                // Drops the type extra that startPluginLoading added before the same intent is
                // forwarded to the proxy.
                intent.removeExtra("extra_plugin_type");
                PluginLauncher.startPluginProxy(owner.activity, owner.activity.pluginType, owner.activity.pluginClass, intent);
                owner.activity.finish();
            }
        }
    }
}
