/*
 * Binds a list of GCGameData to rows for games that have an update. Each row shows name, logo,
 * version change, size and player count. It then looks up a download task for the game's gameId
 * through GCDownloadManager. If a task exists, the row shows progress, speed and a pause or resume
 * button driven by the task's mControl value. Without a task, the row offers either install, when
 * mark is "install", or an update button that starts a download. The list comes from the
 * constructor or setList and the listener from setiDownloadListener, both before rows are bound,
 * and context must be an Activity because getView casts it.
 */
package com.zalnera.vas.gamecenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnera.android.download.extend.IDownloadListener;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.GCDownloadManager;
import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.activity.GCGameDetailActivity;
import com.zalnera.vas.gamecenter.entity.GCGameData;
import com.zalnera.vas.gamecenter.utils.GCGameOperateUtil;
import com.zalnera.vas.gamecenter.utils.OthersUtils;
import com.zalnera.vas.gamecenter.utils.RUtil;
import com.zalnera.vas.gamecenter.utils.Strings;

import java.util.ArrayList;

public class GCUpdateAdapter extends BaseAdapter {

	Context context;
	private ArrayList<GCGameData> list;
	/**
	 * Registered with GCDownloadManager for every bound task and passed to each new download;
	 * stays null until setiDownloadListener is called.
	 */
	IDownloadListener downloadListener;

	public GCUpdateAdapter(Context context) {
		this.context = context;
	}

