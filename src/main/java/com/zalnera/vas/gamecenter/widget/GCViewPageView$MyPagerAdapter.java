package com.zalnera.vas.gamecenter.widget;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Serves a fixed list of ready-made page views to a ViewPager. Each page's key object is the view
 * itself: instantiation adds it to the pager and destruction removes it.
 */
class GCViewPageView$MyPagerAdapter extends android.support.v4.view.PagerAdapter
{

	public void destroyItem(View view, int position, Object object)
	{
		((ViewPager)view).removeView(views.get(position));
	}

	public void finishUpdate(View view)
	{
	}

	public int getCount()
	{
		return views.size();
	}

	public Object instantiateItem(View view, int position)
	{
		((ViewPager)view).addView(views.get(position), 0);
		return views.get(position);
	}

	public boolean isViewFromObject(View view, Object object)
	{
		// Correct because instantiateItem returns the page view as its key.
		return view == object;
	}

	public void restoreState(Parcelable parcelable, ClassLoader classLoader)
	{
	}

	/**
	 * Nothing is saved, and restoreState ignores what it is given.
	 */
	public Parcelable saveState()
	{
		return null;
	}

	public void startUpdate(View view)
	{
	}

	/**
	 * The page count follows this list's size. The ViewPager must be told through
	 * notifyDataSetChanged when the list changes.
	 */
	public List<View> views;
	final GCViewPageView owner;

	public GCViewPageView$MyPagerAdapter(GCViewPageView view, List<View> list)
	{
		super();
		owner = view;
		views = list;
	}
}
