/*
 * Plain holder for the views of one column item cell; the code that inflates the cell sets its
 * fields.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class ColumnItemHolder
{
  ImageView icon;
  View overlay;
  TextView title;
  View container;
  AsyncImageView picture;
}
