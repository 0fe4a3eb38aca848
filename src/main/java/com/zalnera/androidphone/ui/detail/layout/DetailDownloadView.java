/*
 * Download picker for the detail screen. loadData keeps the videos that pass isVideoBegin and
 * queues a VideoInfoLoadTask for each video whose pay is "1". The first load builds a serials,
 * variety or short-video panel, chosen by videoType, inside container; later loads only pass new
 * data to that panel. updateSelectState keeps the select-all and begin-download controls in step
 * with the panel's selection, and updateCacheStatus shows how much of the download storage is in
 * use.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.content.Context;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.android.data.model.player.PlayerState;
import com.zalnera.android.download.provider.Helpers;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.ui.detail.layout.select.SerialsDownloadView;
import com.zalnera.androidphone.ui.detail.layout.select.ShortVideoDownloadView;
import com.zalnera.androidphone.ui.detail.layout.select.VarietyDownloadView;
import com.zalnera.androidphone.ui.detail.layout.select.VideoSelectPanel;
import com.zalnera.androidphone.ui.download.DownloadConfigHelper;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class DetailDownloadView extends LinearLayout {

	private ImageView closeImage;
	private LinearLayout container;

	protected int selectMode = 1;

	private TextView cacheStatusText;
	
	private ProgressBar cacheProgress;
	
	private LinearLayout dataRateLayout;

	TextView dataRateText;
	ImageView dataRateImage;
    ActionCallback listener;
    protected int[] rateIndices = new int[] { 0, 1, 2 };
	VideoSelectPanel selectView;
	/**
	 * Filled in initViews in low, middle, high order, so position 0 holds the lowest quality name.
	 */
	List<String> rateNames = new ArrayList<String>();
	com.zalnera.androidphone.ui.detail.layout.select.VideoDownloader selectHelper;
    com.zalnera.android.data.model.ChannelInfo2 album;
    /**
     * Subset of the last loaded videos that is handed to the select panel.
     */
    private ArrayList<DownloadItem> payableVideos;
	boolean allSelected = true;
	Context context;
	Handler handler = new DownloadHandler(this);
    List<PlayerState> cachedItems;
	private TextView selectAllText;
	private TextView beginDownloadText;
	private TextView downloadManageText;
	private int videoType;

    /**
     * Builds every child view right away; the panel gets videos only after setData or loadData.
     */
    public DetailDownloadView(Context context, ActionCallback downloadHandler) {
		super(context);
		this.context = context;
		this.listener = downloadHandler;
		initViews();
	}

	public void setData(com.zalnera.android.data.model.ChannelInfo2 album,
                        ArrayList<DownloadItem> videos, int videoType) {
		loadData(album, videos, videoType, null);
	}

	public void loadData(com.zalnera.android.data.model.ChannelInfo2 album,
                         ArrayList<DownloadItem> videos, int videoType, DownloadItem video) {
		// Null or empty input returns before any field changes, so the previous album and panel
		// stay shown.
		if (album == null || videos == null || videos.size() == 0) {
			return;
		}
		this.album = album;
		payableVideos = new ArrayList<DownloadItem>();
		for (DownloadItem v : videos) {
			if (v.isVideoBegin()) {
				payableVideos.add(v);
			}
		}
		this.videoType = videoType;
		// This loop walks the full list, not the filtered one, so a paid video that fails
		// isVideoBegin still gets its info loaded.
		for (DownloadItem tmp : videos) {
			if ("1".equals(tmp.pay)) {
                ThreadPool.add(new VideoInfoLoadTask(this, tmp));
			}
		}
		showSelectView(video);
	}

	private void showSelectView(DownloadItem video) {

		// Once a panel exists it is reused with the new data; videoType and the video argument
		// only matter on the first call.
		if (selectView != null) {
			selectView.setData(album, payableVideos);

		} else {
			// videoType 1 builds the serials panel, 2 the variety panel, and any other value the
			// short-video panel.
			if(videoType == 1){
				selectView = new SerialsDownloadView(context,
						payableVideos, album, video);
			}else if(videoType == 2){
				selectView = new VarietyDownloadView(context,
						payableVideos, album, video);
			}else{
				selectView = new ShortVideoDownloadView(context,
						payableVideos, album, video);
			}
			if(selectView != null){
				container.addView(selectView.getContentView());
				selectView.release();
				selectView
						.setChangeListener(new SelectCallbackAdapter(this));
			}
		}
		updateSelectState();
	}

	/**
	 * Hides the close icon and the manage link and clears the begin button's margins; the cast
	 * expects that button's parent to be a LinearLayout.
	 */
	public void hideCloseAndManage() {
		closeImage.setVisibility(View.GONE);
		downloadManageText.setVisibility(View.GONE);
		LayoutParams params = ( LayoutParams) beginDownloadText.getLayoutParams();
		if(params!=null){
			params.topMargin = 0;
			params.leftMargin = 0;
			params.rightMargin = 0;
			params.bottomMargin = 0; 
		}
	}

	final void updateSelectState() {
		if (selectView != null) {
			if (selectView.isVisible()) {
				// Select-all is clickable only while the panel is not visible.
				selectAllText.setClickable(false);
			} else {
				selectAllText.setClickable(true);
			}
			// With a selection, the button is blue, enabled and shows the count, so three picked
			// videos read "开始下载 (3)". With none, it is greyed, shows no count and is disabled.
			if (selectView != null && selectView.getVideos() != null
					&& selectView.getVideos().size() > 0) {
				beginDownloadText.setBackgroundResource(R.drawable.detail_solid_blue_button_background);
				beginDownloadText.setText("开始下载 (" + selectView.getVideos().size()
						+ ")");
				beginDownloadText.setEnabled(true);
			} else {
				beginDownloadText.setBackgroundResource(R.drawable.unclick_blue_background);
				beginDownloadText.setText("开始下载");
				beginDownloadText.setEnabled(false);
			}
			// allSelected and the select-all label both follow selectView.isEmpty().
			if (selectView.isEmpty()) {
				this.allSelected = false;
				selectAllText.setText("取消全选");
			} else {
				this.allSelected = true;
				selectAllText.setText("全选");
			}
		}

	}

	/**
	 * Inflates detail_download_layout into this view and fills in the cache status at the end, so
	 * the storage line is correct before any data arrives.
	 */
	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.detail_download_layout,
				this);
		
		selectAllText = (TextView) findViewById(R.id.select_all_text);
		selectAllText.setOnClickListener(new DownloadToggleClickListener(this));
		
		dataRateLayout = (LinearLayout) findViewById(R.id.data_rate_layout);
		
		dataRateText = (TextView) findViewById(R.id.data_rate_text);
		dataRateImage = (ImageView) findViewById(R.id.data_rate_image);
		
		rateNames.add(context.getResources().getString(R.string.player_quality_low));
		rateNames.add(context.getResources().getString(R.string.player_quality_middle));
		rateNames.add(context.getResources().getString(R.string.player_quality_high));
		
		dataRateLayout.setOnClickListener(new DownloadDialogClickListener(this));
		
		closeImage = (ImageView) findViewById(R.id.close);
		closeImage.setOnClickListener(new DownloadActionClickListener(this));
		container = (LinearLayout) findViewById(R.id.container);
		cacheStatusText = (TextView) findViewById(R.id.cache_use_status_view);
		cacheProgress = (ProgressBar) findViewById(R.id.cache_use_progress);
		beginDownloadText = (TextView) findViewById(R.id.begin_download_text);
		beginDownloadText.setOnClickListener(new EpisodeSelectClickListener(this));
		
		downloadManageText = (TextView) findViewById(R.id.download_manage_text);
		downloadManageText.setOnClickListener(new OpenDownloadListClickListener(this));
		updateCacheStatus();
	}

	public void updateCacheStatus() {

		// Looks up the configured storage directory again on each call, so a repeat call picks up
		// changes in the directory or its free space.
		String storageDirectory = DownloadConfigHelper.create(context)
				.getStorageDirectory();
		if (Helpers.isDirectoryAvailable(storageDirectory)) {
			long total = Helpers.getTotalSize(context, storageDirectory);
			long available = Helpers.getAvailableSize(context, storageDirectory);
			// Used space: total minus available.
			long size = total - available;
			// A zero total skips the update, which also avoids dividing by zero below; the old
			// text and progress remain.
			if (total > 0) {
				cacheStatusText.setText(context.getString(R.string.cache_use_status,
						Formatter.formatFileSize(context, size), 
						Formatter.formatFileSize(context, available)));
				// Percent used: 32 GB total with 8 GB free gives 24 × 100 / 32 = 75. Multiplying
				// before dividing keeps integer precision, and the long arithmetic leaves room for
				// byte counts.
				int percent = (int) (size * 100 / total);
				cacheProgress.setProgress(percent);
			}
		} else {
			// A missing or unavailable directory resets progress to 0 and shows the not-exists
			// message.
			cacheProgress.setProgress(0);
			cacheStatusText.setText(R.string.download_directory_notexsit);
		}
	}
}
