package com.zalnera.android.plugin.sdk;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * A plug-in's context: it wraps the host's context, which getOutContext() hands out for jobs the host must do
 * (installing a package, starting another app).
 */
public class PluginContext extends ContextWrapper {

    public PluginContext(Context outContext) {
        super(outContext);
    }

    public Context getOutContext() {
        return getBaseContext();
    }
}
