/*
 * Moves the area selection to the tapped button: it deselects the button at the old areaIndex,
 * selects the tapped one, and stores its index and area id on the upload activity.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.view.View;

class AreaButtonClickListener implements View.OnClickListener {

	final VideoUpLoadActivity activity;

	AreaButtonClickListener(VideoUpLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		View lastSelectedButton = activity
				.findViewById(activity.area_item[activity.areaIndex]);
		lastSelectedButton.setSelected(false);
		v.setSelected(true);
		Object tag = v.getTag();
		// The button's tag must be an Integer index into areas; any other tag fails this cast.
		activity.areaIndex = (Integer) tag;
		activity.selectedAreaId = activity.areas.get(activity.areaIndex).id;
	}
}
