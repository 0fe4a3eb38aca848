/*
 * Runs on the UI thread once the plugin is downloaded and installed. It forwards the loading
 * activity's own intent, minus the type extra, to startPluginProxy and closes the loading screen,
 * doing nothing if already finishing.
 */
package com.zalnera.androidphone.plugin;

import android.content.Intent;

class StartPluginRunnable implements Runnable{
    final PluginLoadCallback owner;

    StartPluginRunnable(PluginLoadCallback ownerClass){
        owner = ownerClass;
    }

    @Override
    public void run() {
        if (!owner.activity.isFinishing()) {
            Intent intent = owner.activity.getIntent();
            intent.removeExtra("extra_plugin_type");
            PluginLauncher.startPluginProxy(owner.activity, owner.activity.pluginType, owner.activity.pluginClass, intent);
            owner.activity.finish();
        }
    }
}
