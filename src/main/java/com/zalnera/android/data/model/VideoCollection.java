package com.zalnera.android.data.model;

/**
 * A collection of videos (a subset of a channel) shown like a channel's episodes.
 */
public class VideoCollection extends ChannelInfo2 {

	private static final long serialVersionUID = 1L;
}
