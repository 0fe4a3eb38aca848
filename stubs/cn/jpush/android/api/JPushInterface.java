// Stand-in for the JPush push SDK (outside code that can't be had): it keeps what the app asked of it and
// delivers no pushes; the app's own push channel is com.ixraren.push.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private static Context context;
    private static boolean debugMode;
    private static String lastResumed;

    private JPushInterface() {
    }

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** The SDK's visit count of a screen; the stand-in keeps the screen last shown. */
    public static void onResume(Context screen) {
        lastResumed = screen.getClass().getName();
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
