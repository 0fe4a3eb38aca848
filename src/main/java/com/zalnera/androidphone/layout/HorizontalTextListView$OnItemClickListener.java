package com.zalnera.androidphone.layout;

/**
 * Told which text of a HorizontalTextListView was tapped; true when the tap is handled (the tapped
 * text then becomes the selected one).
 */
public interface HorizontalTextListView$OnItemClickListener {
	boolean onItemClick(int position);
}
