/*
 * On finger lift, sets which scroll arrows of a HorizontalTextListViewForPlayer are selected,
 * based on the scroll position. It returns false, so the touch is not consumed and the scroll view
 * still handles it.
 */
package com.zalnera.androidphone.layout;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

class PlayerScrollTouchListener implements View.OnTouchListener {
	final HorizontalTextListViewForPlayer player;

	PlayerScrollTouchListener(HorizontalTextListViewForPlayer player){
		this.player = player;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Arrows are updated only when the list has more than two children.
			if(player.list!=null && player.list.getChildCount()>2){
				Rect rect = new Rect();
				player.scrollView.getDrawingRect(rect);
				player.computeScrollWidth();
				// Within 10 px of the left edge only the right arrow is selected. When the content
				// width plus padding fits within the visible rect's right edge, only the left
				// arrow is selected. Otherwise both are.
				if(player.scrollView.getScrollX()<=10){
					player.rightArrow.setSelected(true);
					player.leftArrow.setSelected(false);
				}else if( player.scrollWidth+player.scrollView.getPaddingLeft()+player.scrollView.getPaddingRight() <= rect.right){
					player.rightArrow.setSelected(false);
					player.leftArrow.setSelected(true);
				}else{
					player.rightArrow.setSelected(true);
					player.leftArrow.setSelected(true);
				}
			}
		} 
		return false;
	}
}
