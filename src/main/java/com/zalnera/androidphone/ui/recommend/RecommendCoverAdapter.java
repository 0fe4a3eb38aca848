/*
 * Supplies views to the cover gallery. It reports Integer.MAX_VALUE items whenever it has any, so
 * the gallery can scroll endlessly, and maps each position back to a real item with modulo. The
 * item size is fixed at construction from the screen width and the height ratio, and is also
 * applied to the gallery. With three or more items it keeps its own view per item index instead of
 * relying on convertView.
 */
package com.zalnera.androidphone.ui.recommend;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.VipCoverItem;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.common.ScreenUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

/**
 * 推荐顶部图Adapter
 */
public class RecommendCoverAdapter extends BaseAdapter {
	private final Context context;

	private ArrayList<? extends BaseModel> items;

	private final int itemWidth;
	private final int itemHeight;

	/**
	 * The field initializers below run before this body, so heightRatio is already 9/16 when ratio
	 * is checked. Only ratios in (0, 1] replace it. For example, width 1080 at 9/16 gives a height
	 * of 607.
	 */
	public RecommendCoverAdapter(Context context, ArrayList<? extends BaseModel> items, View topImgGallery, float ratio) {
		this.context = context;
		this.items = items;
		if (ratio > 0 && ratio <= 1) {
			heightRatio = ratio;
		}

		// The list is dereferenced here, so it must not be null.
		itemCount = this.items.size();

		// The context must be an Activity for the width lookup and for inflating views.
		itemWidth = ScreenUtils.getScreenWidth((Activity) context);
		itemHeight = (int) (itemWidth * heightRatio);

		// Replaces the gallery's layout params with full screen width and the computed height.
		ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(itemWidth, itemHeight);
		topImgGallery.setLayoutParams(lp);

		recycledViews.clear();
	}

	/**
	 * Also resets itemCount, which keys the per-index view cache.
	 */
	public void setItems(ArrayList<? extends BaseModel> items) {
		this.items = items;
		itemCount = this.items.size();
		notifyDataSetChanged();
	}

	/**
	 * 上部大图
	 */
	private String emptyText = "";
	private ArrayList<View> recycledViews = new ArrayList<View>();
	/**
	 * This default is overwritten by the constructor with the real item count.
	 */
	private int itemCount = 5;
	private float heightRatio = 9f / 16f;

	public int getCount() {
		if (items == null || items.isEmpty()) {
			return 0;
		}
		// The huge count is what makes the gallery appear endless; an empty list reports 0.
		return Integer.MAX_VALUE;
	}

	public Object getItem(int position) {
		if (items == null || items.isEmpty()) {
			return null;
		}
		return items.get(position % items.size());
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View v;

		// Because itemCount equals the list size, the cache index is just position % size. For
		// example, 4 items at position 9 use slot 1. A slot not cached yet falls back to
		// convertView.
		if (itemCount >= 3 && position % items.size() % itemCount < recycledViews.size()) {
			v = recycledViews.get(position % items.size() % itemCount);
		} else {
			v = convertView;
		}

		if (v == null) {
			v = ((Activity) context).getLayoutInflater().inflate(R.layout.recommend_cover_item, null);
			// Newly inflated views are kept only when there are three or more items; with fewer,
			// gallery recycling is used.
			if (itemCount >= 3) {
				recycledViews.add(v);
			}
		}

		AsyncImageView imageView = (AsyncImageView) v.findViewById(R.id.recommend_image);
		ImageView defaultImage = (ImageView) v.findViewById(R.id.cover_default);
		RelativeLayout.LayoutParams defaultLp = (RelativeLayout.LayoutParams) defaultImage.getLayoutParams();

		// At ratios up to 5/16 the placeholder keeps its fixed size, centred; at taller ratios it
		// fills the whole item.
		if (heightRatio <= 0.3125f) {
			int width = context.getResources().getDimensionPixelSize(R.dimen.cover_default_width);
			int height = context.getResources().getDimensionPixelSize(R.dimen.cover_default_height);
			defaultLp.width = width;
			defaultLp.height = height;
			defaultLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		} else {
			defaultLp.width = itemWidth;
			defaultLp.height = itemHeight;
		}

		final Object data = getItem(position);
		if (data != null) {
			if (data instanceof VipCoverItem) {
				VipCoverItem obj = (VipCoverItem) data;
				imageView.setImageUrl(obj.getImageUrl());
			} else if (data instanceof ActionParams) {
				ActionParams p = (ActionParams) data;
				// ActionParams images are reloaded only when the URL changes; VipCoverItem images
				// are set on every call.
				String url = imageView.getUrl();

				if (!(url != null && url.equals(p.imageUrl))) {
					imageView.setImageUrl(p.imageUrl);
				}
			}
		}
		return v;
	}
}
