package com.zalnera.androidphone.layout;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class GCPagerAdapter extends PagerAdapter {
    final GCViewPageView pageView;
    public List<View> views;

    public GCPagerAdapter(GCViewPageView pageView,List<View> views) {
        this.pageView = pageView;
        this.views = views;
    }
    
    /**
     * Removes the view at that position from the pager but keeps it in the list, so positions stay
     * stable.
     */
    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView(views.get(arg1));
    }

    @Override
    public void finishUpdate(View arg0) {

    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        ((ViewPager) arg0).addView(views.get(arg1), 0);
        return views.get(arg1);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    @Override
    public Parcelable saveState() {
        // No pager state is saved, and restoreState ignores whatever it gets.
        return null;
    }

    @Override
    public void startUpdate(View arg0) {

    }
}
