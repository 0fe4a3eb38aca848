package com.zalnera.android.plugin.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The base of a plug-in's screens. The plug-ins are built into this app, so each screen is an activity of its own:
 * the host context is the screen itself and mActivity, the activity that hosts the screen, is the screen too
 * (callers that look for a ProxyActivity there fall back to the screen).
 */
public class PluginActivity extends Activity {

    /** This screen as a context. */
    protected Activity context;

    /** The host app's context. */
    protected Context hostContext;

    /** The activity that hosts this screen. */
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        context = this;
        hostContext = this;
    }
}
