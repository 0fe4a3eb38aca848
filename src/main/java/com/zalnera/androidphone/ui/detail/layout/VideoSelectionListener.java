/*
 * Receives a CommentData value when a video is selected and again when it is deselected.
 */
package com.zalnera.androidphone.ui.detail.layout;

public interface VideoSelectionListener {
	void onVideoSelected(CommentData value);
	void onVideoDeselected(CommentData value);
}
