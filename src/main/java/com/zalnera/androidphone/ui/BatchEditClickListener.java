/*
 * Dispatches clicks from the batch-edit helper's buttons by comparing the clicked view's id with
 * each button's id. Delete goes to the helper's delete handler. Select-all flips every flag, then
 * re-derives the count, indexes, delete state and label before redrawing. Edit reports the
 * upcoming mode before the helper toggles it.
 */
package com.zalnera.androidphone.ui;

import android.view.View;

class BatchEditClickListener implements View.OnClickListener {
    final BatchEditHelper controller;

    BatchEditClickListener(BatchEditHelper controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == controller.deleteButton.getId()) {
            controller.onDeleteClicked();
        } else if (id == controller.selectAllButton.getId()) {
            // 没有任何item,直接返回不执行任何动作
            if (controller.items == null || controller.items.size() <= 0) {
                return;
            }

            // 全选
            if (controller.selectedIndexes == null ||
                    controller.selectedIndexes.size() != controller.items.size()) {
                // Selects all unless every item is already selected; e.g. 3 of 5 selected selects
                // all, while 5 of 5 clears all.
                controller.selectAll(true);
            } else {
                controller.selectAll(false);
            }

            // 计算已经选择的数量
            controller.recountSelection();
            // 标记选中item的索引
            controller.collectSelectedIndexes();
            // 刷新按钮操作状态
            controller.refreshDeleteState();
            // 切换选择-反选标签
            controller.updateSelectAllText();
            controller.adapter.notifyDataSetChanged();
        } else if (id == controller.editButton.getId()) {
            if (controller.editCallback != null) {
                // Negated because onEditToggled flips editing only after this call.
                controller.editCallback.onValueChanged(!controller.editing);
            }

            controller.onEditToggled();
        }
    }
}
