/*
 * Builds and drives a category filter bar: a horizontal row of quick-filter radio buttons, an
 * "all" toggle that opens or closes the advanced filter panel (CategoryFilterView2), and a row of
 * up to three sort buttons that gives way to a list of the chosen panel names when the panel is
 * closed after a manual choice. bindData or bindDataList fill dataList, initViews looks up the
 * inflated views and clears the selection, and refreshAll rebuilds the quick filters, replays
 * pendingFilter and redraws the sort row, so setPendingFilter has to be called before binding to
 * take effect. selectedItem, selectedValue and manualSelect are shared by onFilterClick,
 * selectFilter, selectByKey, selectByType and selectByValue. Together they decide which sort
 * button is checked and which values are passed to the template through onAction or
 * onActionWithResult.
 */
package com.zalnera.androidphone.layout.template.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.CategoryGroup;
import com.zalnera.android.data.model.CategoryItem;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.category.CategoryFilterView2;
import com.zalnera.androidphone.ui.category.CategoryUtils;
import com.zalnera.androidphone.ui.live.LiveListUtils;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类高级筛选模板，包含快速筛选标签、高级筛选和排序
 */
public class CategoryFilterTemplate extends BaseView {

	/**
	 * Cast to Activity wherever the screen width is read, so a context that is not an Activity
	 * makes those casts throw ClassCastException.
	 */
	Context context3;
	private OverlapItem dataModel;// 数据结构

	private ArrayList<CategoryGroup> dataList = new ArrayList<CategoryGroup>();// 快速筛选的列表
	private RadioGroup fastFilterGroup;// 某一行的快速筛选项
	CategoryFilterView2 filterView;
	RadioGroup sortGroup;// 排序的Group
	ToggleButton allButton;// 点"全部"按钮
	private LinearLayout selectedTextLayout;// 高级筛选已选中的显示
	View bottomLine;// 布局的分割线
	/**
	 * While true, onFilterClick keeps the panel's choices and does not notify the template, and
	 * refreshSortViews may show the chosen names instead of the sort row.
	 */
	boolean manualSelect = false;// 是否手动选中
	private CategoryGroup sortData; // 排序数据
	/**
	 * Set by refreshAll when the data has a group "0" holding an item "0"; while false on the live
	 * page, createFastButton gives each quick button one sixth of the screen width.
	 */
	private boolean hasSelection = false;// 是否有初始值
	Bundle bundle;// 界面之间的传递参数，并不是最终要发到api的参数
	private String pendingFilter;// 选中的快速筛选
	CategoryItem selectedItem;// 当前选中的快速筛选项
	/**
	 * Holds a sort item's params string, the same text that findSortItem and refreshSortViews
	 * compare against.
	 */
	String selectedValue;// 当前选中的排序参数，如果有传排序参数的话取传过来的，没有取sort默认值
	private HorizontalScrollView scrollView;// 可滚动的tab
	private View conditionsView = null;// 展开的父布局
	private View verticalLine;// 点"全部"按钮前的竖线
	/**
	 * Remembered so onLayout can scroll the bar until this button is visible.
	 */
	RadioButton checkedButton = null;// 已选中的快速筛选
	private View sortUnderline;// 排序布局的底线
	private View sortDownLine;// 排序布局的上面底线

	public CategoryFilterTemplate(Context context, String fromWhere) {
		super(context, fromWhere);
		this.context3 = context;
	}

