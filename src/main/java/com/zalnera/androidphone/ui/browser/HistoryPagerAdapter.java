/*
 * Pager adapter over a fixed list of page views that are already built. Instantiating a position
 * adds that view to the pager, destroying the position removes it, and the view itself serves as
 * the page's key object.
 */
package com.zalnera.androidphone.ui.browser;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

class HistoryPagerAdapter extends PagerAdapter {

    final BrowserSearchHistoryActivity activity;

    /**
     * The initial empty list is replaced by the constructor's argument, which is kept by
     * reference.
     */
    private List<View> pages = new ArrayList<View>();

    public HistoryPagerAdapter(BrowserSearchHistoryActivity activity, List pages) {
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View child = this.pages.get(position);
        ((ViewPager) container).removeView(child);
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View child = this.pages.get(position);
        ((ViewPager) container).addView(child);
        return this.pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }
}
