/*
 * Lays out the medal list as rows of four cells, each with a medal image, a name and an unclaimed
 * marker. getView builds a row's four inflated cells once, then for row p binds medals 4p to 4p+3
 * and hides cells past the end of the list. Tapping a cell image reports its list index through
 * MedalItemClickListener to the callback.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.medal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.achievement.Achievement;
import com.zalnera.android.util.DeviceInfo;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class TribeMedalAdapter extends BaseAdapter {

	private Context context = null;

	/**
	 * 勋章墙勋章数据
	 */
	ArrayList<Achievement> medals = new ArrayList<Achievement>();

	/**
	 * Side length of each medal image: the screen width minus five 12dp gaps, split four ways.
	 */
	private int itemSize = 0;

	MedalClickCallback listener = null;

	/**
	 * 是否本人，如果是本人，则显示未领取的勋章
	 */
	boolean isTribeSelf = false;

	public TribeMedalAdapter(Context context, String tribeUserName) {
		this.context = context;
		// For example, on a 1080 px wide screen where 12dp maps to 36 px, (1080 - 180) / 4 = 225
		// px.
		itemSize = (DeviceInfo.getDisplayWidth(context) - DisplayUtil.dip2px(context, 12.0) * 5) / 4;

		// An empty username keeps isTribeSelf false, so unclaimed markers stay hidden.
		if (!TextUtils.isEmpty(tribeUserName)) {
			isTribeSelf = tribeUserName.equals(AccountPreferences.getUsername(context));
		}
	}

	/**
	 * Returns the live list, not a copy, so callers that change it must call notifyDataSetChanged.
	 */
	public ArrayList<Achievement> getMedals () {
		return medals;
	}

	public void setMedalClickCallback (MedalClickCallback callback) {
		this.listener = callback;
	}

	/**
	 * Appends and notifies, so a caller that wants to replace the list must clear it first, as the
	 * list handler does.
	 */
	public void addMedals (ArrayList<Achievement> medals) {
		if (this.medals == null) {
			this.medals = new ArrayList<Achievement>();
		}
		this.medals.addAll(medals);
		notifyDataSetChanged();
	}

	/**
	 * Passing false lets a following addMedals do the single notify.
	 */
	public void clearMedals (boolean update) {
		if (medals != null) {
			medals.clear();
		}
		if (update) {
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount () {
		// Counts rows, not medals: 9 medals give (9 + 3) / 4 = 3 rows, and the last row holds one
		// medal.
		return medals == null ? 0 : (medals.size() + 3) / 4;
	}

	public Achievement getMedal (int position) {
		return null;
	}

	@Override
	public Object getItem (int position) {
		return getMedal(position);
	}

	@Override
	public long getItemId (int position) {
		return position;
	}

	@Override
	public View getView (int position, View convertView, ViewGroup parent) {
		MedalViewHolder holder = null;
		// A recycled row already has its four cells and holders, so only the binding loop below
		// runs.
		if (convertView == null) {
			convertView = new LinearLayout(context);
			((LinearLayout) convertView).setOrientation(LinearLayout.HORIZONTAL);

			LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			rootParams.topMargin = DisplayUtil.dip2px(context, 12.0);
			rootParams.leftMargin = DisplayUtil.dip2px(context, 12.0);

			for (int i = 0; i < 4; i++) {
				holder = new MedalViewHolder();

				View item = LayoutInflater.from(context).inflate(R.layout.tribe_medal_item, null);

				holder.progress = item.findViewById(R.id.medal_progress);
				holder.image = (AsyncImageView) item.findViewById(R.id.medal_item_iv);
				ViewGroup.LayoutParams params = holder.image.getLayoutParams();
				params.width = itemSize;
				params.height = itemSize;
				holder.image.setLayoutParams(params);

				holder.receivedIcon = (ImageView) item.findViewById(R.id.medal_receive_iv);
				holder.nameText = (TextView) item.findViewById(R.id.medal_name_tv);
				item.setTag(holder);
				((LinearLayout) convertView).addView(item, rootParams);
			}
		}

		// 每行显示4个勋章
		int index = position * 4;
		// index starts at position * 4, so row 2 binds medals 8 to 11.
		for (int i = 0; i < 4; i++) {
			View item = ((ViewGroup) convertView).getChildAt(i);
			holder = (MedalViewHolder) item.getTag();
			if (index < medals.size()) {
				Achievement medal = medals.get(index);
				if (medal == null) {
					continue;
				}
				item.setVisibility(View.VISIBLE);

				// The unclaimed marker shows only on the viewer's own wall and only for status 0.
				if (isTribeSelf && medal.getStatus() == 0) {
					holder.receivedIcon.setVisibility(View.VISIBLE);
				} else {
					holder.receivedIcon.setVisibility(View.GONE);
				}

				String url = medal.getPicUrl();
				// Any status other than 1 uses the gray picture.
				if (medal.getStatus() != 1) {
					url = medal.getGrayPicUrl();
				}

				if (!TextUtils.isEmpty(url)) {
					holder.image
							.setImageUrl(url, R.drawable.transparent,
									new MedalItemImageListener(this, holder));
				}
				holder.nameText.setText(medal.getName());

				// The tag is the absolute list index, which MedalItemClickListener reads back.
				holder.image.setTag(index);
				holder.image.setOnClickListener(new MedalItemClickListener(this));

			} else {
				// INVISIBLE rather than GONE keeps the space of empty cells, so a partial last row
				// stays aligned with full rows.
				item.setVisibility(View.INVISIBLE);
			}
			index++;
		}

		return convertView;
	}
}
