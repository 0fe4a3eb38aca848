/*
 * A template container for one tribe's post list. fetchModules asks DataService, through the
 * fragment's activity, for that tribe's index modules and passes the force and register flags
 * through, and isMainTab answers false for every category.
 */
package com.zalnera.androidphone.ui.tribe;

import android.app.Activity;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.page.PageResult;
import com.zalnera.androidphone.layout.template.container.TemplateContainerImpl;

class TribePostListContainer extends TemplateContainerImpl {
	final TribeIndexFragment fragment;

	TribePostListContainer(TribeIndexFragment fragment, Activity activity, String url, int requestId, String tribeId) {
	    super(activity, url, requestId);
	    this.fragment = fragment;
	    this.tribeId = tribeId;
	}

	@Override
	public PageResult fetchModules(boolean forceLoad, boolean isRegister) {
		return DataService.get(fragment.getActivity()).getTribeIndexModuleLists(tribeId, forceLoad, isRegister);
	}

	@Override
	public boolean isMainTab(String categoryId) {
		return false;
	}

	private final String tribeId;

}
