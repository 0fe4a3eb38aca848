package com.zalnera.androidphone.ui.rank;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.androidphone.layout.template.container.TemplateContainerCallback;
import com.zalnera.androidphone.layout.template.container.TemplateContainerImpl;
import com.zalnera.vas.gamecenter.R;

/**
 * The charts: the modules of the charts page (app://aph.ixraren.com/v4/cate/charts) under the title
 * the link gave ("intent_key"), in a list that is pulled down to refresh.
 */
public class RankActivity extends Activity {

	static final String CHARTS_MODULE = "app://aph.ixraren.com/v4/cate/charts";

	private TemplateContainerImpl templateContainer;
	View loadingView;
	View emptyView;
	ViewGroup container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rank_activity);
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("intent_key"));
		container = (ViewGroup) findViewById(R.id.rank_container);
		loadingView = findViewById(R.id.category_loading);
		emptyView = findViewById(R.id.empty);
		templateContainer = new TemplateContainerImpl(this, CHARTS_MODULE, 2);
		templateContainer.start(new TemplateContainerCallback() {
			@Override
			public void onListReady(PullToRefreshListView list) {
				loadingView.setVisibility(View.GONE);
				container.addView(list, 0);
			}

			@Override
			public void onIndexChanged(int error) {
				loadingView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		templateContainer.refreshAdapter();
	}
}
