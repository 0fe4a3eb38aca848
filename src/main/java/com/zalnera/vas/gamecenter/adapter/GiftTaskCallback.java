/*
 * Receives the result of a gift claim request. Failure shows a toast. Success marks the gift as
 * obtained and stores the card from the JSON response. It then updates the row's counts and button
 * in place, rebinds the button to reopen the card dialog, shows that dialog at once and refreshes
 * the adapter.
 */
package com.zalnera.vas.gamecenter.adapter;

import android.os.Bundle;
import android.text.Html;
import android.widget.Toast;

import com.zalnera.vas.gamecenter.entity.GCGiftData;
import com.zalnera.vas.gamecenter.utils.HttpRequestListener;
import com.zalnera.vas.gamecenter.widget.GCDialog;

import org.json.JSONObject;

class GiftTaskCallback implements HttpRequestListener {
	final GiftActionClickListener outer;
	private final GCGiftData data;
	private final GiftViewHolder holder;
	private final int position;

	GiftTaskCallback(GiftActionClickListener outer, GCGiftData data,
			GiftViewHolder holder, int position) {
		this.outer = outer;
		this.data = data;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onFailure(Object response) {
		Toast.makeText(
				outer.adapter.activity,
				outer.adapter.activity
						.getString(2131165255), Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onSuccess(Object response) {
		// State "2" makes later getView calls show this row as already obtained.
		data.setGetstat("2");

		// The response must be a JSONObject; a missing card key gives an empty string from
		// optString.
		String card = ((JSONObject) response).optString("card");
		data.setCard(card);

		final Bundle bundle = new Bundle();
		bundle.putString(
				"content",
				String.format(
						outer.adapter.activity
								.getString("gc_gift_dialog_title"), card));
		bundle.putString("extra_confirm_text", String
				.format(outer.adapter.activity.getString("gc_copy")));

		// update gift item
		holder.usedText.setText(Html.fromHtml(outer.adapter.buildCountText("",""
				+ (Integer.parseInt(outer.adapter.giftList.get(position)
						.getUsed()) + 1))));
		// Counts are parsed from the gift's strings and shifted for display only; for example, a
		// remaining count of "3" shows 2. A count that is not numeric throws
		// NumberFormatException.
		holder.unusedText.setText(Html.fromHtml(outer.adapter.buildCountText("",""
				+ (Integer.parseInt(outer.adapter.giftList.get(position)
						.getUnused()) - 1))));
		holder.actionButton.setText("");
		holder.actionButton.setTextColor(outer.adapter.activity
				.getResources().getColor(2131034149));
		holder.actionButton
				.setBackgroundResource(2130837515);

		// Replaces the claim listener, so a second tap reopens the card dialog instead of claiming
		// again.
		holder.actionButton.setOnClickListener(new GiftCardClickListener(this,bundle, card));

		new GCDialog(outer.adapter.activity,
				new GiftExchangeDialogListener(this, card), bundle).show();

		outer.adapter.notifyDataSetChanged();
	}
}
