package com.zalnera.android.data.model;

/**
 * A channel as a video column lists it.
 */
public class VideoChannelInfo extends ChannelInfo {

	private static final long serialVersionUID = 1L;
}
