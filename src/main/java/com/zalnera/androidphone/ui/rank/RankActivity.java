package com.zalnera.androidphone.ui.rank;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.zalnera.androidphone.ui.common.ModulePageFragment;
import com.zalnera.vas.gamecenter.R;

/**
 * The charts: the modules of the charts page (app://aph.ixraren.com/v4/cate/charts) under the title
 * the link gave ("intent_key").
 */
public class RankActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discover_app_market_activity);
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("intent_key"));
		if (savedInstanceState == null) {
			ModulePageFragment charts = new ModulePageFragment();
			charts.setArguments(ModulePageFragment.args("app://aph.ixraren.com/v4/cate/charts", 2));
			getSupportFragmentManager().beginTransaction().add(R.id.container, charts).commit();
		}
	}
}
