/*
 * Shows live programs as a vertical stack: child 0 is a title row, and each later child is one
 * program row bound to a SectionItem. bindData inflates the rows through buildViews and then calls
 * refreshData, which fills the text and hands each row's status button to bindBannerItem.
 * bindBannerItem derives a status from the program times and the reservation store. It then wires
 * reserve, cancel or open-detail listeners that call bindBannerItem again, so the row reflects the
 * new state.
 */
package com.zalnera.androidphone.layout.template.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.database.LiveProgramStore;
import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.section.SectionInfo;
import com.zalnera.android.data.model.section.SectionItem;
import com.zalnera.android.data.model.live.LiveStatus;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.network.DateUtils;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.category.CategoryJumper;
import com.zalnera.androidphone.ui.live.LiveDetailActivity;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BannerTemplate extends BaseView {
	
	private ArrayList<SectionItem> items;
	OverlapItem templateData;
	/**
	 * mode is copied from the static defaultMode at construction, so changing defaultMode affects
	 * only views built later.
	 */
	private int mode = MODE_INDEPENDENT;
	private static final int MODE_INDEPENDENT = 0;
	private static final int MODE_UNITE = 1;
	public static int defaultMode = MODE_UNITE ;
	LiveProgramStore reserveDb = null;
	Context context2;
	
	/**
	 * Attached to the title row only when the template has both a link and a target. It opens and
	 * reports templateData.
	 */
	final class BannerClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// This is title item
			if(templateData != null){
				reportClick(templateData);
			}
		}
	}
	
	final class BannerItemClickListener implements OnClickListener {
		SectionItem item;
		public BannerItemClickListener(SectionItem item) {
			this.item = item;
		}
		
		@Override
		public void onClick(View v) {
			openLiveDetail(item);
		}
	}

	final class BannerReserveClickListener implements OnClickListener {
		SectionInfo info;
		SectionItem item;
		TextView statusView;
		View pageView;
		
		public BannerReserveClickListener(SectionInfo info, SectionItem item, TextView statusView,
				View pageView) {
			this.info = info;
			this.item = item;
			this.statusView = statusView;
			this.pageView = pageView;
		}
		
		@Override
		public void onClick(View v) {
			// Long.MIN_VALUE stands for no attempt when the section info is missing. Both it and
			// -1 skip the toast and the rebind.
			long result = Long.MIN_VALUE;
			if(info != null){
				result = reserveDb.addReserve(context2, info.channelId, item.startTime, info.name,
								1, item);
			}
			if ((result != Long.MIN_VALUE) && (result != -1)) {
				Toast.makeText(v.getContext(), "预约",
						Toast.LENGTH_SHORT).show();
				// Rebinding reads the store again, so a status-0 row now counts as reserved and is
				// shown as status 1.
				bindBannerItem(pageView, item);
			}
		}
	}

	final class BannerCancelReserveClickListener implements OnClickListener {
		SectionInfo info;
		SectionItem item;
		TextView statusView;
		View pageView;
		
		public BannerCancelReserveClickListener(SectionInfo info,
				SectionItem item, TextView statusView, View pageView) {
			this.info = info;
			this.item = item;
			this.statusView = statusView;
			this.pageView = pageView;
		}

		@Override
		public void onClick(final View v) {
			// Without section info nothing is cancelled, yet the toast still shows and the row is
			// rebound.
			if(info == null) {
				Toast.makeText(v.getContext(), "取消预约", Toast.LENGTH_SHORT)
				.show();
				bindBannerItem(pageView, item);
				return;
			}
			int result = reserveDb.cancelReserve(context2, info.channelId,
					item.startTime);
			// The toast appears only when the store returns a count above zero. The rebind happens
			// either way.
			if (result > 0) {
				Toast.makeText(v.getContext(), "取消预约", Toast.LENGTH_SHORT)
						.show();
			}
			bindBannerItem(pageView, item);
		}
	}

	public BannerTemplate(Context context,String pageTag) {
		super(context,pageTag);
		context2 = context;
		mode = defaultMode;
		reserveDb = new LiveProgramStore(context);
		setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * Expects pageView's tag to be a BannerInfoViewHolder, as set by addBannerItems. A null
	 * pageView does nothing.
	 */
	final void bindBannerItem(View pageView, SectionItem item) {

		if (pageView != null) {
			BannerInfoViewHolder infoHolder = (BannerInfoViewHolder) pageView.getTag();
			TextView statusView = infoHolder.status;
			int status = 0;
			// getLiveStatus returns the display text and leaves the numeric status in the static
			// LiveStatus.status, so that field must be read right after this call.
			String statusText = LiveStatus.getLiveStatus(item.startTime,item.endTime,
					"yyyy-MM-dd HH:mm:ss");
			status = LiveStatus.status;
			Boolean isReserved = false;

			SectionInfo sectionInfo = item.getSectionInfo();
			if(sectionInfo != null) {
				isReserved = reserveDb.isReserved(
						sectionInfo.channelId, item.startTime);
			}

			// an unreserved program already stored in the reservation table is shown as reserved
			if (status == 0 && isReserved) {
				status = 1;
				statusText = "已预订";
			}

			// Only status 8 makes the whole row clickable, opening the live detail. Other statuses
			// clear the row listener.
			if (status == 8) {
				pageView.setBackgroundResource(R.drawable.category_main_bg);
				pageView.setOnClickListener(new BannerItemClickListener(item));
			} else {
				pageView.setOnClickListener(null);
				pageView.setClickable(false);
			}
			// Statuses 4 and 5 show plain text, 8 shows a non-clickable badge, 0 offers a reserve
			// button and 1 a cancel button. Any other status leaves the status view as it was.
			switch (status) {
			case 4:
			case 5:
				statusView.setVisibility(VISIBLE);
				statusView.setText(statusText);
				statusView.setTextColor(context2.getResources().getColor(
						R.color.live_end));
				statusView.setBackgroundColor(context2.getResources()
						.getColor(R.color.transparent));
				statusView.setOnClickListener(null);
				break;
			case 8:
				statusView.setVisibility(VISIBLE);
				statusView.setText(statusText);
				statusView.setTextColor(context2.getResources().getColor(
						R.color.live_play));
				statusView.setBackgroundResource(R.drawable.live_detail_playing);
				statusView.setOnClickListener(null);
				statusView.setClickable(false);
				break;
			case 0:
				// A positive hideButton hides the button with INVISIBLE, which keeps its space in
				// the row.
				if(item.hideButton > 0) {
					statusView.setVisibility(View.INVISIBLE);
					break;
				}
				statusView.setVisibility(VISIBLE);
				statusView.setText(statusText);
				statusView.setTextColor(context2.getResources().getColorStateList(
						R.color.default_button_textcolor));
				statusView.setBackgroundResource(R.drawable.default_button_background);

				statusView.setOnClickListener(new BannerReserveClickListener(
								sectionInfo, item, statusView, pageView));
				break;
			case 1:
				if(item.hideButton > 0) {
					statusView.setVisibility(View.INVISIBLE);
					break;
				}
				statusView.setVisibility(VISIBLE);
				statusView.setText(statusText);
				statusView.setTextColor(context2.getResources().getColor(
						R.color.live_unreserve));
				statusView.setBackgroundResource(R.drawable.blue_solid_background);
				statusView
						.setOnClickListener(new com.zalnera.androidphone.layout.template.views.BannerCancelReserveClickListener(
								this, sectionInfo, item, statusView, pageView));
				break;
			default:
				break;
			}

		}
	}
	
	/**
	 * Without section info nothing happens. The channel id is parsed into both the id and vid of a
	 * LiveVideo, and this view's position is passed as view_from.
	 */
	void openLiveDetail(SectionItem item) {
		LiveVideo video = new LiveVideo();
		SectionInfo si = item.getSectionInfo();
		if (si == null)
			return;
		int cid = ParseUtil.parseInt(si.channelId);
		video.setId(cid);
		video.setVid(cid);
		video.setTitle(item.title);
		Intent intent = new Intent(context2, LiveDetailActivity.class);
		intent.putExtra("video", video);
		intent.putExtra("view_from", position);
		intent.putExtra("show_player", 1);
		intent.putExtra("cid", "100");
		context2.startActivity(intent);

		// After launching, a stored reservation for this program (state above -1) is updated with
		// the current time and state 1, and a live_alarm_play status is reported.
		int result = reserveDb.getReserveState(si.channelId,
				item.startTime);
		if (result > -1) {
			long currentDate = new Date().getTime();
			reserveDb.updateState(si.channelId, item.startTime, currentDate,
					1);
			AccountManager.reportStatus(context2, "live_alarm_play");
		}
	}

	
	private void addTitleView(){
		Resources res = context2.getResources();
		LayoutInflater inflater = LayoutInflater.from(context2);
		BannerViewHolder vh = new BannerViewHolder(this);
		// Inflated without a parent, then given top and bottom padding from dimension resources.
		// It is added before any item rows, so it becomes child 0.
		View convertView = inflater.inflate(R.layout.grid_template_title, null);
		vh.title = (TextView) convertView.findViewById(R.id.title);
		vh.icon = (ImageView) convertView.findViewById(R.id.more);
		convertView.setPadding(0,
				res.getDimensionPixelSize(R.dimen.template_title_top_padding),
				0,
				res.getDimensionPixelSize(R.dimen.template_title_bottom_padding));
		convertView.setTag(vh);
		addView(convertView);
	}
	
	private void addBannerItems(){
		if(items != null){
			LayoutInflater inflater = LayoutInflater.from(context2);
			int size = items.size();
			for(int i = 0 ; i < size ; i ++){
				BannerInfoViewHolder infoHolder = new BannerInfoViewHolder(this);
				// Holder fields and view ids do not match by name: title holds the time view,
				// subtitle the title view and time the description view, which is how refreshData
				// fills them.
				View itemView = inflater.inflate(R.layout.template_banner_item,this, false);
				infoHolder.title = (TextView) itemView.findViewById(R.id.time);
				infoHolder.subtitle = (TextView) itemView.findViewById(R.id.title);
				infoHolder.time = (TextView) itemView.findViewById(R.id.descript);
				infoHolder.status = (TextView) itemView.findViewById(R.id.bt);
				itemView.setTag(infoHolder);
				addView(itemView);
			}
		}
	}

	public void buildViews(){
		// Both items and templateData must already be set, which bindData does before calling
		// this.
		if (items == null || templateData == null) {
			LogUtils.error("data set null");
			return ;
		}
		addTitleView();
		addBannerItems();		
	}
	
	
	@Override
	public void bindData(BaseModel _items) {
		if(_items == null){
			LogUtils.error("data set error");
			return;
		}
		// dataList is cast to an ArrayList of SectionItem. Each successful call appends a title
		// row and item rows through buildViews before refreshData fills them.
		templateData = (OverlapItem)_items;
		items = (ArrayList<SectionItem>)templateData.dataList;
		if(items == null){
			LogUtils.error("data set error");
			return;
		}
		referrer = templateData.id;
		buildViews();
		refreshData(_items);
	}

	@Override
	public void bindDataList(List<? extends BaseModel> data) {
		
	}

	@Override
	public void refreshData(BaseModel _items) {
		if(_items == null){
			LogUtils.error("data set error");
			return;
		}
		templateData = (OverlapItem)_items;
		items = (ArrayList<SectionItem>)templateData.dataList ;
		if(items == null){
			LogUtils.error("data set error");
			return;
		}
		// Assumes the rows from buildViews exist: child 0 is the title row and child i shows item
		// i-1.
		int childCount = getChildCount();
		setReferrer(templateData.id);
		BannerViewHolder bannerViewHolder = (BannerViewHolder)this.getChildAt(0).getTag();
		// The title row is shown only for a non-empty title. Its more icon and click handler need
		// both a non-empty link and a non-empty target, and more_text copies the icon's
		// visibility.
		if(bannerViewHolder != null && templateData.title != null
				 && !"".equals(templateData.title)){
			this.getChildAt(0).setVisibility(View.VISIBLE);
			bannerViewHolder.title.setText(templateData.title);
			if(templateData.link != null && !"".equals(templateData.link)
				&& templateData.target != null && !"".equals(templateData.target)){
				bannerViewHolder.icon.setVisibility(View.VISIBLE);
				this.getChildAt(0).setOnClickListener(new BannerClickListener());
			}else{
				bannerViewHolder.icon.setVisibility(View.INVISIBLE);
				this.getChildAt(0).setOnClickListener(null);
				this.getChildAt(0).setClickable(false);
			}
			this.getChildAt(0).findViewById(R.id.more_text).setVisibility(bannerViewHolder.icon.getVisibility());
		}else{
			this.getChildAt(0).setVisibility(View.GONE);
		}
		for(int i = 1 ; i < childCount ; i ++){
			int index = i - 1;
			// Rows beyond the item count are left as they were, and a null item hides its row.
			if(index>= items.size())
				break;
			SectionItem currentItem = items.get(index);
			View childView = this.getChildAt(i);
			BannerInfoViewHolder infoHolder = (BannerInfoViewHolder)childView.getTag();
			if(currentItem == null){
				childView.setVisibility(View.GONE);
				continue;
			}				
			// The start time is reformatted from yyyy-MM-dd HH:mm:ss to HH:mm, so a time part of
			// 20:30:00 shows as 20:30.
			String time = DateUtils.stringToString(currentItem.startTime,"yyyy-MM-dd HH:mm:ss","HH:mm");
			infoHolder.title.setText(time);
			String tmpTitleSubTitle = currentItem.title;
			try{
				// The title is split at its first space: "Evening News Report" puts "Evening" in
				// the subtitle view and "News Report" in the time view. Without a space, the whole
				// title goes to the subtitle view. A null title throws here and is only logged,
				// and the row is still bound afterwards.
				int pos = tmpTitleSubTitle.indexOf(" ");
				if(pos >-1){							
					infoHolder.subtitle.setText(tmpTitleSubTitle.substring(0, pos));
					infoHolder.time.setText(tmpTitleSubTitle.substring(pos).trim());
				}else{
					infoHolder.subtitle.setText(tmpTitleSubTitle);
				}
			}catch(Exception e){
				LogUtils.error(e.toString());
			}	
			bindBannerItem(childView, currentItem);
		}
	}

}
