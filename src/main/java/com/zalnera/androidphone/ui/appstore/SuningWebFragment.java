package com.zalnera.androidphone.ui.appstore;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnera.androidphone.web.CommonWebView;

/**
 * The shop page of the discover screen (SuningWebActivity): a CommonWebView that loads the page the
 * hosting activity was opened with (its intent's data).
 */
public class SuningWebFragment extends Fragment {

	private CommonWebView webView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		webView = new CommonWebView(getActivity(), null);
		String url = getActivity().getIntent().getDataString();
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
		return webView;
	}

	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
	}
}
