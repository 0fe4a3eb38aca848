/*
 * Maps a tapped medal image back to its medal through the list index stored as the view's tag,
 * then forwards it to the adapter's callback.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.medal;

import android.view.View;

import com.zalnera.android.util.LogUtils;

class MedalItemClickListener implements View.OnClickListener {
	final TribeMedalAdapter adapter;

	MedalItemClickListener(TribeMedalAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick (View v) {
		LogUtils.error("你点击了勋章--->" + v.getTag());
		if (adapter.listener != null) {

			Object tag = v.getTag();
			if (tag != null && tag instanceof Integer) {
				int index = (Integer) tag;
				// Ignores a tag outside the current list, for example one set before the list
				// shrank.
				if (index >= 0 && index < adapter.medals.size()) {
					adapter.listener.onMedalClick(adapter.isTribeSelf, adapter.medals.get(index));
				}
			}
		}
	}
}
