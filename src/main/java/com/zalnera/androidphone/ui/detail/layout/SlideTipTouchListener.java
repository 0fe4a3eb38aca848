/*
 * Lets the user drag the switch button sideways and shows a small popup above it naming the state
 * the drag would pick. Down stores the button bounds and opens the popup. Move shifts the bounds
 * by the finger's travel, clamped to the container, and updates the icon and popup. Up or cancel
 * schedules the popup's dismissal and asks the view to move to the target state. The bounds are
 * written into SlideSwitchView fields that SlideHandler also reads.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnera.android.util.DisplayUtil;
import com.zalnera.vas.gamecenter.R;

class SlideTipTouchListener implements View.OnTouchListener {
	/**
	 * Popup width in pixels, supplied by the creator; the height is fixed at 40dp.
	 */
	private final int popupWidth;
	PopupWindow popup;
	private TextView tipLabel;
	private String tipMessage;
	final SlideSwitchView slideView;
	/**
	 * Last target state whose icon was shown, so the icon is redrawn only when the target changes;
	 * it starts at 0.
	 */
	private int lastPosition;
	/**
	 * x坐标
	 */
	int startX;
	private View tipView;

	SlideTipTouchListener(SlideSwitchView slideSwitchView, int popupWidth) {
		this.popupWidth = popupWidth;
		this.slideView = slideSwitchView;
	}

	/**
	 * Builds a new popup whenever none is showing, placed 45dp above the button's top-left corner
	 * on screen.
	 */
	private void showTip() {
		if (popup == null || !popup.isShowing()) {
			updateTipText();
			tipView = LayoutInflater.from(slideView.getContext()).inflate(R.layout.video_mode_tip_layout, null);
			popup = new PopupWindow(tipView, popupWidth, DisplayUtil.dip2px(slideView.getContext(), 40));
			tipLabel = (TextView) tipView.findViewById(R.id.text_tip);
			tipLabel.setText(tipMessage);
			popup.setBackgroundDrawable(slideView.getResources().getDrawable(android.R.color.transparent));
			popup.setAnimationStyle(android.R.style.Theme_Panel);
			popup.setFocusable(false);
			int[] pos = new int[2];
			slideView.switchButton.getLocationOnScreen(pos);
			popup.showAtLocation(slideView.switchButton, Gravity.TOP | Gravity.LEFT, pos[0], pos[1] - DisplayUtil.dip2px(slideView.getContext(), 45));
		}
	}

	/**
	 * Moves the existing popup to sit the button height plus 45dp above the button, anchored on
	 * it; -1 keeps the current width and height.
	 */
	private void updateTip() {
		if (popup != null) {
			updateTipText();
			tipLabel.setText(tipMessage);
			int[] pos = new int[2];
			slideView.switchButton.getLocationOnScreen(pos);
			popup.setFocusable(false);
			popup.update(slideView.switchButton, 0, -(slideView.switchButton.getHeight() + DisplayUtil.dip2px(slideView.getContext(), 45)), -1, -1);
		}
	}

	/**
	 * Dismissal waits 100ms through a TipDismissTask posted on the view.
	 */
	private void scheduleDismiss() {
		if (popup != null && popup.isShowing()) {
			slideView.postDelayed(new TipDismissTask(this), 100);
		}
	}

	/**
	 * Target states other than 1000 and 10002 leave the previous message in place.
	 */
	private void updateTipText() {
		switch (slideView.getTargetState()) {
		case 1000:
			tipMessage = "\u89c6\u9891";
			break;
		case 10002:
			tipMessage = "\u97f3\u9891";
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The raw screen x is used so the reference point does not shift as the button itself
			// moves.
			startX = (int) event.getRawX();
			slideView.buttonLeft = v.getLeft();
			slideView.buttonTop = v.getTop();
			slideView.buttonRight = v.getRight();
			slideView.buttonBottom = v.getBottom();
			showTip();
			break;
		case MotionEvent.ACTION_MOVE:
			// Example: the finger moves from rawX 100 to 130 with button left 20 and right 80,
			// giving 50 and 110. If containerRight is 100, right is clamped to 100 and left to 100
			// minus the width of 60, i.e. 40.
			int deltaX = (int) event.getRawX() - startX;
			slideView.buttonLeft = v.getLeft() + deltaX;
			slideView.buttonRight = deltaX + v.getRight();
			if (slideView.buttonLeft <= slideView.containerLeft) {
				slideView.buttonLeft = slideView.containerLeft;
				slideView.buttonRight = slideView.buttonLeft + v.getWidth();
			} else if (slideView.buttonRight >= slideView.containerRight) {
				slideView.buttonRight = slideView.containerRight;
				slideView.buttonLeft = slideView.buttonRight - v.getWidth();
			}

			// change icon
			if (lastPosition != slideView.getTargetState()) {
				lastPosition = slideView.getTargetState();
				slideView.showStateIcon(lastPosition);
			}
			v.layout(slideView.buttonLeft, slideView.buttonTop, slideView.buttonRight, slideView.buttonBottom);
			// Resetting startX makes the next move add only its own delta, since v.layout has
			// already applied this one.
			startX = (int) event.getRawX();

			// show bottom tip
			updateTip();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// On release, the button goes to whichever state its current position points to.
			scheduleDismiss();
			slideView.moveToState(slideView.getTargetState());
			break;
		}

		// Consuming every event keeps the move and up events coming to this listener.
		return true;
	}

}
