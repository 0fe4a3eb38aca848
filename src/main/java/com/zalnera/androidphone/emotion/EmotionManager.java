package com.zalnera.androidphone.emotion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the emoticon texts of a comment ("[微笑]") into their icons.
 */
public class EmotionManager {

    private static final Pattern TOKEN = Pattern.compile("\\[[^\\[\\]]{1,4}\\]");

    /**
     * Returns text with every known emoticon at or after offset shown as its icon (the part before
     * offset, e.g. a "回复 name:" prefix, is left as it is). Unknown bracket texts stay text.
     */
    public static CharSequence parseEmotion(Context context, String text, int offset) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        int size = (int) (context.getResources().getDisplayMetrics().density * 20);
        Matcher matcher = TOKEN.matcher(text);
        while (matcher.find(Math.max(0, Math.min(offset, text.length())))) {
            int icon = EmotionProvider.iconOf(matcher.group());
            if (icon != 0) {
                Drawable drawable = context.getResources().getDrawable(icon);
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            offset = matcher.end();
        }
        return spannable;
    }

    /** Whether text is one emoticon. */
    public static boolean isEmotion(String text) {
        return EmotionProvider.iconOf(text) != 0;
    }
}
