/*
 * Holds one page's first and last item titles and its page number from zero, as built by
 * DetailUtils.buildPages.
 */
package com.zalnera.androidphone.ui.detail.orientation;

public class PageInfo {
    public String startTitle;
    /**
     * Stays null when the page holds a single item.
     */
    public String endTitle;
    public int index;
}
