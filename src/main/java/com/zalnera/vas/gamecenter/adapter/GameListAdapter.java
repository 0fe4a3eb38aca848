/*
 * Binds a list of game records to list rows, filling each row's logo, name, label badge, rating,
 * size and download count, and choosing an action button from download and install state. getView
 * reuses rows through a view holder kept as the view tag, then hands off to updateButtonState,
 * which checks for a download task before install state, so an active task wins over an installed
 * package. refreshItem reruns that binding for one row so download progress can be redrawn without
 * rebuilding the list. The context must be an Activity, since the constructor and the button
 * actions cast it.
 */
package com.zalnera.vas.gamecenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalnera.android.download.extend.IDownloadListener;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.GCDownloadManager;
import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.activity.GCGameDetailActivity;
import com.zalnera.vas.gamecenter.entity.GCGameData;
import com.zalnera.vas.gamecenter.utils.GCGameOperateUtil;
import com.zalnera.vas.gamecenter.utils.OthersUtils;
import com.zalnera.vas.gamecenter.utils.Strings;
import com.zalnera.vas.gamecenter.utils.UpdateUtils;

import java.util.ArrayList;

public class GameListAdapter extends BaseAdapter {

	protected Context context;
	
	/**
	 * When true, getView prefixes each name with its one-based position, so index 0 shows
	 * "1.Name".
	 */
	private boolean rank = false;
	
	/**
	 * Gates playFlyAnimation; it starts enabled.
	 */
	private boolean existAnimal = true;
	
	/**
	 * Read directly by the subclass, which lays these same records out two per row.
	 */
	protected ArrayList<GCGameData> gameList;
	
	LayoutInflater inflater;

	/**
	 * Holds the view from the latest fly animation; each run replaces it.
	 */
	ImageView animationImage;
	/**
	 * Passed both when a download starts and when an existing task is bound, so progress from
	 * either path reaches the same receiver.
	 */
	IDownloadListener downloadListener;
	/**
	 * Used as an overlay layer so the flying icon can move across the whole window, outside the
	 * list's bounds.
	 */
	ViewGroup decorView;

	/**
	 * The cast throws ClassCastException for a non-Activity context.
	 */
	public GameListAdapter(Context context) {
		this.context = context;
		decorView = (ViewGroup) ((Activity) this.context).getWindow()
				.getDecorView();
	}

