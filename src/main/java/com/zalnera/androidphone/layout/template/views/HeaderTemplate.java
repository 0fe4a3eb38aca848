/*
 * Shows a single horizontal row of icon entries, one for each ActionParams in the model's
 * dataList. bindData stores the model, buildItems inflates one tagged cell per item, and
 * refreshData sets each cell's icon, red-point marker, and touch and click listeners. refresh
 * re-runs refreshData on the stored model. Icons come from iconUrl when it is present, or from a
 * built-in drawable chosen by itemId when it is empty.
 */
package com.zalnera.androidphone.layout.template.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.utils.GameCenterUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class HeaderTemplate extends BaseView {

	private ArrayList<ActionParams> items;
	private OverlapItem dataModel;
	private Context mContext;

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param viewFrom
	 */
	public HeaderTemplate(Context context, String viewFrom) {
		super(context, viewFrom);
		mContext = context;
	}

	/**
	 * Load icon for view
	 * 
	 * @param imageView
	 * @param param
	 */
	final void loadIcon(AsyncImageView imageView, ActionParams param) {

		// For the eight known itemId values, a built-in drawable is passed to setImageUrl together
		// with iconUrl; any other id loads the URL alone.
		String action = param.itemId;
		
		if ("download".equals(action)) {
			imageView.setImageUrl(param.iconUrl, R.drawable.tab_home_down);
		} else if ("record".equals(action)) {
			imageView.setImageUrl(param.iconUrl, R.drawable.tab_home_recent);
		} else if ("search".equals(action)) {
			imageView.setImageUrl(param.iconUrl, R.drawable.tab_home_search);
		} else if ("category".equals(action)) {
			imageView.setImageUrl(param.iconUrl, R.drawable.tab_cate);
		} else if ("tribe_illustration".equals(action)) {
			imageView.setImageUrl(param.iconUrl, R.drawable.bg_tribe_guide);
		} else if ("tribe_list".equals(action)) {
			imageView.setImageUrl(param.iconUrl, R.drawable.bg_tribe);
		} // 我的游戏 我的应用
		else if ("appstore".equals(action)) {
			imageView.setImageUrl(param.iconUrl, R.drawable.tab_appstore);
		} else if ("game".equals(action)) {
			imageView.setImageUrl(param.iconUrl, R.drawable.tab_home_game);
		}else {
			imageView.setImageUrl(param.iconUrl);
		}
	}

	/**
	 * Refresh view
	 */
	public void refresh() {
		// Re-applies the stored model; before bindData it does nothing, because refreshData
		// returns on null.
		refreshData(dataModel);
		invalidate();
	}

	/** 根据model的数据绑定view的给子View实现的函数 */

	@SuppressWarnings("unchecked")
	@Override
	public void bindData(BaseModel bean) {
		if (bean == null) {
			return;
		}
		dataModel = (OverlapItem) bean;
		// The items come from dataList, and the cast needs an ArrayList of ActionParams.
		items = (ArrayList<ActionParams>) dataModel.dataList;
		if (items == null) {
			return;
		}
		this.referrer = dataModel.referrer;
		// Cells are created first because refreshData only fills existing children.
		buildItems();
		refreshData(bean);
	}

	/** 根据数据列表绑定子view的方法,给子View实现的函数 */
	@Override
	public void bindDataList(List<? extends BaseModel> models) {
		return;
	}

	/** 更新view的方法,给子View实现的函数 */
	@SuppressWarnings("unchecked")
	@Override
	public void refreshData(BaseModel bean) {
		if (bean == null) {
			return;
		}
		dataModel = (OverlapItem) bean;
		items = (ArrayList<ActionParams>) dataModel.dataList;
		if (items == null) {
			return;
		}
		setReferrer(dataModel.referrer);
		int count = getChildCount();
		// buildItems adds one row, so this loop normally runs once; cell j shows item j, so the
		// list must be at least as long as the row.
		for (int i=0;i<count;i++) {
			ViewGroup itemRow = (ViewGroup) getChildAt(i);
			int itemSize = itemRow.getChildCount();
			for (int j=0; j<itemSize; j++) {
				ActionParams actionParams = items.get(j);
				HeaderViewHolder holder = (HeaderViewHolder) itemRow.getChildAt(j).getTag();
				// 图片赋值
				AsyncImageView imageView = holder.image;
				String action = actionParams.itemId;
				// The red-point marker shows only on the game entry, and only while
				// GameCenterUtils says its tips should be shown.
				if ("game".equals(action) 
						&& GameCenterUtils.shouldShowGameCenterTips(mContext)) {
					holder.root.setVisibility(View.VISIBLE);
				} else {
					holder.root.setVisibility(View.GONE);
				}
				// Without an icon URL, a local drawable chosen by itemId becomes the background,
				// and an unknown id leaves the background as it was. No pressed effect is set in
				// this case.
				if (TextUtils.isEmpty(actionParams.iconUrl)) {
					if ("download".equals(action)) {
						imageView.setBackgroundDrawable(mContext.getResources().
								getDrawable(R.drawable.tab_home_down));
					} else if ("record".equals(action)) {
						imageView.setBackgroundDrawable(mContext.getResources().
								getDrawable(R.drawable.tab_home_recent));
					} else if ("search".equals(action)) {
						imageView.setBackgroundDrawable(mContext.getResources().
								getDrawable(R.drawable.tab_home_search));
					} else if ("category".equals(action)) {
						imageView.setBackgroundDrawable(mContext.getResources().
								getDrawable(R.drawable.tab_cate));
					} // 我的游戏 我的应用
					else if ("appstore".equals(action)) {
						imageView.setBackgroundDrawable(mContext.getResources().
								getDrawable(R.drawable.tab_appstore));
					} else if ("game".equals(action)) {
						imageView.setBackgroundDrawable(mContext.getResources().
								getDrawable(R.drawable.tab_home_game));
					} else if ("tribe_illustration".equals(action)) {
						imageView.setBackgroundDrawable(mContext.getResources().
								getDrawable(R.drawable.bg_tribe_guide));
					} else if ("tribe_list".equals(action)) {
						imageView.setBackgroundDrawable(mContext.getResources().
								getDrawable(R.drawable.bg_tribe));
					}
					imageView.setOnTouchListener(null);
				} else {
					loadIcon(imageView, actionParams);
					// 按下效果
					if (!TextUtils.isEmpty(actionParams.pressedIconUrl)) {
						imageView.setOnTouchListener(new HeaderImageTouchListener(this, imageView,
								actionParams));
					} else {
						imageView.setOnTouchListener(null);
					}
				}
				// The click listener is replaced on every refresh, so it always carries the
				// current item.
				imageView.setOnClickListener(new HeaderItemClickListener(this, actionParams));
			}
		}
	}

	/**
	 * 根据数据创建view
	 */
	public void buildItems() {

		// Checks dataList but sizes the row from items; both come from the same bindData call.
		if ((this.dataModel == null) || (this.dataModel.dataList == null)) {
			return;
		}
		int itemSize = this.items.size();
		LayoutInflater mInflate = LayoutInflater.from(mContext);

		LinearLayout itemRow = new LinearLayout(mContext);
		itemRow.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		itemRow.setGravity(Gravity.CENTER_VERTICAL);
		itemRow.setOrientation(LinearLayout.HORIZONTAL);
		for (int j = 0; j < itemSize; j++) {
			HeaderViewHolder holder = new HeaderViewHolder(this);
			View view = mInflate.inflate(R.layout.header_template_item, this,
					false);
			AsyncImageView imageView = (AsyncImageView) view
					.findViewById(R.id.iamgeview);
			holder.image = imageView;
			// For one specific viewFrom value, the image becomes a square sized by the
			// tribe_header_icon dimension.
			if ("app://aph.example/v4/tribe/home".equals(viewFrom)) {
				int size = mContext.getResources().getDimensionPixelSize(R.dimen.tribe_header_icon);
				RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams(size, size);
				holder.image.setLayoutParams(params);
			}
			// root holds the red-point view that refreshData shows or hides.
			holder.root = view.findViewById(R.id.red_point);
			view.setTag(holder);
			itemRow.addView(view);
		}
		addView(itemRow);

	}

}
