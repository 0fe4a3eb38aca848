/*
 * Grid adapter for a post's preview images. When a cover URL is present, a cover cell is put in
 * front at position 0 and the list items shift by one. The cover image comes from
 * LocalLogoDownloader unless TribeImageCache reports a pending image; coverState is -1 before
 * loading and 1 once the cover is usable. Cells form two columns sized from the screen height at a
 * 9:16 height-to-width ratio. A single selectedIndex drives the checked toggle in getView and the
 * result of getSelectedItem.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.zalnera.android.data.achievement.TribeImageCache;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

public class PostPreviewAdapter extends BaseAdapter {

    private int screenHeight;

    private int cellWidth, cellHeight;

    private List<String> items;

    /**
     * -1 means nothing is selected; getItemUrl maps it to null.
     */
    private int selectedIndex = -1;

    Context context;

    /**
     * -1 until a load is started or found pending; 1 when the cover cell is ready.
     */
    int coverState = -1;

    private boolean forceRefresh = false;

    private String coverUrl;

    public PostPreviewAdapter(Context context, List<String> dataSource,
            String coverUrl, boolean refresh) {
        super();
        this.context = context;
        this.coverUrl = coverUrl;
        this.items = dataSource;
        this.forceRefresh = refresh;

        screenHeight = DisplayUtil.screenHeightPx(this.context);
        // Two columns with 21 dp of gaps. For example, a screenHeight of 1920 and dip2px(21) = 63
        // give (1920 - 63) / 2 = 928 px.
        cellWidth = (screenHeight - DisplayUtil.dip2px(this.context, 21)) / 2;
        // 0.5625 is 9/16, and adding 0.5 rounds to the nearest pixel, so 928 gives 522.
        cellHeight = (int) (0.5625f * cellWidth + 0.5);
        if (this.coverUrl != null) {
            // Rewrites the first path segment that is cp plus digits to cp308, for example /cp120/
            // becomes /cp308/; the lookarounds keep both slashes in place.
            this.coverUrl = this.coverUrl.replaceFirst("(?<=/)cp\\d+(?=/)", "cp308");
        }
        loadCoverIfNeeded();
    }

    private void loadCoverIfNeeded() {
        // Acts only when a cover URL exists and no load has started yet.
        if (hasCoverUrl() && coverState == -1) {
            if (TribeImageCache.getInstance().isPending()) {
                // A pending cached image counts as ready at once, and cell 0's AsyncImageView
                // cache entry is dropped so the grid redraws it.
                coverState = 1;
                clearImageCache(0);
            } else {
                new LocalLogoDownloader(context, coverUrl, forceRefresh)
                        .fetchLogo(new PostPreviewLoadListener(this));
            }
        }
    }

    public void clearImageCache(int position) {
        // For the cover cell, getItemUrl gives TribeImageCache.slotPath, so that entry is the one
        // removed.
        AsyncImageView.removeCache(getItemUrl(position));
        this.notifyDataSetChanged();
    }

    public boolean hasCoverUrl() {
        return !TextUtils.isEmpty(coverUrl);
    }

    public int getContentHeight() {
        // Rows are the cell count halved and rounded up, so 5 cells give 3 rows.
        int linenum = getCount() / 2;
        linenum += getCount() % 2 == 0 ? 0 : 1;
        int rowHeight = linenum * cellHeight;
        // Adds 16 dp plus 5 dp per gap between rows; 3 rows add 26 dp. With no cells, rows are 0
        // and the margin works out to 11 dp.
        return rowHeight + DisplayUtil.dip2px(context, 16 + (linenum - 1) * 5);
    }

    public boolean isPositionReady(int position) {
        // -1 asks about the current selection.
        if (position == -1) {
            position = selectedIndex;
        }
        // Only the cover cell can be not ready; every other position reports true.
        if (position == 0 && hasCoverUrl()) {
            if (coverState == 0) {
                loadCoverIfNeeded();
            }
            return coverState == 1;
        }
        return true;
    }

    public void setCheckedPosition(int position) {
        selectedIndex = position;
        this.notifyDataSetChanged();
    }

    public int[] getItemSize() {
        return new int[] {
                cellWidth, cellHeight
        };
    }

    public String getSelectedItem() {
        return getItemUrl(selectedIndex);
    }

    public String getItemUrl(int position) {
        // Negative positions, including the initial -1 selection, give null.
        if (position < 0) {
            return null;
        }
        if (position == 0 && hasCoverUrl()) {
            return TribeImageCache.slotPath;
        }

        // With a cover, positions shift down by one, so position 3 reads items.get(2).
        if (position > 0 && hasCoverUrl()) {
            return items.get(position - 1);
        }
        return items.get(position);
    }

    @Override
    public int getCount() {
        int coverCell = (hasCoverUrl() ? 1 : 0);
        // A null list still counts the cover cell, giving 1 or 0.
        return (items != null ? items.size() + coverCell : coverCell);
    }

    @Override
    public Object getItem(int position) {
        return getItemUrl(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PostPreviewViewHolder viewholder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.tribe_image_grid_item, null);
            viewholder = new PostPreviewViewHolder(this);
            viewholder.image = (AsyncImageView) convertView
                    .findViewById(R.id.image);
            viewholder.toggle = (ToggleButton) convertView
                    .findViewById(R.id.checkbox);
            viewholder.divider = convertView.findViewById(R.id.checkbox_select);
            View layoutView = convertView.findViewById(R.id.layout);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutView
                    .getLayoutParams();
            // Cell size is set only at inflation; recycled views keep it because the size never
            // changes.
            params.width = cellWidth;
            params.height = cellHeight;
            layoutView.setLayoutParams(params);
            convertView.setTag(viewholder);
        } else {
            viewholder = (PostPreviewViewHolder) convertView.getTag();
        }
        String url = (String) getItem(position);
        viewholder.image.setImageLocal(url, R.drawable.bg_no_capture);
        // Both branches set the toggle, because a recycled view carries the previous cell's
        // checked state.
        if (position == selectedIndex) {
            viewholder.toggle.setChecked(true);
        } else {
            viewholder.toggle.setChecked(false);
        }
        // A new listener on every bind, so a recycled view reports its current position and not an
        // old one.
        viewholder.divider.setOnClickListener(new PostPreviewClickListener(
                this, position));
        return convertView;
    }

}