	/**
	 * Shrinks a copy of the row's logo while moving it right and up toward the top of the window
	 * over 300 ms, as feedback that a download began.
	 */
	private void playFlyAnimation(AsyncImageView imageView, GCGameData data) {
		if(isExistAnimal()){
			AnimationSet as = new AnimationSet(true);
			// In this constructor the pivot values are absolute pixels, so 0.5 puts the pivot at
			// the copy's top-left corner.
			ScaleAnimation sa = new ScaleAnimation(
					1f, 0f,
					1f, 0f,
					0.5f, 0.5f);
			as.addAnimation(sa);
	
			// 创建一个frame来盛放它
			LinearLayout frame = new LinearLayout(context);
			LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			frame.setLayoutParams(flp);
			decorView.addView(frame, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	
			animationImage = new ImageView(context);
			frame.addView(animationImage);
	
			int[] location = new int[2];
			// Window coordinates of the logo become the copy's margins, so the fixed 120x120 pixel
			// copy starts over the original.
			imageView.getLocationInWindow(location);
	
			animationImage.setImageDrawable(imageView.getDrawable());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(120,
					120);
	
			lp.leftMargin = location[0];
			lp.topMargin = location[1];
			animationImage.setLayoutParams(lp);
	
			// X moves by screen width minus 40 and Y by 65 minus the start top. Example: a logo at
			// (30, 500) on a 1080-wide screen moves 1040 right and 435 up, ending with its corner
			// at (1070, 65).
			TranslateAnimation ta = new TranslateAnimation(
					0,
					((Activity) context).getWindowManager().getDefaultDisplay()
							.getWidth()
							- 40, 0,
					65 - location[1]);
			as.addAnimation(ta);
			// Keeps the shrunk, moved end state instead of snapping the copy back.
			as.setFillAfter(true);
			as.setDuration(300);
			animationImage.startAnimation(as);
		}
	}

	/**
	 * Sets button look, text and click action from five cases, tested in order: a download task
	 * exists; the game counts as installed and either no package info is found or the versions
	 * match (open); the installed version code is at least the record's (uninstall); it is lower
	 * (update); otherwise download.
	 */
	private void updateButtonState(final GameListItemViewHolder holder,
			final GCGameData data) {
		// Stays null when packageName is null or the package is not installed, since the lookup
		// exception is swallowed.
		PackageInfo packageInfo = null;
		if (data.packageName != null) {
			try {
				packageInfo = context.getPackageManager().getPackageInfo(
						data.packageName, PackageManager.GET_ACTIVITIES);
			} catch (PackageManager.NameNotFoundException e) {
				// not installed
			}
		}
		final DownloadInfo downloadInfo = GCDownloadManager.getTask2(
				(Activity) context, data.gameId);
		if (downloadInfo != null) {
			holder.actionButton
					.setBackgroundResource(R.drawable.gc_ol_open_button);
			holder.actionButton.setTextColor(context.getResources()
					.getColorStateList(R.color.gc_black_button_text));
			holder.progressText.setVisibility(View.VISIBLE);
			// Registered on every bind of this row so progress updates reach downloadListener.
			GCDownloadManager.setDownloadListener2((Activity) context, downloadInfo.mId,
					downloadListener);
			holder.actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// mControl 0 and 1 pause, and 2, 4, 6 resume. Any other value makes the tap
					// do nothing.
					switch (downloadInfo.mControl) {
					case 0:
						// 停止
						GCDownloadManager.pauseTask2((Activity) context,
								downloadInfo.mId);
						break;
					case 1:
						// 停止
						GCDownloadManager.pauseTask2((Activity) context,
								downloadInfo.mId);
						break;
					case 2:
					case 4:
					case 6:
						GCDownloadManager.resumeTask2((Activity) context,
								downloadInfo.mId);
						break;
					default:
						break;
					}
				}
			});
			// Percent is current times 100 over total. Example: 3,500,000 of 7,000,000 bytes gives
			// 50. The text is capped at 100 but the bar value is not; a total of zero or less
			// shows 0% and avoids dividing by zero.
			if (downloadInfo.mTotalBytes > 0) {
				holder.progressBar
						.setProgress((int) (downloadInfo.mCurrentBytes * 100 / downloadInfo.mTotalBytes));
				int temp = (int) (downloadInfo.mCurrentBytes * 100 / downloadInfo.mTotalBytes);
				temp = temp > 100 ? 100 : temp;
				holder.progressText.setText(new StringBuilder().append(temp)
						.append("%").toString());
			} else {
				holder.progressBar.setProgress(0);
				holder.progressText.setText("0%");
			}
			// Label follows the task's control state, so it matches what a tap will do.
			holder.actionButton.setText(getControlButtonText(downloadInfo.mControl));
		} else if (UpdateUtils.isGameInstalled(context, data.gameId)
				&& (packageInfo == null || UpdateUtils.isSameVersion(context, data.gameId,
						packageInfo.versionCode))) {
			// 打开
			holder.actionButton
					.setBackgroundResource(R.drawable.gc_green_button_selector);
			holder.actionButton.setTextColor(context.getResources()
					.getColorStateList(R.color.gc_white_button_text));
			holder.actionButton.setText(context.getResources().getString(
					R.string.gc_btn_game_open));
			holder.actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Launches with the record's launchInfo.
					GCGameOperateUtil.openGame(context, data.gameId, data.launchInfo);
				}
			});
		} else if (packageInfo != null) {
			// Example: installed version code 12 and record 15 falls to the update branch; 15 and
			// 15 offers uninstall.
			if (packageInfo.versionCode >= data.versionCode) {
				// 卸载
				holder.actionButton
						.setBackgroundResource(R.drawable.gc_gray_button);
				holder.actionButton.setTextColor(context.getResources()
						.getColorStateList(R.color.gc_gray_button_text));
				holder.actionButton.setText(context.getResources().getString(
						R.string.gc_btn_game_uninstall));

				holder.actionButton
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								GCGameOperateUtil.uninstallGame(context, data.packageName);
							}
						});
			} else {
				// 更新
				holder.actionButton
						.setBackgroundResource(R.drawable.gc_ol_open_button);
				holder.actionButton.setTextColor(context.getResources()
						.getColorStateList(R.color.gc_black_button_text));
				holder.actionButton.setText(context.getResources().getString(
						R.string.gc_btn_game_upgrade));
				holder.actionButton
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// canStartDownload gates the download and the animation alike, so
								// the icon flies only when a download is started.
								if (GCGameOperateUtil.canStartDownload((Activity) context, data)) {
									GCGameOperateUtil.startDownload((Activity) context,
											data, downloadListener);
									playFlyAnimation(holder.image, data);
								}
							}
						});
			}
		} else {
			// 下载
			holder.actionButton.setBackgroundResource(R.drawable.gc_ol_open_button);
			holder.actionButton.setTextColor(context.getResources().getColorStateList(R.color.gc_black_button_text));
			holder.actionButton.setText(context.getResources().getString(R.string.gc_btn_game_download));
			holder.actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (GCGameOperateUtil.canStartDownload((Activity) context, data)) {
						GCGameOperateUtil.startDownload((Activity) context, data,downloadListener);
						playFlyAnimation(holder.image, data);
					}
				}
			});
		}
	}

	/**
	 * Maps a task control value to a button label; 0 and 1 share the pause text, and other values
	 * use resource ids given as numbers. Each value is also logged at error level.
	 */
	private String getControlButtonText(int mControl) {
		String text = "";
		LogUtils.error("--------------------"+mControl);
		switch(mControl){
		case 0:
			// waiting
			text = context.getResources().getString(R.string.gc_btn_game_pause);
			break;
		case 1:
			// running
			text = context.getResources().getString(R.string.gc_btn_game_pause);
			break;
		case 2:
			text = context.getResources().getString(2131165192);
			break;
		case 4:
			text = context.getResources().getString(2131165193);
			break;
		case 6:
			text = context.getResources().getString(2131165195);
			break;
		default:
			text = context.getResources().getString(2131165198);
			break;
		}
		return text;
	}

	@Override
	public int getCount() {
		// An unset list counts as empty.
		return gameList == null ? 0 : gameList.size();
	}

	public ArrayList<GCGameData> getGameList(){
		return this.gameList;
	}

	@Override
	public Object getItem(int index) {
		return gameList == null ? null : gameList.get(index);
	}

	@Override
	public long getItemId(int index) {
		// Ids are one-based: index 0 gives 1.
		return index + 1;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		GameListItemViewHolder holder = null;
		if (convertView == null || !(convertView.getTag() instanceof GameListItemViewHolder)) {
			holder = new GameListItemViewHolder();
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.gc_home_list_item, null);
			holder.image = (AsyncImageView) convertView.findViewById(R.id.game_logo);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.icon = (ImageView) convertView.findViewById(R.id.game_icon);
			holder.rating = (RatingBar) convertView.findViewById(R.id.stats_star);
			holder.title = (TextView) convertView.findViewById(R.id.game_detail);
			holder.info = (TextView) convertView.findViewById(R.id.game_info);
			holder.actionButton = (Button) convertView.findViewById(R.id.btn_add_to_game);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar1);
			holder.progressText = (TextView) convertView.findViewById(R.id.percent);
			holder.newTag = (TextView)convertView.findViewById(R.id.new_tag);
			// The row is inflated without a parent, so list layout params are set by hand.
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			convertView.setTag(holder);
		} else {
			holder = (GameListItemViewHolder) convertView.getTag();
		}
		
		// Every holder field is reset below, because a recycled row still shows the last record
		// bound to it.
		final GCGameData data = gameList.get(index);
		holder.image.loadImage(OthersUtils.createDisplayOptions(context, R.drawable.gc_default_pic),data.imageUrl);
		
		// Only a newFlag of 1 shows the new tag.
		if(data.newFlag == 1){//new
			holder.newTag.setVisibility(View.VISIBLE);
		} else{
			holder.newTag.setVisibility(View.GONE);
		}
		
		if(rank){
			holder.name.setText(new StringBuilder().append(index + 1).append(".").append(data.gameName));
		} else
			holder.name.setText(data.gameName);
		
		// Replaced on each bind so the click opens this row's record, not a recycled one.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GCGameDetailActivity.start(context, data.gameId, data.gameName,data.detailExtra);
			}
		});

		// Label codes "1", "2", "3" and "5" pick a badge; any other value, null included, hides
		// it.
		if ("1".equals(data.labelType)) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.gc_recommended);
		} else if ("2".equals(data.labelType)) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.gc_choiceness);
		}else if ("3".equals(data.labelType)) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.gc_hot);
		} else if ("5".equals(data.labelType)) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.gc_completely);
		} else {
			holder.icon.setVisibility(View.GONE);
		}
		
		// Progress is cleared and the percent hidden before updateButtonState, which shows them
		// again only for a row with a download task.
		holder.progressBar.setProgress(0);
		holder.rating.setRating(data.rating);
		holder.title.setText(data.gsname);
		StringBuilder sb = new StringBuilder();
		// Builds size, "M | ", the formatted download count, then the localized suffix.
		sb.append(data.fileSize).append("M | ").append(Strings.formatCount(data.downloadCount)).append(context.getResources().getString(R.string.gc_download_count));
		holder.info.setText(sb);
		holder.progressText.setVisibility(View.GONE);
		updateButtonState(holder, data);
		return convertView;
	}

	public boolean isExistAnimal() {
		return existAnimal;
	}

	public boolean isRank(){
		return rank;
	}
	
	/**
	 * Turns an adapter position into a child index by adding header rows and subtracting the first
	 * visible position. Example: position 7, one header, first visible 5 gives child 3; a row off
	 * screen yields null and getView binds a new row instead.
	 */
	public void refreshItem(ListView listview, int position) {
		View v = listview.getChildAt(position
				+ listview.getHeaderViewsCount()
				- listview.getFirstVisiblePosition());
		if (position < gameList.size()) {
			// getView rebinds the whole row, then the button state is set again on the same
			// holder.
			GameListItemViewHolder holder = (GameListItemViewHolder) getView(position,v,listview).getTag();
			updateButtonState(holder, gameList.get(position));
		}
	}

	public void setExistAnimal(boolean existAnimal) {
		this.existAnimal = existAnimal;
	}

	public void setGameList(ArrayList<GCGameData> gameList) {
		this.gameList = gameList;
	}

	public void setiDownloadListener(IDownloadListener downloadListener) {
		this.downloadListener = downloadListener;
	}

	public void setRank(boolean rank) {
		this.rank = rank;
	}

	/**
	 * Views of one game row, stored as the row's tag for reuse.
	 */
	class GameListItemViewHolder {
		AsyncImageView image;
		TextView name;
		ImageView icon;
		RatingBar rating;
		TextView title;
		TextView info;
		Button actionButton;
		ProgressBar progressBar;
		TextView progressText;
		TextView newTag;
	}
}
