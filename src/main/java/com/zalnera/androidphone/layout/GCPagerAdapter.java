/*
 * PagerAdapter over a list of prebuilt views. Each page is simply the view at its position: it is
 * added to the ViewPager when instantiated and removed when destroyed. The state-saving and update
 * hooks do nothing, so page state is not kept across save and restore.
 */
package com.zalnera.androidphone.layout;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class GCPagerAdapter extends PagerAdapter {
    final GCViewPageView pageView;
    /**
     * The list is read on every call, so positions the ViewPager already uses must stay valid in
     * it.
     */
    public List<View> views;

    public GCPagerAdapter(GCViewPageView pageView,List<View> views) {
        this.pageView = pageView;
        this.views = views;
    }
    
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        // The view itself is returned as the page key, which is why isViewFromObject can match it
        // by identity.
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }
}
