/*
 * Builds and drives the episode detail panel. initViews adds the episode list, a DetailTitbitView
 * and an optional recommendation view to a container. setData or updateData copy the channel data,
 * pick a play type, and pass the copy plus a history-built video list to those views. Choosing a
 * video, through the list's callback or updateVideoState, requests a promotion; the promotion's
 * callback then adds or removes a view in the same container. initViews must run before setData,
 * updateVideoState, setSelectIndex or getCurrentVideo, because those use the list view without a
 * null check.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.history.HistoryDataStore;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.detail.DialogProvider;
import com.zalnera.androidphone.ui.detail.VideoActionListener;
import com.zalnera.androidphone.ui.detail.dialog.DownloadPopupDialog;
import com.zalnera.androidphone.ui.detail.promotion.BasePromotionView;
import com.zalnera.androidphone.ui.detail.promotion.PromotionImageTextView;
import com.zalnera.androidphone.ui.detail.promotion.PromotionLoader;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class DetailViewController {
	Context context;
	VideoActionListener listener;
	ViewGroup container;
	/**
	 * Requests promotions. PromotionLoadCallback also uses it to check the display position and to
	 * build the promotion view.
	 */
	PromotionLoader promotionManager = null;

	public DetailViewController(Context context, VideoActionListener listener, ViewGroup container, DialogProvider selectListener) {
		this.context = context;
		this.listener = listener;
		this.container = container;
		this.selectListener = selectListener;
		promotionManager = new PromotionLoader(context);
	}

	/**
	 * Returns a clone rather than temp itself. playType is recomputed only when the video list is
	 * non-empty; otherwise the value from the previous data stays in force.
	 */
	private ChannelInfo2 prepareData(ChannelInfo2 temp) {
		ChannelInfo2 copy = (ChannelInfo2) temp.clone();
		if (copy.getVideoList() != null && !copy.getVideoList().isEmpty()) {
			// A result of 1 is kept as is; any other value is replaced by 2 or 3 below.
			playType = DetailUtils.shouldShowEpisodes(copy);
			copy.getVideoList();
			// 2 when every episode carries an eight-digit date, else 3
			if (playType != 1) {
				if (hasValidDates(copy)) {
					playType = 2;
				} else {
					playType = 3;
				}
			}
		}
		return copy;
	}

	private DetailSelectView selectView;
	DetailRecommendView recommendView;
	BasePromotionView promotionView;
	private DetailTitbitView titbitView;

	/**
	 * Requests a promotion for the current album and this video; the callback may replace
	 * promotionView. Any exception is caught and logged, so a failure here never reaches the
	 * caller.
	 */
	void playVideo(Video video) {
		try {
			if (currentData == null || video == null)
				return;
			// The + "" turns each vid into text, e.g. a vid of 42 becomes "42".
			String auid = "";
			String vuid = "";
			String catid = currentData.getType();
			auid = currentData.getVid() + "";
			vuid = video.getVid() + "";
			promotionManager.requestPromotion(auid, vuid, catid, new PromotionLoadCallback(this));
			LogUtils.debug("selectviewcontroler_getVideoForPlay_vid=" + getCurrentVideo().getVid() + ",videoid=" + video.getVid());
		} catch (Exception e) {
			LogUtils.error(e + "");
		}
		return;
	}

	/**
	 * Set by the first updateData call and never cleared in this class, so every later updateData
	 * call does nothing.
	 */
	private boolean promotionLoaded = false;

	/**
	 * True only when the list is non-empty and every entry is non-null with a string of exactly
	 * eight digits; e.g. "12345678" passes, "1234567a" fails the pattern, and "" fails the isEmpty
	 * check. The first failing entry ends the loop.
	 */
	private boolean hasValidDates(ChannelInfo2 copy) {
		if (null != copy && null != copy.getVideoList() && copy.getVideoList().size() > 0) {
			Pattern pattern = Pattern.compile("\\d{8}");
			for (int i = 0; i < copy.getVideoList().size(); i++) {
				Video v = copy.getVideoList().get(i);
				if (v == null)
					return false;
				String dateString = v.getDateString();
				if (TextUtils.isEmpty(dateString) || dateString.length() != 8) {
					LogUtils.error("nodate?->" + dateString + "  title->" + v.getTitle());
					return false;
				}
				if (!pattern.matcher(dateString).find()) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	private ChannelInfo2 currentData;

	/**
	 * Handed to DetailSelectView in initViews; it forwards list events to listener and triggers
	 * promotion requests.
	 */
	private com.zalnera.androidphone.ui.detail.VideoActionListener promotionListener = new PlayCallback(this);

	private DialogProvider selectListener;

	public void dismissPopup() {
		if (null != selectPopup && selectPopup.isShowing()) {
			selectPopup.dismiss();
		}
	}

	/** Width of the episode list beside the player. */
	public void setItemWidth(int width) {
		// Does nothing until initViews has created the list view and the view has layout params.
		if (selectView != null && selectView.getLayoutParams() != null) {
			selectView.getLayoutParams().width = width;
			selectView.requestLayout();
		}
	}

	/**
	 * Has no null check, so it must only be called after initViews.
	 */
	public void setSelectIndex(int index) {
		selectView.showSite(index);
	}

	/**
	 * Keeps the list and recommendation views on the same video, then requests that video's
	 * promotion.
	 */
	public void updateVideoState(Video video) {
		selectView.selectVideo(video);
		if (recommendView != null) {
			recommendView.setVideo(video);
		}
		playVideo(video);
		LogUtils.debug("promotion_updateVideoState");
	}

	/**
	 * Unlike updateData, this runs on every call. It skips the recommendation view and the
	 * DetailTitbitView, and passes -1 as the selected vid with autoplay and restore off. The last
	 * argument says whether playType changed, e.g. 3 before and 1 after gives true.
	 */
	public void setData(ChannelInfo2 epInfo) {
		int oldType = playType;
		currentData = prepareData(epInfo);
		videoList = HistoryDataStore.buildVideoList(context, currentData, false);
		selectView.setData(currentData, videoList, -1L, playType, false, false, oldType != playType);
	}

	/**
	 * Only the first call has an effect, because promotionLoaded is set here and never reset.
	 */
	public void updateData(ChannelInfo2 epInfo, long vid, boolean autoplay, boolean restore) {
		if (!promotionLoaded) {
			int oldType = playType;
			currentData = prepareData(epInfo);
			if (recommendView != null) {
				recommendView.setProgramInfo(currentData);
			}
			videoList = HistoryDataStore.buildVideoList(context, currentData, false);
			if (selectView != null) {
				selectView.setData(currentData, videoList, vid, playType, autoplay, restore, oldType != playType);
			}
			if (titbitView != null) {
				titbitView.loadData(currentData);
			}
			promotionLoaded = true;
		}
	}

	/**
	 * The addView order fixes child order: list first, then DetailTitbitView, then the
	 * recommendation view unless noRecommend is true. Promotion views are later inserted by index
	 * into this same container.
	 */
	public void initViews(boolean noRecommend) {
		selectView = new DetailSelectView(context, promotionListener, selectListener);
		container.addView(selectView);

		titbitView = new DetailTitbitView(context);
		container.addView(titbitView);

		if (!noRecommend) {
			recommendView = new DetailRecommendView(context);
			container.addView(recommendView);
		}
	}

	public DownloadItem getCurrentVideo() {
		return selectView.getSelectedVideo();
	}

	private ArrayList<DownloadItem> videoList;

	private int playType;
	private DownloadPopupDialog selectPopup;

	/**
	 * Builds a fresh dialog whenever none is showing, so it reflects the current data, play type
	 * and selected video.
	 */
	public void showPopup(int mode) {
		if (selectPopup == null || !selectPopup.isShowing()) {
			selectPopup = new DownloadPopupDialog(context, mode);
			selectPopup.updateData(currentData, videoList, playType, getCurrentVideo());
			selectPopup.show();
		}
	}

	/**
	 * Only a PromotionImageTextView with isAppAction set is rebound, using its own current
	 * promotion.
	 */
	public void refreshPromotion() {
		if (promotionView != null && promotionView instanceof PromotionImageTextView){
			PromotionImageTextView pitv = (PromotionImageTextView) promotionView;
			if (pitv.isAppAction) {
				pitv.refreshData(pitv.getPromotion());
				LogUtils.debug("refreshPromotionImageTextView");
			}

		}
	}
}
