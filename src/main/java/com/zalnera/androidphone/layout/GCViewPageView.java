/*
 * A tabbed pager: a row of equal-width tabs above a ViewPager, with a thin cursor image under the
 * selected tab. The list constructor sets tabCount from the titles before init, because initCursor
 * divides the screen width by tabCount; the attribute constructor keeps the default of 3 and adds
 * no tabs. setPages attaches the pages and installs the listener that moves the cursor and the
 * highlight as pages change.
 */
package com.zalnera.androidphone.layout;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class GCViewPageView extends RelativeLayout {

	protected Context context;
	LayoutInflater inflater;

	/**
	 * tabWidth is one tab's share of the screen width, rounded down; cursorOffset is the left
	 * inset that centers the cursor within that share.
	 */
	int cursorOffset = 0, tabWidth;
	
	private int tabCount = 3;
	private int cursorWidth;
	
	private ViewGroup tabContainer;
	private ArrayList<View> tabViews = new ArrayList<View>();
	
	int currentIndex = 0, lastPosition = 0;
	
	ViewPager viewPager;
	ImageView cursor;
	private View rootView;
	private ArrayList<String> titles;
	
	/**
	 * Optional; while it is null, page changes notify no one.
	 */
	GCViewPageView$OnPageChangeFun pageChangeCallback;


	public GCViewPageView(Context context, ArrayList<String> tabTitles) {
		super(context);

		// The titles must be non-empty, since tabCount 0 would make the integer division in
		// initCursor throw ArithmeticException.
		tabCount = tabTitles.size();
		this.titles = tabTitles;
		
		init(context);
		
		addTabs();
		
	}
	
	public GCViewPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context);
	}
	
	private void init(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.gc_viewpage_view, null);
		tabContainer = (ViewGroup) rootView.findViewById(R.id.tabs);
		
		initCursor();

		addView(rootView);
	}
	
	
	private void addTabs() {
		for (int i = 0; i < tabCount; i++) {
			View view = inflater.inflate(R.layout.gc_viewpage_view_tab, null);
    		TextView tv = (TextView) view.findViewById(R.id.gc_viewpage_tab_text);
    		tv.setText(titles.get(i));
    		
			// Width 0 with weight 1 splits the tab row evenly among the tabs.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
			lp.weight = 1;
    		view.setLayoutParams(lp);
    		
    		tabViews.add(view);
    		view.setOnClickListener(new PageClickListener(this, i));
    		
    		tabContainer.addView(view);
    	}
		// The tab at currentIndex (0) starts out selected, to match the cursor's starting
		// position.
		tabViews.get(currentIndex).setSelected(true);
	}
	
	/**
	 * 初始化游标
	 */
	public void initCursor() {
		cursor = (ImageView) rootView.findViewById(R.id.tab_cursor);
		cursor.setSelected(true);
		
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// Example: a 1080-pixel screen with 3 tabs gives a 360-pixel share per tab, cursorWidth
		// 180, cursorOffset 90, and tabWidth 90 * 2 + 180 = 360.
		cursorWidth = screenW / tabCount / 2;
		cursorOffset = ((screenW / tabCount) - cursorWidth) / 2;
		tabWidth = cursorOffset * 2 + cursorWidth;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cursorWidth, 3);
		// The left margin places the 3-pixel-high cursor under tab currentIndex; page-change
		// animations are offsets from this spot.
		lp.setMargins(cursorOffset + tabWidth * currentIndex, 0, 0, 0);
		cursor.setLayoutParams(lp);
	}
	
	public void selectTab(int index) {
		for (int i = 0; i < tabViews.size(); i++) {
			tabViews.get(i).setSelected(false);
		}
		// An index at or beyond the tab count leaves every tab unselected.
		if (index < tabViews.size()) {
			tabViews.get(index).setSelected(true);
		}
	}

	public void setPages(List<View> pages){
		viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
		viewPager.setAdapter(new GCPagerAdapter(this, pages));
		viewPager.setOnPageChangeListener(new GCViewPageView$MyOnPageChangeListener(this));
		// Starts on page currentIndex, matching the tab and cursor set up earlier.
		viewPager.setCurrentItem(currentIndex);
	}



}
