/*
 * Receives the picked ID-type label and its index, shows the label, maps the index to a card type
 * through the activity and saves that type in the sign-up data. An empty label changes nothing.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.text.TextUtils;

class AreaPickedListener implements OnItemPickedListener {

	final RegisterStepThreeActivity activity;

	AreaPickedListener(RegisterStepThreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPicked(String id, int index) {
		if (!TextUtils.isEmpty(id)) {
			activity.typeNameView.setText(id);
			activity.cardType = activity.cardTypeFromIndex(index);
			SingUpDataManager.getInstance(activity).setPaperType(
					activity.cardType);
		}
	}
}
