/*
 * Opens one section item when its cell is tapped. DETAIL items start ChannelDetailActivity with a
 * ChannelInfo holding the parsed vid. PLAY items start VideoPlayerFragmentActivity the same way,
 * and both pass the section activity's viewFrom. Any other item type does nothing.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelItem;
import com.zalnera.android.data.model.ItemType;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.androidphone.ui.VideoPlayerFragmentActivity;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.vas.gamecenter.R;

class SectionItemClickListener
  implements View.OnClickListener
{
  private final ChannelItem item;

  final SectionListAdapter adapter;

     SectionItemClickListener(SectionListAdapter adapter, ChannelItem item)
  {
         this.adapter = adapter;
         this.item = item;
  }

  @Override
  public void onClick(View view)
  {
    if (item.getType() == ItemType.DETAIL) {
      Intent intent = new Intent(adapter.activity, ChannelDetailActivity.class);
      ChannelInfo channelInfo = new ChannelInfo();
      // The detail path parses vid through ParseUtil and has no error branch, unlike the play path
      // below.
      channelInfo.setVid(ParseUtil.parseLong(item.getVid()));
      intent.putExtra("detail", channelInfo);
      intent.putExtra("view_from", adapter.activity.viewFrom);
      adapter.activity.startActivity(intent);
    } else if (item.getType() == ItemType.PLAY) {
      ChannelInfo channelInfo = new ChannelInfo();
      try {
        // A vid such as "12a", or a null vid, makes Long.parseLong throw NumberFormatException; a
        // toast is shown instead and no player starts.
        channelInfo.setVid(Long.parseLong(item.getVid()));
      } catch (NumberFormatException e) {
        Toast.makeText(adapter.activity, R.string.vid_cannot_play, Toast.LENGTH_SHORT).show();
        return;
      }
      Intent intent = new Intent(adapter.activity, VideoPlayerFragmentActivity.class);

      intent.putExtra("videoPlayer_ChannelInfo", channelInfo);
      intent.putExtra("view_from", adapter.activity.viewFrom);
      adapter.activity.startActivity(intent);
    }
  }
}
