/*
 * On confirm, copies the card to the clipboard and shows a short toast, reaching the activity
 * through three outer links back to the gift adapter; cancelling does nothing.
 */
package com.zalnera.vas.gamecenter.adapter;

import android.widget.Toast;

import com.zalnera.vas.gamecenter.interfaces.OnCustomDialogListener;
import com.zalnera.vas.gamecenter.utils.Strings;

class GiftCardDialogListener implements
		OnCustomDialogListener {
	final GiftCardClickListener outer;
	private final String card;

	GiftCardDialogListener(GiftCardClickListener outer, String card) {
		this.outer = outer;
		this.card = card;
	}

	@Override
	public void onConfirm() {
		Strings.copyToClipboard(card,
				outer.outer.outer.adapter.activity);
		Toast.makeText(
				outer.outer.outer.adapter.activity,
				outer.outer.outer.adapter.activity
						.getString(2131165256),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
	}
}
