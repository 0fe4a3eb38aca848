package com.zalnera.androidphone.videorecoder.util;

import android.content.Context;

/**
 * Looks the recorder's resources up by name in the app's package (0 when there is none).
 */
public class ResourceUtil {

    static int get(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return get(context, "id", name);
    }

    public static int getLayout(Context context, String name) {
        return get(context, "layout", name);
    }

    public static int getDrawable(Context context, String name) {
        return get(context, "drawable", name);
    }

    public static int getStyle(Context context, String name) {
        return get(context, "style", name);
    }

    public static String getString(Context context, String name) {
        int id = get(context, "string", name);
        return id == 0 ? name : context.getString(id);
    }
}
