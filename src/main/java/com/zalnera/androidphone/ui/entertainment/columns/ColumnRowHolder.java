/*
 * Holds the views of one column row plus one ColumnItemHolder per item cell, so the row's views
 * can be reused without new lookups.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

import java.util.ArrayList;

class ColumnRowHolder
{
  AsyncImageView thumbnail;
  View moreView;
  View rootView;
  TextView titleView;
  TextView subtitle;
  LinearLayout itemsContainer;
  /**
   * Starts empty for each row and is filled by whoever builds the row's item cells.
   */
  ArrayList<ColumnItemHolder> items = new ArrayList<>();

  public ColumnRowHolder()
  {
  }
}
