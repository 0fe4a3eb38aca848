/*
 * Keeps the image, toggle button and divider views of one preview row together with the adapter
 * that owns the row.
 */
package com.zalnera.androidphone.ui.tribe;

import android.view.View;
import android.widget.ToggleButton;

import com.zalnera.android.util.imageloader.AsyncImageView;

class PostPreviewViewHolder
{
  AsyncImageView image;
  ToggleButton toggle;
  final PostPreviewAdapter adapter;
  View divider;

  PostPreviewViewHolder(PostPreviewAdapter adapter)
  {
    this.adapter = adapter;
  }
}
