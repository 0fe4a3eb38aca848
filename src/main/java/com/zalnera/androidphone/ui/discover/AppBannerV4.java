/*
 * Banner that inflates discover_app_banner and styles its title and optional edit button. The XML
 * attributes are read once in the constructor and then applied by bindTitle and bindEditButton. A
 * text size of 14 is both the default and the "not set" marker, so a real size of exactly 14 px
 * leaves the layout's own size in place. textSize and textColor apply to both the title and the
 * button.
 */
package com.zalnera.androidphone.ui.discover;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.Styleable;

public class AppBannerV4 extends LinearLayout {

	/**
	 * Kept so initViews can inflate the layout after the constructor has read the attributes.
	 */
	private final Context context;
	
	private Drawable background;
	private boolean showEdit;
	private String editText;
	private Drawable editBackground;
	private String title;
	private float buttonSize;
	private ColorStateList buttonTint;
	private float textSize;
	private ColorStateList textColor;
	
	public AppBannerV4(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		
		context = ctx;
		
		if (attrs != null) {
			// Attributes are read by index into Styleable.gradientAttrs, so each index must match
			// that array's order.
			TypedArray array = context.obtainStyledAttributes(attrs, Styleable.gradientAttrs);
			background = array.getDrawable(0);
			showEdit = array.getBoolean(3, false);
			editText = array.getString(2);
			editBackground = array.getDrawable(1);
			title = array.getString(6);
			buttonTint = array.getColorStateList(5);
			buttonSize = array.getDimensionPixelSize(4, 14);
			textColor = array.getColorStateList(7);
			textSize = array.getDimensionPixelSize(8, 14);
			array.recycle();
		}
		
		initViews();
	}
	
	private void initViews() {
		// The layout is inflated without a parent, so its root layout_ attributes are dropped and
		// addView supplies LinearLayout's default params.
		View view = LayoutInflater.from(context).inflate(R.layout.discover_app_banner, null);
		addView(view);
		
		if (background != null) {
			view.setBackgroundDrawable(background);
		}
		
		bindTitle(view);
		
		bindEditButton(view);
	}

	private void bindEditButton(View view) {
		TextView editButton = (TextView) view.findViewById(R.id.top_banner_edit);
		if (showEdit) {
			editButton.setVisibility(View.VISIBLE);
			
			if (!TextUtils.isEmpty(editText)) {
				editButton.setText(editText);
			}
			
			if (editBackground != null) {
				// 背景颜色，可选
				editButton.setBackgroundDrawable(editBackground);
			} else {
				// With no edit background attribute, any background set by the layout is cleared.
				editButton.setBackgroundResource(0);
			}
			
			if (textSize != 14) {
				// 字体大小，可选
				editButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}
			
			// 字体颜色
			if (textColor != null) {
				editButton.setTextColor(textColor);
			}
		} else {
			editButton.setVisibility(View.GONE);
		}
	}

	private void bindTitle(View view) {
		TextView titleView = (TextView) view.findViewById(R.id.title);
		
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		
		if (textSize != 14) {
			// 字体大小，可选
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		
		if (textColor != null) {
			// 字体颜色
			titleView.setTextColor(textColor);
		}
	}
}
