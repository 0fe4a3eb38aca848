package com.zalnera.androidphone.layout.refreshlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

/**
 * The header of a pull-to-refresh list: its visible height follows the pull. States: 0 pull to
 * refresh, 1 release to refresh, 2 refreshing.
 */
public class PullToRefreshListViewHeader extends LinearLayout {

	private final View container;
	private final TextView hintView;
	private final ProgressBar progressBar;
	private int state = 0;

	public PullToRefreshListViewHeader(Context context) {
		super(context);
		container = LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		// The header starts closed: height 0.
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
	}

	public void setState(int state) {
		if (state == this.state) {
			return;
		}
		progressBar.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
		if (state == 0) {
			hintView.setText(R.string.xlistview_header_hint_normal);
		} else if (state == 1) {
			hintView.setText(R.string.xlistview_header_hint_ready);
		} else {
			hintView.setText(R.string.xlistview_header_hint_loading);
		}
		this.state = state;
	}

	public void setVisibleHeight(int height) {
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		lp.height = Math.max(height, 0);
		container.setLayoutParams(lp);
	}

	public int getVisibleHeight() {
		return container.getLayoutParams().height;
	}
}
