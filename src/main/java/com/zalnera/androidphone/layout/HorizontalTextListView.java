/*
 * Shows a row of text items built from a list of strings and keeps at most one of them selected.
 * The constructor reads a type attribute to choose which container layout to inflate into this
 * view. It then finds the title, list container and background views by id. The setItems methods
 * rebuild the container's children, and selectItem and showNavChangeIcon reach those children by
 * position, so they depend on the order in which items were added.
 */
package com.zalnera.androidphone.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.Styleable;

import java.util.ArrayList;

public class HorizontalTextListView extends LinearLayout {

	public HorizontalTextListView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initView(context, attributeSet);
	}

	private Context context;
	private LinearLayout listContainer;
	private LayoutInflater inflater;
	private View selectedView;
	private TextView titleView;
	
	private ImageView backgroundView;

	private void initView(Context context, AttributeSet attributeSet) {
		this.context = context;
		// Only the first entry of Styleable.shadowAttrs is read. Types 1 and 4 pick special
		// layouts; a missing attribute gives -1 and falls to the default layout.
		TypedArray ta = context.obtainStyledAttributes(attributeSet, Styleable.shadowAttrs);
		int type = ta.getInt(0, -1);
		ta.recycle();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (type == 1) {
			inflater.inflate(R.layout.search_result_type_nav, this);
		} else if (type == 4) {
			inflater.inflate(R.layout.horizontal_sport_text_listview, this);
		} else {
			inflater.inflate(R.layout.horizontal_text_listview, this);
		}
		// These lookups find their views because each inflate call above attaches its layout to
		// this view. The list container must exist in every chosen layout, because the setItems
		// methods use it without a null check.
		titleView = (TextView) findViewById(R.id.horizontal_title);
		listContainer = (LinearLayout) findViewById(R.id.horizontal_list);
		selectedView = null;
		backgroundView = (ImageView) findViewById(R.id.horizontal_bg);
	}
	
	/**
	 * An index outside the current children is ignored, and so is an item whose layout has no
	 * nav_chang_icon. This method only ever makes the icon visible.
	 */
	public void showNavChangeIcon(int index) {
	    if (index>=0 &&  index < listContainer.getChildCount()) {
	        View v = listContainer.getChildAt(index);
	        ImageView imageView = (ImageView) v.findViewById(R.id.nav_chang_icon);
	        if (imageView != null) {
	            imageView.setVisibility(View.VISIBLE);
	        }
	    }
	}

	HorizontalTextListView$OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(HorizontalTextListView$OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setItems(ArrayList<String> values) {
	    setItemsWithStyle(values , -1, -1);
	}
	
	/**
	 * Clears the old items and the selection, then inflates one horizontal_text_item per string,
	 * in list order. A bgResId or color of -1 keeps the item layout's own background and text
	 * colour; color is read as a colour state list resource. Each TextView gets a
	 * TextItemTapListener holding its position, counted from 0.
	 */
	public void setItemsWithStyle(ArrayList<String> values, int bgResId, int color) {
		listContainer.removeAllViews();
		selectedView = null;
		int countIndex = 0;
		for (String value : values) {
			View itemView = inflater.inflate(
					R.layout.horizontal_text_item, null);
			TextView textView = (TextView) itemView
					.findViewById(R.id.horizontal_text_item_text);
			textView.setText(value);
			if (color != -1) {
			    textView.setTextColor(context.getResources().getColorStateList(color));
			}
			if (bgResId != -1) {
			    textView.setBackgroundResource(bgResId);
			}
			
			listContainer.addView(itemView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			textView.setOnClickListener(new TextItemTapListener(
					this, countIndex));
			AppHelper.requestParentLayout(textView);
			countIndex++;
		}
	}
	
	/**
	 * Rebuilds the list the same way as setItemsWithStyle, but with a caller-supplied layout,
	 * which must contain horizontal_text_item_text. The TextItemClickListener2 goes on the whole
	 * item view, not on the TextView.
	 */
	public void setItemsWithLayout(ArrayList<String> values, int bgResId, int color, int layoutId) {
	    listContainer.removeAllViews();
	    selectedView = null;
	    int countIndex = 0;
	    for (String value : values) {
	        View itemView = inflater.inflate(
	                layoutId, null);
	        TextView textView = (TextView) itemView
	                .findViewById(R.id.horizontal_text_item_text);
	        textView.setText(value);
	        if (color != -1) {
	            textView.setTextColor(context.getResources().getColorStateList(color));
	        }
	        if (bgResId != -1) {
	            textView.setBackgroundResource(bgResId);
	        }
	        listContainer.addView(itemView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
	        itemView.setOnClickListener(new TextItemClickListener2(this ,countIndex));
	        countIndex++;
	    }
	}

	/**
	 * Clears the previous item's selected state before marking the new one, so only one child is
	 * selected at a time. index must name an existing child, because getChildAt returns null
	 * otherwise.
	 */
	public void selectItem(int index) {
		if (null != selectedView) {
			selectedView.setSelected(false);
		}
		selectedView = listContainer.getChildAt(index);
		selectedView.setSelected(true);
	}
}
