/*
 * Lists every gift for a game, one row per gift showing name, applicable server, used and
 * remaining counts, and a logo. The action button's text, colours and click behaviour depend on
 * the gift's status string. Only the claimable state does anything when tapped: it calls back into
 * GCGameAllGiftActivity with the row position. The activity also serves as the context for
 * inflating rows and reading resources.
 */
package com.zalnera.vas.gamecenter.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.activity.GCGameAllGiftActivity;
import com.zalnera.vas.gamecenter.entity.GCGiftData;
import com.zalnera.vas.gamecenter.utils.OthersUtils;

import java.util.ArrayList;

// 所有礼包
public class GCAllGiftAdapter extends BaseAdapter {
	/**
	 * Serves as the context for inflation and colours, and handles claim taps through getGift.
	 */
	GCGameAllGiftActivity activity;
	private ArrayList<GCGiftData> gifts;

	public GCAllGiftAdapter(ArrayList<GCGiftData> sampleGifts,
			GCGameAllGiftActivity activity) {
		this.gifts = sampleGifts;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Unlike the claimed-gifts list, this always appends the grey unit character. For example,
	 * ("剩余：", "5") renders as label, 5, unit.
	 */
	private String formatField(String fieldName, String fieldValue) {
		return "<font color=\"#8D8D8D\">" + fieldName + "</font>"
				+ "<font color=\"#784EC0\">" + fieldValue + "</font>"
				+ "<font color=\"#8D8D8D\">份</font>";
	};

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final GCGiftData gift = gifts.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.gc_layout_gift_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.unusedView = (TextView) convertView.findViewById(R.id.unused);
			holder.usedView = (TextView) convertView.findViewById(R.id.used);
			holder.actionButton = (TextView) convertView
					.findViewById(R.id.button);
			holder.sernameView = (TextView) convertView.findViewById(R.id.card);
			holder.logoView = (AsyncImageView) convertView
					.findViewById(R.id.logo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The status is compared as a string: "0" means none left, "1" means claimable, "2" means
		// already claimed.
		if (gift.getGetstat().equals("0")) {
			holder.actionButton.setText("木有了");
			holder.actionButton.setTextColor(activity.getResources().getColor(
					R.color.gc_textcolor_honeygold));
			holder.actionButton.setBackgroundResource(R.drawable.bg_btn_orange);
			// An empty listener replaces any claim listener left on a recycled row, so tapping a
			// sold-out gift does nothing.
			holder.actionButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		} else if (gift.getGetstat().equals("1")) {
			holder.actionButton.setText("领取");
			holder.actionButton.setTextColor(activity.getResources().getColor(
					R.color.gc_gift_dialog_bordercolor));
			holder.actionButton.setBackgroundResource(R.drawable.bg_btl_yellow);
			holder.actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The activity receives the position and resolves the gift from its own data.
					activity.getGift(position);
				}
			});
		} else if (gift.getGetstat().equals("2")) {
			holder.actionButton.setText("已领取");
			holder.actionButton.setTextColor(activity.getResources().getColor(
					R.color.gc_textcolor_honeygold));
			holder.actionButton.setBackgroundResource(R.drawable.bg_btn_orange);
			holder.actionButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}

		holder.nameView.setText(gift.getName());
		// The card view from the shared item layout is reused here to show the server name.
		holder.sernameView.setText("适用区服：" + gift.getSname());
		holder.usedView.setText(Html.fromHtml(formatField("已领：",
				gift.getUsed())));
		holder.unusedView.setText(Html.fromHtml(formatField("剩余：",
				gift.getUnused())));
		holder.logoView.loadImage(
				OthersUtils.createDisplayOptions(activity, 2130837572),
				gift.getLogo());

		return convertView;
	}

	static class ViewHolder {
		// 图标
		AsyncImageView logoView;
		TextView nameView;
		TextView actionButton;
		TextView usedView;
		TextView unusedView;
		TextView sernameView;
	}
}
