/*
 * Reacts to each newly selected page by sliding the indicator, notifying the owner's listener,
 * then updating currentIndex and the tab selection. Scroll callbacks are ignored.
 */
package com.zalnera.vas.gamecenter.widget;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.zalnera.vas.gamecenter.utils.Logs;

public class GCViewPageView$MyOnPageChangeListener
	implements ViewPager.OnPageChangeListener
{

	public void onPageScrollStateChanged(int state){
		
	}
	
	public void onPageScrolled(int position,float positionOffset,int positionOffsetPixels)
	{
		
	}

	public void onPageSelected(int position){
		Logs.logDebug((new StringBuilder("myth in")).append(position).toString());
		
		Animation animation = null;
		if(owner.currentIndex != position){
			// Offsets are relative to the indicator's layout margin at selectedIndex, hence the
			// subtraction. Example: stepWidth 240 and selectedIndex 0, moving from page 1 to page
			// 2, animates from 240 to 480. From page 0 the start is taken from offset.
			int startOffset = owner.stepWidth * owner.currentIndex - owner.stepWidth * owner.selectedIndex;
			if(owner.currentIndex == 0){
				startOffset = owner.offset - owner.stepWidth * owner.selectedIndex;
			}
			
			animation = new TranslateAnimation(startOffset,owner.stepWidth * position - owner.stepWidth * owner.selectedIndex,0.0F,0.0F);
		}
		
		if(owner.pageChangeListener != null){
			owner.pageChangeListener.onPageChange(position);
		}
		
		// Stored after the animation is built, so the next selection starts its animation from
		// this page.
		owner.currentIndex = position;
		owner.setTab(position);
		if(animation != null){
			// fillAfter keeps the indicator at its end position, because the animation does not
			// move its layout.
			animation.setFillAfter(true);
			animation.setDuration(100L);
			owner.indicator.startAnimation(animation);
		}		
	}

	final GCViewPageView owner;

	public GCViewPageView$MyOnPageChangeListener(GCViewPageView view){
		owner = view;
	}
}
