/*
 * Recently-browsed strip: a gallery with previous and next buttons that step it. Its views are
 * looked up in onFinishInflate, so it must be inflated from XML containing these ids. Both buttons
 * start disabled, and updateButtons enables them from the current selection.
 */
package com.zalnera.androidphone.ui.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Gallery;
import android.widget.LinearLayout;

import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.R;

/**
 * 最近浏览
 */
public class RecommendRecent extends LinearLayout implements View.OnClickListener {

	private View prevButton;
	private View nextButton;
	private Gallery gallery;

	public RecommendRecent(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	private void initViews() {
		prevButton = findViewById(R.id.recommend_recent_prev);
		prevButton.setEnabled(false);
		prevButton.setOnClickListener(this);

		nextButton = findViewById(R.id.recommend_recent_next);
		nextButton.setEnabled(false);
		nextButton.setOnClickListener(this);

		gallery = (Gallery) findViewById(R.id.recommend_recent_gallery);

		gallery.setOnItemSelectedListener(new RecentSelectionListener(this));

	}

	/**
	 * No selection (negative position) disables both buttons. Otherwise prev is enabled past the
	 * first page and next before the last. For example, 3 pages at position 2 enable only prev.
	 */
	final void updateButtons() {
		final int position = gallery.getSelectedItemPosition();
		if (position < 0) {
			prevButton.setEnabled(false);
			nextButton.setEnabled(false);
		} else {
			prevButton.setEnabled(position > 0);
			nextButton.setEnabled(gallery.getCount() > 0 && position < gallery.getCount() - 1);
		}
	}

	/**
	 * Only moves the gallery; the button state is recomputed by updateButtons.
	 */
	public void onClick(final View v) {

		if (v.getId() == R.id.recommend_recent_prev) {
			AppHelper.moveGalleryPrevious(gallery);
		} else if (v.getId() == R.id.recommend_recent_next) {
			AppHelper.moveGalleryNext(gallery);
		}

	}

	@Override
	protected void onFinishInflate() {
		// Children exist only after inflation finishes, so the lookups must happen here, not in
		// the constructor.
		super.onFinishInflate();
		initViews();
	}

}
