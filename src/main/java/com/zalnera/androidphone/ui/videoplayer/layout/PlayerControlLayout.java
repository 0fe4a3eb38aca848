/*
 * Binds the video player's control overlay to its controller and switches views in response to
 * player events. The views are the top and bottom bars, the center logo and spinner, the error
 * panel, the seek and volume/brightness overlays, the DLNA cast panel and the compact half-mode
 * bar. The constructor looks up every view once and wires clicks to the controller's shared
 * listeners, so those views must already exist. Each callback reads controller state (mode,
 * casting, autoHide, needsRefresh and the control call) and sets visibility to match. onPrepare
 * and onPlaybackStart flip autoHide, and setLoading keeps the error panel's state across
 * updateLoadingState.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalnera.android.data.model.ChannelDetail;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.TimeUtil;
import com.zalnera.androidphone.layout.MediaControllerBase.ControllerMode;
import com.zalnera.androidphone.ui.ms.dmc.DMCUIReceiver;
import com.zalnera.vas.gamecenter.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

class PlayerControlLayout extends NoopPlayerListener {

	/**
	 * The owning controller; every view lookup, listener and state flag comes from it.
	 */
	final VideoPlayerController controller;
	
	public PlayerControlLayout(VideoPlayerController controlView) {
		controller = controlView;
		
		playButton = (ImageView) controller.findViewById(R.id.player_play);
		playButton.setOnClickListener(controller.clickListener);

		timeLeftText = (TextView) controller.findViewById(R.id.player_time_left);
		timeRightText = (TextView) controller.findViewById(R.id.player_time_right);
		seekBar = (SeekBar) controller.findViewById(R.id.player_seekbar);
		// The seek bar runs on a 0–1000 scale rather than milliseconds, and updateProgress maps
		// positions onto it. It starts disabled until updateLoadingState enables it according to
		// isSeekEnabled.
		seekBar.setMax(1000);
		seekBar.setOnSeekBarChangeListener(controller.seekBarChangeListener);
		seekBar.setEnabled(false);

		// The half/full toggle may be absent from the layout, so this use and every later use is
		// null-checked.
		halfFullButton = controller.findViewById(R.id.player_halffull);
		if (halfFullButton != null) {
			halfFullButton.setOnClickListener(controller.clickListener);
		}

		backButton = controller.findViewById(R.id.player_back);
		backButton.setOnClickListener(controller.clickListener);

		centerLogo = (ImageView) controller.findViewById(R.id.player_center_logo);
		centerProgressLine = controller.findViewById(R.id.player_center_progressLine);
		// Applies the visibility last stored by setCenterProgressVisibility.
		centerProgressLine.setVisibility(controller.defaultVisibility);
		progressView = controller.findViewById(R.id.player_progress);
		controller.signalStrengthIcon = (ImageView) controller.findViewById(R.id.unicom_img);
		logoLayout = controller.findViewById(R.id.player_logo_layout);
		topBar = controller.findViewById(R.id.player_top);
		bottomBar = controller.findViewById(R.id.player_bottom);
		titleView = (TextView) controller.findViewById(R.id.player_title);
		
		dragView = controller.findViewById(R.id.player_drag_view);
		locationTimeView = (TextView) controller.findViewById(R.id.player_location_time);
		seekIcon = (ImageView) controller.findViewById(R.id.player_seek_icon);
		volumeBrightnessText = (TextView) controller.findViewById(R.id.player_volume_brightness);
		brightnessView = (BrightnessView) controller.findViewById(R.id.player_brightness);
		sourceView = (TextView) controller.findViewById(R.id.virtual_source);
		numberText = (TextView) controller.findViewById(R.id.player_number);
		seekBar2 = (ProgressBar) controller.findViewById(R.id.player_seekbar2);
		if (seekBar2 != null) {
			seekBar2.setMax(1000);
		}
		controlBar = controller.findViewById(R.id.relative_controlbar);

		dlnaLayout = controller.findViewById(R.id.dlna_layout);
		dlnaButton = (ImageView) controller.findViewById(R.id.player_dlna);
		dlnaButton.setOnClickListener(controller.clickListener);
		// The cast button shows the linkable image only when at least one device has been
		// discovered and needsRefresh is set; otherwise it shows the disabled image.
		// onPlaybackStart repeats this check.
		boolean dlnaDiscovered = DMCUIReceiver.devices.size() > 0  && controller.needsRefresh;
		dlnaButton.setImageResource(dlnaDiscovered ? R.drawable.dlna_unlink : R.drawable.player_dlna_disable);
		voiceLayout = controller.findViewById(R.id.player_voice_layout);
		if (controller.controlCall.shouldHideBackButton() && controller.isHalfMode()) {
			backButton.setVisibility(View.GONE);
		}

		centerProgress = (ProgressBar) controller.findViewById(R.id.player_center_progress);
		// The center progress bar uses the same 0–1000 scale, so the seek overlays copy the seek
		// bar value into it directly.
		centerProgress.setMax(1000);
		loadingTip = (TextView) controller.findViewById(R.id.loading_tip);

		shareButton = (ImageView) controller.findViewById(R.id.player_share);
		if (shareButton != null) {
			shareButton.setOnClickListener(controller.moreClickListener);
		}
		videoTypeIcon = (ImageView) controller.findViewById(R.id.player_video_type);
	}

	@Override
	public void showVolumeText(int volume) {
		// The volume overlay is shown only while the controller is paused. The icon depends on the
		// level and the text is the percentage, for example 40 gives "40%". requestLayout
		// re-measures the view after its drawable changes.
		if (controller.paused) {
			int icon = controller.getVolumeIcon(volume);

			volumeBrightnessText.setVisibility(View.VISIBLE);
			volumeBrightnessText.setText("");
			volumeBrightnessText.setCompoundDrawablesWithIntrinsicBounds(0, icon,
					0, 0);
			volumeBrightnessText.setText(String.format("%d%%", volume));
			volumeBrightnessText.requestLayout();
		}
	}

	@Override
	public void showVideoInfo(ChannelDetail info) {
		super.showVideoInfo(info);
		if (info != null) {
			if (sourceView != null) {
				sourceView.setText(new StringBuilder()
						.append(controller.getResources().getString(R.string.virtual_from))
						.append(info.sourceName).toString());
			}

			// Without needsRefresh, the error panel is reused as a launch prompt. The launch view
			// is shown and the icon, title and submit button are hidden, and the text says the
			// video was found and to tap to play. Tapping the panel relaunches playback through
			// ErrorRetryListener.
			if (!controller.needsRefresh) {
				View error = controller.findViewById(R.id.player_error);
				if (error != null) {
					error.findViewById(R.id.player_error_launch)
							.setVisibility(View.VISIBLE);
					error.findViewById(R.id.player_error_icon)
							.setVisibility(View.GONE);
					TextView text = (TextView) error
							.findViewById(R.id.player_error_text);
					TextView title = (TextView) error
							.findViewById(R.id.player_error_title);
					title.setVisibility(View.GONE);
					text.setText("我们已经帮您找到视频，点击播放");

					error.setVisibility(View.VISIBLE);
					View errorSubmitButton = error.findViewById(R.id.player_error_submit);
					errorSubmitButton.setVisibility(View.GONE);
					error.setOnClickListener(new ErrorRetryListener(this));
					centerLogo.setVisibility(View.INVISIBLE);
					progressView.setVisibility(View.GONE);
				}
			} else {
				View error = controller.findViewById(R.id.player_error);
				if (error != null) {
					error.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void setTitle(String title) {
		if (titleView != null) {
			titleView.setText(title);
			titleView.requestFocus();
		}
	}

	@Override
	public void setTimeText(String timeLeft, String timeRight) {
		timeLeftText.setText(timeLeft);
		timeRightText.setText(timeRight);
	}

	@Override
	public void showError(String title, String text, View.OnClickListener l) {
		// Puts the shared panel into error mode, the reverse of the launch prompt in
		// showVideoInfo, and covers the video with the background image.
		super.showError(title, text, l);
		LogUtils.error("~~~~~" + text + "~~~~~");
		View errorLayout = controller.findViewById(R.id.player_error);
		if (errorLayout != null) {
			errorLayout.findViewById(R.id.player_error_launch).setVisibility(View.GONE);
			errorLayout.findViewById(R.id.player_error_icon).setVisibility(View.VISIBLE);
			TextView errorTitle = (TextView) errorLayout.findViewById(R.id.player_error_title);
			errorTitle.setVisibility(View.VISIBLE);
			errorTitle.setText(title);
			View errorSubmitButton = errorLayout.findViewById(R.id.player_error_submit);
			TextView errorTextview = (TextView) errorLayout.findViewById(R.id.player_error_text);
			errorTextview.setText(text);

			errorLayout.setVisibility(View.VISIBLE);
			centerLogo.setVisibility(View.INVISIBLE);
			progressView.setVisibility(View.GONE);
			centerProgressLine.setVisibility(View.GONE);
			
			logoLayout.setVisibility(View.VISIBLE);
			logoLayout.setBackgroundResource(R.drawable.player_viewbg);
			
			// The submit button appears only when a click listener is supplied.
			if (l == null) {
				errorSubmitButton.setVisibility(View.GONE);
			} else {
				errorSubmitButton.setVisibility(View.VISIBLE);
				errorSubmitButton.setOnClickListener(l);
			}
		}
	}

	@Override
	public void updateLoadingState(boolean loading) {
		super.updateLoadingState(loading);
		// Audio-only content disables the half/full toggle, and the button is removed entirely
		// when switching is not allowed.
		if (halfFullButton != null) {
			if (controller.controlCall.isAudioOnly()) {
				setHalfFullEnabled(false);
			} else {
				setHalfFullEnabled(true);
			}
			if (!controller.controlCall.isHalfFullSwitchable()) {
				halfFullButton.setVisibility(View.GONE);
			}
		}

		// Refreshes the source caption from the controller's video info; the caption is made
		// visible only in full mode with autoHide on.
		if (controller.videoInfo != null) {
			if (sourceView != null) {
				sourceView.setText(new StringBuilder()
						.append(controller.getResources().getString(R.string.virtual_from))
						.append(controller.videoInfo.sourceName).toString());
				if (controller.autoHide && controller.isFullMode()) {
					sourceView.setVisibility(View.VISIBLE);
				}
			}
		}

		// Every loading change clears the error panel; setLoading restores it once loading has
		// finished.
		View error = controller.findViewById(R.id.player_error);
		if (error != null) {
			error.setVisibility(View.GONE);
		}

		// Volume and seek availability are read again from the control call on every loading
		// change.
		showVolumeText(controller.controlCall.getVolume());
		seekBar.setEnabled(controller.controlCall.isSeekEnabled());

		// While loading, the loading icon sits on a black background. If autoHide is still false,
		// onPlaybackStart runs here and sets it, so later loading calls do not repeat it.
		if (loading) {
			centerLogo.setImageResource(R.drawable.player_loading_icon);
			logoLayout.setVisibility(View.VISIBLE);
			logoLayout.setBackgroundColor(Color.BLACK);
			if (!controller.autoHide) {
				onPlaybackStart();
			}
			centerLogo.setVisibility(View.VISIBLE);
			progressView.setVisibility(View.GONE);
			updatePlayingState(false);
		} else {
			// 判断是不是真的有播放
			if (controller.isPlaybackActive()) {
				logoLayout.setBackgroundResource(0);
				logoLayout.setVisibility(View.GONE);
				centerLogo.setVisibility(View.INVISIBLE);
				progressView.setVisibility(View.GONE);
				updatePlayingState(true);
			} else {
				logoLayout.setVisibility(View.VISIBLE);
				logoLayout.setBackgroundResource(R.drawable.player_viewbg);
				centerLogo.setVisibility(View.VISIBLE);
				centerLogo.setImageResource(R.drawable.player_default_icon);
				progressView.setVisibility(View.GONE);
				centerProgressLine.setVisibility(View.GONE);
			}
		}
		// The cast state is applied last, so while casting the DLNA view replaces whatever center
		// logo was set above.
		if (controller.casting) {
			showDlnaState();
		}
	}

	@Override
	public void setLoading(boolean loading) {
		// Saves the panel's visibility before updateLoadingState hides it. A visible error stays
		// visible after setLoading(false), but stays hidden after setLoading(true).
		View error = controller.findViewById(R.id.player_error);
		int shown = error == null ? View.GONE : error.getVisibility();
		updateLoadingState(loading);
		if (error != null && !loading) {
			error.setVisibility(shown);
		}
	}

	@Override
	public void onEnd() {
		super.onEnd();
		// When playback ends, the controls are hidden immediately through hideControlsNow.
		controller.hideControlsNow();
	}
	
	@Override
	public void showSeekProgress(int newposition, int delta) {
		super.showSeekProgress(newposition, delta);

		String time = null;
		// Live positions become wall-clock time: either the live start time plus the offset, or
		// the live current time minus the delay plus the offset. The result is formatted as
		// HH:MM:SS in the device's default time zone.
		if (controller.controlCall.isLive()) {
			long utime;
			if (controller.controlCall.hasLiveStartTime()) {
				utime = (controller.controlCall.getLiveStartTime() + newposition);
			} else {
				utime = (controller.controlCall.getLiveCurrentTime() - controller.controlCall.getLiveDelay() + newposition);
			}
			Calendar calendar = GregorianCalendar.getInstance();
			calendar.setTimeInMillis(utime);
			time = String.format("%02d:%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));

		} else {
			time = TimeUtil.stringForHMS(newposition);
		}
		// A zero or positive delta shows the forward icon.
		seekIcon.setImageResource(delta >= 0 ? R.drawable.player_small_forward
				: R.drawable.player_small_backward);
		if (dragView != null) {
			dragView.setVisibility(View.VISIBLE);
		}
		locationTimeView.setVisibility(View.VISIBLE);
		locationTimeView.setText(time);

		// The center bar mirrors the seek bar; both use the 0–1000 scale.
		centerProgress.setProgress(seekBar.getProgress());
	}

	@Override
	public void updatePlayingState(boolean isPlaying) {
		View cd = controller.findViewById(R.id.player_cd);
		// For audio-only content the disc view spins while playing. The animation is started only
		// if none is attached and cleared only if one is present, so repeated calls change
		// nothing.
		if (controller.controlCall.isAudioOnly() && cd != null) {
			if (isPlaying) {
				if (cd.getAnimation() == null) {
					cd.startAnimation(AnimationUtils.loadAnimation(controller.getContext(), R.anim.player_cd_anim));
				}
			} else {
				if (cd.getAnimation() != null) {
					cd.clearAnimation();
				}
			}
		}

		// Playing shows player_playerbtn and paused shows player_pausebtn. While casting, the
		// center logo also switches between the cast image and the cast-paused image.
		playButton.setImageResource(isPlaying ? R.drawable.player_playerbtn : R.drawable.player_pausebtn);
		if (controller.casting) {
			centerLogo.setImageResource(isPlaying ? R.drawable.player_dlna_icon : R.drawable.dlna_pause_icon);
		}
	}

	@Override
	public void hideSeekView() {
		super.hideSeekView();
		if (dragView != null) {
			dragView.setVisibility(View.GONE);
		}
		locationTimeView.setVisibility(View.GONE);
		volumeBrightnessText.setVisibility(View.GONE);
		brightnessView.setVisibility(View.GONE);
		// Hiding the overlays also cancels the controller's timer.
		controller.cancelTimer();
	}

	@Override
	public void showBrightness(int brightness) {
		volumeBrightnessText.setVisibility(View.VISIBLE);
		// Brightness shows no compound icon, unlike volume, and the brightness view displays the
		// level.
		volumeBrightnessText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		volumeBrightnessText.setText(String.format("%d%%", brightness));
		volumeBrightnessText.requestLayout();

		brightnessView.setVisibility(View.VISIBLE);
		brightnessView.setBrightness(brightness);
	}

	@Override
	public void updateProgress(int currentTime, int totalTime) {
		super.updateProgress(currentTime, totalTime);
		
		// Progress is mapped only when the total is positive and the position is not negative. The
		// 1L widens the math to long: 3,000,000 ms times 1000 would overflow an int. For example,
		// 30000 of 120000 ms gives 250, and the buffer percent times 10 moves 0–100 onto the same
		// scale.
		if (totalTime > 0 && currentTime >= 0) {
			int progressPosition = (int) (seekBar.getMax() * 1L * currentTime / totalTime);
			seekBar.setProgress(progressPosition);
			seekBar.setSecondaryProgress(controller.controlCall.getBufferPercent() * 10);
			if (seekBar2 != null) {
				seekBar2.setProgress(progressPosition);
				seekBar2.setSecondaryProgress(controller.controlCall.getBufferPercent() * 10);
			}
		} else {
			seekBar.setProgress(0);
			seekBar.setSecondaryProgress(0);
			if (seekBar2 != null) {
				seekBar2.setProgress(0);
				seekBar2.setSecondaryProgress(0);
			}
		}
	}

	@Override
	public void setBuffering(boolean showLoader) {
		// Buffering is shown only for active playback that is not being cast, with the spinner
		// replacing the center logo.
		if (!controller.casting && controller.isPlaybackActive()) {
			if (showLoader) {
				logoLayout.setVisibility(View.VISIBLE);
				centerLogo.setVisibility(View.INVISIBLE);
				progressView.setVisibility(View.VISIBLE);
			} else {
				logoLayout.setVisibility(View.GONE);
				progressView.setVisibility(View.GONE);
			}
		}
	}
	@Override
	public void onPrepare() {
		super.onPrepare();
		// Before playback starts, autoHide is off. In half mode the layout turns compact: the cast
		// button, control bar, title and share button are hidden and the thin progress bar is
		// shown. onPlaybackStart reverses this.
		controller.autoHide = false;
		if (controller.isHalfMode()) {
			dlnaButton.setVisibility(View.GONE);
			controlBar.setVisibility(View.GONE);
			if (seekBar2 != null) {
				seekBar2.setVisibility(View.VISIBLE);
			}
			titleView.setVisibility(View.GONE);
			shareButton.setVisibility(View.GONE);
		}
		videoTypeIcon.setVisibility(View.GONE);
	}
	@Override
	public void showLoadingTip(String replay) {
		super.showLoadingTip(replay);
		if (loadingTip != null) {
			// A null tip hides the text and clears it; any other value shows it, with the spinner
			// in place of the center line.
			if (replay == null) {
				loadingTip.setVisibility(View.GONE);
				loadingTip.setText("");
			} else {
				centerProgressLine.setVisibility(View.GONE);
				progressView.setVisibility(View.VISIBLE);
				loadingTip.setVisibility(View.VISIBLE);
				loadingTip.setText(replay);
			}
		}
	}

	@Override
	public void onLayoutRefresh(boolean shown) {
		super.onLayoutRefresh(shown);
		// Every show or hide of the controls also refreshes the network icon.
		controller.updateNetworkIcon();
	}

	@Override
	public void showFastForward(int second) {
		super.showFastForward(second);
		seekIcon.setImageResource(second >= 0 ? R.drawable.player_small_forward
				: R.drawable.player_small_backward);
		if (dragView != null) {
			dragView.setVisibility(View.VISIBLE);
		}
		locationTimeView.setVisibility(View.VISIBLE);
		// Positive values read as fast-forward and all others as rewind, followed by the absolute
		// count and the seconds unit. For example, 30 reads as fast-forward 30 seconds.
		String delta = second > 0 ? "快进" : "快退";
		locationTimeView.setText(new StringBuilder().append(delta).append(Math.abs(second)).append("秒").toString());

		centerProgress.setProgress(seekBar.getProgress());
	}

	@Override
	public void onPlaybackStart() {
		super.onPlaybackStart();
		// Marks playback as started; updateLoadingState checks this flag before calling this
		// method.
		controller.autoHide = true;
		
		// In half mode the full control bar comes back and the thin bar is hidden.
		if (controller.isHalfMode() && seekBar2 != null) {
			controlBar.setVisibility(View.VISIBLE);
			seekBar2.setVisibility(View.GONE);
		}
		if (controller.isHalfMode()) {
			if (controller.controlCall.isAudioOnly()) {
				dlnaButton.setVisibility(View.GONE);
			} else {
				// In half mode, the visibility of the cast button, title and share button comes
				// from the control call.
				dlnaButton.setVisibility(controller.controlCall.getDlnaVisibility(ControllerMode.HALF));
				boolean dlnaDiscovered = DMCUIReceiver.devices.size() > 0  && controller.needsRefresh;
				dlnaButton.setImageResource(dlnaDiscovered ? R.drawable.dlna_unlink : R.drawable.player_dlna_disable);
			}
			titleView.setVisibility(controller.controlCall.getTitleVisibility(ControllerMode.HALF));
			shareButton.setVisibility(controller.controlCall.getShareVisibility(ControllerMode.HALF));
		}

		// The content-type badge shows only for VOD or live content, with its visibility chosen
		// per controller mode.
		if (controller.controlCall.isVod() || controller.controlCall.isLive()) {
			videoTypeIcon.setImageResource(controller.controlCall.isVod() ? R.drawable.player_vod : R.drawable.player_live);
			videoTypeIcon.setVisibility(controller.controlCall.getVideoTypeVisibility(controller.mode));
		} else {
			videoTypeIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public void setCenterProgressVisibility(int show) {
		// Only VISIBLE, INVISIBLE or GONE are accepted; any other value is logged and ignored. The
		// value is stored on the controller, so a newly built layout starts with it.
		if (show == View.VISIBLE || show == View.GONE || show == View.INVISIBLE) {
		} else {
			LogUtils.info("param error");
			return;
		}
		super.setCenterProgressVisibility(show);
		centerProgressLine.setVisibility(show);
		controller.defaultVisibility = show;
	}
	@Override
	public void setNumberText(String number) {
		super.setNumberText(number);
		// A null or empty number hides the number text.
		if (!TextUtils.isEmpty(number)) {
			numberText.setText(number);
			numberText.setVisibility(View.VISIBLE);
		} else {
			numberText.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void setHalfFullEnabled(boolean enabled) {
		if (halfFullButton != null) {
			halfFullButton.setEnabled(enabled);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The logo overlay comes back when nothing is playing or when in preview mode.
		if (!controller.isPlaybackActive() || controller.preview) {
			logoLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showDlnaState() {
		// The cast state shows the cast icon on a dark grey background and hides the spinner and
		// center line; live streams also lose seeking while cast.
		centerLogo.setImageResource(R.drawable.player_dlna_icon);
		centerLogo.setVisibility(View.VISIBLE);
		
		logoLayout.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.GONE);
		centerProgressLine.setVisibility(View.GONE);

		logoLayout.setBackgroundColor(0xff494c56);
		if (controller.controlCall.isLive()) {
			seekBar.setEnabled(false);
		}
		// The device panel may be absent; when present it shows the device name and wires its pull
		// button to the shared click listener.
		if (dlnaLayout != null) {
			dlnaLayout.setVisibility(View.VISIBLE);
			String deviceName = controller.controlCall.getDlnaDeviceName();
			TextView device = (TextView) dlnaLayout.findViewById(R.id.dlna_devicename);
			device.setText(deviceName);
			
			View dlnapull = dlnaLayout.findViewById(R.id.dlna_pull);
			dlnapull.setOnClickListener(controller.clickListener);
		}
	}

	@Override
	public void hideDlnaLayout() {
		super.hideDlnaLayout();
		if (dlnaLayout != null) {
			dlnaLayout.setVisibility(View.GONE);
		}
	}
	

	@Override
	public void showVoiceLayout() {
		super.showVoiceLayout();
		voiceLayout.setVisibility(View.VISIBLE);
		// The half/full toggle is disabled while the voice layout is shown.
		setHalfFullEnabled(false);
	}
	
	@Override
	public void hideVoiceLayout() {
		super.hideVoiceLayout();
		voiceLayout.setVisibility(View.GONE);
	}
	
	@Override
	public void showControls() {
		topBar.setVisibility(View.VISIBLE);
		bottomBar.setVisibility(View.VISIBLE);
		onLayoutRefresh(true);
	}
	@Override
	public void hideControls() {
		topBar.setVisibility(View.GONE);
		bottomBar.setVisibility(View.GONE);
		onLayoutRefresh(false);
	}
	@Override
	public SeekBar getSeekBar() {
		return seekBar;
	}
	
	protected SeekBar seekBar;

	protected TextView timeRightText;
	public TextView timeLeftText;
	public ImageView playButton;
	protected View centerProgressLine;
	protected View progressView;
	private View halfFullButton;
	protected View backButton;

	private View dragView;
	private ImageView seekIcon;
	private TextView locationTimeView;
	private TextView volumeBrightnessText;
	private BrightnessView brightnessView;
	protected View topBar;
	protected View bottomBar;
	protected TextView titleView;

	protected View dlnaLayout;
	protected ImageView dlnaButton;
	private ProgressBar centerProgress;

	protected ImageView videoTypeIcon;
	
	private TextView numberText;
	protected ImageView centerLogo;
	private ProgressBar seekBar2;
	private View controlBar;
	protected TextView loadingTip;
	
	protected View logoLayout;
	protected View voiceLayout;
	protected TextView sourceView;
	private ImageView shareButton;
}
