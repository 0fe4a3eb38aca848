/*
 * Two-slot slide switch whose thumb rests on either the left slot (state 1000) or the audio slot
 * (state 10002). onLayout measures both slot positions and snaps the thumb to the current state.
 * moveToState settles the final state and posts a SlideScrollTask, and startSlideAnimation slides
 * the thumb to its slot over 100 ms. setState jumps straight to a slot without animation. Both
 * compare against lastState, the state last laid out.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalnera.android.util.DisplayUtil;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.vas.gamecenter.R;

public class SlideSwitchView extends LinearLayout {

	private ImageView leftImage;
	private ImageView rightImage;
	private ImageView leftUpImage;
	private ImageView rightUpImage;
	/**
	 * Package-private, like the position fields below, so the touch, animation and scroll helpers
	 * in this package can reach them.
	 */
	ImageView switchButton;
	private RelativeLayout container; // 底图容器

	private LinearLayout circleLayout;
	private boolean leftEnabled = true;
	private boolean audioEnabled = true;
	private boolean touchEnabled = true;

	/**
	 * Left edges of the two slots, each 3dp left of its image's frame, measured in onLayout.
	 */
	private int leftX;
	private int rightX;
	int containerLeft;
	int containerRight;
	int buttonLeft;
	int buttonTop;
	int buttonRight;
	int buttonBottom;

	private Animation slideAnimation;// 动画效果

	// 1000 为左侧状态，10002 为音频状态
	int state = 1000;
	/**
	 * stateChanged records whether the last moveToState asked for a state other than lastState.
	 * touched marks that a move went through moveToState.
	 */
	boolean stateChanged = false;
	boolean touched = false;

	IndexListener switchListener;
	Handler handler = new SlideHandler(this);

	public SlideSwitchView(Context context) {
		this(context, null);
	}

	public SlideSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	// 初始化views
	private void initViews() {
		View root = ((LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.switch_layout, this);
		root.setOnTouchListener(new SlideTouchListener(this));

		container = (RelativeLayout) root.findViewById(R.id.container);

		circleLayout = (LinearLayout) root.findViewById(R.id.circle_layout);

		leftImage = (ImageView) root.findViewById(R.id.switch_image_left);
		leftUpImage = (ImageView) root.findViewById(R.id.switch_image_left_up);
		rightImage = (ImageView) root.findViewById(R.id.switch_image_right);
		rightUpImage = (ImageView) root.findViewById(R.id.switch_image_right_up);

		switchButton = (ImageView) root.findViewById(R.id.switch_button);
		// The width is a quarter of the screen height less 8dp, plus 3dp. At density 3 with 1920
		// px: (1920 - 24) / 4 + 9 = 483 px. The same width goes to the thumb's touch listener.
		int width = ((DisplayUtil.screenHeightPx(getContext()) - DisplayUtil.dip2px(getContext(), 8)) / 4) + DisplayUtil.dip2px(getContext(), 3);
		switchButton.getLayoutParams().width = width;
		switchButton.setClickable(false);
		switchButton.setOnTouchListener(new SlideTipTouchListener(this, width));
	}

	final int getTargetState() {
		// The thumb goes to the audio slot only when its midpoint lies past rightX. With
		// buttonLeft 40 and buttonRight 140 the midpoint is 90, so rightX 100 gives 1000 and
		// rightX 80 gives 10002.
		return (float) ((buttonRight - buttonLeft) / 2.0) + buttonLeft <= rightX ? 1000 : 10002;
	}

	final void moveToState(int state) {
		touched = true;
		this.state = state;
		// A disabled target falls back to lastState, and the audio side also shows a toast.
		if ((state == 1000 && !leftEnabled )
				|| ((state == 10002 && !audioEnabled))) {
			this.state = this.lastState;
			if((state == 10002 && !audioEnabled)){
				DetailUtils.showPopupToast(getResources().getString(R.string.disable_audio_mode), getContext());
			}
		}
		// This comparison uses the state argument, which shadows the field, so a refused target
		// that differs from lastState still counts as changed.
		if(lastState != state) stateChanged = true;
		else stateChanged = false;
		// Posted, so the scroll task runs on the UI thread after the current event has been
		// handled.
		this.post(new SlideScrollTask(this));
	}

	/** 开始动画 */
	final void startSlideAnimation() {
		slideAnimation = null;
		// Offset from the thumb's current left edge to the target slot. For example, buttonLeft 40
		// and rightX 200 with state 10002 give 160 px.
		int toXDelta = (state == 1000 ? leftX : rightX)
				- buttonLeft;
		slideAnimation = new TranslateAnimation(0, toXDelta, 0, 0);
		slideAnimation.setDuration(100);
		slideAnimation.setInterpolator(new LinearInterpolator());
		slideAnimation.setAnimationListener(new SlideAnimationListener(this));
		switchButton.startAnimation(slideAnimation);
	}

	final void showStateIcon(int state) {
		// Both overlays are hidden first, so exactly one stays visible; an unknown state shows the
		// left one.
		getUpImage(1000).setVisibility(View.INVISIBLE);
		getUpImage(10002).setVisibility(View.INVISIBLE);
		getUpImage(state).setVisibility(View.VISIBLE);
	}

	private ImageView getUpImage(int index) {
		ImageView imageView = null;
		switch (index) {
		case 1000:
			imageView = leftUpImage;
			break;
		case 10002:
			imageView = rightUpImage;
			break;
		default:
			imageView = leftUpImage;
		}
		return imageView;
	}

	final void updateButtonPosition() {
		if (state == 1000) {
			buttonLeft = leftX;
		} else {
			buttonLeft = rightX;
		}
		// Only the horizontal bounds move; buttonTop and buttonBottom keep their values from
		// onLayout.
		buttonRight = buttonLeft + switchButton.getWidth();
	}

	// 根据State获取当前底图
	private ImageView getBaseImage(int index) {
		ImageView imageView = null;
		switch (index) {
		case 1000:
			imageView = leftImage;
			break;
		case 10002:
			imageView = rightImage;
			break;
		default:
			imageView = leftImage;
		}
		return imageView;
	}

	/**
	 * Snaps the thumb to its slot and stores the state as lastState, which later moves compare
	 * against.
	 */
	private void relayoutButton() {
		updateButtonPosition();
		switchButton.layout(buttonLeft, buttonTop, buttonRight, buttonBottom);
		showStateIcon(this.state);
		this.lastState = this.state;
	}

	public void setState(int state) {
		// Ignored when the switch is already in that state. The listener hears only about
		// non-audio states, so setting 10002 here never runs its handler.
		if(lastState != state) {
			this.state = state;
			if(switchListener != null && state != 10002) switchListener.onIndexSelected(state);
			relayoutButton();
		}
	}

	public void setSwitchListener(IndexListener switchListener) {
		this.switchListener = switchListener;
	}

	/**
	 * 设置音频模式是否可用
	 * @param enabled 是否可用
	 */
	public void setAudioEnabled(boolean enabled){
		this.audioEnabled = enabled;
		// Disabling grays both audio images, and from then on moveToState refuses the audio side.
		if(!enabled){
			getUpImage(10002).setImageResource(R.drawable.audio_gray_disable);
			getBaseImage(10002).setImageResource(R.drawable.audio_gray_disable);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Slots and thumb bounds are measured again on every layout. The thumb is then snapped to
		// its state, which replaces any dragged position.
		containerLeft = container.getLeft();
		containerRight = container.getRight();
		leftX = ((FrameLayout) leftImage.getParent()).getLeft() - DisplayUtil.dip2px(getContext(), 3);
		rightX = ((FrameLayout) rightImage.getParent()).getLeft() - DisplayUtil.dip2px(getContext(), 3);
		buttonLeft = switchButton.getLeft();
		buttonTop = switchButton.getTop();
		buttonRight = switchButton.getRight();
		buttonBottom = switchButton.getBottom();
		relayoutButton();
	}

	/**
	 * Starts at 0, which matches neither state, so the first setState with 1000 or 10002 goes
	 * ahead.
	 */
	int lastState;

}
