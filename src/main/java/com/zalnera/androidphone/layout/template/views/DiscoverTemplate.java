/*
 * Shows a grid of link entries, three or four per row depending on the type passed in, where each
 * cell is an inflated item with a cover image, title, subtitle, two divider lines and a red dot.
 * bindData filters the model's entries through LinkRouter.filterEntries and calls showItems to
 * build rows of cells. It then calls refreshData, which fills those cells so that row i, column j
 * shows entry columnCount*i+j and cells past the end are blanked. The DiscoverViewHolder stored as
 * each cell's tag is how refreshData finds a cell's child views again.
 */
package com.zalnera.androidphone.layout.template.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.utils.LinkRouter;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class DiscoverTemplate extends BaseView {
	private OverlapItem dataModel;
	private ArrayList<ActionParams> items;// 数据集合
	Context context4;
	private int columnCount;// 列数
	/**
	 * Only 3 and 4 set a column count and aspect ratio in the constructor.
	 */
	private int layoutType = -1; // 样式
	/**
	 * Cell height divided by cell width.
	 */
	private double aspectRatio = 1.04;

	public DiscoverTemplate(Context context, int type, String from) {
		super(context, from);
		this.context4 = context;
		this.layoutType = type;
		if (layoutType == 3) {
			columnCount = 3;
			aspectRatio = 1.04;
			setBackgroundColor(Color.WHITE);
		} else if (layoutType == 4) {
			columnCount = 4;
			aspectRatio = 1.0f;
		}
		this.setOrientation(VERTICAL);
	}

	// 创建子View
	private void addItemViews() {
		if (items != null) {
			int size = items.size();
			LayoutInflater mInflater =LayoutInflater.from(context4);
			int width=((Activity) context4).getWindowManager().getDefaultDisplay().getWidth();
			// Rounds up; for example, 7 items in 3 columns give 2 + 1 = 3 rows.
			int rows = size / columnCount + (size % columnCount == 0 ? 0 : 1);
			int itemW = width / columnCount;
			// For example, 1080 px in 3 columns gives cells 360 wide and (int)(1.04*360) = 374
			// high.
			int itemH = (int) (aspectRatio * itemW);
			LayoutParams itemParams = new LayoutParams(itemW,
					itemH);
			final int moduleRows = rows;
			for (int i = 0; i < moduleRows; i++) {
				LinearLayout rowView = new LinearLayout(context4);
				rowView.setOrientation(LinearLayout.HORIZONTAL);
				int nextModule = 0;
				for (int j = 0; j < columnCount; j++) {
					// Type 3 fills every row with full cells, so 7 items make 9 cells with two
					// left blank; other types stop at the last item.
					if (layoutType != 3) {
						nextModule = i * columnCount;
						if (nextModule + j >= size)
							break;
					}
					DiscoverViewHolder holder = new DiscoverViewHolder(this);
					View item = mInflater.inflate(
							R.layout.template_discover_item, this, false);

					holder.cover = (AsyncImageView) item
							.findViewById(R.id.icon);
					holder.title = (TextView) item.findViewById(R.id.title);
					holder.subtitle = (TextView) item
							.findViewById(R.id.subtitle);
					// By layout id, holder.icon is the bottom divider, holder.badge the right
					// divider and holder.root the red dot; refreshData relies on this mapping.
					holder.icon = (ImageView) item
							.findViewById(R.id.bottom_line);
					holder.badge = (ImageView) item
							.findViewById(R.id.right_line);
					holder.root = item.findViewById(R.id.reddot);
					if (layoutType == 3) {
						holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
								14);
						holder.subtitle.setTextSize(
								TypedValue.COMPLEX_UNIT_DIP, 12);

						// Type 3 gives the cover a square size from discover_icon_w.
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.cover
								.getLayoutParams();
						params.width = params.height = context4
								.getResources().getDimensionPixelSize(
										R.dimen.discover_icon_w);
					}
					rowView.addView(item, itemParams);
					item.setTag(holder);
				}
				this.addView(rowView);
			}

		}

	}

	// 创建条目视图
	public void showItems() {
		if (dataModel != null && dataModel.items != null) {
			addItemViews();
		} else {
			LogUtils.error("data set null");
		}
	}

	@Override
	public void bindData(BaseModel data) {
		
		if (data == null) {
			LogUtils.error("data set error");
			return;
		}
		dataModel = (OverlapItem) data;
		items = LinkRouter.filterEntries(context4,
				(ArrayList<ActionParams>) dataModel.items);
		if (items == null) {
			LogUtils.error("data set error");
			return;
		}
		// Set before showItems and refreshData; refreshData sets the referrer again from the same
		// model.
		this.referrer = dataModel.referrer;
		
		// The cells must exist before refreshData, which only fills views that are already there.
		showItems();
		refreshData(dataModel);
	}

	@Override
	public void bindDataList(List<? extends BaseModel> data) {
	}

	@Override
	public void refreshData(BaseModel data) {
		if (data == null) {
			LogUtils.error("data set error");
			return;
		}

		this.dataModel = (OverlapItem) data;
		// Existing cells are reused, not rebuilt, so entries beyond the built cells are not shown.
		items = LinkRouter.filterEntries(context4,
				(ArrayList<ActionParams>) dataModel.items);
		if (items == null) {
			LogUtils.error("data set error");
			return;
		}

		setReferrer(dataModel.referrer);
		int rowViewCount = this.getChildCount();
		int itemsSize = items.size();
		int bottomLineMarginLR = context4.getResources()
				.getDimensionPixelSize(R.dimen.cate_list_padding);
		for (int i = 0; i < rowViewCount; i++) {
			// Only row containers are visited; any other child is skipped.
			if (!(this.getChildAt(i) instanceof ViewGroup)) {
				continue;
			}
			ViewGroup rowView = (ViewGroup) this.getChildAt(i);
			int itemViewCount = rowView.getChildCount();
			for (int j = 0; j < itemViewCount; j++) {
				DiscoverViewHolder holder = (DiscoverViewHolder) rowView
						.getChildAt(j).getTag();
				if (holder == null) {
					continue;
				}
				// Every row after the first pads its right divider at the top and bottom.
				if (i != 0) {
					holder.badge.setPadding(0, bottomLineMarginLR, 0,
							bottomLineMarginLR);
				}

				// The bottom divider is inset toward the inner side: the first column only on the
				// right, middle columns on both sides, and a full row's last cell only on the
				// left.
				if (j == 0) {
					holder.icon.setPadding(0, 0, bottomLineMarginLR, 0);
				} else if (j > 0 && j < itemViewCount - 1) {
					holder.icon.setPadding(bottomLineMarginLR, 0,
							bottomLineMarginLR, 0);
				} else if (j == itemViewCount - 1) {
					if(j!=columnCount-1){
						holder.icon.setPadding(bottomLineMarginLR, 0,
								bottomLineMarginLR, 0);
					}else{
						holder.icon.setPadding(bottomLineMarginLR, 0,0,0);
					}
				}

				// In type 3, the last row's bottom dividers have no inset.
				if (i == rowViewCount - 1
						&& layoutType == 3) {
					holder.icon.setPadding(0, 0, 0, 0);
				}

				// Flat entry index; for example, row 1, column 2 with 3 columns gives entry 5.
				int nextCount = columnCount * i + j;

				ActionParams item = null;
				if (nextCount < itemsSize) {
					item = items.get(nextCount);
				}
				// Blank cells lose their click handler and background, keeping their space but
				// showing nothing.
				if (item == null) {
					rowView.getChildAt(j).setBackgroundColor(
							Color.TRANSPARENT);
					rowView.getChildAt(j).setOnClickListener(null);
					holder.cover.setVisibility(View.INVISIBLE);
					holder.title.setVisibility(TextView.INVISIBLE);
					holder.subtitle.setVisibility(TextView.GONE);
					holder.root.setVisibility(View.GONE);
					continue;
				}
				holder.cover.setVisibility(View.VISIBLE);
				holder.cover.setImageUrl(item.iconUrl);// icon
				rowView.getChildAt(j).setOnClickListener(
						new DiscoverClickListener(this, item));
				// 判断该iconTitle数据是否为空
				if (!TextUtils.isEmpty(item.title)) {
					holder.title.setVisibility(TextView.VISIBLE);
					holder.title.setText(item.title);
				} else {
					holder.title.setVisibility(TextView.INVISIBLE);
				}

				// 判断该IconSubtitle是否为空
				if (!TextUtils.isEmpty(item.subtitle)) {
					holder.subtitle.setText(item.subtitle);
					holder.subtitle.setVisibility(TextView.VISIBLE);
				} else {
					holder.subtitle.setVisibility(TextView.GONE);
				}

				if (item.showRedDot) {
					holder.root.setVisibility(View.VISIBLE);
				} else {
					holder.root.setVisibility(View.GONE);
				}
			}
		}
	}
}
