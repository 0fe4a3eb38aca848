/*
 * Adapter for episode rows in the download picker, with a compact variety layout and a series tile
 * layout. Each row's style comes from the download table: present with control value 3, present
 * with another value, or absent. Absent items also show a checkmark when they are in the checked
 * list. When created inside ChannelDetailActivity, the adapter and the selection view are
 * registered as targets on that activity's download receiver.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class VideosDownAdapter extends BaseAdapter {

    /**
     * Shared by reference with the caller; setVideos replaces it.
     */
    private List<DownloadItem> videos;
    /**
     * A null list means nothing is checked; membership uses equals.
     */
    private List<DownloadItem> checkedVideos;

    private boolean isVariety;
    private LayoutInflater inflater;
    private Context context;

    public VideosDownAdapter(Context context, List<DownloadItem> videos, boolean isVariety, BasePlaySelectView selectView) {
        this.videos = videos;
        this.context = context;
        this.isVariety = isVariety;
        this.inflater = LayoutInflater.from(context);
        if(context instanceof ChannelDetailActivity){
            DownloadCompleteReceiver r = ((ChannelDetailActivity)context).getDownloadReceiver();
            // A null receiver means nothing is registered.
            if(r != null){
                r.setTargets(this, selectView);
            }
        }
    }

    private boolean isChecked(Video video) {
        return checkedVideos != null && checkedVideos.contains(video);
    }

    public Video getVideo(int index) {
        // A null list yields null, while an index out of range throws.
        if (videos == null) return null;
        return isVariety ? videos.get(index) : videos.get(index);
    }

    public List<DownloadItem> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<DownloadItem> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    public void setCheckedVideos(List<DownloadItem> videos) {
        this.checkedVideos = videos;
        notifyDataSetChanged();
    }

    /**
     * Virtual items are looked up by vid alone and others by play code and vid, the same test
     * addDownloadTasks uses to skip items that already exist.
     */
    public boolean isDownloaded(Video video) {
        return video.isVirtual() ? DownloadHelper.isVirtualExist(context, video.getVid()) :
                DownloadHelper.isExist(context, video.getPlayCode(), video.getVid());
    }

    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        return getVideo(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // isVariety is never reassigned after construction, so a recycled view always has the
            // layout this adapter inflates.
            int resourceId = isVariety ? R.layout.variety_down_item : R.layout.serials_down_item;
            convertView = inflater.inflate(resourceId, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.text);
        ImageView iconIv = (ImageView) convertView.findViewById(R.id.icon);
        ImageView varietyIconIv = (ImageView) convertView.findViewById(R.id.variety_icon);
        ImageView foreground = (ImageView) convertView.findViewById(R.id.foreground);
        TextView prevue_tag = (TextView) convertView.findViewById(R.id.prevue_tag);

        // A recycled row keeps old state, so every branch below resets its visibility, text color,
        // icons, background and size.
        Video item = getVideo(position);

        // Series tile height is 60% of a fifth of the screen height minus 64 dip. At density 3 on
        // a 1920 px screen: (1920 - 192) / 5 = 345, times 0.6 = 207 px. Variety rows override this
        // to 40 dip.
        int height = (int) ((DisplayUtil.screenHeightPx(context) - DisplayUtil.dip2px(context, 64)) / 5 * 0.6);

        text.setText(item.getTitle());

        if (isVariety) {
            varietyIconIv.setVisibility(View.VISIBLE);
            text.setLines(1);
            height = DisplayUtil.dip2px(context, 40);
            text.setPadding(DisplayUtil.dip2px(context, 8), 0, DisplayUtil.dip2px(context, 8), 0);
            text.setGravity(Gravity.CENTER_VERTICAL);
            iconIv.setImageResource(R.drawable.non_chosse);
        } else {
            varietyIconIv.setVisibility(View.GONE);
            text.setLines(1);
        }

        // A contentType of "1" shows the prevue tag; any other value hides it.
        if("1".equals(item.contentType)){
            prevue_tag.setVisibility(View.VISIBLE);
        } else {
            prevue_tag.setVisibility(View.GONE);
        }

        // The corner icon is a square 40% of the row height, e.g. 82 px for a 207 px tile, and
        // checked series tiles enlarge it to 60%.
        iconIv.setLayoutParams(new FrameLayout.LayoutParams((int) (height * 0.4), (int) (height * 0.4), Gravity.BOTTOM | Gravity.RIGHT));
        convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));

        if (isDownloaded(item)) {
            // A control value of 3 picks the blue style with player_downadd; any other value picks
            // the yellow style with player_downing.
            if (DownloadHelper.getDownloadControl(context, item.getPlayCode(), item.getVid()) == 3) {
                iconIv.setImageResource(R.drawable.player_downadd);
                convertView.setBackgroundResource(R.drawable.player_selectbg_blue);
                text.setTextColor(context.getResources().getColor(R.color.detail_blue));
            } else {
                iconIv.setImageResource(R.drawable.player_downing);
                convertView.setBackgroundResource(R.drawable.player_selectbg_yellow);
                text.setTextColor(context.getResources().getColor(R.color.light_orange));
            }
            // Rows already present clear the variety icon and get the foreground overlay, and
            // their checked state is not drawn.
            varietyIconIv.setImageResource(0);
            foreground.setBackgroundResource(R.color.detail_white_foreground);
        } else {
            text.setTextColor(context.getResources().getColor(R.color.detail_black));
            iconIv.setImageResource(0);
            foreground.setBackgroundResource(0);
            if (!isVariety) {
                convertView.setBackgroundResource(R.drawable.detail_select_list_item_background);
            } else {
                convertView.setBackgroundColor(Color.TRANSPARENT);
                varietyIconIv.setImageResource(R.drawable.non_chosse);
            }
            // The checkmark goes in the variety icon for variety rows, or in the enlarged corner
            // icon for series tiles.
            if (isChecked(item)) {
                if (isVariety) {
                    varietyIconIv.setImageResource(R.drawable.choose);
                } else {
                    iconIv.setLayoutParams(new FrameLayout.LayoutParams((int) (height * 0.6), (int) (height * 0.6), Gravity.BOTTOM | Gravity.RIGHT));
                    iconIv.setImageResource(R.drawable.choose);
                }
            }
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
