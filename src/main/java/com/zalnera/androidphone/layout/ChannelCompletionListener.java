/*
 * Reacts to a ChannelVideoView's player reaching the end of its media. It warns when the item's
 * download is unfinished, stops playback and marks the buffer state, then either replays the
 * current item or resets the buffer state.
 */
package com.zalnera.androidphone.layout;

import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.androidphone.ui.videoplayer.logic.PlayerTipHelper;
import com.zalnera.player.MediaPlayer;
import com.zalnera.player.OnCompletionListener;
import com.zalnera.vas.gamecenter.R;

class ChannelCompletionListener implements OnCompletionListener {
	final ChannelVideoView videoView;

	ChannelCompletionListener(ChannelVideoView channelVideoView)
	{
		this.videoView = channelVideoView;
	}
	
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {

		if(videoView.playItem!=null && videoView.playItem.downloadInfo!=null){
			DownloadInfo info = DownloadManager.getInstance(videoView.getContext()).getTask(videoView.playItem.downloadInfo.mId);
			// The download counts as unfinished while mCurrentBytes is below mTotalBytes; no tip
			// appears when DownloadManager has no task for the id.
			if(info!=null && info.mCurrentBytes<info.mTotalBytes){//在线播放结束时,提示下载缓存文件
				PlayerTipHelper.showTip(videoView.getContext().getString(R.string.play_download_tipb),
						videoView.getContext());
			}

		}

		// Playback is always stopped here, whichever branch follows, so a replay starts from a
		// stopped player.
		videoView.stopPlay(true);
		videoView.bufferStateHelper.setState(5);


        // The reset branch is reached only when isLocalCurrent is true and the item is either null
        // or a file; every other case replays.
        if((videoView.playItem != null && !videoView.playItem.isFile()) || !videoView.isLocalCurrent()) {
            videoView.replayCurrent();
        } else {
            videoView.bufferStateHelper.reset();
        }
	}
}
