/*
 * Shows the image URLs from the intent's "list" extra in a full-screen pager, starting at its
 * "index" extra, and closes when any image is tapped. The adapter reports Integer.MAX_VALUE pages
 * and maps each page position to a URL by modulo, so swiping keeps cycling through the images. The
 * indicator dots follow the same modulo. Without a "list" extra the activity finishes before any
 * layout is set.
 */
package com.zalnera.vas.gamecenter.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.VasBaseActivity;
import com.zalnera.vas.gamecenter.utils.OthersUtils;
import com.zalnera.vas.gamecenter.utils.ResizeUtil;
import com.zalnera.vas.gamecenter.widget.ChildViewPager;
import com.zalnera.vas.gamecenter.widget.PagerAdapter;
import com.zalnera.vas.gamecenter.widget.SwitchPoint;

import java.util.ArrayList;

public class GCImageViewActivity extends VasBaseActivity {
	
	ChildViewPager viewPager;
	SwitchPoint switchPoint;
	ArrayList<String> imageUrls;
	
	private PagerAdapter pagerAdapter = new PagerAdapter() {

		@Override
		public int getItemPosition(Object object) {
			// Reduces whatever the base class reports to the range 0 to size minus 1.
			int index = super.getItemPosition(object) % imageUrls.size();
			return index;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = getLayoutInflater().inflate(
					2130903077, null);
			AsyncImageView imageView = (AsyncImageView) view
					.findViewById(R.id.image_view);		
			// With 3 URLs, page position 7 shows the URL at index 7 % 3 = 1.
			imageView.setImageUrl(OthersUtils.createDisplayOptions(activity, 2130837549), imageUrls.get(position % imageUrls.size()));
			container.addView(view);
			imageView.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		// a practically endless page count lets the pager wrap around
		@Override
		public int getCount() {
			// An empty or missing list gives zero pages, which also keeps the modulo in
			// instantiateItem from dividing by zero.
			if (imageUrls == null || imageUrls.size() == 0) {
				return 0;
			} else {
				return Integer.MAX_VALUE;
			}
		}
	};
	
	private void initViews() {
		setTitleVisibility(View.GONE);
		viewPager = (ChildViewPager) findViewById(R.id.icvp);
		viewPager.setAdapter(pagerAdapter);
		switchPoint = (SwitchPoint) findViewById(R.id.switch_points);	
		viewPager.setOnPageChangeListener(new ChildViewPager.OnPageChangeListener() {			
			@Override
			public void onPageScrollStateChanged(int state) {	}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {	
				// Asks the parent not to intercept touches while paging, so horizontal swipes stay
				// with this pager.
				viewPager.getParent().requestDisallowInterceptTouchEvent(true);
				if (imageUrls.size() > 0) {
					// With 4 images, position 9 highlights dot 9 % 4 = 1.
					switchPoint.setSelectedSwitchBtn(position % imageUrls.size());
				}
			}
			
			@Override
			public void onPageSelected(int position) {		
			}
		});
		// One dot is added per image, sized by scaling 10.0 with ResizeUtil.
		switchPoint.addPoints(imageUrls.size(),
				2130837533, ResizeUtil.getScaledSize(context, 10.0F),
				ResizeUtil.getScaledSize(context, 10.0F));
		switchPoint.setSelectedSwitchBtn(index);
		// The pager starts at index itself, so that page and the highlighted dot agree when index
		// is between 0 and size minus 1.
		viewPager.setCurrentItem(index);
	}
	
	private int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().hasExtra("list")) {
			imageUrls = getIntent().getStringArrayListExtra("list");
			index = getIntent().getIntExtra("index", 0);
		} else {
			// Returning right after finish skips setContentView and initViews, which both need the
			// list.
			finish();
			return;
		}
		setContentView(2130903071);
		initViews();
	}

}
