package com.zalnera.androidphone.emotion.model;

/**
 * One emoticon: the text written into a comment (e.g. "[微笑]") and the icon that stands for it.
 */
public class Emotion {

    private final String text;
    private final int iconRes;

    public Emotion(String text, int iconRes) {
        this.text = text;
        this.iconRes = iconRes;
    }

    public String getText() {
        return text;
    }

    public int getIconRes() {
        return iconRes;
    }
}
