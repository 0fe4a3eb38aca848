/*
 * Binds a game's gift packages to rows showing logo, name, server, and used and remaining counts,
 * and sets each row's action button by the gift's get state. State "0" shows a no-gift label with
 * no click handler. State "1" lets the user claim the gift through GiftActionClickListener. State
 * "2" opens a dialog that offers to copy the card already obtained. The activity and list fields
 * are package-visible because those listeners and GiftTaskCallback read them to reach the activity
 * and update counts.
 */
package com.zalnera.vas.gamecenter.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.activity.GCGameDetailActivity;
import com.zalnera.vas.gamecenter.entity.GCGiftData;
import com.zalnera.vas.gamecenter.utils.OthersUtils;
import com.zalnera.vas.gamecenter.utils.RUtil;

import java.util.ArrayList;

public class GCGameDetailGiftAdapter extends BaseAdapter {

	GCGameDetailActivity activity;
	/**
	 * Must be set before the list asks for a count; getCount and getView read it without a null
	 * check.
	 */
	ArrayList<GCGiftData> giftList;

	public GCGameDetailGiftAdapter(GCGameDetailActivity activity) {
		this.activity = activity;
	}

	public GCGameDetailGiftAdapter(GCGameDetailActivity activity,
			ArrayList<GCGiftData> list) {

		this.activity = activity;
		this.giftList = list;

	}

	/**
	 * Builds HTML for Html.fromHtml: text1 in grey, text2 in orange, then a grey unit suffix.
	 * Every caller here passes an empty text1, so only the number and unit show.
	 */
	final String buildCountText(String text1, String text2) {

		return "<font color=\"#A3A3A3\">" + text1 + "</font>"
				+ "<font color=\"#ff8a00\">" + text2 + "</font>"
				+ "<font color=\"#A3A3A3\">份</font>";

	}

	@Override
	public int getCount() {

		return giftList.size();
	}

	@Override
	public Object getItem(int position) {

		return giftList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GiftViewHolder holder = null;
		final GCGiftData gcGiftData = giftList.get(position);
		if (convertView == null) {

			holder = new GiftViewHolder(this);
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(2130903048,
					null);
			holder.icon = (AsyncImageView) convertView
					.findViewById(R.id.gift_icon);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.gift_title);
			holder.usedText = (TextView) convertView
					.findViewById(R.id.gift_good);
			holder.unusedText = (TextView) convertView
					.findViewById(R.id.gift_remain);
			holder.serverNameText = (TextView) convertView
					.findViewById(R.id.gift_server_name);
			holder.actionButton = (TextView) convertView
					.findViewById(R.id.gift_action);

			convertView.setTag(holder);
		} else {
			holder = (GiftViewHolder) convertView.getTag();
		}

		holder.icon.setImageUrl(OthersUtils.createDisplayOptions(activity,
				2130837572), giftList.get(position).getLogo());
		holder.nameText.setText(giftList.get(position).getName());
		holder.usedText.setText(Html.fromHtml(buildCountText("",giftList
				.get(position).getUsed())));
		holder.unusedText.setText(Html.fromHtml(buildCountText("",giftList
				.get(position).getUnused())));
		holder.serverNameText.setText(""
				+ giftList.get(position).getSname());

		// Sets a default label first, and each state branch below overrides it; a state other than
		// "0", "1" or "2" keeps it.
		holder.actionButton
				.setText(activity.getResources().getString(2131165240));

		// getGetstat must not be null, because equals is called on it.
		if (gcGiftData.getGetstat().equals("0")) {

			holder.actionButton.setText(activity.getResources().getString(RUtil
					.getStringResourceId(activity, "gc_gift_button_no_gift")));
			holder.actionButton.setTextColor(activity.getResources().getColor(
					2131034150));
			holder.actionButton.setBackgroundResource(2130837518);
			// Clearing the listener stops a recycled row from acting on an earlier gift.
			holder.actionButton.setOnClickListener(null);

		} else if (gcGiftData.getGetstat().equals("1")) {

			holder.actionButton.setText("");
			holder.actionButton.setTextColor(activity.getResources().getColor(
					2131034148));
			holder.actionButton.setBackgroundResource(2130837517);

			// The holder and position are passed along so the callback can update this row's
			// counts after a successful claim.
			holder.actionButton.setOnClickListener(new GiftActionClickListener(this,gcGiftData, holder, position));
		} else if (gcGiftData.getGetstat().equals("2")) {

			holder.actionButton.setText("");
			holder.actionButton.setTextColor(activity.getResources().getColor(
					2131034149));
			holder.actionButton
					.setBackgroundResource(2130837515);

			// The bundle gives the dialog its message, with the card formatted in, and its
			// confirm-button text.
			final String card = gcGiftData.getCard();
			final Bundle bundle = new Bundle();
			bundle.putString("content", String.format(
					activity.getString(2131165264), card));
			bundle.putString("extra_confirm_text",
					String.format(activity.getString(2131165263)));
			holder.actionButton.setOnClickListener(new GiftViewCardClickListener(this,bundle, card));
		}

		return convertView;
	}
}
