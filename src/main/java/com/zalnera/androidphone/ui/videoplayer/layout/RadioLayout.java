/*
 * A minimal radio player listener that binds a play button, a status line and a title. It keeps
 * the status text and button image matched to the loading and playing state. Button clicks go
 * through RadioPlayClickListener, which flips playback and then calls back into
 * updatePlayingState.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

class RadioLayout extends NoopPlayerListener{

	private TextView titleText;
	private TextView statusText;
	private ImageView playButton;

	final VideoPlayerController controller;
	public RadioLayout(VideoPlayerController vpc) {
		controller = vpc;
		
		playButton = (ImageView) controller.findViewById(R.id.radio_player_btn);
		statusText = (TextView) controller.findViewById(R.id.radio_status_text);
		titleText = (TextView) controller.findViewById(R.id.radio_title_text);
		playButton.setOnClickListener(new RadioPlayClickListener(this));
	}

	@Override
	public void setTitle(String title) {
		super.setTitle(title);
		titleText.setText(title);
	}
	
	@Override
	public void updateLoadingState(boolean isLoading) {
		super.updateLoadingState(isLoading);
		
		// While loading, the status reads loading and the button shows the pause image; once
		// loading ends, the status reports playing.
		if (isLoading) {
			statusText.setText(R.string.radio_loading);
			playButton.setImageResource(R.drawable.player_pausebtn);
		} else {
			statusText.setText(R.string.radio_playing);
			playButton.setImageResource(R.drawable.player_playerbtn);
		}
	}
	
	@Override
	public void updatePlayingState(boolean isPlaying) {
		super.updatePlayingState(isPlaying);
		
		// The image mapping matches the video layout: playing shows player_playerbtn and paused
		// shows player_pausebtn.
		if (isPlaying) {
			statusText.setText(R.string.radio_playing);
			playButton.setImageResource(R.drawable.player_playerbtn);
		} else {
			statusText.setText(R.string.radio_pause);
			playButton.setImageResource(R.drawable.player_pausebtn);
		}
	}
	
	/**
	 * The voice layout calls only delegate to the base listener; this layout has no voice view of
	 * its own.
	 */
	@Override
	public void showVoiceLayout() {
		super.showVoiceLayout();
	}
	
	@Override
	public void hideVoiceLayout() {
		super.hideVoiceLayout();
	}

}
