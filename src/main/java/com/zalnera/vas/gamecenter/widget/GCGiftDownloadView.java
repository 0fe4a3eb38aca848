/*
 * Shows one game as a row with icon, name, badge, rating, summary, size and player count, plus an
 * action button whose look, label and click handler follow the game's download and install state.
 * The constructor inflates the layout into this view and fills a view holder. When game data is
 * present it binds the row; otherwise it hides the row. Binding creates a download listener whose
 * callbacks call refresh, which re-runs the button logic so the button tracks a running task. A
 * bound row needs an Activity as its context, since the task lookup casts it to one.
 */
package com.zalnera.vas.gamecenter.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.android.download.extend.IDownloadListener;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.GCDownloadManager;
import com.zalnera.vas.gamecenter.entity.GCGameData;
import com.zalnera.vas.gamecenter.utils.OthersUtils;
import com.zalnera.vas.gamecenter.utils.Strings;
import com.zalnera.vas.gamecenter.utils.UpdateUtils;

public class GCGiftDownloadView extends RelativeLayout {
	/**
	 * Read by the click listeners, which cast it to Activity for their download and launch calls.
	 */
	Context context;
	private GCGameData gameData;
	private boolean showFullTitle = false;
	/**
	 * Filled once in initView. The download listener also writes the progress text through it when
	 * a task succeeds.
	 */
	GCGiftDownloadView$GameListItemViewHolder holder;
	/**
	 * Created in bindData and handed to the download manager and start-download calls, so task
	 * events come back to this row. It stays null when no game data was given.
	 */
	IDownloadListener downloadListener;

	public GCGiftDownloadView(Context context, GCGameData gameData) {
		super(context);
		this.context = context;
		this.gameData = gameData;
		initView();
	}

	private void initView() {
		holder = new GCGiftDownloadView$GameListItemViewHolder(this);
		LayoutInflater inflater = LayoutInflater.from(context);
		// With a root and attachToRoot true, the layout is added to this view and inflate returns
		// that root, so rootView is this view itself.
		View rootView = inflater.inflate(2130903078, this, true);
		holder.icon = (AsyncImageView) rootView
				.findViewById(2131296390);
		holder.name = (TextView) rootView.findViewById(2131296395);
		holder.badge = (ImageView) rootView.findViewById(2131296392);
		holder.rating = (RatingBar) rootView.findViewById(2131296344);
		holder.summary = (TextView) rootView.findViewById(2131296397);
		holder.sizeText = (TextView) rootView.findViewById(2131296398);
		holder.actionButton = (Button) rootView.findViewById(2131296393);
		holder.progressBar = (ProgressBar) rootView.findViewById(2131296400);
		holder.progressText = (TextView) rootView.findViewById(2131296399);
		holder.newTag = (TextView) rootView.findViewById(2131296396);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Because rootView is this view, these params and the GONE below apply to the whole row.
		rootView.setLayoutParams(layoutParams);

		// Without game data no listener or button handler is set, and refresh needs a non-null
		// game.
		if (gameData != null) {
			bindData();
		} else {
			rootView.setVisibility(View.GONE);
		}
	}

	/**
	 * Called by the download listener on each task event. It re-derives the button from the game's
	 * current task and installed package.
	 */
	final void refresh(int id) {
		updateActionButton(holder, gameData);
	}
	
	
	
