package com.zalnera.androidphone.ui.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.androidphone.layout.template.container.TemplateContainerCallback;
import com.zalnera.androidphone.layout.template.container.TemplateContainerImpl;
import com.zalnera.vas.gamecenter.R;

/**
 * A page of server modules (argument "module": the page's module id; "page_type": its position for
 * the click reports) in a list that is pulled down to refresh; while loading it shows a progress,
 * and with nothing to show its empty view.
 */
public class ModulePageFragment extends Fragment {

	public static final String ARG_MODULE = "module";
	public static final String ARG_PAGE_TYPE = "page_type";

	private TemplateContainerImpl templateContainer;
	private View contentView;
	private PullToRefreshListView listView;

	public static Bundle args(String module, int pageType) {
		Bundle args = new Bundle();
		args.putString(ARG_MODULE, module);
		args.putInt(ARG_PAGE_TYPE, pageType);
		return args;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.module_page, parent, false);
			final ViewGroup container = (ViewGroup) contentView.findViewById(R.id.module_page_container);
			final View loadingView = contentView.findViewById(R.id.category_loading);
			final View emptyView = contentView.findViewById(R.id.empty);
			templateContainer = new TemplateContainerImpl(getActivity(), getArguments().getString(ARG_MODULE),
					getArguments().getInt(ARG_PAGE_TYPE));
			templateContainer.start(new TemplateContainerCallback() {
				@Override
				public void onListReady(PullToRefreshListView list) {
					loadingView.setVisibility(View.GONE);
					listView = list;
					container.addView(list, 0);
				}

				@Override
				public void onIndexChanged(int error) {
					loadingView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}
			});
		} else if (contentView.getParent() != null) {
			((ViewGroup) contentView.getParent()).removeView(contentView);
		}
		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The user centre's login card is built with the page's data: when the tab shows again
		// (back from login or logout, or from another tab) the page loads anew, as a pull does.
		if (listView != null && "app://aph.ixraren.com/v4/usercenter".equals(getArguments().getString(ARG_MODULE))) {
			listView.showHeaderAndRefresh();
		} else if (templateContainer != null) {
			templateContainer.refreshAdapter();
		}
	}
}
