/*
 * Lists live programs from an OverlapItem's dataList, one inflated item per LiveProgram, stacked
 * vertically. bindData stores the data, buildViews creates the items, and refreshData fills each
 * one. Each item gets the start time, the title split into a channel part and the rest, a cover
 * sized from the screen width, and a status control. bindReserveButton chooses that control from
 * LiveStatus and the reservation record in LiveProgramStore. openLiveDetail starts
 * LiveDetailActivity and updates the store when the program is found there.
 */
package com.zalnera.androidphone.layout.template.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.database.LiveProgramStore;
import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.LiveProgram;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.live.LiveStatus;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.network.DateUtils;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.common.ScreenUtils;
import com.zalnera.androidphone.ui.live.LiveDetailActivity;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveRecomTemplate extends BaseView {

	/**
	 * Local program store, used for the reservation check and for updating a record after the
	 * detail page is opened.
	 */
	LiveProgramStore database = null;
	Context mContext;

	/**
	 * @param context
	 * @param viewFrom
	 */
	public LiveRecomTemplate(Context context, String viewFrom) {
		super(context, viewFrom);
		mContext = context;
		database = new LiveProgramStore(context);
		this.setOrientation(LinearLayout.VERTICAL);
		// Needs an Activity context; the width feeds the cover size in refreshData.
		screenWidth = ScreenUtils.getScreenWidth((Activity) context);
	}

	private ArrayList<LiveProgram> items;
	private OverlapItem dataModel;
	private int screenWidth;
	/**
	 * 创建子项view
	 */
	private void addItemViews() {

		if (items == null) {
			return;
		}
		LayoutInflater mInflate = LayoutInflater.from(mContext);
		int itemSize = items.size();
		for (int i = 0; i < itemSize; i++) {
			LiveRecomViewHolder liveViewHolder = new LiveRecomViewHolder(this);
			View view = mInflate.inflate(R.layout.template_live_recom_item, this,
					false);
			// Holder names differ from what they show: title shows the start time, subtitle the
			// channel part of the title, time the rest of the title, and status the action
			// control.
			liveViewHolder.cover = (AsyncImageView) view
					.findViewById(R.id.live_tv_image);
			liveViewHolder.subtitle = (TextView) view.findViewById(R.id.live_tv_name);
			liveViewHolder.time = (TextView) view.findViewById(R.id.live_subTitle);
			liveViewHolder.title = (TextView) view.findViewById(R.id.play_time);
			liveViewHolder.status = (TextView) view.findViewById(R.id.program_status);
			view.setTag(liveViewHolder);
			addView(view);
		}
	}

	public void buildViews() {
		if (items == null || dataModel == null) {
			return;
		}
		addItemViews();
	}

	/**
	 * v must be an item view created by addItemViews, since its tag is read as the holder.
	 */
	public void bindReserveButton(View v, LiveProgram program) {

		if (v != null) {
			LiveRecomViewHolder holder = (LiveRecomViewHolder) v.getTag();
			TextView status = holder.status;
			// The numeric code is read from the static LiveStatus.status right after this call, so
			// nothing may call getLiveStatus in between.
			String statusString = LiveStatus.getLiveStatus(program.getStartTime(),
					program.getEndTime(), "yyyy-MM-dd HH:mm");
			int liveStatus = LiveStatus.status;
			// Reservations are looked up by start time with seconds, so ':00' is appended to the
			// 'yyyy-MM-dd HH:mm' value.
			Boolean subscribe = database.isReserved(program.getId(), program.getStartTime() + ":00");
			// A reserved program in status 0 is shown as status 1 with a reserved label, which
			// offers cancelling instead of reserving.
			if (liveStatus == 0 && subscribe) {
				liveStatus = 1;
				statusString = "已预订";
			}
			// The item itself is made unclickable first; only status 8 gives it a click handler
			// again.
			v.setOnClickListener(null);
			v.setClickable(false);
			// Statuses 0 and 1 give a reserve or cancel control, 4 and 5 gray inert text, and 8 a
			// playing badge with the whole item clickable; any other code leaves the status view
			// unchanged.
			switch (liveStatus) {
			case 0:
				status.setText(statusString);
				status.setTextColor(mContext.getResources().getColorStateList(
						R.color.default_button_textcolor));
				status.setBackgroundResource(R.drawable.default_button_background);
				status.setOnClickListener(new LiveRecomReserveClickListener(this, program, status, v));
				break;
			case 4:
				status.setText(statusString);
				status.setTextColor(Color.GRAY);
				status.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
				status.setOnClickListener(null);
				break;
			case 8:
				status.setText(statusString);
				status.setTextColor(mContext.getResources()
						.getColor(R.color.live_play));
				status.setBackgroundResource(R.drawable.live_detail_playing);
				status.setOnClickListener(null);
				status.setClickable(false);
				v.setBackgroundResource(R.drawable.category_main_bg);
				v.setOnClickListener(new LiveRecomItemClickListener(this, program));
				break;
			case 1:
				status.setText(statusString);
				status.setTextColor(mContext.getResources()
						.getColor(R.color.live_unreserve));
				status.setBackgroundResource(R.drawable.blue_solid_background);
				status.setOnClickListener(new LiveRecomCancelClickListener(this, program, status, v));
				break;
			case 5:
				status.setText(statusString);
				status.setTextColor(Color.GRAY);
				status.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
				status.setOnClickListener(null);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 打开直播点播页
	 */
	protected void openLiveDetail(LiveProgram program) {
		try {
			LiveVideo v = new LiveVideo();
			// The parsed program id becomes the video's id and is reused as its vid.
			v.setId(ParseUtil.parseInt(program.getId()));
			v.setVid(v.getId());
			String title = program.getTitle();
			if (!TextUtils.isEmpty(title)) {
				try {
					// The title is cut at its first space, keeping the part that refreshData shows
					// as the channel.
					int i = title.indexOf(" ");
					if (i > -1) {
						v.setTitle(title.substring(0, i));
					} else {
						v.setTitle(title);
					}
				} catch (Exception e) {
					LogUtils.error("" + e);
				}
			}

			Intent intent = new Intent(mContext, LiveDetailActivity.class);
			intent.putExtra("video", v);
			intent.putExtra("view_from", this.position);
			intent.putExtra("cid", program.getCid());

			mContext.startActivity(intent);
			// The record is updated with the current time, and the status is reported, only when
			// the store holds this id and title.
			int index =database.findIndex(v.getId() + "", v.getTitle());
			if (index > -1) {
				database.update(v.getId()+"", v.getTitle(), new Date().getTime(), 1);
                //数据上报
                AccountManager.reportStatus(mContext, "live_alarm_play");
			}
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
	}

	/** 根据model的数据绑定view的给子View实现的函数 */

	@SuppressWarnings("unchecked")
	@Override
	public void bindData(BaseModel bean) {
		if (bean == null) {
			return;
		}
		dataModel = (OverlapItem) bean;
		items = (ArrayList<LiveProgram>) dataModel.dataList;
		if (items == null) {
			return;
		}
		this.referrer = dataModel.referrer;
		buildViews();
		refreshData(bean);
	}

	/** 根据数据列表绑定子view的方法,给子View实现的函数 */
	@Override
	public void bindDataList(List<? extends BaseModel> models) {
		return;
	}

	/** 更新view的方法,给子View实现的函数 */
	@SuppressWarnings("unchecked")
	@Override
	public void refreshData(BaseModel bean) {
		if (bean == null) {
			return;
		}
		dataModel = (OverlapItem) bean;
		items = (ArrayList<LiveProgram>) dataModel.dataList;;
		if (items == null) {
			return;
		}
		setReferrer(dataModel.referrer);
		int count = getChildCount();
		for (int i = 0; i < count; i++) {

			// Stops when the list is shorter than the built items; the extra items keep their
			// earlier content.
			if (i >= items.size()) {
				break;
			}

			LiveProgram program = items.get(i);
			LiveRecomViewHolder viewHolder = (LiveRecomViewHolder) getChildAt(i).getTag();
			if (program == null) {
				getChildAt(i).setVisibility(View.GONE);
			} else {
				// 赋值
				// 设置时间
				viewHolder.title.setText(DateUtils.stringToString(program.getStartTime(),
						"yyyy-MM-dd HH:mm", "HH:mm"));
				// 设置频道和时间
				String subtitle = program.getTitle();
				try {
					// 'Channel1 Evening News' shows 'Channel1' and 'Evening News'. Without a
					// space, the whole title goes to the first view and the second keeps its text.
					// A null title throws and is only logged.
					int index = subtitle.indexOf(" ");
					if (index > -1) {
						viewHolder.subtitle.setText(subtitle.substring(0, index));
						viewHolder.time.setText(subtitle.substring(index).trim());
					} else {
						viewHolder.subtitle.setText(subtitle);
					}
				} catch (Exception e) {
					LogUtils.error(e.toString());
				}
				// 重新设定图片宽高
				int offset = mContext.getResources().getDimensionPixelSize(R.dimen.template_slot_image_space);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.cover.getLayoutParams();
				// Three covers per screen width: 1080 px with a 10 px offset gives (1080 - 20) / 3
				// - 20 = 333 px wide and 333 * 0.5625 = 187 px tall, a 16:9 shape.
				lp.width = (screenWidth-offset*2)/3-offset*2;
				lp.height = (int) (lp.width*0.5625);
				viewHolder.cover.setImageUrl(program.getImageUrl());

				bindReserveButton(getChildAt(i), program);
			}

		}
	}
	
}
