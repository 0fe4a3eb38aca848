// Stand-in for the mobile operator analytics agent (com.chinaMobile): records what it is given; nothing is sent.
package com.chinaMobile;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobileAgent {
    public static final List<String> EVENTS = new ArrayList<String>();

    public static void init(Context context, String channel, String appId) {
        EVENTS.add("init " + appId);
    }

    public static void onEvent(Context context, String event, String data) {
        EVENTS.add(event + "=" + data);
    }

    public static void onResume(Context context) {
        EVENTS.add("resume");
    }

    public static void onPause(Context context) {
        EVENTS.add("pause");
    }
}
