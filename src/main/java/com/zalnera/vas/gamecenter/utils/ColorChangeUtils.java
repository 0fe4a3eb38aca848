package com.zalnera.vas.gamecenter.utils;

import com.zalnera.vas.gamecenter.R;

/**
 * The game centre's theme colour, used by the top bar and the tab bars.
 */
public class ColorChangeUtils {

    public static int getChangeColorResource() {
        return R.color.gc_theme_color;
    }
}
