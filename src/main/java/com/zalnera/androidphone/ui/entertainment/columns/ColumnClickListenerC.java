/*
 * View listener holding an item and its column; on click it delegates opening the item to the
 * adapter's openColumnItem.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.view.View;

import com.zalnera.android.data.model.ChannelColumn;
import com.zalnera.android.data.model.ChannelItem;

class ColumnClickListenerC
  implements View.OnClickListener
{
  private final ChannelColumn column;
  private final ChannelItem item;

  final NewMyChannelDetailColumnsAdapter adapter;

  ColumnClickListenerC(NewMyChannelDetailColumnsAdapter adapter, ChannelItem item, ChannelColumn column)
  {    
    this.adapter = adapter;

    this.item = item;

    this.column = column;
  }

  @Override
  public void onClick(View view)
  {
    // The adapter's current context and viewFrom are looked up on each click, so the listener
    // never holds stale copies of them.
    adapter.openColumnItem(adapter.context, adapter.viewFrom, item, column);
  }
}
