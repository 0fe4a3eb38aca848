package com.zalnera.androidphone.emotion.helper;

import android.support.v4.view.ViewPager;

import com.zalnera.androidphone.layout.SwitchPoint;

/**
 * Moves the panel's page indicator with the pager.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    private final SwitchPoint switchPoint;

    PageChangeListener(SwitchPoint switchPoint) {
        this.switchPoint = switchPoint;
    }

    @Override
    public void onPageSelected(int position) {
        switchPoint.selectPoint(position);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
