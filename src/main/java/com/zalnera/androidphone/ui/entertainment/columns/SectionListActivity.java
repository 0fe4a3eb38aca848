/*
 * Shows one column that is passed in the Intent as programList: its date in a header text and its
 * items in a list through SectionListAdapter. That adapter is built with this activity, and
 * section, viewFrom and screenWidth are package-visible fields set in onCreate.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnera.android.data.model.ChannelColumn;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.TimeUtil;
import com.zalnera.vas.gamecenter.R;

public class SectionListActivity extends BaseActivity {

	private ListView listView;

	private TextView timeText;

	private BaseAdapter sectionAdapter = new SectionListAdapter(this);

	ChannelColumn section;
	
	int viewFrom;
	
	int screenWidth;
	
	private void initViews() {
		listView = (ListView) findViewById(R.id.entertain_section_list);
		timeText = (TextView) findViewById(R.id.entertain_section_time);
	}

	/**
	 * Reads section, so it runs only after the checks in onCreate have passed.
	 */
	private void bindData() {
		listView.setAdapter(sectionAdapter);
		timeText.setText(TimeUtil.getDateTimeToShow(section.getDate()));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entertain_section_activity);
		section = (ChannelColumn) getIntent()
				.getSerializableExtra("programList");

		// A missing column or a missing item list shows the error view and skips the rest of
		// setup, so the list and the time view stay unbound.
		if (section == null || section.getItems() == null) {
			findViewById(R.id.entertain_error).setVisibility(View.VISIBLE);
			return;
		}

		viewFrom = getIntent()
				.getIntExtra("view_from", 0);

		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		initViews();
		bindData();
	}

}
