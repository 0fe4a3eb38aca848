/*
 * Renders subscription rows by pairing each cursor row with a ChannelInfo, looked up in the
 * activity's channelMap by the vid in column 0. Rows without a loaded channel are blanked out;
 * otherwise edit mode chooses between the play icon and a selectable delete marker. The row count
 * is capped by the number of loaded channels, and each data change toggles the activity's empty
 * view.
 */
package com.zalnera.androidphone.ui.detail;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

class SubscribeCursorAdapter extends CursorAdapter {

    final SubscribeActivity activity;
    private LayoutInflater inflater;
    /**
     * One listener is shared by all rows; it is created in the constructor and attached only
     * outside edit mode.
     */
    private final View.OnClickListener itemClickListener;

    public SubscribeCursorAdapter(SubscribeActivity activity, Context context, Cursor c) {
        super(context, c);
        itemClickListener = new HistoryItemClickListener(this);
        this.activity = activity;
        inflater = LayoutInflater.from(activity.getApplicationContext());
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        ChannelInfo item = activity.channelMap.get(cursor.getLong(0));
        AsyncImageView image2 = (AsyncImageView) view.findViewById(R.id.image2);
        TextView title = (TextView) view.findViewById(R.id.recent_item_title);
        TextView time = (TextView) view.findViewById(R.id.watch_time);
        TextView watchedHint = (TextView) view.findViewById(R.id.which_platform);
        // A cursor row whose vid is not yet in channelMap hides every child and returns early, so
        // a recycled view shows no stale content.
        if (item == null) {
            image2.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
            watchedHint.setVisibility(View.GONE);
            view.findViewById(R.id.item_play).setVisibility(View.GONE);
            view.findViewById(R.id.delete).setVisibility(View.GONE);
            return;
        } else {
            image2.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
            time.setVisibility(View.VISIBLE);
            watchedHint.setVisibility(View.VISIBLE);
        }

        if (activity.editMode) {
            view.findViewById(R.id.item_play).setVisibility(View.GONE);
            view.findViewById(R.id.delete).setVisibility(View.VISIBLE);
            // The delete marker shows whether the vid is in selectedIds.
            if (!activity.selectedIds.contains(item.getVid())) {
                ((ImageView) view.findViewById(R.id.delete)).setBackgroundResource(R.drawable.recent_delete_unselect);
            } else {
                ((ImageView) view.findViewById(R.id.delete)).setBackgroundResource(R.drawable.recent_delete_select);
            }
        } else {
            view.findViewById(R.id.item_play).setVisibility(View.VISIBLE);
            view.findViewById(R.id.delete).setVisibility(View.GONE);
        }

        image2.setImageUrl(item.getImgurl());
        View imageLayout = view.findViewById(R.id.image_layout);
        imageLayout.setTag(item);
        // Recycled views keep any earlier listener, so edit mode turns clicking off instead; the
        // listener also ignores taps in edit mode.
        if (!activity.editMode) {
            imageLayout.setOnClickListener(itemClickListener);
        } else {
            imageLayout.setClickable(false);
        }
        title.setText(item.getTitle());
        time.setText(activity.getChannelSubtitle(item));
        watchedHint.setText(activity.getWatchedHint(item.getVid()));
    }

    @Override
    public int getCount() {
        // Shows no more rows than loaded channels. With 25 cursor rows and 10 channels in the map,
        // 10 rows show; a null map gives 0.
        return Math.min(activity.channelMap == null ? 0 : activity.channelMap.keySet().size(), super.getCount());
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(R.layout.video_history_listview_item, parent, false);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The empty view appears only when there are no rows, the progress view is not visible and
        // no request is pending.
        if (getCount() == 0 && activity.progressView.getVisibility() != View.VISIBLE && !activity.requesting) {
            activity.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.empty_view).setVisibility(View.GONE);
        }
    }

}
