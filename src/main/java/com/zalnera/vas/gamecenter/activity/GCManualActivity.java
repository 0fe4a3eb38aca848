/*
 * Shows a swipeable guide built from the bundled images with a row of dot indicators. On the last
 * page it offers a button that records the first launch as done and opens the main screen. The
 * pager adapter inflates one page per image id, and the scroll listener keeps the dots in step
 * with the pager. imageIds drives the page count, the dot count and which page shows the button,
 * so adding an entry extends all three.
 */
package com.zalnera.vas.gamecenter.activity;

import com.zalnera.vas.gamecenter.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.VasBaseActivity;
import com.zalnera.vas.gamecenter.utils.GCSharePerferenceUtils;
import com.zalnera.vas.gamecenter.utils.ResizeUtil;
import com.zalnera.vas.gamecenter.widget.SwitchPoint;

public class GCManualActivity extends VasBaseActivity {
	ViewPager viewPager;
	SwitchPoint switchPoint;

	int[] imageIds = { R.drawable.gc_manual1,
			R.drawable.gc_manual2
			};

	private PagerAdapter pagerAdapter = new PagerAdapter() {
		// Holds only the most recently inflated page's button; each page attaches its own listener
		// before this field is overwritten.
		private Button nextButton;

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Works because instantiateItem returns the inflated layout itself as the page key,
			// and isViewFromObject compares by identity.
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return imageIds.length;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View layout = getLayoutInflater().inflate(
					R.layout.gc_manual_image_item, null);
			AsyncImageView imageView = (AsyncImageView) layout
					.findViewById(R.id.iv);
			imageView.setImageResource(imageIds[position]);
			container.addView(layout);
			nextButton = (Button) layout.findViewById(R.id.btnNext);
			nextButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The flag is written before leaving, and finish() drops the guide from the
					// back stack so Back does not return to it.
					GCSharePerferenceUtils.markFirstInDone(context);
					startActivity(new Intent(context, GCMainActivity.class));
					finish();
				}
			});
			// Only the final page shows the button; with two images that is position 1.
			if (position == imageIds.length - 1) {
				nextButton.setVisibility(View.VISIBLE);
			} else {
				nextButton.setVisibility(View.INVISIBLE);
			}
			return layout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	};
	
	private void initViews() {
		setTitleVisibility(View.GONE);
		viewPager = (ViewPager) findViewById(R.id.vpPic);
		viewPager.setAdapter(pagerAdapter);
		switchPoint = (SwitchPoint) findViewById(R.id.spSlide);
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				// Stops the parent from taking over the touch while the pager scrolls, so the
				// swipe stays with the pager.
				viewPager.getParent().requestDisallowInterceptTouchEvent(true);
				if (imageIds.length > 0) {
					// onPageScrolled reports the leftmost visible page, so the highlighted dot
					// follows it during the drag; onPageSelected is left empty.
					switchPoint.setSelectedSwitchBtn(position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Adds one dot per image, each sized 15 units scaled through ResizeUtil in both width and
		// height.
		switchPoint.addPoints(imageIds.length, R.drawable.gc_manual_point,
				ResizeUtil.getScaledSize(context, 15.0F),
				ResizeUtil.getScaledSize(context, 15.0F));
		switchPoint.setSelectedSwitchBtn(0);


		viewPager.setCurrentItem(0);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gc_manual_activity);
		initViews();
	}
}
