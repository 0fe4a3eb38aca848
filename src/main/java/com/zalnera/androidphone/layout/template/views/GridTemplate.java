/*
 * Renders a titled grid of items from an OverlapItem. bindData stores the model and its list, and
 * buildViews adds a title bar, one horizontal row per columnCount items, and a one-pixel divider.
 * refreshData then fills those views from the data, and it depends on that child order: child 0 is
 * the title bar, the last child is the divider, and every child in between is an item row. Cell
 * image sizes come from the screen width, so the context must be an Activity. The template type
 * picks both the column count and the image aspect ratio.
 */
package com.zalnera.androidphone.layout.template.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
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
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class GridTemplate extends BaseView {

	/**
	 * Layout variant: 0 and 1 give two columns and 2 gives three; it also selects the cell padding
	 * and image aspect ratio in addItemRows.
	 */
	private int templateType = -1;
	public static int SLOT_COLUMNS = 2;
	public static int UNSLOT_COLUMNS = 3;
	public static int SINGLE_COLUMN = 1;
	/**
	 * Cells per row, set once in the constructor; addItemRows and refreshData both use it to map
	 * an item index to a row and cell.
	 */
	private int columnCount = 0;
	private Context mContext;
	OverlapItem dataModel;

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param templateType
	 * @param viewFrom
	 */
	public GridTemplate(Context context, int templateType, String viewFrom) {
		super(context, viewFrom);
		this.mContext = context;
		this.templateType = templateType;
		// Only types 0, 1 and 2 set a column count; any other value leaves columnCount at 0.
		if (templateType == 0 || templateType == 1) {
			columnCount = SLOT_COLUMNS;
		} else if (templateType == 2) {
			columnCount = UNSLOT_COLUMNS;
		}
		this.setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * 根据数据创建view
	 */
	public void buildViews() {
		// Adds nothing without a model and list; refreshData reads getChildAt(0) and then finds no
		// title bar.
		if ((this.dataModel == null) || (this.dataModel.list == null)) {
			LogUtils.error("data set null");
			return;
		}
		addTitleView();
		addItemRows();
		addDivider();

	}

	/**
	 * 添加标题栏
	 */
	private void addTitleView() {
		LayoutInflater mInflate = LayoutInflater.from(mContext);
		Resources mResources = mContext.getResources();
		// The holder is stored as the view's tag so refreshData can reach the title text and the
		// more icon without looking them up again.
		GridSimpleViewHolder viewHolder = new GridSimpleViewHolder(this);
		View view = mInflate.inflate(R.layout.grid_template_title, null);
		viewHolder.title = (TextView) view.findViewById(R.id.title);
		viewHolder.icon = (ImageView) view.findViewById(R.id.more);
		view.setPadding(
				0,
				mResources
						.getDimensionPixelSize(R.dimen.template_title_top_padding),
				0,
				mResources
						.getDimensionPixelSize(R.dimen.template_title_bottom_padding));
		view.setTag(viewHolder);
		addView(view);
	}

	/**
	 * 添加内容栏
	 */
	private void addItemRows() {
		// items is set by bindData, so calling buildViews directly before bindData adds no rows.
		if (items == null) {
			return;
		}
		int itemSize = items.size();
		Resources mResources = mContext.getResources();
		LayoutInflater mInflate = LayoutInflater.from(mContext);

		// Width 0 with weight 1 shares a row's width equally among its cells; this one params
		// object is used for every cell of the full rows.
		LayoutParams clayoutParam = new LayoutParams(0, LayoutParams.WRAP_CONTENT,
				1.0f);
		// Screen width in pixels, read through the Activity's display; the cast requires an
		// Activity context.
		int maxWidth = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay().getWidth();

		// Ceiling division: 5 items in 2 columns give 2 + 1 = 3 rows, and 6 items give exactly 3.
		int rows = itemSize/columnCount + (itemSize % columnCount == 0 ? 0 : 1);
		for (int i = 0; i < rows; i++) {
			LinearLayout itemRow = new LinearLayout(mContext);
			itemRow.setOrientation(LinearLayout.HORIZONTAL);
			int paddingLR = mResources.getDimensionPixelSize(R.dimen.template_slot_image_space);;
			itemRow.setPadding(paddingLR, 0, paddingLR, 0);
			// Stops at itemSize, so the last row may hold fewer cells; cell j of row i shows item
			// i * columnCount + j.
			for (int j = 0; j < columnCount && (j + i * columnCount) < itemSize; j++) {
				GridItemViewHolder viewHolder = new GridItemViewHolder(this);

				View view = mInflate.inflate(R.layout.template_item, this, false);
				// Two-column types use the slot spacing dimensions, and the three-column type uses
				// the unslot ones.
				if (templateType == 0 || templateType == 1) {
					int paddingLR1 = mResources
							.getDimensionPixelSize(R.dimen.template_slot_image_space);
					int paddingTop = mResources
							.getDimensionPixelSize(R.dimen.template_slot_top_space);
					int paddingBottom = mResources
							.getDimensionPixelSize(R.dimen.template_slot_bottom_space);
					view.setPadding(paddingLR1, paddingTop, paddingLR1, paddingBottom);
				} else if (templateType == 2) {
					int paddingLR1 = mResources
							.getDimensionPixelSize(R.dimen.template_unslot_image_space);
					int paddingTop = mResources
							.getDimensionPixelSize(R.dimen.template_unslot_top_space);
					int paddingBottom = mResources
							.getDimensionPixelSize(R.dimen.template_unslot_bottom_space);
					view.setPadding(paddingLR1, paddingTop, paddingLR1, paddingBottom);
				}
				viewHolder.cover = (AsyncImageView) view.findViewById(R.id.image);
				// 重置图片高宽
				RelativeLayout.LayoutParams imageViewLayoutParams = (RelativeLayout.LayoutParams) viewHolder.cover.getLayoutParams();
				// The row's inner width is split by the column count, then the cell padding, image
				// margins and image padding are subtracted. With a 1080 px screen, 20 px row
				// padding on each side and 2 columns, each cell starts from 520 px before those
				// deductions.
				int imageWidth = (maxWidth
						- itemRow.getPaddingLeft()
						- itemRow.getPaddingRight()) / columnCount
						- (view.getPaddingLeft()
								+ view.getPaddingRight() 
								+ imageViewLayoutParams.leftMargin
								+ imageViewLayoutParams.rightMargin
								+ viewHolder.cover.getPaddingLeft() 
								+ viewHolder.cover.getPaddingRight());
				// 重新设定imageview的width和height
				int imageHeight = 0;
				// Height follows width per type. Type 2 divides by 0.75, so 300 wide gives 400
				// tall. Type 1 divides by 1.33, so 300 gives 225. The rest multiply by 0.563, so
				// 300 gives 168. The casts truncate.
				if (templateType == 2) {
					imageHeight = (int) (imageWidth/0.75f);
				} else if(templateType == 1) {
					imageHeight = (int) (imageWidth/1.33f);
				} else {
					imageHeight = (int) (imageWidth * 0.563f);
				}
				// The image's own padding is added back so the drawn area keeps the computed size.
				imageViewLayoutParams.width = imageWidth + viewHolder.cover.getPaddingLeft() + viewHolder.cover.getPaddingRight();
				imageViewLayoutParams.height = imageHeight + viewHolder.cover.getPaddingTop() 
						+ viewHolder.cover.getPaddingBottom();
				// Holder fields do not follow the ids: title holds the cover-text label, icon the
				// corner mark, subtitle the item title, price the subtitle and time the play
				// count.
				viewHolder.title = (TextView) view.findViewById(R.id.cover);
				viewHolder.icon = (ImageView) view.findViewById(R.id.mark);
				viewHolder.subtitle = (TextView) view.findViewById(R.id.title);
				viewHolder.price = (TextView) view.findViewById(R.id.sub_title);
				viewHolder.time = (TextView) view.findViewById(R.id.clk_num);
				viewHolder.badge = (ImageView)view.findViewById(R.id.image_cover);
				// 根据图片大小设定topic图片大小
				RelativeLayout.LayoutParams topicImageViewLayoutParams = (RelativeLayout.LayoutParams) viewHolder.badge.getLayoutParams();
				// The badge gets the same width and height as the cover, including the cover's
				// padding.
				topicImageViewLayoutParams.width = imageViewLayoutParams.width;
				topicImageViewLayoutParams.height = imageViewLayoutParams.height;
				
				view.setTag(viewHolder);

				// Cells of the last row keep the layout params inflated from template_item, so
				// their width comes from the item layout rather than an equal share of the row.
				if (i == rows-1) {
					// 最后一排
					itemRow.addView(view, j);
				} else {
					itemRow.addView(view, clayoutParam);
				}
			}
			addView(itemRow);
		}
	}

	/**
	 * 添加底部分割线
	 */
	private void addDivider() {
		// One-pixel, full-width line added last; the row loop in refreshData stops before it.
		ImageView divider = new ImageView(mContext);
		divider.setBackgroundColor(mContext.getResources().getColor(
				R.color.banner_line));
		divider.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 1));
		addView(divider);
	}

	/** 以下三个是必须要给子View实现的函数 */
	/** 根据model的数据绑定view的给子View实现的函数 */
	private ArrayList<ActionParams> items;

	/**
	 * Requires an OverlapItem whose list is an ArrayList of ActionParams, or the casts throw
	 * ClassCastException. The views are built before refreshData runs because refreshData only
	 * updates existing children.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void bindData(BaseModel model) {
		if (model == null) {
			LogUtils.error("data set error");
			return;
		}
		this.dataModel = (OverlapItem) model;
		this.items =  (ArrayList<ActionParams>) dataModel.list;
		if (items == null) {
			LogUtils.error("data set error");
			return;
		}
		this.referrer = dataModel.referrer;
		buildViews();
		refreshData(dataModel);
	}

	/** 根据数据列表绑定子view的方法,给子View实现的函数 */
	@Override
	public void bindDataList(List<? extends BaseModel> models) {
		// This template does not bind lists; the call does nothing.
		return;
	}

	/** 更新view的方法,给子View实现的函数 */
	@SuppressWarnings("unchecked")
	@Override
	public void refreshData(BaseModel bean) {
		if (bean == null) {
			LogUtils.error("data set error");
			return;
		}
		this.dataModel = (OverlapItem) bean;
		this.items = (ArrayList<ActionParams>) dataModel.list;;
		if (items == null) {
			LogUtils.error("data set error");
			return;
		}
		setReferrer(dataModel.referrer);
		int count = getChildCount();
		// Child 0 is the title bar from addTitleView; it is hidden entirely when the model has no
		// title.
		GridSimpleViewHolder simpleHolder = (GridSimpleViewHolder) getChildAt(0).getTag();
		if (simpleHolder != null && dataModel.title != null
				&& !"".equals(dataModel.title)) {
			getChildAt(0).setVisibility(View.VISIBLE);
			simpleHolder.title.setText(dataModel.title);
			// The more icon, its text and the click handler appear only when both moreTitle and
			// moreLink are non-empty. Otherwise the icon becomes INVISIBLE, so it still keeps its
			// space, and the handler is cleared.
			if (dataModel.moreTitle != null
					&& !"".equals(dataModel.moreTitle)
					&& dataModel.moreLink != null
					&& !"".equals(dataModel.moreLink)) {
				simpleHolder.icon.setVisibility(View.VISIBLE);
				getChildAt(0).setOnClickListener(new GridRefreshClickListener(this));
			} else {
				simpleHolder.icon.setVisibility(View.INVISIBLE);
				getChildAt(0).setOnClickListener(null);
			}
			// The more_text label copies the icon's visibility so the two always show or hide
			// together.
			getChildAt(0).findViewById(R.id.more_text).setVisibility(simpleHolder.icon.getVisibility());
		} else {
			getChildAt(0).setVisibility(View.GONE);
		}
		// Rows are children 1 to count - 2, which skips the title bar and the divider.
		for (int m = 1; m < count - 1; m++) {
			ViewGroup itemRow = (ViewGroup) getChildAt(m);
			int itemSize = itemRow.getChildCount();
			// First item of this row: with 3 columns, row child m = 2 starts at index 3.
			int index = (m - 1) * columnCount;
			for (int j =0; j < itemSize && index < dataModel.list.size(); j++) {
				ActionParams actionParams = items.get(index);
				GridItemViewHolder holder = (GridItemViewHolder) itemRow.getChildAt(j).getTag();
				if (actionParams == null) {
					itemRow.getChildAt(j).setVisibility(View.GONE);
				} else {
					// 主图
					holder.cover.setImageUrl(actionParams.imageUrl);
					itemRow.getChildAt(j).setOnClickListener(new GridItemClickListener(this, actionParams));
					// 左上角标签
					if (actionParams.coverText == null || "".equals(actionParams.coverText)) {
						holder.title.setVisibility(View.GONE);
					} else {
						holder.title.setVisibility(View.VISIBLE);
						holder.title.setText(actionParams.coverText);
					}
					// 标题
					if (actionParams.title == null || "".equals(actionParams.title)) {
						holder.subtitle.setVisibility(View.GONE);
					} else {
						holder.subtitle.setVisibility(View.VISIBLE);
						holder.subtitle.setText(actionParams.title);
						// The title may use two lines only when there is no subtitle.
						if (actionParams.subTitle == null || "".equals(actionParams.subTitle)) {
							holder.subtitle.setMaxLines(2);
						} else {
							holder.subtitle.setMaxLines(1);
						}
					}
					// 角标图片
					if (actionParams.cornerMark == null || "".equals(actionParams.cornerMark)) {
						holder.icon.setVisibility(View.GONE);
					} else {
						// A corner mark for which getCornerResource returns -1 hides the icon.
						int iconId = getCornerResource(actionParams.cornerMark);
						if (iconId != -1) {
							holder.icon.setImageResource(iconId);
							holder.icon.setVisibility(View.VISIBLE);
						} else {
							holder.icon.setVisibility(View.GONE);
						}
					}
					// 副标题
					if (actionParams.subTitle == null || "".equals(actionParams.subTitle)) {
						holder.price.setVisibility(View.GONE);
					} else {
						holder.price.setText(actionParams.subTitle);
						holder.price.setVisibility(View.VISIBLE);
					}
					
					// 播放次数
					if (!TextUtils.isEmpty(actionParams.playCount)) {
						// Prefixes the count with a play label.
						holder.time.setText("播放:" + actionParams.playCount);
						holder.time.setVisibility(View.VISIBLE);
					} else {
						holder.time.setVisibility(View.GONE);
					}
					// The next cell takes the next item in the list.
					index++;
				}
			}
		}
	}
}
