/*
 * Keeps selection state for a list in batch-edit mode: a flag list parallel to the data, a derived
 * ascending list of selected indexes, and a selected count shown on the delete button. Each change
 * to the flags is followed by recounting, collecting indexes, refreshing the delete button and the
 * select-all text, then redrawing through the adapter, in that order. setItems must run before
 * selection works, since it creates the flags sized to the data. Deletion walks the selected
 * indexes, reports each item to the remove callback and removes it from both the data and the
 * flags.
 */
package com.zalnera.androidphone.ui;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.android.util.Aggregates;
import com.zalnera.android.util.Lists;
import com.zalnera.androidphone.layout.EditButton;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

/**
 * 批量编辑辅助类,提供 全选,反选,删除等功能
 */
public class BatchEditHelper {

    // 辅助类绑定到的Activity
    private final Activity activity;

    // 编辑区域视图
    private final View container;

    // 编辑按钮
    final EditButton editButton;

    // 删除按钮
    final TextView deleteButton;

    // "全选" 按钮
    final TextView selectAllButton;

    // 数据列表
    volatile List<? extends Object> items;

    // 选中条目索引清单
    List<Integer> selectedIndexes;

    // 各条目选中状态清单
    private List<Boolean> selectionFlags;

    // 选中条目数量
    private int selectedCount;

    // 是否处于编辑模式
    boolean editing;

    // 关联的适配器
    final BaseAdapter adapter;

    public BatchEditHelper(EditModeBinder binder) {
        this.activity = binder.activity;
        this.editButton = binder.editButton;
        this.container = binder.view;
        this.deleteButton = binder.deleteSelectedText;
        this.selectAllButton = binder.selectAllText;
        this.adapter = binder.adapter;

        // Field initializers, including clickListener declared below, run before this body, so the
        // listener already exists here.
        editButton.setOnClickListener(clickListener);
        selectAllButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);

