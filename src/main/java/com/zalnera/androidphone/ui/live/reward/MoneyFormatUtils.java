package com.zalnera.androidphone.ui.live.reward;

import java.text.DecimalFormat;

/**
 * Money texts of the reward screens, and the guard against repeated taps.
 */
final class MoneyFormatUtils {

    private MoneyFormatUtils() {
    }

    /** The amount with at most two decimals and no trailing zeros (5 -> "5", 2.5 -> "2.5"). */
    static String formatPrice(double money) {
        return new DecimalFormat("0.##").format(money);
    }

    /** The amount as formatPrice gives it, after the yen sign. */
    static String formatPriceWithYen(double money) {
        return "¥" + formatPrice(money);
    }

    /** True while less than interval ms have passed since lastTime. */
    static boolean isWithinInterval(long lastTime, long interval) {
        long elapsed = System.currentTimeMillis() - lastTime;
        return elapsed >= 0 && elapsed < interval;
    }
}
