/*
 * Tab strip over a caller-supplied list of tab views. The constructor gives each view a click
 * listener carrying its index. A tap calls setPage, which notifies the optional handler first and
 * then marks only that tab selected.
 */
package com.zalnera.vas.gamecenter.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class GCStickTab extends RelativeLayout{
	
	private int tabCount;
	private ArrayList<View> tabs;
	private View sticky;
	private int defaultIndex;
	private GCStickTab$OnPageChangeFun pageChangeHandler;
	
	/**
	 * The handler hears about the change before the selection is updated. A null handler just
	 * skips the notice.
	 */
	final void setPage(int index) {
		if (pageChangeHandler != null) {
			pageChangeHandler.onPageChange(index);
		}
		setTab(index);
	}

	public int getDefaultIndex() {
		return defaultIndex;
	}
	
	public View getSticky() {
		return sticky;
	}

	public void setDefaultIndex(int index) {
		defaultIndex = index;
	}
	
	public void setOnPageChangeFun(
			GCStickTab$OnPageChangeFun onPageChangeFun) {
		pageChangeHandler = onPageChangeFun;
	}
	
	/**
	 * The index must lie within the list given at construction, or get throws.
	 */
	public void setTab(int index) {
		for (int i = 0; i < tabCount; i++) {
			tabs.get(i).setSelected(false);
		}

		tabs.get(index).setSelected(true);
	}

	/**
	 * Each of the given tab views switches to its page when tapped.
	 */
	protected GCStickTab(Context context, ArrayList<View> tabs) {
		super(context);
		this.tabs = tabs;
		this.tabCount = tabs.size();
		for (int i = 0; i < tabCount; i++) {
			tabs.get(i).setOnClickListener(new GCStickTab$MyOnClickListener(this, i));
		}
	}

}
