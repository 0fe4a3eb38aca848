/*
 * A Runnable that closes the streaming SDK session with the given id, passing close type 1 and
 * parameter "0".
 */
package com.zalnera.androidphone.ui.videoplayer;

import com.zalnera.streamingsdk.PPStreamingSDK;

class StreamCloseTask implements Runnable {
	final StreamingPlayer owner;
	private final long streamId;

	StreamCloseTask(StreamingPlayer owner, long streamId) {
		this.owner = owner;
		this.streamId = streamId;
	}

	@Override
	public void run() {
		PPStreamingSDK.CloseInfo params = new PPStreamingSDK.CloseInfo();
		params.closeType = 1;
		params.param = "0";
		PPStreamingSDK.closeStreaming(streamId, params);
	}
}
