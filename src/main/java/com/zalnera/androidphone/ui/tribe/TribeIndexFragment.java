/*
 * Hosts the tribe index page, which shows either the home feed or one tribe's post list, chosen by
 * the static focusTab. Each onResume reloads: a non-empty focusTab leads to loadTribePosts,
 * otherwise to loadIndex. Both start a fresh template container that reports through one
 * TribeContainerListener, which fills the header, filter and list slots found when the root view
 * is first inflated. Other classes also write focusTab, so its value at resume decides which feed
 * appears.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.androidphone.layout.template.container.TemplateContainerCallback;
import com.zalnera.androidphone.layout.template.container.TemplateContainerImpl;
import com.zalnera.androidphone.layout.template.views.CategoryFilterTemplate;
import com.zalnera.androidphone.ui.MainFragmentActivity;
import com.zalnera.vas.gamecenter.R;

/**
 * 部落首页
 * 
 */
public class TribeIndexFragment extends Fragment {

	PullToRefreshListView listView;

	View loadingView;

	ViewGroup contentContainer, navContainer, topButtonsContainer, topLogoContainer;

	TemplateContainerImpl templateContainer;

	CategoryFilterTemplate filterTemplate;

	View emptyView;

	private final int loginRequestCode = 100;

	private final int refreshRequestCode = 101;

	private BroadcastReceiver loginReceiver;

	/** 当前选中的标签 */
	public static String focusTab = null;

	/**
	 * An empty or null id leaves the arguments unset, so onCreate keeps focusTab null and the home
	 * feed loads.
	 */
	public static TribeIndexFragment newInstance(String categoryId) {
		TribeIndexFragment fragment = new TribeIndexFragment();
		if (!TextUtils.isEmpty(categoryId)) {
			Bundle bundle = new Bundle();
			bundle.putString("extra_tribe_tab_focus", categoryId);
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	TemplateContainerCallback containerListener = new TribeContainerListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// focusTab is static and outlives earlier instances, so it is reset here before being
		// taken from the arguments.
		focusTab = null;
		if (getArguments() != null) {
			focusTab = getArguments().getString("extra_tribe_tab_focus");
		}
		// The receiver is registered on the host activity here and unregistered from it in
		// onDestroy.
		registerLoginReceiver();
	}

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is inflated once and reused when the view is recreated. The next check
		// detaches it from any earlier parent, because a view can have only one parent.
		if (null == rootView) {
			inflateRootView(inflater);
		}

		if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(loginReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadingView.setVisibility(View.VISIBLE);
		navContainer.removeAllViews();
		if (!TextUtils.isEmpty(focusTab)) {
			loadTribePosts(focusTab);
		} else {
			loadIndex();
		}
	}

	/**
	 * Replaces the container with one for the home feed and clears focusTab. The old list view
	 * stays off screen until onListReady adds the new one.
	 */
	final void loadIndex() {
		if (null != templateContainer) {
			templateContainer = null;
		}
		emptyView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		contentContainer.removeView(listView);
		focusTab = null;
		templateContainer = new TemplateContainerImpl(getActivity(), "app://aph.example/v4/tribe/home", 44);
		templateContainer.start(containerListener);
		templateContainer.setPullLoadEnabled(true);
	}

	/**
	 * Status 3 shows the network error text and any other status shows the data error text.
	 * Nothing is shown once the activity is gone or finishing.
	 */
	void showLoadError(int code) {
		if (getActivity() == null || getActivity().isFinishing())
			return;

		if (code == 3) {
			Toast.makeText(getActivity(), R.string.network_err, 1000).show();
		} else {
			Toast.makeText(getActivity(), R.string.data_err, 1000).show();
		}
	}

	private void inflateRootView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.tribe_index_layout, null);
		contentContainer = (ViewGroup) rootView.findViewById(R.id.container);
		topButtonsContainer = (ViewGroup) rootView.findViewById(R.id.top_buttons_view);
		topLogoContainer = (ViewGroup) rootView.findViewById(R.id.top_logo_view);
		loadingView = rootView.findViewById(R.id.category_loading);
		emptyView = rootView.findViewById(R.id.empty);

		navContainer = (ViewGroup) rootView.findViewById(R.id.nav);

		rootView.findViewById(R.id.layout_topbar).setOnClickListener(new TribeTopbarClickListener(this));

		View titleView = rootView.findViewById(R.id.top_title_view);
		View backView = rootView.findViewById(R.id.top_back_view);
		// Inside MainFragmentActivity the logo is shown with no back button or title, while any
		// other host gets a title and a back button that calls onBackPressed.
		if (getActivity() != null) {
			if (getActivity() instanceof MainFragmentActivity) {
				topLogoContainer.setVisibility(View.VISIBLE);
				backView.setVisibility(View.GONE);
				titleView.setVisibility(View.GONE);
			} else {
				topLogoContainer.setVisibility(View.GONE);
				backView.setVisibility(View.VISIBLE);
				titleView.setVisibility(View.VISIBLE);
				backView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) { getActivity().onBackPressed(); }
				});
			}
		}
	}

	private void registerLoginReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.logout");
		intentFilter.addAction("android.intent.action.login");
		loginReceiver = new TribeLoginReceiver(this);
		getActivity().registerReceiver(loginReceiver, intentFilter);
	}

	/**
	 * Follows the same flow as loadIndex, but stores tribeId in focusTab so the next onResume
	 * reloads this tribe, and uses TribePostListContainer.
	 */
	final void loadTribePosts(String tribeId) {
		if (null != templateContainer) {
			templateContainer = null;
		}
		focusTab = tribeId;
		emptyView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		contentContainer.removeView(listView);

		templateContainer = new TribePostListContainer(this, getActivity(), "app://aph.example/v4/tribe/post/list",
				44, tribeId);
		templateContainer.start(containerListener);
		templateContainer.setPullLoadEnabled(true);
	}

}
