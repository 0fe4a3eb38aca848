package com.zalnera.vas.gamecenter.widget;

/**
 * Receives the new page index before currentIndex and the tab selection change.
 */
public abstract interface GCViewPageView$OnPageChangeFun
{
	public abstract void onPageChange(int index);
}
