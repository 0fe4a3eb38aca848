/*
 * Footer of the channel list showing a loading spinner or a message. Its child views are found in
 * onFinishInflate, so showLoading and showMessage work only after the footer has been inflated.
 */
package com.zalnera.androidphone.ui.entertainment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

public class ListFooter extends RelativeLayout {
	

	private ProgressBar progressBar;
	
	private TextView footerText;
	
	private View footerView;
	
	public ListFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Shows the spinner with the loading text and makes the footer visible again after an earlier
	 * hide.
	 */
	public void showLoading() {
		this.footerView.setVisibility(View.VISIBLE);
		this.progressBar.setVisibility(View.VISIBLE);
		this.footerText.setText(R.string.loading);
	}
	
	/**
	 * A resId of 0 hides the whole footer, as done after a short last page. Any other id shows
	 * that text without the spinner.
	 */
	public void showMessage(int resId) {
		if (resId == 0) {
			this.footerView.setVisibility(View.GONE);
		} else {
			if (this.footerView.getVisibility() != View.VISIBLE) {
				this.footerView.setVisibility(View.VISIBLE);
			}
			this.progressBar.setVisibility(View.GONE);
			this.footerText.setText(resId);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.footerView = findViewById(R.id.footer);
		this.progressBar = (ProgressBar) findViewById(R.id.foot_progress);
		this.footerText = (TextView) findViewById(R.id.footer_text);
	}

}
