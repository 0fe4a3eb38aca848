/*
 * Click handler that switches the GCViewPageView's ViewPager to the page index fixed at
 * construction.
 */
package com.zalnera.androidphone.layout;

import android.view.View;

class PageClickListener implements View.OnClickListener {
    final GCViewPageView pageView;
    private int index = 0;

    public PageClickListener(GCViewPageView pageView,int index) {
        this.pageView = pageView;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
    	pageView.viewPager.setCurrentItem(index);
    }
}
