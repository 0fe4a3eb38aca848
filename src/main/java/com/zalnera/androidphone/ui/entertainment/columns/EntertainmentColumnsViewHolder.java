/*
 * Caches the views of one row in the entertainment columns list and fills them from a
 * ChannelColumn. obtain either inflates the row layout and stores the holder as the view's tag, or
 * recovers the holder from a recycled view. bind then picks a single, double or triple arrangement
 * from the item count and the first item's layout type, sets slot and divider visibility, and
 * installs fresh click listeners. Every item listener calls back into openItem, which builds the
 * Intent for a detail page, the player or a browser.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.VideoChannelInfo;
import com.zalnera.android.data.model.ChannelColumn;
import com.zalnera.android.data.model.ChannelItem;
import com.zalnera.android.data.model.ItemType;
import com.zalnera.android.data.model.ItemSource;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.TimeUtil;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.ui.VideoPlayerFragmentActivity;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

class EntertainmentColumnsViewHolder {
   
    /**
     * Root of the inflated row. It is set only when obtain creates the holder, and it carries this
     * holder as its tag.
     */
    View itemView;
    
    private TextView timeText;
    
    /**
     * Big-image slot, used only when the first item has layout type 1. Its click listener is
     * replaced on every bind.
     */
    private View bigImageLayout;
    private AsyncImageView bigImage;
    private TextView bigTitle;
    
    /**
     * Small slots 1 to 3. Slot 1 holds the first item only when that item is shown small; slots 2
     * and 3 hold the second and third items.
     */
    private View smallLayout1;
    private AsyncImageView smallImage1;
    private TextView smallTitle1;
    
    private View smallLayout2;
    private AsyncImageView smallImage2;
    private TextView smallTitle2;
    
    private View smallLayout3;
    private AsyncImageView smallImage3;
    private TextView smallTitle3;
    
    /**
     * Button that opens the full column. It is visible only when the column has more than three
     * items.
     */
    private ImageView moreText;
    
    /**
     * Separators under the small slots. smallDivider3 shows only when the more button follows slot
     * 3.
     */
    private ImageView smallDivider1;
    private ImageView smallDivider2;
    private ImageView smallDivider3;
    
    /**
     * Private, so instances come only from obtain.
     */
    private EntertainmentColumnsViewHolder() {
    }
    
    /**
     * Returns null when convertView is null and inflater is also null. Callers must handle that
     * case before calling bind.
     */
    public static EntertainmentColumnsViewHolder obtain(int viewFrom, View convertView, LayoutInflater inflater) {
        
        EntertainmentColumnsViewHolder holder = null;
        if (convertView == null) {
            
            if (inflater != null) {
                holder = new EntertainmentColumnsViewHolder();
                
                // Inflating with a null parent means the layout_ attributes on the layout's root
                // are not applied.
                holder.itemView = convertView = inflater.inflate(R.layout.entertainment_columns_list_item, null);
                
                holder.timeText = (TextView) convertView.findViewById(R.id.entertainment_columns_time_text);
                
                holder.bigImageLayout = convertView.findViewById(R.id.entertainment_columns_bigimage_layout);
                holder.bigImage = (AsyncImageView) convertView.findViewById(R.id.entertainment_column_big_image);
                holder.bigTitle = (TextView) convertView.findViewById(R.id.entertainment_column_big_title);
                
                holder.smallLayout1 = convertView.findViewById(R.id.entertainment_columns_smallimage_layout1);
                holder.smallImage1 = (AsyncImageView) convertView.findViewById(R.id.entertainment_column_small_image1);
                holder.smallTitle1 = (TextView) convertView.findViewById(R.id.entertainment_column_small_title1);
                
                holder.smallLayout2 = convertView.findViewById(R.id.entertainment_columns_smallimage_layout2);
                holder.smallImage2 = (AsyncImageView) convertView.findViewById(R.id.entertainment_column_small_image2);
                holder.smallTitle2 = (TextView) convertView.findViewById(R.id.entertainment_column_small_title2);
                
                holder.smallLayout3 = convertView.findViewById(R.id.entertainment_columns_smallimage_layout3);
                holder.smallImage3 = (AsyncImageView) convertView.findViewById(R.id.entertainment_column_small_image3);
                holder.smallTitle3 = (TextView) convertView.findViewById(R.id.entertainment_column_small_title3);
                
                holder.moreText = (ImageView) convertView.findViewById(R.id.entertainment_columns_more_text);
                
                holder.smallDivider1 = (ImageView) convertView.findViewById(R.id.entertainment_column_small_divider1);
                holder.smallDivider2 = (ImageView) convertView.findViewById(R.id.entertainment_column_small_divider2);
                holder.smallDivider3 = (ImageView) convertView.findViewById(R.id.entertainment_column_small_divider3);
                
                // The tag lets a later call with this recycled view skip inflation and all the
                // findViewById lookups.
                convertView.setTag(holder);
            }
        } else {
            // A convertView passed in must have been created by obtain; a view with another kind
            // of tag makes this cast throw.
            holder = (EntertainmentColumnsViewHolder) convertView.getTag();
        }
        
        // A freshly inflated view is reached only through holder.itemView, because the local
        // convertView is not returned.
        return holder;
    }
    
    /**
     * Expects index to be valid for mList. The position argument is not used for lookup; it is
     * only passed to listeners and reaches openItem as "view_from".
     */
    public void bind(int index, List<ChannelColumn> mList, Context context, int position) {
        
        ChannelColumn item = mList.get(index);
        String time = item.getTime();
        timeText.setText(TimeUtil.getDateTimeToShow(time));
        
        List<ChannelItem> itemList = item.getItems();
        // The item count picks the layout. One item goes to bindSingle, two go to bindDouble, and
        // three or more go to bindTriple, which shows only the first three. With five items, three
        // are shown and the more button offers the rest.
        if (itemList != null && itemList.size() != 0) {
            if (itemList.size() <= 1) {
                bindSingle(itemList, context, position);
            } else if (itemList.size() >= 3) {
                bindTriple(itemList, context, position);
            } else {
                bindDouble(itemList, context, position);
            }
        } else {
            // All slots are hidden so that a recycled row shows nothing left over from an earlier
            // column.
            bigImageLayout.setVisibility(View.GONE);
            smallLayout1.setVisibility(View.GONE);
            smallLayout2.setVisibility(View.GONE);
            smallLayout3.setVisibility(View.GONE);
        }
        
        // The more button appears only above three items. Exactly three fit in bindTriple, so for
        // three items the button stays hidden.
        if (itemList != null && itemList.size() > 3) {
            moreText.setVisibility(View.VISIBLE);
            moreText.setOnClickListener(new ColumnMoreClickListener(this, context, item, position));
        } else {
            moreText.setVisibility(View.GONE);
        }
    }
    
    /**
     * Builds the Intent from the item's ItemType, and for EXTERNAL items also from its ItemSource.
     * Apart from the play case that returns early, every path ends in context.startActivity.
     */
    public void openItem(Context context, int position, ChannelItem item) {
        Intent intent = new Intent();
        // The detail page gets a ChannelInfo holding only the vid, plus the position and the
        // static channelKey from MyChannelDetailColumnsAdapter.
        if (item.getItemType() == ItemType.DETAIL) {
            intent.setClass(context, ChannelDetailActivity.class);
            ChannelInfo channelInfo = new ChannelInfo();
            channelInfo.setVid(ParseUtil.parseLong(item.getVid()));
            intent.putExtra("detail", channelInfo);
            intent.putExtra("view_from", position);
            intent.putExtra("ks", MyChannelDetailColumnsAdapter.channelKey);
            
        } else if (item.getItemType() == ItemType.PLAY) {
            // The play path opens ChannelDetailActivity with a VideoChannelInfo under
            // "videoPlayer_ChannelInfo" and a "show_player" extra of 0.
            ChannelInfo channelInfo = new VideoChannelInfo();
            
            long vid = 0;
            // Long.parseLong throws on null or non-numeric text. In that case a toast is shown and
            // the method returns without starting any activity.
            try {
                vid = Long.parseLong(item.getVid());
            } catch (NumberFormatException e) {
                Toast.makeText(context, R.string.vid_cannot_play, Toast.LENGTH_SHORT).show();
                return;
            }
            
            channelInfo.setVid(vid);
            intent.setClass(context, ChannelDetailActivity.class);
            intent.putExtra("videoPlayer_ChannelInfo", channelInfo);
            intent.putExtra("show_player", 0);
            intent.putExtra("view_from", position);
            intent.putExtra("ks", MyChannelDetailColumnsAdapter.channelKey);
        } else if (item.getItemType() == ItemType.EXTERNAL) {
            // Builds a Video marked virtual and entertainment from the item's site id, url and
            // extid, and opens VideoPlayerFragmentActivity directly.
            if (item.getItemSource() == ItemSource.PLAYER) {
                ChannelInfo channelInfo = new ChannelInfo();
                channelInfo.setVid(ParseUtil.parseLong(item.getVid()));
                Video video = new Video();
                video.setVirtual(true);
                video.setEntertainment(true);
                video.siteId = ParseUtil.parseInt(item.getSiteId());
                video.url = item.getUrl();
                video.extid = item.getExtId();
                intent.putExtra("videoPlayer_ChannelInfo", channelInfo);
                intent.putExtra("videoPlayer_Video", video);
                intent.setClass(context, VideoPlayerFragmentActivity.class);
                intent.putExtra("view_from", position);
                intent.putExtra("ks", MyChannelDetailColumnsAdapter.channelKey);
            } else if (item.getItemSource() == ItemSource.BROWSER) {
                // ACTION_VIEW with the item's URL lets the system choose which app handles the
                // link.
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(item.getUrl()));
            }
        }
        // Reached by every branch except the failed vid parse.
        context.startActivity(intent);
    }
    
    
    /**
     * Expects at least one item and uses only the first one.
     */
    public void bindSingle(List<ChannelItem> itemList, Context context, int position) {
        ChannelItem firstItem = itemList.get(0);
        // layout type 1 shows the first item as a big image
        if (firstItem.getLayoutType() == 1) {
            // Only the big slot stays visible, so the views of slots 1 to 3 cannot show a previous
            // column's items.
            bigImageLayout.setVisibility(View.VISIBLE);
            smallLayout1.setVisibility(View.GONE);
            
            smallLayout2.setVisibility(View.GONE);
            smallLayout3.setVisibility(View.GONE);
            
            bigImage.setImageUrl(firstItem.getBigImage());
            ViewGroup.LayoutParams param = bigImage.getLayoutParams();
            // The height keeps a 460:208 ratio against the screen width minus 20. For a width of
            // 480 the height is 460*208/460 = 208; for 1080 it is 1060*208/460 ≈ 479.3, truncated
            // to 479.
            param.height = (int) ((MyChannelDetailColumnsAdapter.screenWidth - 20) * 208 / 460.0);
            
            bigImage.setLayoutParams(param);
            bigTitle.setText(firstItem.getTitle());
            
            bigImageLayout.setOnClickListener(new BigItemClickListener(this, context, position, firstItem));
        } else {
            bigImageLayout.setVisibility(View.GONE);
            smallLayout1.setVisibility(View.VISIBLE);
            // With a single small item there is nothing below slot 1, so its divider is hidden.
            smallDivider1.setVisibility(View.GONE);
            smallLayout2.setVisibility(View.GONE);
            smallLayout3.setVisibility(View.GONE);
            smallImage1.setImageUrl(firstItem.getSmallImage());
            smallTitle1.setText(firstItem.getTitle());
            
            // SingleSmallItemTwoClickListener is used here, while bindDouble sets
            // SingleSmallItemClickListener on the same slot.
            smallLayout1.setOnClickListener(new SingleSmallItemTwoClickListener(this, context, position, firstItem));
        }
    }
    
    
    
    /**
     * Expects at least three items. Only indexes 0 to 2 are shown, and any further items are
     * reached through the more button.
     */
    public void bindTriple(List<ChannelItem> itemList, Context context, int position) {
        ChannelItem firstItem = itemList.get(0);
        ChannelItem secItem = itemList.get(1);
        ChannelItem thirdItem = itemList.get(2);
        
        // When the first item is big, slot 1 is hidden and the second and third items take slots 2
        // and 3.
        if (firstItem.getLayoutType() == 1) {
            bigImageLayout.setVisibility(View.VISIBLE);
            smallLayout1.setVisibility(View.GONE);
            smallLayout2.setVisibility(View.VISIBLE);
            smallLayout3.setVisibility(View.VISIBLE);
            smallDivider2.setVisibility(View.VISIBLE);
            
            // The divider under slot 3 separates it from the more button, so it matches the
            // more-than-three rule in bind.
            if (itemList.size() > 3) {
                smallDivider3.setVisibility(View.VISIBLE);
            } else {
                smallDivider3.setVisibility(View.GONE);
            }
            
            bigImage.setImageUrl(firstItem.getBigImage());
            ViewGroup.LayoutParams param = bigImage.getLayoutParams();
            param.height = (int) ((MyChannelDetailColumnsAdapter.screenWidth - 20) * 208 / 460.0);
            
            bigImage.setLayoutParams(param);
            bigTitle.setText(firstItem.getTitle());
            
            smallImage2.setImageUrl(secItem.getSmallImage());
            smallTitle2.setText(secItem.getTitle());
            
            smallImage3.setImageUrl(thirdItem.getSmallImage());
            smallTitle3.setText(thirdItem.getTitle());
            
            bigImageLayout.setOnClickListener(new TripleBigItemClickListener(this, context, position, firstItem));
            smallLayout2.setOnClickListener(new TripleSecondItemClickListener(this, context, position, secItem));
            smallLayout3.setOnClickListener(new TripleThirdItemClickListener(this, context, position, thirdItem));
        } else {
            // All three items show as small images in slots 1 to 3, each with its own listener
            // class.
            bigImageLayout.setVisibility(View.GONE);
            smallLayout1.setVisibility(View.VISIBLE);
            smallLayout2.setVisibility(View.VISIBLE);
            smallLayout3.setVisibility(View.VISIBLE);
            smallDivider1.setVisibility(View.VISIBLE);
            smallDivider2.setVisibility(View.VISIBLE);
            
            if (itemList.size() > 3) {
                smallDivider3.setVisibility(View.VISIBLE);
            } else {
                smallDivider3.setVisibility(View.GONE);
            }
            
            smallImage1.setImageUrl(firstItem.getSmallImage());
            smallTitle1.setText(firstItem.getTitle());
            
            smallImage2.setImageUrl(secItem.getSmallImage());
            smallTitle2.setText(secItem.getTitle());
            
            smallImage3.setImageUrl(thirdItem.getSmallImage());
            smallTitle3.setText(thirdItem.getTitle());
            
            smallLayout1.setOnClickListener(new TripleSmallItemClickListener(this, context, position, firstItem));
            smallLayout2.setOnClickListener(new TripleSmallSecondClickListener(this, context, position, secItem));
            smallLayout3.setOnClickListener(new TripleSmallThirdClickListener(this, context, position, thirdItem));
        }
    }
    
    
    
    /**
     * Expects at least two items and shows exactly the first two, leaving slot 3 hidden.
     */
    public void bindDouble(List<ChannelItem> itemList, Context context, int position) {
        ChannelItem firstItem = itemList.get(0);
        ChannelItem secItem = itemList.get(1);
        
        if (firstItem.getLayoutType() == 1) {
            bigImageLayout.setVisibility(View.VISIBLE);
            smallLayout1.setVisibility(View.GONE);
            smallLayout2.setVisibility(View.VISIBLE);
            smallLayout3.setVisibility(View.GONE);
            
            // Slot 2 is the last visible slot in both branches, so its divider is hidden.
            smallDivider2.setVisibility(View.GONE);
            
            bigImage.setImageUrl(firstItem.getBigImage());
            ViewGroup.LayoutParams param = bigImage.getLayoutParams();
            param.height = (int) ((MyChannelDetailColumnsAdapter.screenWidth - 20) * 208 / 460.0);
            
            bigImage.setLayoutParams(param);
            bigTitle.setText(firstItem.getTitle());
            
            smallImage2.setImageUrl(secItem.getSmallImage());
            smallTitle2.setText(secItem.getTitle());
            
            bigImageLayout.setOnClickListener(new DoubleBigItemClickListener(this, context, position, firstItem));
            smallLayout2.setOnClickListener(new DoubleSecondItemClickListener(this, context, position, secItem));
        } else {
            bigImageLayout.setVisibility(View.GONE);
            smallLayout1.setVisibility(View.VISIBLE);
            smallLayout2.setVisibility(View.VISIBLE);
            smallLayout3.setVisibility(View.GONE);
            
            smallDivider2.setVisibility(View.GONE);
            
            smallImage1.setImageUrl(firstItem.getSmallImage());
            smallTitle1.setText(firstItem.getTitle());
            
            smallImage2.setImageUrl(secItem.getSmallImage());
            smallTitle2.setText(secItem.getTitle());
            
            // Slot 1 sits above slot 2 here, so its divider is shown.
            smallDivider1.setVisibility(View.VISIBLE);
            smallLayout1.setOnClickListener(new SingleSmallItemClickListener(this, context, position, firstItem));
            smallLayout2.setOnClickListener(new DoubleSmallItemClickListener(this, context, position, secItem));
        }
        
    }
}
