package com.zalnera.android.plugin.sdk;

import android.content.Context;

/**
 * Gives the class loader of a plug-in package. The plug-ins are built into this app, so their classes are found
 * through the app's own loader (the parent), whatever package path is given.
 */
public class PluginDexLoader {

    public static ClassLoader getClassLoader(String dexPath, Context context, ClassLoader parent) {
        return parent != null ? parent : context.getClassLoader();
    }
}
