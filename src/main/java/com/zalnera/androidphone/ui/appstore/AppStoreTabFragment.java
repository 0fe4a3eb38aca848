package com.zalnera.androidphone.ui.appstore;

import com.zalnera.androidphone.ui.common.ModulePageFragment;

/**
 * The app market's tab: the modules of the app store page (app://aph.ixraren.com/v4/discover/appstore).
 */
public class AppStoreTabFragment extends ModulePageFragment {

	public AppStoreTabFragment() {
		setArguments(args("app://aph.ixraren.com/v4/discover/appstore", 2));
	}
}
