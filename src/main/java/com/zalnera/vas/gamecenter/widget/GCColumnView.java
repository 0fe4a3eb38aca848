/*
 * Settings-style row built from XML. readAttributes copies the GCColumnView styleable values into
 * fields. initViews then inflates the row layout into this view and applies those fields to the
 * left and right text, a checkbox, a sub text and an arrow. The getters expose the left text,
 * right text and checkbox so callers can change them or listen to them after construction.
 */
package com.zalnera.vas.gamecenter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

public class GCColumnView extends RelativeLayout{
	
	private View rootView;
	private TextView leftTextView;
	private TextView rightTextView;
	private CheckBox rightCheckView;
	private TextView subTextView;
	private RelativeLayout container;
	private ImageView arrowView;
	
	/**
	 * These initial values are replaced by readAttributes before initViews uses them.
	 */
	private boolean showRightCheck = true;
	private boolean showRightText = false;
	private boolean showRightCheckBox = false;
	private boolean showArrow = true;
	private String leftText = "";
	private String rightText = "";
	private int leftTextColor;
	private int rightTextColor;
	private int rowBackgroundRes;
	private int rightTextBackgroundRes;
	
	/**
	 * Both constructors need an AttributeSet, so the view is meant to be created from a layout
	 * file.
	 */
	public GCColumnView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

	public GCColumnView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context, attrs);
	}
	
	private void initViews(Context context, AttributeSet attrs) {
		// Attributes are read before the views exist, and the visibility and text steps below
		// depend on the fields this call fills.
		readAttributes(context, attrs);
		// With attachToRoot true, inflate adds the row as a child and returns this view, so
		// rootView is the view itself.
		rootView = LayoutInflater.from(context).inflate(2130903053, this, true);
		container = (RelativeLayout)rootView.findViewById(R.id.column_container);
		leftTextView = (TextView)rootView.findViewById(R.id.left_text);
		rightTextView = (TextView)rootView.findViewById(R.id.right_text);
		rightCheckView = (CheckBox)rootView.findViewById(R.id.right_checkbox);
		subTextView = (TextView)rootView.findViewById(R.id.right_check_text);
		arrowView = (ImageView)rootView.findViewById(R.id.right_arrow);
		
		if(showRightCheck){
			subTextView.setVisibility(View.VISIBLE);
		}else{
			subTextView.setVisibility(View.GONE);
		}
		if(showRightText){
			rightTextView.setVisibility(View.VISIBLE);
		}else{
			rightTextView.setVisibility(View.GONE);
		}
		if(showRightCheckBox){
			rightCheckView.setVisibility(View.VISIBLE);
		}else{
			rightCheckView.setVisibility(View.GONE);
		}
		if(showArrow){
			arrowView.setVisibility(View.VISIBLE);
		}else{
			arrowView.setVisibility(View.GONE);
		}
		
		// An absent string attribute gives null, which TextUtils.isEmpty treats as empty, so the
		// layout's text stays.
		if(!TextUtils.isEmpty(leftText)){
			leftTextView.setText(leftText);
		}
		if(!TextUtils.isEmpty(rightText)){
			rightTextView.setText(rightText);
		}
		// -1 is the default passed in readAttributes and marks an absent attribute, so the
		// layout's color or background stays.
		if(leftTextColor != -1){
			leftTextView.setTextColor(leftTextColor);
		}
		if(rightTextColor != -1){
			rightTextView.setTextColor(rightTextColor);
		}
		if(rightTextBackgroundRes != -1){
			rightTextView.setBackgroundResource(rightTextBackgroundRes);
		}
		if(rowBackgroundRes != -1){
			container.setBackgroundResource(rowBackgroundRes);
		}
		
	}
	
	private void readAttributes(Context context, AttributeSet attrs){
		// Indices are positions in the R.styleable.GCColumnView array, not the order of reading.
		// For example, index 5 is the right text background and 9 the row background.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GCColumnView);
		showRightCheck = array.getBoolean(0, true);
		showRightText = array.getBoolean(1, false);
		showRightCheckBox = array.getBoolean(2, false);
		leftText = array.getString(3);
		rightText = array.getString(4);
		leftTextColor = array.getColor(6, -1);
		rightTextColor = array.getColor(7, -1);
		rightTextBackgroundRes = array.getResourceId(5, -1);
		rowBackgroundRes = array.getResourceId(9, -1);
		showArrow = array.getBoolean(8, true);
		// recycle must come after every value has been read.
		array.recycle();
	}
	
	public TextView getLeftTextView(){
		return leftTextView;
	}
	
	public CheckBox getRightCheckView(){
		return rightCheckView;
	}
	
	public TextView getRightTextView(){
		return rightTextView;
	}
	
}
