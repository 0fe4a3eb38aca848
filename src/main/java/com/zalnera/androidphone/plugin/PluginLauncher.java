/*
 * Decides how to open a plugin. launchPlugin copies the caller's intent and then takes one of two
 * paths. A plugin that is not installed goes to PluginLoadingActivity to be downloaded, behind a
 * confirmation dialog on a mobile network. An installed plugin goes straight to startPluginProxy,
 * or through a dialog listener on a mobile network. startPluginProxy retargets the intent to
 * ProxyActivity with the apk path and optional class. It then instantiates the plugin's manager
 * class from that path, binds it to an implementation from createImpl and starts the activity.
 */
package com.zalnera.androidphone.plugin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zalnera.android.data.config.unicom.DeviceInfo2;
import com.zalnera.android.plugin.sdk.PluginDexLoader;
import com.zalnera.android.plugin.sdk.ProxyActivity;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.p2p.P2pSdkManager;
import com.zalnera.p2p.P2pSdkType;
import com.zalnera.interfaces.IBindInterface;
import com.zalnera.interfaces.impl.BaseImpl;
import com.zalnera.interfaces.impl.plugin.GamePluginImpl;
import com.zalnera.interfaces.impl.plugin.PluginBaseImpl;
import com.zalnera.vas.gamecenter.R;

public class PluginLauncher {

    /**
     * Only CLOUD and GAMECENTER produce an implementation; any other type returns null, and a null
     * type throws NullPointerException from the switch.
     */
    public static BaseImpl createImpl(P2pSdkType pluginType) {
        PluginBaseImpl impl = null;
        switch (pluginType) {
            case CLOUD:
                impl = new PluginBaseImpl();
                break;
            case GAMECENTER:
                impl = new GamePluginImpl();
                break;
        }

        return impl;
    }

    private static void showMobileDownloadDialog(Context context) {
        AppHelper.showAlertDialog(context, context.getString(R.string.dialog_title),
                R.drawable.download_icon,
                context.getString(R.string.prompt_setting_mobile_download_text),
                context.getString(R.string.unicom_i_know), "", null, null);
    }

    public static void launchPlugin(final Context context, final P2pSdkType type, final String proxyClass, final Intent intent) {
        // A null context does nothing at all.
        if (context != null) {
            Intent tempIntent = new Intent();

            // The copy keeps later setClass and putExtra calls from changing the caller's intent;
            // a null intent becomes an empty one.
            if(intent != null) {
                tempIntent = new Intent(intent);
            }

            if (!isPluginInstalled(context, type)) {
                if (NetworkUtils.isMobileNetwork(context)) {
                    launchWithDownloadCheck(context, type, proxyClass,tempIntent);
                } else {
                    startPluginLoading(context, type, proxyClass, tempIntent);
                }
            } else {
                // On a mobile network the proxy starts only from the dialog's listener, so this
                // path must return before the direct start.
                if (NetworkUtils.isMobileNetwork(context)) {
                    AppHelper.showVirtualNetworkDialogWithClose(context,new PluginStartListener(context,type,proxyClass,tempIntent),null);
                    return;
                }
                startPluginProxy(context,type,proxyClass,tempIntent);
            }
        }
    }

    /**
     * Only the first bundle is used, and the empty proxy class means startPluginProxy adds no
     * class extra.
     */
    public static void launchPluginWithBundle(final Context context, final P2pSdkType type, final Bundle... arguments) {
        Intent mIntent = new Intent();
        if(arguments!=null&& arguments.length>0) {
            mIntent.putExtras(arguments[0]);
        }
        launchPlugin(context, type, "", mIntent);
    }


    public static boolean isPluginInstalled(final Context context, final P2pSdkType type) {
        return P2pSdkManager.getInstance(context).isInstalled(type);
    }

    /**
     * Returns false at once for a null or empty path, and false if loading, constructing or
     * binding throws.
     */
    public static boolean loadPluginInstance(final P2pSdkType type,final Context context, final String mDexPath, final String className) {
        boolean isOK = false;
        if (TextUtils.isEmpty(mDexPath)) {
            return isOK;
        }

        try {
            // A dex class loader, parented on the app's own loader, loads the class and calls its
            // public no-argument constructor.
            final Object mPlugin = PluginDexLoader.getClassLoader(mDexPath, context, context.getClassLoader()).loadClass(className).getConstructor().newInstance();
            Log.d(" bind plugin --> ", "instance = " + mPlugin);
            if (mPlugin != null && (mPlugin instanceof IBindInterface)) {
                BaseImpl pb = createImpl(type);
                ((IBindInterface) mPlugin).setBindInterface(pb);
            }
            // Counts as loaded once the instance was created, bound or not
            isOK = true;
        } catch (Exception e) {
            Log.e(" bind plugin --> ", "load failed: " + className, e);
        }

        return isOK;

    }

    private static String getPluginPath(final Context context, final P2pSdkType type) {
        return P2pSdkManager.getInstance(context).getLocalPath(type);
    }

    /**
     * Unlike launchPlugin, this edits the passed intent itself rather than a copy.
     */
    public static void startPluginProxy(final Context context, final P2pSdkType type, final String proxyClass, final Intent intent){
        if (context != null) {
            Intent tempIntent = new Intent();
            if(intent != null) {
                tempIntent = intent;
            }

            final String pluginPath =  getPluginPath(context, type);

            // The explicit component replaces any earlier target, so an intent that opened
            // PluginLoadingActivity now opens ProxyActivity and keeps its other extras.
            tempIntent.setClass(context, ProxyActivity.class);
            tempIntent.putExtra("__plugin_extra_apk_path__", pluginPath);
            if(!TextUtils.isEmpty(proxyClass)) {
                tempIntent.putExtra("__plugin_extra_class__", proxyClass);
            }

            // The result is not checked, so the activity is started whether or not the manager
            // instance loaded.
            loadPluginInstance(type,context, pluginPath, "com.zalnera.plugin.manager.Manager");

            context.startActivity(tempIntent);
        }
    }

    private static void launchWithDownloadCheck(final Context context, final P2pSdkType type, final String proxyClass,final Intent intent) {
        // Only the three listed types get a prompt; for any other type that is not installed, a
        // mobile network leads to nothing happening.
        switch (type) {
            case CLOUD:
            case GAMECENTER:
            case PPKUAICHUAN:
                // Wifi-only devices, or a setting that allows mobile download, get a confirmation
                // whose listener opens the loading screen; otherwise an info dialog with no action
                // is shown.
                if(DeviceInfo2.isWifiOnly(context) || ConfigUtil.isMobileDownloadEnabled(context)){
                    AppHelper.showVirtualNetworkDialogWithClose(context,new PluginLoadingListener(context,type,proxyClass,intent),null);
                }else{
                    showMobileDownloadDialog(context);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The intent must not be null. PluginLoadingActivity closes unless both extras are present,
     * and the enum type is stored as a Serializable extra.
     */
    static void startPluginLoading(final Context context, final P2pSdkType type, final String proxyClass, final Intent intent) {
        intent.setClass(context, PluginLoadingActivity.class);
        intent.putExtra("extra_plugin_type", type);
        intent.putExtra("extra_plugin_class", proxyClass);
        context.startActivity(intent);
    }
}
