/*
 * Series episode picker: a horizontal row of range tabs above a grid of episode cells, five per
 * row. The constructor fills the base fields and inflates the layout; bindViews then shows the tab
 * row when there is more than one episode and builds tabs from a VideoPager, whose page index
 * decides which radio button is checked. selectVideo moves the playing mark, re-checks the tab of
 * the new selection and redraws the grid. Every notifyDataSetChanged on the grid adapter also
 * recomputes the grid height from its row count.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.androidphone.ui.detail.VideoActionListener;
import com.zalnera.androidphone.ui.detail.orientation.PageInfo;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class SerialsSelectView extends BasePlaySelectView {
    protected HorizontalScrollView horizontalScroll;
    protected GridView gridView;
    private GridVideoAdapter gridAdapter;
    protected ArrayList<PageInfo> tabs;
    protected RadioGroup radioGroup;
    VideoPager pager;
    private final RadioGroup.OnCheckedChangeListener checkedListener = new SerialsCheckedListener(this);

    private final AdapterView.OnItemClickListener itemClickListener = new SerialsItemClickListener2(this);


    public SerialsSelectView(Context context,ArrayList<DownloadItem> videos,DownloadItem selectedVideo,com.zalnera.android.data.model.ChannelInfo2 album,VideoActionListener detailHelper) {
        super(context);
        this.context = context;
        this.videos = videos;
        this.selectedVideo = selectedVideo;
        this.album = album;
        this.detailHelper = detailHelper;
        initViews();
    }

    @SuppressLint("ResourceAsColor")
    private void buildTabs() {

        // A fresh pager is made on each call, so page state from an earlier bind is dropped.
        pager = new VideoPager(videos, 5, 4, false);
        tabs = pager.buildPageInfos();

        // The pager is moved to the selected item's page before buttons exist, so the loop below
        // can check that page's tab.
        pager.moveToPageOf(selectedVideo);

        // With no pages or no radio group no buttons are made; updateTabSelection later finds no
        // tagged button and does nothing.
        if (tabs == null || tabs.size() <= 0 || radioGroup == null)
            return;

        // Old buttons are removed first so repeated binds do not append a second set of tabs.
        radioGroup.removeAllViews();
        radioGroup.setOnCheckedChangeListener(checkedListener);

        // Margins are 8 dp on the left and 16 dp on the right, scaled by density; at density 2.0
        // they are 16 and 32 px.
        int distanceStartLeft = (int) (8 * getContext().getResources().getDisplayMetrics().density);
        int distanceStartRight = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabs.size(); i++) {
            PageInfo tab = tabs.get(i);
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setTextSize(14);
            radioButton.setPadding(1, 0, 1, 0);

            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(context, 38));
            lp.setMargins(distanceStartLeft, 0, distanceStartRight, 0);
            radioButton.setLayoutParams(lp);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.detail_select_month_radiobutton));
            radioButton.setTextColor(getContext().getResources().getColorStateList(R.color.detail_select_month_radiogroup_textcolor));
            radioButton.setSingleLine();
            // Ranged pages read "start-end"; a page with only a start title is padded with spaces
            // instead.
            if (tab.endTitle != null) {
                radioButton.setText(new StringBuilder().append(tab.startTitle).append("-").append(tab.endTitle).toString());
            } else {
                radioButton.setText(" " + tab.startTitle + "  ");
            }
            radioButton.setButtonDrawable(android.R.color.transparent);
            // The page index is the tag that updateTabSelection looks up with findViewWithTag.
            radioButton.setTag(tab.index);
            radioGroup.addView(radioButton);
            // The listener was attached above, so checking the current page's button here goes
            // through checkedListener.
            if (i == pager.getPageIndex()) {
                radioButton.setChecked(true);
            }
        }
        updateTabSelection();
    }

    @Override
    protected void initViews() {
        // The parent inflates select_layout first; the lookups below depend on it.
        super.initViews();
        horizontalScroll = (HorizontalScrollView) findViewById(R.id.subset_horizontal_list);
        radioGroup = (RadioGroup) findViewById(R.id.subset_nav_radioGroup);
        gridView = (GridView) findViewById(R.id.gridview);
        // Default cell click handling; SerialsDownloadView replaces it with its own listener in
        // showGrid.
        gridView.setOnItemClickListener(itemClickListener);
    }

    protected void showGrid(ArrayList<DownloadItem> videos) {
        if (gridAdapter == null) {
            gridAdapter = new GridVideoAdapter(videos);
            // When the album asks for it, cells whose episode title is empty show the album title
            // instead.
            if (album.useAlbumTitle()) {
                gridAdapter.setEmptyTitle(album.getTitle());
            }
            gridView.setAdapter(gridAdapter);
            gridAdapter.notifyDataSetChanged();
        } else {
            gridAdapter.setVideos(videos);
        }
    }

    @Override
    public DownloadItem selectVideo(Video video) {
        // selectedVideo is updated before updateTabSelection, which reads it to find the page.
        selectedVideo = updateSelection(video);
        updateTabSelection();
        // Only a visible grid is redrawn; the adapter's notifyDataSetChanged also resizes the
        // grid.
        if (gridView.getVisibility() == VISIBLE) {
            if (gridAdapter != null) {
                gridAdapter.notifyDataSetChanged();
            }
        }
        return selectedVideo;
    }

    @Override
    public void bindViews() {
        // With a single episode the tab row and divider keep whatever visibility the layout gives
        // them.
        if (videos.size() > 1) {
            findViewById(R.id.devider_middle).setVisibility(VISIBLE);
            findViewById(R.id.subset_horizontal_layout).setVisibility(VISIBLE);
        }
        gridView.setVisibility(VISIBLE);
        buildTabs();
    }

    protected void updateTabSelection() {
        if (pager != null && tabs != null) {
            if (selectedVideo != null) {
                pager.moveToPageOf(selectedVideo);
                RadioButton radioButton = (RadioButton) findViewWithTag(pager.getPageIndex());
                if (null != radioButton) {
                    radioButton.setChecked(true);
                    // The runnable is posted to the group's queue to run later on the UI thread
                    // rather than inline.
                    radioGroup.post(new SerialsScrollRunnable(this));
                }
            }
        }
    }

    protected void adjustGridHeight() {
        if (gridAdapter != null && gridView != null) {
            LinearLayout.LayoutParams lp = (LayoutParams) gridView.getLayoutParams();
            int count = gridAdapter.getCount();
            // Rounds up to whole rows of five: 12 items give (12 + 4) / 5 = 3 rows; 0 items give 0
            // and the height is left as is.
            int rowCount = (count + 4) / 5;
            if (rowCount > 0) {
                // Cell height matches createItemView: (screen height - 64 dp) / 5 in integer
                // pixels, times 0.6.
                int itemHight = (int) ((DisplayUtil.screenHeightPx(context) - DisplayUtil.dip2px(context, 64)) / 5 * 0.6);
                // Adds 16 dp once plus 8 dp between rows: with a 120 px cell, 3 rows and density
                // 1, 360 + 16 + 16 = 392 px.
                itemHight = itemHight * rowCount + DisplayUtil.dip2px(context, 16);
                itemHight += DisplayUtil.dip2px(context, 8) * (rowCount - 1);
                lp.height = itemHight;
                gridView.setLayoutParams(lp);
            }
        }
    }

    /**
     * Adapter over the episode list; it reads selectedVideo from the enclosing view to choose the
     * highlighted cell.
     */
    public class GridVideoAdapter extends BaseAdapter {
        private ArrayList<DownloadItem> videos;
        private String emptyTitle;

        public GridVideoAdapter(ArrayList ver) {
            videos = ver;
        }

        public DownloadItem getVideo(int position) {
            return videos.get(position);
        }

        private View createItemView(int position, View convertView, ViewGroup parent) {
            DownloadItem video = videos.get(position);
            // A new cell is inflated for every position and convertView is not reused, so no badge
            // visibility or background carries over from an earlier item.
            convertView = inflater.inflate(R.layout.serials_down_item, parent, false);
            convertView.setTag(video);
            TextView textView = (TextView) convertView.findViewById(R.id.text);
            TextView prevueTagView = (TextView) convertView.findViewById(R.id.prevue_tag);
            ImageView vipimage = (ImageView) convertView.findViewById(R.id.icon2);
            // Started episodes show a VIP badge, or a preview tag when contentType is "1";
            // episodes not yet started show the notice icon.
            if (video.isVideoBegin()) {
                if ("1".equals(video.vip)) {
                    vipimage.setVisibility(VISIBLE);
                    vipimage.setImageResource(R.drawable.vip_tag);
                } else if ("1".equals(video.contentType)) {
                    prevueTagView.setVisibility(View.VISIBLE);
                }
            } else {
                vipimage.setVisibility(View.VISIBLE);
                vipimage.setImageResource(R.drawable.notice_icon);
            }
            textView.setPadding(1, 1, 1, 1);
            int itemHight = (int) ((DisplayUtil.screenHeightPx(context) - DisplayUtil.dip2px(context, 64)) / 5 * 0.6);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHight));
            textView.setGravity(Gravity.CENTER);
            textView.setText(TextUtils.isEmpty(video.getTitle()) ? emptyTitle : video.getTitle());
            // Reference comparison: only the exact selected object is drawn white on blue.
            if (video == selectedVideo) {
                textView.setTextColor(context.getResources().getColor(R.color.detail_white));
                convertView.setBackgroundColor(context.getResources().getColor(R.color.detail_blue));
            } else {
                if (video.getPlayState().isWatched()) {
                    textView.setTextColor(context.getResources().getColor(R.color.detail_black));
                    convertView.setBackgroundResource(R.drawable.detail_select_button_watched);
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.detail_black));
                    convertView.setBackgroundResource(R.drawable.detail_select_button_background);
                }
            }
            return convertView;
        }

        public void setEmptyTitle(String title) {
            this.emptyTitle = title;
        }

        public void setVideos(ArrayList<DownloadItem> ver) {
            this.videos = ver;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return videos != null ? videos.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return getVideo(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return createItemView(position, convertView, parent);
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            adjustGridHeight();
        }
    }


}