	/**
	 * Chooses one of five button states in priority order: a download task exists, a valid
	 * downloaded archive can be installed, the installed version reaches the rank (launch), the
	 * installed version is below the rank (upgrade), or nothing is installed (download).
	 */
	private void updateActionButton(GCGiftDownloadView$GameListItemViewHolder holder, GCGameData game) {
		
		PackageInfo packageInfo =  null;
		// A missing package name, like a NameNotFoundException, counts as not installed.
		if(game.apkPackage != null){
			try{
				packageInfo = context.getPackageManager().getPackageInfo(game.apkPackage, PackageManager.GET_ACTIVITIES);
			}catch(PackageManager.NameNotFoundException nme){
				packageInfo = null;
			}
		}		
		// A task for this game takes priority over every other state.
		DownloadInfo task = GCDownloadManager.getTask2((Activity) context, game.sid);
		if(task!=null){			
			holder.actionButton.setBackgroundResource(2130837577);
			holder.actionButton.setTextColor(context.getResources().getColorStateList(2131034175));
			holder.progressText.setVisibility(VISIBLE);
			// Registers this row's listener for the task id so later events call refresh.
			GCDownloadManager.setDownloadListener2((Activity) context, task.mId, downloadListener);
			// The listener keeps this task snapshot. Its control value decides pause or resume on
			// tap, and the next refresh replaces it with a fresh one.
			holder.actionButton.setOnClickListener(new PauseResumeClickListener(this, task));
			
			// The percent is current*100/total with integer division: for example, 30 of 120 bytes
			// gives 25. Only the text is capped at 100. A total of zero or less shows 0% and skips
			// the division.
			if(task.mTotalBytes > 0){
				holder.progressBar.setProgress((int) (task.mCurrentBytes*100/task.mTotalBytes));	
				int progress = (int) (task.mCurrentBytes*100/task.mTotalBytes);
				if(progress > 100){
					progress =100;
				}
				holder.progressText.setText(progress + "%");	
			}else{
				holder.progressBar.setProgress(0);
				holder.progressText.setText("0%");
			}		
			holder.actionButton.setText(getControlButtonText(task.mControl));
		} else if(UpdateUtils.isValidApkArchive(context, game.sid) &&
				(packageInfo == null || UpdateUtils.hasNewerVersion(context, game.sid, packageInfo.versionCode))){
			holder.actionButton.setBackgroundResource(2130837579);
			holder.actionButton.setTextColor(context.getResources().getColorStateList(2131034174));
			holder.actionButton.setText(context.getResources().getString(2131165220));
			holder.actionButton.setOnClickListener(new InstallClickListener(this, game));
		}else{
			// Example: installed versionCode 5 with rank 6 leads to upgrade. With rank 5 or lower
			// it leads to launch.
			if(packageInfo != null){
				if(packageInfo.versionCode >= game.rank){
					holder.actionButton.setBackgroundResource(2130837578);
					holder.actionButton.setTextColor(context.getResources().getColorStateList(2131034171));
					holder.actionButton.setText(context.getResources().getString(2131165225));
					holder.actionButton.setOnClickListener(new LaunchClickListener(this, game));
				}else{
					holder.actionButton.setBackgroundResource(2130837577);
					holder.actionButton.setTextColor(context.getResources().getColorStateList(2131034175));
					holder.actionButton.setText(context.getResources().getString(2131165266));
					holder.actionButton.setOnClickListener(new UpgradeDownloadClickListener(this, game));
				} 
			}else{
				// Not installed and no usable archive, so the first download is offered.
				holder.actionButton.setBackgroundResource(2130837577);
				holder.actionButton.setTextColor(context.getResources().getColorStateList(2131034175));
				holder.actionButton.setText(context.getResources().getString(2131165189));
				holder.actionButton.setOnClickListener(new GiftDownloadClickListener(this, game));
			}
		}
	}

	private void bindData() {
		holder.icon.setImageUrl(OthersUtils.createDisplayOptions(context,2130837572), gameData.logo);
		if (gameData.state == 1) {
			holder.newTag.setVisibility(View.VISIBLE);
		} else {
			holder.newTag.setVisibility(View.GONE);
		}
		if(showFullTitle){
			holder.name.setText(gameData.title);		

		}else{
			holder.name.setText(gameData.title); 
		}
		
		// Types 1, 2, 3 and 5 each pick a badge image. Any other value, including null, hides the
		// badge.
		if ("1".equals(gameData.badgeType)) {
			holder.badge.setVisibility(View.VISIBLE);
			holder.badge.setImageResource(2130837648);
		} else if ("2".equals(gameData.badgeType)) {
			holder.badge.setVisibility(View.VISIBLE);
			holder.badge.setImageResource(2130837650);
		} else if ("3".equals(gameData.badgeType)) {
			holder.badge.setVisibility(View.VISIBLE);
			holder.badge.setImageResource(2130837646);
		} else if ("5".equals(gameData.badgeType)) {
			holder.badge.setVisibility(View.VISIBLE);
			holder.badge.setImageResource(2130837647);

		} else {
			holder.badge.setVisibility(View.GONE);
		}
		// Each bind starts with an empty bar and hidden percent text. updateActionButton shows the
		// text again only when a task exists.
		holder.progressBar.setProgress(0);
		holder.rating.setRating(gameData.star);
		holder.summary.setText(gameData.gsname);
		StringBuilder sb = new StringBuilder();
		// Builds, for example, "12M | " followed by the formatted player count and a resource
		// suffix.
		sb.append(gameData.apkSize).append("M | ")
				.append(Strings.formatCount(gameData.players))
				.append(context.getResources().getString(2131165217));
		holder.sizeText.setText(sb);
		holder.progressText.setVisibility(GONE);
		
		// Must be created before updateActionButton, because a running task registers this
		// listener there.
		downloadListener = new GiftDownloadListener(this);
		updateActionButton(holder, gameData);
	}
	
	// Button text for the control state of a download task
	private String getControlButtonText(int ctrl) {
		String text = "";
		LogUtils.error("--------------------" + ctrl);
		// Control values 0, 1, 2, 4 and 6 each get their own label. Any other value gets the
		// default label. These match the values PauseResumeClickListener uses to pause (0, 1) or
		// resume (2, 4, 6).
		switch (ctrl) {
		case 0:
			text =  context.getResources().getString(2131165194);
			break;
		case 1:
			text =  context.getResources().getString(2131165268);
			break;
		case 2:
			text =  context.getResources().getString(2131165192);
			break;
		case 4:
			text = context.getResources().getString(2131165193);
			break;
		case 6:
			text =  context.getResources().getString(2131165195);
			break;	
		default:
			text =  context.getResources().getString(2131165198);
			break;
		}
		return text;
	}
}