        // selectedCount starts at 0, so the label begins with the empty-selection text.
        refreshCountLabel();
    }

    // 点击监听
    private final View.OnClickListener clickListener = new BatchEditClickListener(this);

    // 编辑按钮状态回调
    BooleanCallback editCallback;

    // 删除条目回调
    private ResultCallback removeCallback;

    /**
     * Changes only the flags; selectedIndexes and selectedCount stay stale until the caller
     * recounts and recollects.
     */
    void selectAll(boolean all) {
        if (selectionFlags != null) {
            int size = selectionFlags.size();
            for (int i = 0; i < size; i++) {
                selectionFlags.set(i, all);
            }
        }

    }

    private void updateEditButton() {
        if (editButton != null) {
            // The button stays visible either way; an empty or missing list only disables its
            // icon.
            if (items == null || items.size() == 0) {
                editButton.setVisibility(View.VISIBLE);
                editButton.setIconDisabled(true);
            } else {
                editButton.setVisibility(View.VISIBLE);
                editButton.setIconDisabled(false);
            }
        }
    }

    /**
     * 刷新删除按钮状态
     */
    final void refreshDeleteState() {
        // 无数据或无选中数据则禁用删除按钮
        boolean disable = items == null || items.isEmpty() || Aggregates.isNullOrEmpty(selectedIndexes);
        if (disable) {
            disableDeleteButton();
        } else {
            enableDeleteButton();
        }

    }

    /**
     * 显示选择区域
     */
    private void showContainer() {
        container.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏选择区域
     */
    private void hideContainer() {
        container.setVisibility(View.GONE);
    }

    // 内部方法
    //--------------------------------------------

    /**
     * 根据选择状态数据 收集选中item的索引到 selectedIndexes 中
     */
    final void collectSelectedIndexes() {
        List<Boolean> flags = this.selectionFlags;

        if (flags == null) {
            return;
        }

        int flagsSize = flags.size();

        // 寻找选中条目的索引
        List<Integer> indexes = Lists.newArrayList();

        // Scans in ascending order, e.g. flags [false, true, true] give [1, 2]; deleteSelected
        // depends on this order.
        for (int i = 0; i < flagsSize; i++) {
            boolean flag = flags.get(i);
            if (flag) {
                indexes.add(i);
            }
        }

        // A fresh list replaces the old one rather than refilling it.
        this.selectedIndexes = indexes;

    }

    /**
     * 根据选中和未选中的数量,决定"全选/全不选"文字的显示内容
     */
    final void updateSelectAllText() {
        // 是否处于全选状态,
        if (selectedIndexes.size() == items.size()) {
            // 文字变为 "全不选"
            selectAllButton.setText(activity.getString(R.string.del_select_nothing));
        } else {
            // 文字变为 "全选"
            selectAllButton.setText(activity.getString(R.string.del_select_all));
        }

    }

    final void recountSelection() {
        // Counting must come before the label refresh, which only reads the stored count.
        countSelected();
        refreshCountLabel();
    }

    /**
     * 删除选中数据
     */
    private void deleteSelected() {
        // Returns without change when any list is null or empty, when flags and data differ in
        // size, or when the last (largest) selected index is out of range.
        if (hasInvalidSelection()) {
            return;
        }

        // 查找选中数据的行,并调用回调
        // 移除选中的index时,因为后面的元素向前移动,所以索引需要自减
        int selectedCount = 0;
        // Each earlier removal shifts later items down by one, so the index is reduced by the
        // removals so far; e.g. selected [1, 3] removes index 1, then the original item 3 from
        // index 2.
        for (int idx : selectedIndexes) {
            idx = idx - selectedCount;

            Object item = items.get(idx);
            if (removeCallback != null) {
                // The callback receives the shifted index, which is valid in the list as it stands
                // just before this item is removed.
                removeCallback.onResult(idx, item);
            }
            items.remove(idx);
            // Removing the flag at the same index keeps flags and data the same length.
            selectionFlags.remove(idx);

            // 每移除条目成功,+1
            selectedCount++;
        }

        // 清空没用的数据
        selectedIndexes.clear();
    }

    /**
     * 检查重要数据清单是否有效
     *
     * @return true -> 数据无效
     */
    private boolean hasInvalidSelection() {

        // 数据列表无效
        // 已经选择的index清单无效,或为空
        // 选中状态列表无效
        // 选中状态列表尺寸与数据不一致
        // 选中索引超出
        return Aggregates.isAnyNullOrEmpty(selectedIndexes, items, selectionFlags)
                || selectionFlags.size() != items.size()
                || items.size() <= selectedIndexes.get(selectedIndexes.size() - 1);
    }

    // 公用方法
    //----------------------------------

    public EditButton getEditButton() {
        return editButton;
    }

    /**
     * 删除list中指定位置的选中数据
     *
     * @param position
     */
    public void removeSelectionAt(int position) {
        // Positions at or beyond the flag count are ignored; selectedIndexes and the count are not
        // updated here.
        if (selectionFlags != null && selectionFlags.size() > position) {
            selectionFlags.remove(position);
        }
    }

    /**
     * 移动选中状态
     * {@link List#remove(int)}
     *
     * @param oldPos
     * @param newPos
     */
    public void moveSelection(int oldPos, int newPos) {
        if (selectionFlags == null || oldPos < 0 || newPos < 0) {
            return;
        }

        int size = selectionFlags.size();
        if (size <= oldPos || size <= newPos) {
            return;
        }

        // The flag is removed first and reinserted at newPos in the shortened list; e.g. [a, b, c]
        // moved from 0 to 2 becomes [b, c, a].
        boolean selected = selectionFlags.get(oldPos);
        selectionFlags.remove(oldPos);
        selectionFlags.add(newPos, selected);
    }

    /**
     * 设置条目背景
     *
     * @param view  背景视图
     * @param index 条目索引
     */
    public void setItemBackground(View view, int index) {

        List<Boolean> selectionFlags = this.selectionFlags;
        // A missing flag list or an index past the flags leaves the background untouched.
        if (selectionFlags == null || selectionFlags.size() <= index) {
            return;
        }

        // 标题背景
        boolean selected = selectionFlags.get(index);
        if (selected) {
            view.setBackgroundResource(R.drawable.recent_delete_select);
        } else {
            view.setBackgroundResource(R.drawable.recent_delete_unselect);
        }

    }

    public void setRemoveCallback(ResultCallback removeCallback) {
        this.removeCallback = removeCallback;
    }

    public void setItems(List<? extends Object> items) {
        // All flags are reset to unselected and sized to the new data; selectedIndexes and
        // selectedCount are left as they were.
        this.items = items;
        updateEditButton();
        synchronized (this) {
            this.selectionFlags = Lists.newArrayList();
            Aggregates.nFill(selectionFlags, false, items != null ? items.size() : 0);
        }
    }

    public void toggleSelectionAt(int index) {
        // Order matters: updateSelectAllText reads selectedIndexes, which collectSelectedIndexes
        // has just rebuilt from the flipped flags.
        flipSelectionAt(index);
        recountSelection();
        collectSelectedIndexes();
        refreshDeleteState();
        updateSelectAllText();
        adapter.notifyDataSetChanged();
    }

    public boolean isEditing() {
        return editing;
    }

    public void disableDeleteButton() {
        deleteButton.setEnabled(false);
    }

    public void updateCountLabel(int count) {
        if (count != 0) {
            deleteButton.setText(activity.getString(R.string.del_has_selected_with_num, count));
        } else {
            deleteButton.setText(activity.getString(R.string.del_has_selected_empty));
        }
    }

    public void enableDeleteButton() {
        deleteButton.setEnabled(true);
    }

    /**
     * 切换当前条目的选择状态
     *
     * @param index 条目索引
     */
    protected void flipSelectionAt(int index) {
        Lists.flipBoolAtIndex(selectionFlags, index);
    }

    /**
     * 刷新选中数量文字显示
     */
    public void refreshCountLabel() {
        // Shows the stored count without recounting the flags.
        updateCountLabel(selectedCount);
    }

    /**
     * 计算已经选择的数量
     */
    public void countSelected() {
        List<Boolean> selectionFlags = this.selectionFlags;

        if (selectionFlags == null) {
            return;
        }

        int cnt = 0; // 计数
        for (boolean selected : selectionFlags) {
            if (selected) {
                cnt++;
            }
        }

        this.selectedCount = cnt;
    }

    /**
     * 编辑按钮
     * <p/>
     * 在编辑按钮被点击时调用,刷新编辑状态
     */
    protected void onEditToggled() {
        // 切换编辑模式
        // 恢复删除按钮状态
        // 刷新显示状态
        if (editing || (items != null && !items.isEmpty())) {
            // Leaving edit mode is always allowed; entering it needs at least one item. The delete
            // button is disabled because toggling clears the selection.
            disableDeleteButton();
            toggleEditMode();
        }
    }

    /**
     * 删除按钮
     */
    protected void onDeleteClicked() {
        // With nothing selected, nothing is deleted and the mode stays as it is.
        if (Aggregates.isNullOrEmpty(selectedIndexes)) {
            return;
        }

        deleteSelected();
        adapter.notifyDataSetChanged();
        // 内部刷新按钮显示
        editButton.performClick();
        // After deletion the list may be empty, which disables the edit icon.
        updateEditButton();
    }

    /**
     * 切换"编辑模式"(显示多选框,出现"全选","删除"选项)
     */
    public void toggleEditMode() {

        // 刷新"全选"文字状态
        selectAll(false);
        // Clearing the flags and indexes and then recounting leaves the count at zero, so the
        // label shows the empty-selection text.
        if (selectedIndexes != null) {
            selectedIndexes.clear();
        }
        recountSelection();
        selectAllButton.setText(activity.getString(R.string.del_select_all));

        // 编辑按钮
        editButton.showFinishText(!editing);

        // 编辑区域显示或隐藏
        if (editing) {
            hideContainer();
        } else {
            showContainer();
        }

        // 刷新数据,刷新显示状态
        adapter.notifyDataSetChanged();

        // 切换编辑模式
        editing = !editing;
    }


}
