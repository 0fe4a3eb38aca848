/*
 * Dialog click handler that starts the proxy for an already installed plugin with the values
 * captured by launchPlugin on a mobile network.
 */
package com.zalnera.androidphone.plugin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalnera.p2p.P2pSdkType;

class PluginStartListener implements DialogInterface.OnClickListener{

    private final Context context;
    private final P2pSdkType pluginType;
    private final String pluginClass;
    private final Intent intent;

    PluginStartListener(Context context, P2pSdkType pluginType, String pluginClass, Intent intent) {
        this.context = context;
        this.pluginType = pluginType;
        this.pluginClass = pluginClass;
        this.intent = intent;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PluginLauncher.startPluginProxy(context,pluginType,pluginClass, intent);
    }
}
