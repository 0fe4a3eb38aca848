/*
 * List adapter over the items of the activity's section, read from activity.section on every call.
 * getView inflates a cell once and caches its views in a SectionItemHolder tag so recycled cells
 * can reuse them. It shows the big or the small layout depending on display type and binds a new
 * SectionItemClickListener each time.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.android.data.model.ChannelItem;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

class SectionListAdapter extends BaseAdapter
{
  final SectionListActivity activity;
     SectionListAdapter(SectionListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public int getCount()
  {
    return this.activity.section.getItems().size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.activity.section.getItems().get(position);
  }

  @Override
  public long getItemId(int position)
  {
    // The position doubles as the id, so ids do not stay with an item when the list changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    SectionItemHolder holder = null;
    // A recycled convertView already carries its holder in the tag, so only new cells are inflated
    // and searched for views.
    if (convertView == null)
    {
      convertView = ((LayoutInflater)this.activity.getSystemService("layout_inflater")).inflate(R.layout.entertain_section_list_item, null);

      holder = new SectionItemHolder(this.activity);
      holder.bigPicture = ((AsyncImageView)convertView.findViewById(R.id.entertain_section_item_big_pic));
      holder.bigTitle = ((TextView)convertView.findViewById(R.id.entertain_section_item_big_title));
      holder.smallPicture = ((AsyncImageView)convertView.findViewById(R.id.entertain_section_item_small_pic));
      holder.smallTitle = ((TextView)convertView.findViewById(R.id.entertain_section_item_small_title));

      convertView.setTag(holder);
    } else {
      holder = (SectionItemHolder)convertView.getTag();
    }

    ChannelItem item = this.activity.section.getItems().get(position);

    // Display type 1 picks the big layout and any other value picks the small one; each branch
    // sets both layouts' visibility because a recycled cell may have shown the other.
    if (item.getDisplayType() == 1) {
      convertView.findViewById(R.id.entertain_section_item_big).setVisibility(View.VISIBLE);
      convertView.findViewById(R.id.entertain_section_item_small).setVisibility(View.GONE);
      holder.bigPicture.setImageUrl(item.getBigImageUrl());
      ViewGroup.LayoutParams layoutParams = holder.bigPicture.getLayoutParams();
      // Keeps a 208:460 height-to-width ratio on the width minus 20; for example, screenWidth 1080
      // gives 1060*208/460.0 = 479.3, which is cast down to 479.
      layoutParams.height = ((int)((this.activity.screenWidth - 20) * 208 / 460.0D));
      holder.bigPicture.setLayoutParams(layoutParams);
      holder.bigTitle.setText(item.getTitle());
    } else {
      convertView.findViewById(R.id.entertain_section_item_small).setVisibility(View.VISIBLE);
      convertView.findViewById(R.id.entertain_section_item_big).setVisibility(View.GONE);
      holder.smallPicture.setImageUrl(item.getSmallImageUrl());
      holder.smallTitle.setText(item.getTitle());
    }

    // A new listener is made on every bind so that it captures the current item, and a recycled
    // cell never opens a previous one.
    convertView.setOnClickListener(new SectionItemClickListener(this, item)); return convertView;
  }
}
