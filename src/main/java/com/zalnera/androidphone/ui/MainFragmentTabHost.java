package com.zalnera.androidphone.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * The main screen's tab host: each tab is a Fragment shown in the container given to setup. While
 * the host is inactive (the activity paused or saving its state) tab changes only take note, and
 * the fragment is switched when it becomes active again.
 */
public class MainFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

	private static final class TabInfo {
		final String tag;
		final Class<?> clss;
		final android.os.Bundle args;
		Fragment fragment;

		TabInfo(String tag, Class<?> clss, android.os.Bundle args) {
			this.tag = tag;
			this.clss = clss;
			this.args = args;
		}
	}

	/** Tabs show fragments, not views: each tab's content is an empty placeholder view. */
	private static final class EmptyTabFactory implements TabContentFactory {
		private final Context context;

		EmptyTabFactory(Context context) {
			this.context = context;
		}

		@Override
		public View createTabContent(String tag) {
			View v = new View(context);
			v.setMinimumWidth(0);
			v.setMinimumHeight(0);
			return v;
		}
	}

	private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
	private Context context;
	private FragmentManager fragmentManager;
	private int containerId;
	private OnTabChangeListener onTabChangeListener;
	private TabInfo lastTab;
	private boolean active = false;

	public MainFragmentTabHost(Context context) {
		super(context, null);
	}

	public MainFragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setup(Context context, FragmentManager manager, int containerId) {
		setup();
		this.context = context;
		this.fragmentManager = manager;
		this.containerId = containerId;
		super.setOnTabChangedListener(this);
	}

	public void addTab(TabSpec tabSpec, Class<?> clss, android.os.Bundle args) {
		tabSpec.setContent(new EmptyTabFactory(context));
		TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
		// A fragment kept from a former instance of the activity is detached until its tab is chosen.
		info.fragment = fragmentManager.findFragmentByTag(info.tag);
		if (info.fragment != null && !info.fragment.isDetached()) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.detach(info.fragment);
			ft.commit();
		}
		tabs.add(info);
		addTab(tabSpec);
	}

	/** Turning the host active shows the fragment of the current tab, if it is not shown yet. */
	public void setActive(boolean active) {
		this.active = active;
		if (active) {
			switchTo(getCurrentTabTag());
		}
	}

	/** The tab bar: no strip under the tabs, no dividers between them. */
	public void setupTabWidget() {
		getTabWidget().setStripEnabled(false);
		getTabWidget().setDividerDrawable(null);
	}

	@Override
	public void setOnTabChangedListener(OnTabChangeListener l) {
		onTabChangeListener = l;
	}

	@Override
	public void onTabChanged(String tabId) {
		if (active) {
			switchTo(tabId);
		}
		if (onTabChangeListener != null) {
			onTabChangeListener.onTabChanged(tabId);
		}
	}

	private void switchTo(String tabId) {
		TabInfo newTab = null;
		for (TabInfo tab : tabs) {
			if (tab.tag.equals(tabId)) {
				newTab = tab;
			}
		}
		if (newTab == null || lastTab == newTab) {
			return;
		}
		FragmentTransaction ft = fragmentManager.beginTransaction();
		if (lastTab != null && lastTab.fragment != null) {
			ft.detach(lastTab.fragment);
		}
		if (newTab.fragment == null) {
			newTab.fragment = Fragment.instantiate(context, newTab.clss.getName(), newTab.args);
			ft.add(containerId, newTab.fragment, newTab.tag);
		} else {
			ft.attach(newTab.fragment);
		}
		lastTab = newTab;
		ft.commit();
		fragmentManager.executePendingTransactions();
	}
}
