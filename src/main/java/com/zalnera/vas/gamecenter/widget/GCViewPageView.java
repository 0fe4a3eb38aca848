/*
 * Tab bar over a ViewPager with a sliding indicator. Construction inflates the root layout, sizes
 * the indicator to one tab's share of the screen width, and adds one evenly weighted tab per name.
 * setViewPage attaches the pages and a change listener, which keeps currentIndex, the tab
 * selection and the indicator in step, while tab taps move the pager. The context must be an
 * Activity, because the screen width comes from its window manager.
 */
package com.zalnera.vas.gamecenter.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.utils.ColorChangeUtils;

import java.util.ArrayList;
import java.util.List;

public class GCViewPageView  extends RelativeLayout{
	protected  Context context;
	private ViewGroup tabContainer;
	private View tabBar;
	private ArrayList<String> tabNames;
	/**
	 * The page shown now. The change listener reads it as the start of each indicator slide and
	 * writes it afterwards.
	 */
	int currentIndex;
	/**
	 * The page at which the indicator's layout margin is placed. Every animation offset is
	 * measured relative to it.
	 */
	int selectedIndex;
	private View rootView;
	LayoutInflater inflater;
	private ArrayList<View> tabViews;
	private int tabCount = 3;
	ViewPager viewPager;
	ImageView indicator;
	/**
	 * The distance in pixels the indicator moves per page.
	 */
	int stepWidth;
	int offset = 0;
	private int tabWidth;
	OnPageChangeFun pageChangeListener;
	private final long duration = 100L;
	
	/**
	 * selectedIndex must be a valid tab index, since addTabs selects that tab and updateIndicator
	 * places the indicator there.
	 */
	public GCViewPageView(Context context, ArrayList<String> tabs,int selectedIndex){
		super(context);
		this.tabViews = new ArrayList<View>();
		this.selectedIndex = 0;
		this.currentIndex = 0;
		this.selectedIndex = selectedIndex;
		this.currentIndex = selectedIndex;
		this.tabCount = tabs.size();
		this.tabNames = tabs;
		init(context);
		addTabs();
	}	
	
	public GCViewPageView(Context context, ArrayList<String> tabs) {
		super(context);
		this.tabViews = new ArrayList<View>();
		this.selectedIndex = 0;
		this.currentIndex = 0;
		this.tabCount = tabs.size();
		this.tabNames = tabs;
		init(context);
		addTabs();
	}
	
	/**
	 * tabCount is set before this runs because updateIndicator divides by it. init must precede
	 * addTabs, which needs inflater and tabContainer.
	 */
	private void init(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		this.rootView = inflater.inflate(2130903099, null);
		this.tabBar = rootView.findViewById(2131296473);
		this.tabContainer = (ViewGroup) rootView.findViewById(2131296472);
		updateIndicator();
		addView(rootView);
	}
	
	private void addTabs() {
		for (int i = 0; i < tabCount; i++) {
			View childView = inflater.inflate(2130903101,null);
			((TextView) childView.findViewById(2131296477))
					.setText(tabNames.get(i));
			// Width 0 with weight 1 splits the container evenly among tabs. -1 is MATCH_PARENT
			// height.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					0, -1);
			layoutParams.weight = 1.0F;
			childView.setLayoutParams(layoutParams);
			childView.setBackgroundColor(getResources().getColor(
					ColorChangeUtils.getChangeColorResource()));
			tabViews.add(childView);
			childView.setOnClickListener(new GCViewPageView$MyOnClickListener(this, i));
			(childView.findViewById(2131296478)).setVisibility(View.GONE);
			tabContainer.addView(childView);
		}
		tabBar.setBackgroundColor(getResources().getColor(
				ColorChangeUtils.getChangeColorResource()));
		tabContainer.setBackgroundColor(getResources().getColor(
				ColorChangeUtils.getChangeColorResource()));
		// Marks the starting tab before any page is selected.
		tabViews.get(selectedIndex).setSelected(true);
	}
	
	/**
	 * Example with a screen 1080 px wide and 3 tabs: tabWidth 360, offset (360-360)/2 = 0,
	 * stepWidth 360, so the margin is 360*selectedIndex. offset is 0 for any width, since both of
	 * its terms use the same division. An empty tab list divides by zero.
	 */
	public void updateIndicator() {
		this.indicator = (ImageView) rootView.findViewById(2131296474);
		indicator.setSelected(true);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int widthPixels = displayMetrics.widthPixels;
		tabWidth = (widthPixels / tabCount);
		offset = (widthPixels / tabCount - tabWidth) / 2;
		stepWidth = offset * 2 + tabWidth;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tabWidth, 8);
		layoutParams.setMargins(offset + stepWidth * selectedIndex, 0, 0, 0);
		this.indicator.setLayoutParams(layoutParams);
	}
	
	public void setOnPageChangeFun(
			OnPageChangeFun onPageChangeFun) {
		pageChangeListener = onPageChangeFun;
	}
	
	/**
	 * Clears every tab, then selects the given one. The page listener calls it for each selected
	 * page.
	 */
	public void setTab(int index) {
		for (int i = 0; i < tabCount; i++) {
			this.tabViews.get(i).setSelected(false);
		}
		this.tabViews.get(index).setSelected(true);
	}			

	/**
	 * Tab taps use viewPager, which is assigned only here.
	 */
	public void setViewPage(List<View> subViews){
		this.viewPager = ((ViewPager) rootView.findViewById(2131296475));
		this.viewPager.setAdapter(new GCViewPageView$MyPagerAdapter(this, subViews));
		this.viewPager.setOnPageChangeListener(new GCViewPageView$MyOnPageChangeListener(this));
		this.viewPager.setCurrentItem(selectedIndex);
	}
	
	/**
	 * Clears both tabViews and the container before re-adding, so list indexes match tab
	 * positions. selectedIndex must still be valid for the new list.
	 */
	public void setTabName(ArrayList<String> tabNames) {
		this.tabNames = tabNames;
		this.tabCount = tabNames.size();
		this.tabViews.clear();
		this.tabContainer.removeAllViews();
		addTabs();
	}
	

	/**
	 * Told the index of each newly selected page, before currentIndex and the tab selection
	 * change.
	 */
	public interface OnPageChangeFun
	{
		public abstract void onPageChange(int index);
	}
}
