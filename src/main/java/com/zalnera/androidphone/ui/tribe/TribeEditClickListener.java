/*
 * Toggles the tribe list between view and editing mode on each click. It refreshes both adapters
 * so their cells redraw for the new mode, and switches the button and hint texts. Leaving editing
 * also starts a TribeSaveOrderTask, which sends the current follow order.
 */
package com.zalnera.androidphone.ui.tribe;

import android.view.View;

import com.zalnera.vas.gamecenter.R;

/**
 * 编辑点击事件监听
 */
class TribeEditClickListener implements View.OnClickListener {
    TribeEditClickListener(TribeListActivity activity) {
        this.activity = activity;
    }

	final TribeListActivity activity;

	@Override
    public void onClick(View v) {
        if (activity.mode == TribeListMode.view) { // 点击编辑
            activity.mode = TribeListMode.editing;
            activity.recommendAdapter.notifyDataSetChanged();
            activity.followAdapter.notifyDataSetChanged();
            activity.editButton.setText(R.string.category_edit_ok);
            activity.hint2View.setText(R.string.click_to_follow);
        } else { // 点击完成
            activity.mode = TribeListMode.view;
            activity.recommendAdapter.notifyDataSetChanged();
            activity.followAdapter.notifyDataSetChanged();
            activity.editButton.setText(R.string.edit);
            activity.hint2View.setText(R.string.recommend_tribes);
            new TribeSaveOrderTask(activity).execute();
        }

    }
}
