/*
 * Applies template container events to the fragment's views. When the list is ready it hides the
 * loading view and inserts the list. On failure it shows the empty view with an error toast. It
 * places header views by template ID and adds the tips view at most once.
 */
package com.zalnera.androidphone.ui.recommend;

import android.view.View;
import android.widget.LinearLayout;

import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.androidphone.layout.TipsView;
import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.androidphone.layout.template.container.TemplateContainerCallback;

class RecommendFragmentCallback extends TemplateContainerCallback {
	
	final RecommendFragment fragment;
    
    RecommendFragmentCallback(RecommendFragment activity) {
		this.fragment = activity;
	}
    
	@Override
	public void onListReady(PullToRefreshListView listView) {
		this.fragment.loadingView.setVisibility(View.GONE);
		this.fragment.listView = listView;
		// Index 1 inserts the list directly after the container's first child.
		this.fragment.recommendContainer.addView(this.fragment.listView, 1);
		// When the container has no data, the empty view is left in whatever state it already had.
		if(!this.fragment.templateContainer.isEmpty()){
			this.fragment.emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onIndexChanged(int error) {
		this.fragment.loadingView.setVisibility(View.GONE);
		this.fragment.showError(error);
		this.fragment.emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onViewAction(View itemView, String id) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Each header ID owns one container. Clearing it first means a repeated event replaces the
		// header instead of stacking a second copy. Unknown IDs are ignored.
		if ("t_header_1".equals(id)) {
			this.fragment.topButtonsContainer.removeAllViews();
			this.fragment.topButtonsContainer.addView(itemView, lp);
		} else if ("t_header_2".equals(id)) {
			this.fragment.topLogoContainer.removeAllViews();
			this.fragment.topLogoContainer.addView(itemView, lp);
		}
	}

	@Override
	public void onItemAction(OverlapItem overlapItem, String id) {
		// Checking both tipsView and tipsAdded blocks a second tips view. The activity checks skip
		// creation while the fragment is detached or finishing.
		if ("t_tips_1".equals(id) && this.fragment.tipsView == null 
				&& !this.fragment.tipsAdded && this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
			this.fragment.tipsView = new TipsView(this.fragment.getActivity());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			this.fragment.tipsContainer.addView(this.fragment.tipsView, lp);
			this.fragment.tipsAdded = true;
		}
		
	}
	
}
