/*
 * The page-change listener for GCViewPageView. On each page selection it animates the cursor from
 * the previous tab to the new one, notifies the owner's callback, records the position and updates
 * the tab highlight. It reads and writes the owner's package-visible fields directly, relying on
 * lastPosition always holding the last selected page.
 */
package com.zalnera.androidphone.layout;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class GCViewPageView$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

    final GCViewPageView owner;

    public GCViewPageView$MyOnPageChangeListener(GCViewPageView gcViewPageView) {
        this.owner = gcViewPageView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Animation anim = null;
        // The cursor slides from the previous tab to the new one, relative to currentIndex, where
        // the margin placed it. For example, with tabWidth 360, moving from 1 to 2 goes from 360
        // to 720.
        if (owner.lastPosition != position) {
            anim = new TranslateAnimation(
                    owner.tabWidth * owner.lastPosition
                            - owner.tabWidth * owner.currentIndex,
                    owner.tabWidth * position
                            - owner.tabWidth * owner.currentIndex, 0f, 0f);
        }
        if (owner.pageChangeCallback != null) {
            owner.pageChangeCallback.onPageChanged(position);
        }
        // Updated only after the animation offsets have been computed from the previous value.
        owner.lastPosition = position;
        owner.selectTab(position);

        if (anim != null) {
            // fillAfter keeps the cursor at its end offset, which the next animation uses as its
            // starting point through lastPosition.
            anim.setFillAfter(true);
            anim.setDuration(300);
            owner.cursor.startAnimation(anim);
        }
    }
}
