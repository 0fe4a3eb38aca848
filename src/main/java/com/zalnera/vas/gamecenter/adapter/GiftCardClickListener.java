/*
 * Reopens the card dialog for a gift just claimed and copies the card if the user confirms. It
 * reaches the activity through the callback chain back to the gift adapter.
 */
package com.zalnera.vas.gamecenter.adapter;

import android.os.Bundle;
import android.view.View;

import com.zalnera.vas.gamecenter.widget.GCDialog;

class GiftCardClickListener implements View.OnClickListener {
	final GiftTaskCallback outer;
	private final Bundle bundle;
	private final String card;

	GiftCardClickListener(GiftTaskCallback outer, Bundle bundle,
			String card) {
		this.outer = outer;
		this.bundle = bundle;
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		new GCDialog(
				outer.outer.adapter.activity,
				new GiftCardDialogListener(this, card),
				bundle).show();
	}
}
