/*
 * Every hook has an empty body, so a caller overrides only the container events it cares about,
 * and unhandled events fall through silently.
 */
package com.zalnera.androidphone.layout.template.container;

import android.view.View;

import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 模板容器的回调，需要外部响应的，通过Listener方式来响应.
 */
public abstract class TemplateContainerCallback {

	public void onListReady(PullToRefreshListView list) {

	}

	public void onIndexChanged(int position) {

	}

	public void onDataLoaded(ArrayList<OverlapItem> templates) {

	}

	public void onViewAction(View v, String action) {

	}

	public void onItemAction(OverlapItem data, String action) {

	}
	
}
