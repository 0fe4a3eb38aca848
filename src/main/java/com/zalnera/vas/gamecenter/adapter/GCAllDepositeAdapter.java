/*
 * Lists gifts the user has already claimed, one row per gift showing name, activation code, used
 * and remaining counts, and a logo. Each row's child views are found once and cached in a
 * ViewHolder tagged on the row, so recycled rows skip the lookups. Tapping a row's button opens a
 * GCDialog showing the gift's code, and confirming copies that code to the clipboard and shows a
 * toast.
 */
package com.zalnera.vas.gamecenter.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.entity.GCGiftData;
import com.zalnera.vas.gamecenter.interfaces.OnCustomDialogListener;
import com.zalnera.vas.gamecenter.utils.OthersUtils;
import com.zalnera.vas.gamecenter.utils.RUtil;
import com.zalnera.vas.gamecenter.utils.Strings;
import com.zalnera.vas.gamecenter.utils.ToastUtil;
import com.zalnera.vas.gamecenter.widget.GCDialog;

import java.util.ArrayList;

//已领取礼包
public class GCAllDepositeAdapter extends BaseAdapter {

	/**
	 * Used to inflate rows, read resources and colours, build the dialog, and copy to the
	 * clipboard.
	 */
	Context context;
	/**
	 * Held by reference, so getCount and getItem read the caller's list directly.
	 */
	private ArrayList<GCGiftData> gifts;

	public GCAllDepositeAdapter(Context context, ArrayList<GCGiftData> gifts) {
		this.context = context;
		this.gifts = gifts;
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
		// The row id is simply its position, so ids shift whenever the list changes.
		return position;
	}

	/**
	 * Looks up a string resource by its name through RUtil; the dialog texts below come from here.
	 */
	public String getString(String name) {	
		return RUtil.getStringResource(context, name);
	}

	/**
	 * Builds HTML with the label in grey and the value in purple. A label containing the
	 * activation-code text gets no unit suffix; any other label gets a grey unit character. For
	 * example, formatField("已领：", "12") renders the label, then 12, then the unit.
	 */
	private String formatField(String fieldName, String fieldValue) {
		return fieldName.contains("激活码") ? "<font color=\"#8D8D8D\">"
				+ fieldName + "</font>" + "<font color=\"#784EC0\">"
				+ fieldValue + "</font>" : "<font color=\"#8D8D8D\">"
				+ fieldName + "</font>" + "<font color=\"#784EC0\">"
				+ fieldValue + "</font>" + "<font color=\"#8D8D8D\">份</font>";
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final GCGiftData gift = gifts.get(position);
		ViewHolder holder;
		// A new row is inflated only when there is no view to recycle, and its holder is stored as
		// the tag so later calls can fetch it back.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gc_layout_gift_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.unusedView = (TextView) convertView.findViewById(R.id.unused);
			holder.usedView = (TextView) convertView.findViewById(R.id.used);
			holder.actionButton = (TextView) convertView
					.findViewById(R.id.button);
			holder.cardView = (TextView) convertView.findViewById(R.id.card);
			holder.logoView = (AsyncImageView) convertView
					.findViewById(R.id.logo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The button is rebound on every call because recycled rows keep the listener and text
		// from their last gift. The new listener captures this position's gift.
		holder.actionButton.setText("查看");
		holder.actionButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle data = new Bundle();
				// The dialog body is the title resource formatted with the gift's code; the
				// confirm button text comes from the copy resource.
				data.putString("content", String.format(
						getString("gc_gift_dialog_title"), gift.getCard()));
				data.putString("extra_confirm_text",
						String.format(getString("gc_copy")));
				OnCustomDialogListener r = new OnCustomDialogListener() {

					@Override
					public void onConfirm() {
						// Confirming copies this row's code, not the code of whatever row the view
						// shows later, because the gift was captured when the listener was made.
						Strings.copyToClipboard(gift.getCard() + "",
								context);
						ToastUtil
								.showToastResId(
										context,
										R.string.gc_dialog_button_text_confirm_copy);
					}

					// Cancelling only closes the dialog; nothing else happens.
					@Override
					public void onCancel() {
					}

				};
				GCDialog dialog = new GCDialog(context, r, data);
				dialog.show();
			}
		});
		holder.actionButton.setTextColor(context.getResources().getColor(
				R.color.gc_gift_dialog_green));
		holder.actionButton.setBackgroundResource(R.drawable.bg_btl_green_dynamic);
		holder.nameView.setText(gift.getName());
		// Html.fromHtml turns the font tags from formatField into coloured spans.
		holder.cardView.setText(Html.fromHtml(formatField("激活码：",
				gift.getCard())));
		holder.usedView.setText(Html.fromHtml(formatField("已领：",
				gift.getUsed())));
		holder.unusedView.setText(Html.fromHtml(formatField("剩余：",
				gift.getUnused())));
		holder.logoView.loadImage(
				OthersUtils.createDisplayOptions(context, 2130837572),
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
		TextView cardView;
	}

}
