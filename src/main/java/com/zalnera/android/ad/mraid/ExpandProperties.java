/*
 * Holds the width, height and custom-close flag for an expanded MRAID ad, which is passed along
 * with MraidEventListener.onExpand; modal is fixed at true and has no setter.
 */
package com.zalnera.android.ad.mraid;

public class ExpandProperties {
    private int width;
    private int height;
    private boolean useCustomClose;
    private final boolean modal = true;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public boolean isModal() {
        return modal;
    }

    public boolean isUseCustomClose() {
        return useCustomClose;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setUseCustomClose(boolean useCustomClose) {
        this.useCustomClose = useCustomClose;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
