/*
 * Click listener bound to one item and its column; a click opens that item through the adapter's
 * openColumnItem.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.view.View;

import com.zalnera.android.data.model.ChannelColumn;
import com.zalnera.android.data.model.ChannelItem;

class ColumnClickListenerA
  implements View.OnClickListener
{
  private final ChannelColumn column;
  private final ChannelItem item;
  final NewMyChannelDetailColumnsAdapter adapter;

  ColumnClickListenerA(NewMyChannelDetailColumnsAdapter adapter, ChannelItem item, ChannelColumn column)
  {
       this.adapter = adapter;

       this.item = item;

       this.column = column;
  }

  @Override
  public void onClick(View view)
  {
    // The adapter's context and viewFrom are read at click time, so changes to those fields after
    // binding still take effect.
    adapter.openColumnItem(adapter.context, adapter.viewFrom, item, column);
  }
}