	// 创建快速筛选的Button
	private RadioButton createFastButton(CategoryItem data, View.OnClickListener listener) {
		RadioButton btn = new RadioButton(context3);
		// Screen width in pixels; on the live page, for example, 1080 gives quick buttons 180 px
		// wide.
		int width = ((Activity) context3).getWindowManager().getDefaultDisplay().getWidth();
		int topBottomPadding = getResources().getDimensionPixelSize(R.dimen.template_filter_fast_tb_padding);
		int itemMargin = getResources().getDimensionPixelSize(R.dimen.template_filter_fast_tb_item_margin);

		LayoutParams p = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// 快速筛选按钮的高度
		p.height = getResources().getDimensionPixelSize(R.dimen.template_fast_filter_height);

		btn.setPadding(itemMargin, topBottomPadding, itemMargin, topBottomPadding);

		// 在直播中，当没有选中状态时进行特殊处理
		if (!hasSelection && !TextUtils.isEmpty(viewFrom) && "app://aph.example/v4/cate/live".equals(viewFrom)) {
			p.width = width / 6;// 将布局平均分为6份
			btn.setPadding(0, topBottomPadding, 0, topBottomPadding);
		}

		btn.setLayoutParams(p);
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.template_filter_title));
		btn.setGravity(Gravity.CENTER);
		btn.setText(data.name);
		// Hides the radio circle so only the text shows, and the colour state list marks checked
		// and unchecked buttons.
		btn.setButtonDrawable(android.R.color.transparent);
		btn.setOnCheckedChangeListener(new CategoryFilterCheckedChangeListener(this,data));
		btn.setSingleLine();

		btn.setTextColor(getResources().getColorStateList(R.color.category_filter_color));

		// The tag carries the item back to the click listener and to selectByType and
		// selectByValue.
		btn.setTag(data);
		btn.setOnClickListener(listener);

		// Login entries get an arrow drawable after their text; refreshFastFilters also puts a
		// divider before them.
		if (isLoginItem(data)) {// 如果是登录
			Drawable drawable = getResources().getDrawable(R.drawable.login_go);
			btn.setCompoundDrawablePadding(10);
			btn.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		}
		return btn;
	}

	// 组装外部需要的跳转参数
	void storeParams(Bundle b, CategoryItem sortItem) {
		if (sortItem != null) {
			int s = 0;
			// If jumpType cannot be parsed, the method returns before the bundle field is updated.
			try {
				s = ParseUtil.parseInt(sortItem.jumpType);
			} catch (Exception e) {
				return;
			}
			// 不是跳转模式
			if (s == 0 && ParseUtil.parseInt(sortItem.id) != 0) {
				// Copies each key=value pair except order; for example "order=score&size=20&cat="
				// puts only size=20, and "a=b=c" puts a=b.
				if (!TextUtils.isEmpty(sortItem.params)) {
					// 分割参数的集合
					String[] paramsList = sortItem.params.split("&");
					if (paramsList == null)
						return;
					for (int i = 0; i < paramsList.length; i++) {
						String[] element = paramsList[i].split("=");
						if (element.length >= 2 && !TextUtils.isEmpty(element[0]) && !TextUtils.isEmpty(element[1])
								&& !"order".equals(element[0])) {// order参数丢弃
							b.putString(element[0], element[1]);
						}
					}
				}
			}
			// Stored even when no pair was copied, as long as jumpType parsed.
			bundle = b;
		}
	}

	// 点"全部"按钮事件
	void onFilterClick(View v) {
		// 首先清除其他所有快速筛选的选中状态
		fastFilterGroup.clearCheck();
		// 判断当前布局是否展开
		if (filterView.getVisibility() != View.VISIBLE) {
			// 展开
			filterView.show();
			// The divider under the bar is shown only while the panel is open.
			bottomLine.setVisibility(View.VISIBLE);
		} else {
			// 关闭
			filterView.hide();
			bottomLine.setVisibility(View.GONE);
		}

		// Only the first press after a reset takes the default item from the button's tag and
		// clears the panel; later presses just open or close it and keep the user's choices.
		if (!manualSelect) {
			selectedItem = (CategoryItem) v.getTag();
			selectedValue = null;
			filterView.reset();
		}
		// 刷新排序布局
		refreshSortViews();
		// The template is notified only in that first-press case, with the panel's freshly reset
		// parameters.
		if (getTemplate() != null && !manualSelect) {
			// 通知外部筛选条件变化
			getTemplate().onAction(
					selectedValue, filterView.buildParams());
		}
		// Set last so that every later press skips the reset and the notification above.
		manualSelect = true;
	}

	/**
	 * An item with id "0" becomes the text of the "all" button instead of a quick-filter button.
	 */
	boolean isDefaultItem(CategoryItem item) {
		if ("0".equals(item.id))
			return true;
		return false;
	}

	private boolean isLoginItem(CategoryItem item) {
		if ("login".equals(item.id))
			return true;
		return false;
	}

	// 快速筛选点击事件
	private OnClickListener fastFilterClickListener = new CategoryFilterTagClickListener(this);

	// 高级筛选展开事件
	private OnClickListener allClickListener = new CategoryFilterAllClickListener(this);

	// 排序筛选点击事件
	private OnClickListener sortClickListener = new CategoryFilterItemClickListener(this);

	// 根据当前已选项找到对应的排序项
	private CategoryItem findSortItem(CategoryItem item) {
		// With no quick item, or one without params, the default sort item is used.
		if (item == null) {
			return getDefaultItem();
		}
		// 参数为标签集合，类似于order=score&size=20这种格式
		String params = item.params;
		if (TextUtils.isEmpty(params)) {
			return getDefaultItem();
		}
		// 分割参数的集合
		String[] paramsList = params.split("&");
		for (int i = 0, len = paramsList.length; i < len; i++) {
			// 取排序的参数值
			if (paramsList[i] != null && paramsList[i].contains("order=") && sortData != null && sortData.items != null) {
				for (int j = 0, l = sortData.items.size(); j < l; j++) {
					if (paramsList[i].equals(sortData.items.get(j).params)) {
						return sortData.items.get(j);
					}
				}
			}
		}
		// 未找到时取默认排序项
		return getDefaultItem();
	}

	// 重置选项
	private void resetSelection() {
		// Called from initViews so every bind starts with no chosen quick item and no sort value.
		manualSelect = false;
		selectedValue = null;
		selectedItem = null;
		hasSelection = false;
	}

	// 根据标签类型找到对应的排序值
	private String findSortValue(String stype) {
		// Matches on the sort item's id and returns its params; returns null when refreshSortViews
		// has not yet loaded sortData.
		if (sortData != null && sortData.items != null) {
			for (int i = 0, l = sortData.items.size(); i < l; i++) {
				if (sortData.items.get(i).id.equals(stype)) {
					return sortData.items.get(i).params;
				}
			}
		}
		return null;
	}

	// 判断数据中是否包含默认筛选项
	final boolean hasDefaultItem() {
		if (dataList != null) {
			for (int i = 0, len = dataList.size(); i < len; i++) {
				CategoryGroup s = dataList.get(i);
				// A group "0" whose items list is null ends the search with false.
				if (s != null && "0".equals(s.id)) {
					if (s.items == null)
						return false;
					for (int j = 0, l = s.items.size(); j < l; j++) {
						if ("0".equals(s.items.get(j).id)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	// 刷新快速筛选的View
	private void refreshFastFilters() {
		if (dataList != null) {
			// The panel is given the groups first; its returned default is matched against top
			// items by identity further down.
			CategoryItem defaultFilter = filterView.setFilters(dataList);
			List<CategoryItem> topItems = CategoryUtils.getTopItems(dataList);
			if (topItems != null && !topItems.isEmpty()) {
				// The whole bar is hidden when there are no top items.
				conditionsView.setVisibility(View.VISIBLE);
				// Old buttons are removed so that rebinding does not add duplicates.
				fastFilterGroup.removeAllViews();
				CategoryItem defaultItem = null;
				boolean hasDefault = false;
				for (CategoryItem item : topItems) {

					// The default item is not given a radio button; it is shown on the "all"
					// toggle instead.
					if (isDefaultItem(item)) {// 默认值
						defaultItem = item;
						hasDefault = true;
						continue;
					}
					// On the live page, items whose status LiveListUtils rejects are left out.
					if (!TextUtils.isEmpty(viewFrom) && "app://aph.example/v4/cate/live".equals(viewFrom) && !LiveListUtils.isAvailableStatus(item)) {
						continue;
					}
					if (item.id.equals("login")) {
						ImageView tabLine=new ImageView(context3);
						tabLine.setImageResource(R.color.banner_line);
						// A 2 px divider sits before the login button, so fastFilterGroup can hold
						// children that are not RadioButtons.
						RadioGroup.LayoutParams llp = new RadioGroup.LayoutParams(2, RadioGroup.LayoutParams.FILL_PARENT);
						int padding1=getResources().getDimensionPixelOffset(R.dimen.template_line_tb_padding);
						llp.setMargins(0,padding1,0,padding1);
						fastFilterGroup.addView(tabLine,llp);
					}

					RadioButton btn = createFastButton(item, fastFilterClickListener);
					fastFilterGroup.addView(btn);
					// Compared by reference, so only the exact object returned by setFilters is
					// checked.
					if (defaultFilter == item) {
						checkedButton = btn;
						checkedButton.setChecked(true);
						selectedItem = item;
					}
				}
				if (hasDefault) {// 如果有默认值
					allButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							getResources().getDimension(R.dimen.template_filter_title));
					allButton.setGravity(Gravity.CENTER);
					allButton.setText(defaultItem.name);
					allButton.setSingleLine();
					allButton.setCompoundDrawablePadding(4);
					allButton.setTag(defaultItem);
					if (defaultFilter == defaultItem) {
						allButton.setChecked(true);
						selectedItem = defaultItem;
					}
					allButton.setTextColor(getResources().getColorStateList(R.color.template_all_color));
					allButton.setOnClickListener(allClickListener);
				} else {
					// Without a default item, the "all" toggle and the line in front of it are
					// hidden.
					verticalLine.setVisibility(View.GONE);
					allButton.setVisibility(View.GONE);
				}
			} else {
				conditionsView.setVisibility(View.GONE);
			}
		}
	}

	final void refreshSortViews() {
		ArrayList<String> selectedData=filterView.getSelectedNames();
		// Once the user has chosen in the panel and closed it, the chosen names replace the sort
		// row.
		if (manualSelect && filterView.getVisibility() != View.VISIBLE && selectedData != null && selectedData.size() > 0) {
			sortGroup.setVisibility(View.GONE);
			sortDownLine.setVisibility(View.GONE);
			sortUnderline.setVisibility(View.GONE);
			selectedTextLayout.setVisibility(View.VISIBLE);
			selectedTextLayout.removeAllViews();
			for (String data : selectedData) {
				if (data != null && !"".equals(data)) {
					TextView t = new TextView(context3);
					t.setText(data);
					t.setTextColor(context3.getResources().getColor(R.color.category_filter_color));
					t.setTextSize(TypedValue.COMPLEX_UNIT_PX, context3.getResources().getDimension(R.dimen.template_selected_text));
					t.setPadding(0, 0, context3.getResources().getDimensionPixelSize(R.dimen.template_filter_selected_margin), 0);
					selectedTextLayout.addView(t);
				}
			}
		} else {
			selectedTextLayout.setVisibility(View.GONE);
			// The sort group comes from CategoryUtils.findNegativeOneItem and is reloaded on every
			// call.
			sortData = CategoryUtils.findNegativeOneItem(dataList);
			if (sortData != null && sortData.items != null && sortData.items.size() > 0) {
				sortGroup.setVisibility(View.VISIBLE);
				sortDownLine.setVisibility(View.VISIBLE);
				sortUnderline.setVisibility(View.VISIBLE);
				sortGroup.removeAllViews();
				int len = Math.min(sortData.items.size(), 3);
				Resources res = context3.getResources();
				LayoutParams lp = null;
				int width = ((Activity) context3).getWindowManager().getDefaultDisplay().getWidth();
				// Each button also gets a 1 px divider after it; with a 1080 px screen and three
				// items the width is (1080-3-1)/3 = 358, so 3*358+3 = 1077 px in total.
				width = (width - len - 1) / len;
				lp = new LayoutParams(width, LayoutParams.WRAP_CONTENT);

				for (int i = 0; i < len; i++) {
					RadioButton btn = new RadioButton(context3);
					btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							res.getDimension(R.dimen.template_filter_sort));
					btn.setGravity(Gravity.CENTER);
					btn.setText(sortData.items.get(i).name);
					btn.setSingleLine();

					btn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
					btn.setTextColor(res.getColorStateList(R.color.category_filter_color));
					btn.setTag(sortData.items.get(i));
					btn.setOnClickListener(sortClickListener);
					btn.setPadding(0, 0, 0, 0);
					sortGroup.addView(btn, lp);
					LayoutParams llp = new LayoutParams(1, LayoutParams.WRAP_CONTENT);
					View line = new View(getContext());
					line.setBackgroundColor(0xffd2d7dd);
					line.setLayoutParams(llp);
					sortGroup.addView(line);
					// A matching selectedValue checks the button; a null value picks the default
					// sort for selectedItem and records its params, after which the remaining
					// buttons are unchecked.
					if (selectedValue != null && selectedValue.equals(sortData.items.get(i).params)) {
						btn.setChecked(true);
					} else if (selectedValue == null) {
						CategoryItem defaultSort = findSortItem(selectedItem);
						if (defaultSort != null && defaultSort.id.equals(sortData.items.get(i).id)) {
							selectedValue = sortData.items.get(i).params;
							btn.setChecked(true);
						}
					} else {
						btn.setChecked(false);
					}
				}
			}
		}
		// The "-1" quick item means no sorting, so the sort row is hidden whichever branch ran.
		if (selectedItem != null && selectedItem.id.equals("-1")) {
			sortGroup.setVisibility(View.GONE);
			sortDownLine.setVisibility(View.GONE);
			sortUnderline.setVisibility(View.GONE);
		}
	}

	// 获取默认的排序项
	private CategoryItem getDefaultItem() {
		// Falls back to the first sort item when none has defaultId; returns null when sortData or
		// defaultId is null.
		if (sortData != null && sortData.defaultId != null) {
			for (int i = 0, len = sortData.items.size(); i < len; i++) {
				if (sortData.defaultId.equals(sortData.items.get(i).id)) {
					return sortData.items.get(i);
				}
			}
			if (sortData.items.size() > 0) {
				return sortData.items.get(0);
			}
		}
		return null;
	}

	// 刷新所有
	private void refreshAll() {

		if (dataList == null) {
			LogUtils.error("data set error");
			return;
		}
		boolean hasDefault = hasDefaultItem();
		if (!hasDefault) {
			allButton.setVisibility(View.GONE);
			filterView.setVisibility(View.GONE);
			sortGroup.setVisibility(View.GONE);
		} else {
			// 如果有默认值则表示有选中
			hasSelection = true;
		}
		// Quick buttons must exist before selectFilter, because selectByValue looks for them among
		// fastFilterGroup's children; the sort row is drawn last from the resulting selection.
		refreshFastFilters();
		selectFilter(pendingFilter, false);
		refreshSortViews();
	}

	public void initViews() {
		LayoutInflater mInflater =LayoutInflater.from(context3);
		// Inflates the layout on the first bind only; later binds reuse the same views.
		if (conditionsView == null) {
			addView(mInflater.inflate(R.layout.category_dimension_template, this, false));
		}
		conditionsView= findViewById(R.id.category_conditions);
		int width=((Activity) context3).getWindowManager().getDefaultDisplay().getWidth();
		// The bar is pinned to the full screen width.
		conditionsView.setLayoutParams(new LayoutParams(width,LayoutParams.WRAP_CONTENT));
		scrollView = (HorizontalScrollView) findViewById(R.id.scroll);
		bottomLine = findViewById(R.id.bottom_line);
		sortUnderline=findViewById(R.id.sort_uline);
		sortDownLine=findViewById(R.id.sort_dline);
		verticalLine=findViewById(R.id.vline);
		allButton = (ToggleButton) findViewById(R.id.all);
		AppHelper.requestParentLayout(allButton);
		selectedTextLayout = (LinearLayout) findViewById(R.id.select_text);
		filterView = (CategoryFilterView2) findViewById(R.id.category_filter_layout);
		filterView.setListener(new CategoryFilterCallbackListener(this));
		fastFilterGroup = (RadioGroup) findViewById(R.id.fast_filters);
		sortGroup = (RadioGroup) findViewById(R.id.sort);
		resetSelection();
	}

	@Override
	public void bindData(BaseModel data) {
		if (data == null) {
			LogUtils.error("data set error");
			return;
		}else {
			// Any model that is not an OverlapItem makes this cast throw ClassCastException.
			dataModel=(OverlapItem) data;
			dataList = (ArrayList<CategoryGroup>) dataModel.items;
			if (dataList == null) {
				LogUtils.error("data set error");
				return;
			}
		}
		setReferrer(dataModel.referrer);
		initViews();
		refreshAll();
	}

	/**
	 * 响应筛选指令
	 * 
	 * @param command
	 *            筛选指令
	 * @param fromUser
	 *            true-按快速筛选参数值选中，false-还原高级筛选标签
	 */
	public void selectFilter(String command, boolean fromUser) {
		// An empty or null command changes nothing.
		if (!TextUtils.isEmpty(command)) {
			if (fromUser) {
				manualSelect = false;
				selectByValue(command);
			} else {
				// Restores the panel from the command; the returned tag is used as a sort item id,
				// and the group's default child becomes the quick item.
				String tag = filterView.restoreTags(command, true);
				manualSelect = true;
				selectedItem = CategoryUtils.findDefaultChild(dataList);

				fastFilterGroup.clearCheck();
				selectedValue = findSortValue(tag);
			}
			refreshSortViews();
		}
	}

	@Override
	public void bindDataList(List<? extends BaseModel> data) {
		// Appends to whatever dataList already holds instead of replacing it.
		for (int i = 0; i < data.size(); i++) {
			dataList.add((CategoryGroup) data.get(i));
		}
		initViews();
		refreshAll();
	}

	@Override
	public void hideView(int visibility) {
		super.hideView(visibility);
		// The "all" toggle is unchecked and the divider hidden, then the sort row is redrawn, so
		// the chosen names may show in its place.
		allButton.setChecked(false);
		bottomLine.setVisibility(View.GONE);
		refreshSortViews();
	}

	@Override
	public void refreshData(BaseModel data) {
	}

	// 获取已选择项的排序值
	public String getSelectedValue() {
		// Reads the panel's sort value, not the selectedValue field.
		return filterView.getSortValue();
	}

	// 设置初始化时要还原的筛选指令
	public void setPendingFilter(String s) {
		// Read only by refreshAll, so the value is applied on the next bind.
		pendingFilter = s;
		
	}

	// 判断当前选中项是否为不排序项
	public boolean isSpecialSelected() {
		if (selectedItem != null
				&& selectedItem.id.equals("-1"))
			return true;
		return false;
	}

	// 获取当前排序参数
	public String getSelectedKey() {
		// Derived from the current quick item's sort item on first request and cached in
		// selectedValue.
		if (TextUtils.isEmpty(selectedValue)) {
			CategoryItem d = findSortItem(selectedItem);
			if (d != null) {
				selectedValue = d.params;
			}
		}
		return selectedValue;
	}

	// 根据筛选值，选中指定分类
	public void selectByKey(String selectedTags) {
		// Like the restore path of selectFilter, but clears selectedValue so refreshSortViews
		// picks the default sort.
		if (selectedTags != null && !TextUtils.isEmpty(selectedTags) && filterView != null) {
			filterView.selectTag(selectedTags, true);
			manualSelect = true;
			selectedItem = CategoryUtils.findDefaultChild(dataList);
			fastFilterGroup.clearCheck();
			selectedValue = null;
			refreshSortViews();
		}
	}

	// 获取界面之间的传递参数
	public Bundle getSelectedBundle() {
		Bundle result = null;
		// A real quick item supplies its own params through storeParams; for "-1", "0" or no item
		// the panel's parameters are used, and the result is null when there is also no panel.
		if (selectedItem != null && !selectedItem.id.equals("-1")
				&& !selectedItem.id.equals("0")) {
			result = new Bundle();
			storeParams(result, selectedItem);
		} else {
			if (filterView != null) {
				result = filterView.buildParams();
			}
		}
		return result;
	}

	// 根据快速筛选类型值，选中指定项
	public boolean selectByType(String taglist) {
		if (fastFilterGroup != null && taglist != null) {
			// Matches buttons by item id; selectByValue below does the same by item value.
			for (int i = 0, len = fastFilterGroup.getChildCount(); i < len; i++) {
				View child = fastFilterGroup.getChildAt(i);
				// 跳过登录项前的分隔线
				if (!(child instanceof RadioButton)) {
					continue;
				}
				RadioButton btn = (RadioButton) child;
				if (btn != null && btn.getTag() != null) {
					CategoryItem item = (CategoryItem) btn.getTag();
					if (item.id.equals(taglist)) {
						btn.setChecked(true);
						selectedItem = item;
						manualSelect = false;
						// The sort row is redrawn only when a sort item is found; otherwise the
						// previous selectedValue is passed on unchanged.
						if (findSortItem(item) != null) {
							selectedValue = findSortItem(item).params;
							refreshSortViews();
						}
						boolean nosort = item.id.equals("-1");
						if (getTemplate() != null) {
							Bundle b = new Bundle();
							storeParams(b, item);
							getTemplate().onActionWithResult(selectedValue, b, item, nosort);
						}
						// Returns true after the first match; false when nothing matches or the
						// group or argument is null.
						return true;
					}
				}
			}
			return false;
		} else {
			return false;
		}
	}

	// 根据快速筛选参数值，选中指定项
	public boolean selectByValue(String tag) {
		if (fastFilterGroup != null && tag != null) {
			for (int i = 0, len = fastFilterGroup.getChildCount(); i < len; i++) {
				View child = fastFilterGroup.getChildAt(i);
				// 跳过登录项前的分隔线
				if (!(child instanceof RadioButton)) {
					continue;
				}
				RadioButton b = (RadioButton) child;
				if (b != null && b.getTag() != null) {
					CategoryItem item = (CategoryItem) b.getTag();
					if (item.value.equals(tag)) {
						b.setChecked(true);
						selectedItem = item;
						manualSelect = false;
						CategoryItem sortItem = findSortItem(item);
						// Unlike selectByType, a missing sort item clears selectedValue and the
						// sort row is always redrawn.
						selectedValue = sortItem != null ? sortItem.params : null;
						refreshSortViews();
						boolean nosort = item.id.equals("-1");
						if (getTemplate() != null) {
							Bundle bu = new Bundle();
							storeParams(bu, item);
							getTemplate().onActionWithResult(selectedValue, bu, item, nosort);
						}
						return true;
					}
				}
			}
			return false;
		} else {
			return false;
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			if (checkedButton != null) {
				int width=((Activity) context3).getWindowManager().getDefaultDisplay().getWidth();
				// Scrolls only when the checked button starts beyond screen width minus its own
				// width; for example, 1080 and 180 give 900, and a button at left 1200 scrolls to
				// 1200 - 450 - padding.
				int offset = width- checkedButton.getWidth();
				if (checkedButton.getLeft() > offset) {
					scrollView.scrollTo(checkedButton.getLeft() - offset / 2- context3.getResources().getDimensionPixelSize(R.dimen.template_filter_fast_lr_padding), checkedButton.getTop());
				}
			}
		}
	}
}
