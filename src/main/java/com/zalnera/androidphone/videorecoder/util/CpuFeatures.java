package com.zalnera.androidphone.videorecoder.util;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * Device facts the recorder and the video crop need: API level, processor, screen size, and a
 * remembered "first use" flag.
 */
public class CpuFeatures {

    static final String PREFS = "video_record";
    static final String FIRST_USE = "first_use";

    public static boolean isApiLevelAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }

    /** Whether the processor runs ARMv7 (or newer) code, which the crop library needs. */
    public static boolean supportsArmV7() {
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi.startsWith("armeabi-v7") || abi.startsWith("arm64")) {
                return true;
            }
        }
        return false;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /** Milliseconds as m:ss, e.g. 83000 gives 1:23. */
    public static String formatTime(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** The stored first-use flag, or defaultValue before it was written. */
    public static boolean readFlag(Context context, boolean defaultValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(FIRST_USE, defaultValue);
    }

    public static void writeFlag(Context context, boolean value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(FIRST_USE, value).commit();
    }
}