	public GCUpdateAdapter(Context context, ArrayList<GCGameData> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (list != null) {
			count = list.size();
		}

		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Rows are only inflated here and always get a ViewHolder tag, so a non-null convertView
		// is taken to carry one.
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.gc_update_listitem, null);
			holder.icon = (AsyncImageView) convertView.findViewById(R.id.icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar);
			holder.percentView = (TextView) convertView.findViewById(R.id.percent);
			holder.versionView = (TextView) convertView.findViewById(R.id.version);
			holder.sizeView = (TextView) convertView.findViewById(R.id.filesize);
			holder.speedView = (TextView) convertView.findViewById(R.id.speed);
			holder.actionButton = (Button) convertView.findViewById(R.id.control_button);
			// The button's original background and text colors are saved so each bind can undo the
			// install styling that a recycled row may still carry.
			holder.defaultBackground = holder.actionButton.getBackground();
			holder.defaultTextColors = holder.actionButton.getTextColors();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final GCGameData data = list.get(position);
		holder.nameView.setText(data.name);
		holder.icon.setImageUrl(OthersUtils.createDisplayOptions(context, 
				R.drawable.gc_app_default_logo), data.logo);
		holder.versionView.setText(String.valueOf(data.apkUpdate)+RUtil.getString(context, "gc_update_to")+data.apkVersion);
		StringBuilder sb = new StringBuilder();
		sb.append(data.apkSize).append("M | ").
				append(Strings.formatCount(data.players)).append(RUtil.getString(context, "gc_game_players"));
		holder.sizeView.setText(sb);

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GCGameDetailActivity.start(context, data.gameId,data.name,data.apkName);
			}
		});

		// The cast means context must be an Activity. Whether a task exists for this gameId
		// decides between the progress branch and the install or update branch.
		final DownloadInfo info = GCDownloadManager.getTask2((Activity) context, data.gameId);
		holder.actionButton.setBackgroundDrawable(holder.defaultBackground);
		holder.actionButton.setTextColor(holder.defaultTextColors);
		if (info != null) {
			// Registering again on each bind ties whatever listener is currently set to this
			// task's mId.
			GCDownloadManager.setDownloadListener2((Activity) context, info.mId, downloadListener);

			holder.actionButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Uses the mControl value captured when the row was bound. A value of 1 pauses
					// the task, 0, 2, 4 and 6 resume it, and any other value does nothing.
					switch (info.mControl) {
					case 1:
						GCDownloadManager.pauseTask2(((Activity) context), info.mId);
						break;
					case 0:
					case 2:
					case 4:
					case 6:
						GCDownloadManager.resumeTask2(((Activity) context), info.mId);
						break;
					}
				}
			});

			holder.percentView.setVisibility(View.VISIBLE);
			holder.speedView.setVisibility(View.VISIBLE);
			holder.actionButton.setText(getControlTipText(info.mControl));
			if (info.mTotalBytes > 0) {
				// Integer percentage of bytes done, e.g. 2500 of 10000 bytes gives 25. A zero or
				// negative total skips the division, and the row shows 0%.
				holder.progressBar.setProgress((int) (100 * info.mCurrentBytes / info.mTotalBytes));
				if ((int) (100 * info.mCurrentBytes / info.mTotalBytes) > 100) {

				}
				holder.percentView.setText(String.valueOf((int) (100 * info.mCurrentBytes / info.mTotalBytes)) + "%");
			} else {
				holder.progressBar.setProgress(0);
				holder.percentView.setText("0%");
			}
			// This replaces the text set from getControlTipText above. The two differ only for 1
			// and 2; state 2, for example, ends up showing gc_paused rather than gc_pause.
			holder.actionButton.setText(getControlButtonText(info.mControl));
			if (info.mControl == 1) {
				holder.speedView.setVisibility(View.VISIBLE);
				// Speed is shown only while mControl is 1, formatted by the platform as a file
				// size with "/s" appended.
				holder.speedView.setText(Formatter.formatFileSize(context, info.mSpeedBytes) + "/s");
			} else {
				holder.speedView.setVisibility(View.GONE);
			}
		} else {

			// With no task, a mark of "install" gives a button styled with the install selector
			// and color list; any other mark gives the default-styled update button.
			if ("install".equals(data.mark)) {
				// download complete
				holder.progressBar.setProgress(0);
				holder.percentView.setVisibility(View.GONE);
				holder.speedView.setVisibility(View.GONE);
				holder.actionButton.setBackgroundResource(R.drawable.gc_button_install_selector);
				holder.actionButton.setTextColor(context.getResources().getColorStateList(R.color.gc_button_color));
				holder.actionButton.setText(RUtil.getString(context,"gc_game_install"));
				holder.actionButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						GCGameOperateUtil.installDownloadedGame(context,data.gameId, data.apkName);
					}
				});
			} else {
				// download wait
				holder.progressBar.setProgress(0);
				holder.percentView.setVisibility(View.GONE);
				holder.speedView.setVisibility(View.GONE);
				holder.actionButton.setText(RUtil.getString(context,"gc_game_update"));
				holder.actionButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A false result from canStartDownload means no download is started and
						// the row stays as it is.
						if (GCGameOperateUtil.canStartDownload((Activity) context, data)) {
							GCGameOperateUtil.startDownload((Activity) context, data,downloadListener);
						}
					}
				});
			}
		}

		return convertView;
	}

	/**
	 * Maps the control value passed in from info.mControl to the final button label; any value
	 * other than 0, 1, 2, 4 or 6 falls through to gc_finish.
	 */
	private String getControlButtonText(int mId) {
		switch (mId) {
		case 6:
			return RUtil.getString(context,"gc_pausing");
		case 2:
			return RUtil.getString(context,"gc_paused");
		case 0:
			return RUtil.getString(context,"gc_wait");
		case 1:
			return RUtil.getString(context,"gc_game_downloading");

		case 4:
			return RUtil.getString(context,"gc_error");
		default:
			return RUtil.getString(context,"gc_finish");
		}
	}

	/**
	 * Same mapping as getControlButtonText except that 1 gives gc_downloading and 2 gives
	 * gc_pause.
	 */
	private String getControlTipText(int mId) {
		switch (mId) {
		case 6:
			return RUtil.getString(context,"gc_pausing");
		case 2:
			return RUtil.getString(context,"gc_pause");
		case 0:
			return RUtil.getString(context,"gc_wait");
		case 1:
			return RUtil.getString(context,"gc_downloading");

		case 4:
			return RUtil.getString(context,"gc_error");
		default:
			return RUtil.getString(context,"gc_finish");
		}
	}

	/**
	 * Only swaps the reference; as with any BaseAdapter, the list view shows new rows only after
	 * it is told the data changed.
	 */
	public void setList(ArrayList<GCGameData> list) {
		this.list = list;
	}

	public void setiDownloadListener(IDownloadListener downloadListener) {
		this.downloadListener = downloadListener;
	}

	class ViewHolder {
		AsyncImageView icon;
		TextView nameView;
		ProgressBar progressBar;
		TextView percentView;
		TextView versionView;
		TextView sizeView;
		TextView speedView;
		Button actionButton;
		Drawable defaultBackground;
		ColorStateList defaultTextColors;
	}

}
