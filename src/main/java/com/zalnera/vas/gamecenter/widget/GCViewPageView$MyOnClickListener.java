/*
 * Tab click handler holding its tab index. A tap moves the owner's ViewPager to that page, which
 * then fires the page-change listener. The pager exists only after setViewPage has run.
 */
package com.zalnera.vas.gamecenter.widget;

import android.view.View;

class GCViewPageView$MyOnClickListener
	implements View.OnClickListener
{

	public void onClick(View view)
	{
		owner.viewPager.setCurrentItem(index);
	}

	final GCViewPageView owner;
	private int index;

	public GCViewPageView$MyOnClickListener(GCViewPageView view, int i)
	{
		super();
		this.owner = view;
		index = 0;
		index = i;
	}
}
