package com.zalnera.androidphone.common;

import com.zalnera.androidphone.state.UpdateSnapshot;

/**
 * The process-wide state the application keeps (PPTVApplication.appHelper): the update found by
 * the last update check.
 */
public class AppGlobals extends UpdateSnapshot {
}
