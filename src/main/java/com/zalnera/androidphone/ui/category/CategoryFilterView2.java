/*
 * Builds a vertical stack of horizontally scrolling radio-button rows, one per filter group,
 * records the chosen item id for each group, and turns those choices into request parameters.
 * setFilters, restoreTags, selectTag and reset update the selectedTags map and then call rebuild.
 * rebuild recreates every row from the current group list and checks the buttons that match the
 * stored choice or the group default. When a checked item in group "1" carries a type parameter
 * and sub-items, applySubFilter fills a second row that rebuild created hidden, and typeTag and
 * lastTypeTag track which type is active. Each user check goes through onCheckedChanged, which
 * updates this state and asks the ReloadCallback to reload; buildParams then reads the same state
 * into a Bundle.
 */
package com.zalnera.androidphone.ui.category;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalnera.android.data.model.CategoryGroup;
import com.zalnera.android.data.model.CategoryItem;
import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the check listener for every radio button it creates; each button carries its
 * CategoryItem as its view tag, and onCheckedChanged reads it back from there.
 */
public class CategoryFilterView2 extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    /**
     * Maps a group id to the id of the item selected in that group; buildParams and
     * getSelectedNames resolve each pair back to a CategoryItem, and they skip any pair whose
     * value is null.
     */
    private Map<String, String> selectedTags = new HashMap<String, String>();
    /**
     * Holds the group rows and divider lines; rebuild empties it and then adds it back as this
     * view's only child.
     */
    private LinearLayout container;
    /**
     * Radio row for the sub-items of a type entry. It stays null until rebuild creates it, and
     * setFilters sets it back to null so that the next rebuild makes a new one.
     */
    private RadioGroup subGroup;
    private View divider;
    private List<CategoryGroup> filters;
    private ReloadCallback listener;
    /**
     * Holds the text after the type= prefix of the active type item and is sent as the "type"
     * parameter. lastTypeTag keeps the earlier type, so checking the first sub-filter button can
     * return to it.
     */
    private String typeTag = null;
    private String lastTypeTag = null;
    
    /**
     * True while rebuild runs, so that check changes raised during the rebuild do not call
     * onReload.
     */
    private boolean loading;
    
    public CategoryFilterView2(Context context, AttributeSet set) {
        super(context, set);
        
        setOrientation(VERTICAL);
        // Created here but attached only at the end of rebuild, and only when a group list exists.
        container = new LinearLayout(context);
        container.setOrientation(VERTICAL);
    }
    
    /**
     * Creates a scrolling row for one group, or clears and refills rgroup when one is given, and
     * adds one button per item. An index of -1 appends a new row; any other index inserts it at
     * that position.
     */
    private void addFilterGroup(CategoryGroup group, RadioGroup rgroup, int index) {
        Resources resources = getResources();
        
        if (rgroup == null) {
            HorizontalScrollView sv = new HorizontalScrollView(getContext());
            sv.setBackgroundColor(resources.getColor(R.color.whole_bg));
            sv.setHorizontalScrollBarEnabled(false);
            sv.setHorizontalFadingEdgeEnabled(false);
            
            rgroup = new RadioGroup(getContext());
            rgroup.setMinimumHeight(resources.getDimensionPixelSize(R.dimen.category_list_filter_v_padding));
            rgroup.setOrientation(RadioGroup.HORIZONTAL);
            rgroup.setGravity(Gravity.CENTER_VERTICAL);
            sv.addView(rgroup);
            if (index < 0) {
                container.addView(sv);
            } else {
                container.addView(sv, index);
            }
        } else {
            rgroup.removeAllViews();
        }
        
        for (CategoryItem item : group.items) {
            int l = resources
                    .getDimensionPixelSize(R.dimen.category_list_filter_l_padding);
            int v = resources
                    .getDimensionPixelSize(R.dimen.category_list_filter_t_padding);
            RadioButton button = new RadioButton(getContext());
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources
                    .getDimension(R.dimen.template_filter_sort));
            button.setGravity(Gravity.CENTER);
            button.setText(item.name);
            button.setPadding(l, v, l, v);
            button.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            button.setSingleLine();
            button.setTextColor(resources
                    .getColorStateList(R.color.category_filter_color));

            button.setTag(item);
            rgroup.addView(button);

            // A button starts checked when its item id equals the stored choice for its groupId,
            // or, when nothing is stored, equals the group default. For example, if 5 is stored
            // and the default is 3, only item 5 is checked.
            if ((selectedTags.get(item.groupId) == null && group.defaultId != null && group.defaultId.equals(item.id))
                    || (selectedTags != null && selectedTags.get(item.groupId) != null && selectedTags
                            .get(item.groupId).equals(item.id))) {
                button.setChecked(true);
            }

            // The listener is attached after setChecked, so the initial check never reaches
            // onCheckedChanged.
            button.setOnCheckedChangeListener(this);
        }
    }
    
    /**
     * Makes the item's type the active one and fills the sub row with its sub-items. It hides the
     * row instead when there are no sub-items, or only a single item with id 0.
     */
    private void applySubFilter(CategoryItem tag) {
        // 解析类型值
        typeTag = tag.param.substring("type=".length());
        // The substring drops exactly five characters, so a param of type=3 gives "3". lastTypeTag
        // is set to the same value so that the first sub-filter button can later restore this
        // type.
        lastTypeTag = typeTag;
        
        List<CategoryItem> subFilters = tag.subItems;
        
        if (subFilters == null || subFilters.isEmpty() 
                || (subFilters.size() == 1 && "0".equals(subFilters.get(0).id))) {
            hideSubFilters();
            return;
        }
        
        // The row exists only when rebuild found a type item in group 1; without it nothing is
        // shown.
        if (subGroup == null || divider == null) {
            return;
        }
        
        // buildSubFilters uses this index only when it creates a new row. Here subGroup is
        // non-null, so the existing row is refilled in place.
        int index = -1;
        if (container.getChildCount() > 1) {
            index = 2;
        }
        
        buildSubFilters(subFilters, subGroup, index);
        subGroup.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
    }
    
    /**
     * Creates the sub row plus a 2-pixel divider placed right after it (at index+1, or appended
     * when index is -1), or refills an existing row. With null filters it only stores the row in
     * subGroup and hides both the row and the divider, which is how rebuild prepares the row in
     * advance.
     */
    private void buildSubFilters(List<CategoryItem> filters, RadioGroup rgroup, int index) {
        Resources resources = getResources();
        if (rgroup == null) {
            HorizontalScrollView sv = new HorizontalScrollView(getContext());
            sv.setBackgroundColor(resources.getColor(R.color.whole_bg));
            sv.setHorizontalScrollBarEnabled(false);
            sv.setHorizontalFadingEdgeEnabled(false);
            
            rgroup = new RadioGroup(getContext());
            rgroup.setMinimumHeight(resources.getDimensionPixelSize(R.dimen.category_list_filter_v_padding));
            rgroup.setOrientation(RadioGroup.HORIZONTAL);
            rgroup.setGravity(Gravity.CENTER_VERTICAL);
            sv.addView(rgroup);
            if (index < 0) {
                container.addView(sv);
            } else {
                container.addView(sv, index);
            }
            
            TextView divider1 = new TextView(getContext());
            divider1.setBackgroundColor(0xffd2d7dd);
            divider1.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 2));
            container.addView(divider1, index < 0 ? -1 : index + 1);
            
            divider = divider1;
        } else {
            rgroup.removeAllViews();
        }
        
        if (filters == null) {
            subGroup = rgroup;
            subGroup.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            return;
        }
        
        for (CategoryItem item : filters) {
            RadioButton button = new RadioButton(getContext());
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources
                    .getDimension(R.dimen.template_filter_sort));
            button.setGravity(Gravity.CENTER);
            button.setText(item.name);
            int l = resources
                    .getDimensionPixelSize(R.dimen.category_list_filter_l_padding);
            int r = resources
                    .getDimensionPixelSize(R.dimen.category_list_filter_t_padding);
            button.setPadding(l, 0, r, 0);
            button.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            button.setSingleLine();
            button.setTextColor(resources
                    .getColorStateList(R.color.category_filter_color));

            button.setTag(item);
            rgroup.addView(button);

            // Sub-items with id 0 start checked, again before the listener is attached.
            if ("0".equals(item.id)) {
                button.setChecked(true);
            }

            button.setOnCheckedChangeListener(this);
        }        
    }
    
    /**
     * Removes every view and recreates rows only for groups that have items and a positive numeric
     * id, so group 0 and groups with negative ids never get a row.
     */
    private void rebuild() {
        loading = true;
        removeAllViews();
        container.removeAllViews();
        
        // 根据filter结构创建界面
        if (filters != null) {
            int N = filters.size();
            boolean hasTypeGroup = false;
            for (int i = 0; i < N; i++) {
                CategoryGroup cat = filters.get(i);
                if (cat != null && cat.items != null && !cat.items.isEmpty() 
                        && ParseUtil.parseInt(cat.id) > 0) {
                    // 检查是否存在type参数
                    if ("1".equals(cat.id)) {
                        // Only group 1 is scanned for type items, and a single hit is enough to
                        // need a sub row.
                        for (CategoryItem item : cat.items) {
                            if (CategoryUtils.hasTypeParam(item)) {
                                hasTypeGroup = true;
                                break;
                            }
                        }
                    }
                    
                    addFilterGroup(cat, null, -1);
                    // 不是最后的添加分割线
                    if (i < N - 1) {
                        // A 1-pixel line follows each row whose group is not the last entry in the
                        // list.
                        TextView t = new TextView(getContext());
                        t.setBackgroundColor(0xffd2d7dd);
                        t.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 1));
                        
                        container.addView(t);
                    }
                }
            }
            
            if (hasTypeGroup) {
                int index = -1;
                // With more than one child, index 2 places the sub row after the first row and its
                // divider line, ahead of the remaining rows.
                if (container.getChildCount() > 1) {
                    index = 2;
                }
                
                // Passing null items creates the sub row hidden; applySubFilter fills and shows it
                // later.
                buildSubFilters(null, null, index);
            }
            addView(container);
        }
        loading = false;
    }
    
    /**
     * Does nothing when the sub row was never built or is already gone.
     */
    private void hideSubFilters() {
        if (subGroup == null || divider == null || subGroup.getVisibility() == View.GONE) {
            return;
        }
        
        subGroup.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }
    
    /**
     * Stores the list, clears the sub-row and type state, writes each non-0 group's default into
     * selectedTags and rebuilds. Entries for groups that are not in the new list stay in the map.
     * Returns the group-0 item whose id equals that group's default (the last match if there are
     * several), or null. A null list changes nothing and returns null.
     */
    public CategoryItem setFilters(List<CategoryGroup> list) {
        if (list == null) {
            return null;
        }
        
        filters = list;
        subGroup = null;
        divider = null;
        typeTag = null;
        lastTypeTag = null;
        CategoryItem hlTag = null;
        for (CategoryGroup cat : list) {
            if (cat.items != null && cat.items.size() > 0) {
                if (!"0".equals(cat.id)) {
                    selectedTags.put(cat.id, cat.defaultId);
                }
                
                if ("0".equals(cat.id) && cat.defaultId != null) {
                    for (CategoryItem item : cat.items) {
                        if (cat.defaultId.equals(item.id)) {
                            hlTag = item;
                        }
                    }
                }
            }
        }
        
        rebuild();
        return hlTag;
    }
    
    /**
     * Optionally resets to defaults, stores each #-separated pair that CategoryUtils.splitPair
     * accepts, then rebuilds. The value of a pair keyed -1 is returned as the sort value (the last
     * one if repeated), or null if there is none; that pair is also kept in selectedTags.
     */
    public String restoreTags(String tags, boolean clear) {
        String sort = null;
        if (clear) {
            reset();
        }
        
        if (filters != null && !TextUtils.isEmpty(tags)) {
            String[] items = tags.split("#");
            for (String item : items) {
                String[] pair = CategoryUtils.splitPair(item);
                if (pair != null) {
                    if ("-1".equals(pair[0])) {
                        sort = pair[1];
                    }
                    selectedTags.put(pair[0], pair[1]);
                }
            }
        }
        
        rebuild();
        return sort;
    }
    
    public void show() {
        if (this.getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }
    
    public void setListener(ReloadCallback listener) {
        this.listener = listener;
    }
    
    /**
     * Parses pairs the same way as restoreTags but does no reset, sort lookup or rebuild, so the
     * buttons only show the new choices after the next rebuild.
     */
    public void applyTags(String tags) {
        if (filters == null || TextUtils.isEmpty(tags)) {
            return;
        }
        
        String[] items = tags.split("#");
        for (String item : items) {
            String[] pair = CategoryUtils.splitPair(item);
            if (pair != null) {
                selectedTags.put(pair[0], pair[1]);
            }
        }
    }
    
    public void hide() {
        setVisibility(View.GONE);
    }
    
    /**
     * Looks for an item whose id equals tag and applies its tags string through restoreTags, then
     * rebuilds. The break leaves only the inner loop, so a match in each group is applied in turn.
     * An unknown or empty tag just triggers a rebuild.
     */
    public void selectTag(String tag, boolean clear) {
        if (clear) {
            reset();
        }
        if (filters == null || TextUtils.isEmpty(tag)) {
            rebuild();
            return;
        }
        
        for (CategoryGroup cat : filters) {
            if (cat != null && cat.items != null) {
                for (CategoryItem filter : cat.items) {
                    if (filter.id.equals(tag)) {
                        restoreTags(filter.tags, clear);
                        break;
                    }
                }
            }
        }
        rebuild();
    }
    
    /**
     * Resolves each stored pair to an item and acts on its numeric groupId. Groups above 3 add the
     * item's param as query params; groups 1 to 3 feed the ntags string; type items in group 1 set
     * "type"; groups 0 or below add nothing.
     */
    public Bundle buildParams() {
        Bundle result = new Bundle();
        // Slots for pairs with a null key or value stay null and are skipped in the loop below.
        CategoryItem[] items = new CategoryItem[selectedTags.size()];
        int index = 0;
        for (String key : selectedTags.keySet()) {
            if (key != null) {
                String value = selectedTags.get(key);
                if (value != null) {
                    items[index] = CategoryUtils.findCategory(key, value, filters);
                    index++;
                }
            }
        }
        // 输入内容标签
        String ntags = "";
        for (CategoryItem item : items) {
            if (item != null) {
                int cat = 0;
                // An item whose groupId fails to parse is skipped.
                try {
                    cat = ParseUtil.parseInt(item.groupId);
                } catch (Exception e) {
                    continue;
                }
                if (cat > 3) {
                    CategoryUtils.putQueryParams(result, item.param);
                }
                else if (cat == 1) {
                    if (ParseUtil.parseInt(item.id) != 0) {
                        if (CategoryUtils.hasTypeParam(item)) {
                            // An existing typeTag takes precedence, so a type chosen in
                            // onCheckedChanged overrides the item's own param.
                            if (TextUtils.isEmpty(typeTag) && !TextUtils.isEmpty(item.param)) {
                                typeTag = item.param.substring("type=".length());
                            }
                            
                            if (!TextUtils.isEmpty(typeTag)) {
                                result.putString("type", typeTag);
                            }
                        } else {
                            if (!TextUtils.isEmpty(item.param)) {
                                // Only the text after the first = is kept, so a param of tag=rpg
                                // adds rpg.
                                int start = item.param.indexOf("=");
                                if (start != -1) {
                                    ntags += item.param.substring(start + 1);
                                }
                            }
                        }
                    }
                } else if (cat == 2) {
                    if (ParseUtil.parseInt(item.id) != 0) {
                        if (!TextUtils.isEmpty(item.param)) {
                            int start = item.param.indexOf("=");
                            if (start != -1) {
                                ntags += item.param.substring(start + 1);
                            }
                        }
                    }
                } else if (cat == 3) {
                    if (ParseUtil.parseInt(item.id) != 0) {
                        if (!TextUtils.isEmpty(item.param)) {
                            int start = item.param.indexOf("=");
                            if (start != -1) {
                                ntags += item.param.substring(start + 1);
                            }
                        }
                    }
                }
            }
        }
        
        // Values are joined with no separator in HashMap iteration order, so rpg and free can give
        // rpgfree or freerpg. An empty result leaves ntags out of the bundle.
        if (ntags.length() > 0) {
            result.putString("ntags", ntags);
        }
        return result;
    }
    
    // 重置筛选选项
    public void reset() {
        // Unlike setFilters, this also stores the default of group 0, and it clears the type state
        // before rebuilding.
        selectedTags.clear();
        typeTag = null;
        lastTypeTag = typeTag;
        if (filters != null) {
            for (CategoryGroup cat : filters) {
                if (cat.items != null && cat.items.size() > 0) {
                    // 将分组中默认的设置为初始值
                    selectedTags.put(cat.id, cat.defaultId);
                }
            }
        }
        rebuild();
    }
    
    /**
     * Returns the names of the selected items in the order of the group list. Group 0 is left out,
     * and items with id 0 are left out except in group 4.
     */
    public ArrayList<String> getSelectedNames() {
    	ArrayList<String> result = new ArrayList<String>();
        CategoryItem[] items = new CategoryItem[selectedTags.size()];
        int index = 0;
        for (String key : selectedTags.keySet()) {
            if (key != null) {
                String value = selectedTags.get(key);
                if (value != null) {
                    items[index] = CategoryUtils.findCategory(key, value, filters);
                    index++;
                }
            }
        }
        for (CategoryGroup group : filters) {
            for (CategoryItem item : items) {
                if (item != null && item.groupId != null && group.id != null && item.groupId.equals(group.id) &&
                        !item.groupId.equals("0") && (!item.id.equals("0") || item.groupId.equals("4"))) {
                    result.add(item.name);
                }
            }
        }
    	return result;
    }
    
    /**
     * Returns the choice stored under group 4, or null when that key is absent.
     */
    public String getSortValue() {
    	if (selectedTags.containsKey("4")) {
    		return selectedTags.get("4");
    	}
    	return null;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        CategoryItem tag = (CategoryItem) button.getTag();
        if (checked) {
            // Items with no tags string change a single group or the type directly; items with a
            // tags string apply the pair that string holds.
            if (TextUtils.isEmpty(tag.tags)) {
                // 类型
                if (CategoryUtils.hasTypeParam(tag)) {
                    typeTag = tag.param.substring("type=".length());
                }
                // 内容类型并选中顶级标签
                else if ("1".equals(tag.groupId) && subGroup != null && divider != null 
                        && subGroup.getChildAt(0) != null
                        && tag != subGroup.getChildAt(0).getTag()) {
                    // Checking a plain group-1 item other than the sub row's first button hides
                    // the sub row, so sub-filters of an earlier type stop showing.
                    hideSubFilters();
                    selectedTags.put(tag.groupId, tag.id);
                }
                // 其他的选中顶级标签 
                else if (subGroup != null && divider != null && subGroup.getChildAt(0) != null
                        && tag == subGroup.getChildAt(0).getTag()) {
                    // The sub row's first button sets the type back to lastTypeTag, the value
                    // applySubFilter stored last, and leaves selectedTags unchanged.
                    typeTag = lastTypeTag;
                }
                else {
                    selectedTags.put(tag.groupId, tag.id);
                }
            } else {
                // A tags string that splitPair rejects is logged and changes no selection.
                String[] pair = CategoryUtils.splitPair(tag.tags);
                if (pair != null) {
                    selectedTags.put(pair[0], pair[1]);
                } else {
                    LogUtils.error("err---" + tag.tags);
                }
                
                if (pair != null && "1".equals(pair[0])) {
                    // 标签中包含type参数
                    if (CategoryUtils.hasTypeParam(tag)) {
                        applySubFilter(tag);
                    } else {
                        if (subGroup != null) {
                            hideSubFilters();
                        }
                    }
                } else if (pair != null) {
                    if (CategoryUtils.hasTypeParam(tag)) {
                        // A type item in a group other than 1 saves the current type into
                        // lastTypeTag before replacing it.
                        lastTypeTag = typeTag;
                        typeTag = tag.param.substring("type=".length());
                    }
                }
            }
            
            // 只要有选需要筛选条件改变，触发获取数据
            if (!loading) {
                // onReload runs on every user check, including checks that changed no stored
                // selection.
                if (listener != null) {
                    listener.onReload();
                }
            }
            
            // Reports the check as an event, with the item name appended to the event key.
            BipManager.onEvent(getContext(), "t_filter_1." + tag.name, BipManager.EventType.tk, null);
        }
    }
}
