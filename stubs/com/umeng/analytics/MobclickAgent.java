// Stand-in for the analytics agent (com.umeng) (obfuscated method a = event): records the events it is given.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    public static final List<String> EVENTS = new ArrayList<String>();

    public static void a(Context context, String eventId) {
        EVENTS.add(eventId);
    }

    public static void a(Context context, String eventId, String value) {
        EVENTS.add(eventId + "=" + value);
    }
}
