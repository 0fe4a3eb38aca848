/*
 * Turns a search result model into the rows of an expandable list whose groups sit at fixed
 * positions: 0 live channels, 1 people, 2 and 4 long videos, 3 games, 5 a load-more footer and 6
 * short videos. getChildrenCount and getChildView both branch on these positions, and getDataList
 * maps each position to its list in the model. In grid mode there is a single group that shows
 * videos three to a row. Group header views are blank, so only child rows are seen. Each row
 * builder reuses a recycled view only when its tag has the expected holder or marker type. Clicks
 * go to listener objects that are built with this adapter and the bound item.
 */
package com.zalnera.androidphone.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.ppmedia.util.LogUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.search.model.ChannelGroup;
import com.zalnera.android.data.search.model.ChannelHeader;
import com.zalnera.android.data.search.model.ChannelInfo;
import com.zalnera.android.data.search.model.SearchResult2;
import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.common.ScreenUtils;
import com.zalnera.vas.gamecenter.R;

import java.text.NumberFormat;
import java.util.List;

/**
 * Child ids are all 0, getChild returns null and hasStableIds is false, so the list can only find
 * rows by group and child position.
 */
public class SearchResultListAdapter extends BaseExpandableListAdapter {
    /**
     * Read when long-video rows are bound and handed to SearchVideoSubAdapter.setViewMode; the
     * value 211231 switches the actor label to the guest label and hides the director line.
     */
    private int contentType;
    Context context;
    private Resources resources;
    private LayoutInflater inflater;
    private SearchResult2 data;
    /**
     * Replaced each time createLoadMoreView runs, together with the three footer child fields
     * below, so these fields always point at the footer built most recently.
     */
    private View footerView;
    String keyword;

    /**
     * Set through setGroupVisible(0); it also decides whether the load-more group (5) has its one
     * child.
     */
    private boolean liveVisible = true;
    /**
     * Only reported back through isGroupVisible; getChildrenCount does not read it.
     */
    private boolean personVisible = true;
    private View loadMoreButton;
    View loadMoreText;
    View loadingView;        
    SearchExpandListener listener;
    SearchStatsListener pageListener;

    /**
     * Cleared by resetLoadMore when the footer goes back to its idle state.
     */
    boolean loadingMore = false;

    /**
     * Pixel width taken once in the constructor; createVideoRow divides it among the cells of a
     * row to size the images.
     */
    private final int screenWidth; // 屏幕宽度
    /**
     * When true, getChildrenCount limits group 4 to at most two rows; setLongVideoExpanded sets
     * it.
     */
    private boolean expandLongVideo = true; // 长视频展开模式

    /**
     * Builds the footer straight away, so resetLoadMore can be called before the load-more group
     * is ever shown.
     */
    public SearchResultListAdapter(Context context, SearchResult2 data, String keyword) {
        super();

        this.context = context;
        this.resources = this.context.getResources();
        this.inflater = LayoutInflater.from(context);
        this.data = data;

        // The cast means the adapter works only when it is given an Activity; any other Context
        // throws ClassCastException here.
        screenWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();
        this.keyword = keyword;
        
        createLoadMoreView();
    }

    /**
     * Builds one row per live channel in group 0, with a poster, the channel title and a
     * now-playing line.
     */
    private View getLiveView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SearchTitleViewHolder visitor;
        if (null != convertView && convertView.getTag() instanceof SearchTitleViewHolder) {
            visitor = (SearchTitleViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.search_result_item_live, null);
            visitor = new SearchTitleViewHolder();
            visitor.poster = (AsyncImageView) convertView.findViewById(R.id.live_tv_icon);
            visitor.title = (TextView) convertView.findViewById(R.id.live_tv_name);
            visitor.subtitle = (TextView) convertView.findViewById(R.id.play_title);

            convertView.setTag(visitor);
        }

        // The child position indexes the lives list directly, because getChildrenCount gives group
        // 0 one row per live item.
        ChannelGroup group = getDataList(groupPosition).get(childPosition);

        // The alternate image is preferred, and the vertical image is used only when altImageUrl
        // is null or empty.
        if (TextUtils.isEmpty(group.altImageUrl)) {
            visitor.poster.setImageUrl(group.verticalImage, R.drawable.aphone_home_photo_bg_logo);
        } else {
            visitor.poster.setImageUrl(group.altImageUrl, R.drawable.aphone_home_photo_bg_logo);
        }
        visitor.title.setText(group.title);

        ChannelInfo info = group.nowPlaying;
        if (null != info) {
            // The label is joined directly to the program name; the else branch clears text that a
            // recycled row may still show.
            visitor.subtitle.setText(context.getString(R.string.now_play_label) + info.name);
        } else {
            visitor.subtitle.setText("");
        }

        setItemClick(convertView, groupPosition, childPosition, group);
        
        return convertView;
    }

    /**
     * Lays out three cells per row, where overall cell 0 is the header item from the model and
     * overall cell k (k ≥ 1) is persons[k-1]. With 4 persons, getChildrenCount gives 2 rows; in
     * row 1 the indices 3, 4 and 5 map to persons[2], persons[3] and a hidden cell, because 5 is
     * not below count + 1 = 5.
     */
    private View getPersonView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The SearchResultTypeVideo tag only marks three-cell rows, which keeps the two-cell
        // short-video rows (tagged SearchResultTypeGame) from being reused here.
        if (null == convertView || !(convertView.getTag() instanceof SearchResultTypeVideo)) {
            convertView = createVideoRow(3, childPosition, isLastChild);
            convertView.setTag(new SearchResultTypeVideo());
        }

        int count = getDataList(1).size();
        int index = childPosition * 3;
        for (int i = 0; i < 3; ++i, ++index) {
            View view = ((ViewGroup) convertView).getChildAt(i);
            SearchItemViewHolder holder = (SearchItemViewHolder) view.getTag();
            holder.subtitle.setVisibility(View.VISIBLE);

            // The header cell shows the model's header item. It gets no click listener, and its
            // subtitle uses the normal text colour instead of the orange used for ratings.
            if (index == 0) {
                ChannelHeader header = data.getHeaderItem();
                // Passing true switches the vertical image URL to its larger size; an empty result
                // falls back to the local empty placeholder and skips loading.
                String url = resizeImageUrl(header.imageUrl, true);
                if (TextUtils.isEmpty(url)) {
                    holder.image.setImageResource(R.drawable.empty_image_vertical);
                } else {
                    holder.image.setImageUrl(url, R.drawable.default_image_vertical);
                }
                holder.title.setText(header.title);
                holder.subtitle.setText(header.subtitle);
                holder.subtitle.setTextColor(context.getResources().getColor(R.color.normal_text_value));
                view.setClickable(false);
            } else if (index < count + 1) {
                ChannelGroup group = getDataList(1).get(index - 1);
                view.setVisibility(View.VISIBLE);
                
                String url = resizeImageUrl(group.verticalImage, true);
                if (TextUtils.isEmpty(url)) {
                    holder.image.setImageResource(R.drawable.empty_image_vertical);
                } else {
                    holder.image.setImageUrl(url, R.drawable.default_image_vertical);
                }
                holder.title.setText(group.title);

                // The rating is shown with the 分 suffix.
                holder.subtitle.setText(group.rating + "分");
                holder.subtitle.setTextColor(context.getResources().getColor(R.color.orange));
                view.setClickable(true);
                // Passes the person's index in the list (index - 1), not the cell index, so the
                // click reports the right item.
                setVideoClick(view, groupPosition, index - 1, group);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Builds the single game card of group 3, or returns null when the games list is null or
     * empty; in that case getChildrenCount gives group 3 no rows. The games list only decides
     * whether the card is built; its content comes from getGameGroups and getFeaturedGames.
     */
    private View getGameView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        List<ChannelGroup> list = getDataList(groupPosition);
        View view = null;
        if (list != null && list.size() > 0) {
            SearchAppViewHolder holder = null;
            // Reuses the holder only when the recycled row came from this method.
            if (convertView != null && convertView.getTag() instanceof SearchAppViewHolder) {
                holder = (SearchAppViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.unisearch_game_item, null);
                holder = new SearchAppViewHolder();

                holder.container = (RelativeLayout) convertView.findViewById(R.id.game_detail);
                holder.poster = (AsyncImageView) convertView.findViewById(R.id.icon);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
                holder.score = (TextView) convertView.findViewById(R.id.detail);
                holder.button = (Button) convertView.findViewById(R.id.download);

                holder.tagLayout = (RelativeLayout) convertView.findViewById(R.id.action);
                holder.tag = (TextView) convertView.findViewById(R.id.description);
                holder.extraLayout = (LinearLayout) convertView.findViewById(R.id.bottom);
                holder.divider = convertView.findViewById(R.id.line1);

                convertView.setTag(holder);
            }
            // The header and icon strip come first, then the featured-game tag, and each of these
            // binders sets its own visibility.
            bindGameGroup(holder, data.getGameGroups());
            bindFeaturedGame(holder);
            view = convertView;
        } else {
            LogUtils.error("game list null");
        }
        return view;
    }

    /**
     * Binds one long video per row, showing the poster, tags, credits or duration, an episode grid
     * for series, the play count, the score and a download entry.
     */
    private View getLongVideoView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SearchGridViewHolder holder;

        if (null != convertView && convertView.getTag() instanceof SearchGridViewHolder) {
            holder = (SearchGridViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.search_result_long_video, null);

            holder = new SearchGridViewHolder();

            holder.poster = (AsyncImageView) convertView.findViewById(R.id.long_video_image);
            holder.title = (TextView) convertView.findViewById(R.id.detail_title);
            // Forces the title onto one line, and this is set once when the row is inflated.
            holder.title.setMaxLines(1);
            holder.subtitle = (TextView) convertView.findViewById(R.id.pp_tag);

            // 标签，导演表演等
            holder.info1 = (TextView) convertView.findViewById(R.id.detail_tags);
            holder.info2 = (TextView) convertView.findViewById(R.id.detail_act);
            holder.info3 = (TextView) convertView.findViewById(R.id.detail_director);
            holder.divider = convertView.findViewById(R.id.detail_score_layout);
            holder.info4 = (TextView) convertView.findViewById(R.id.detail_score);
            holder.info5 = (TextView) convertView.findViewById(R.id.detail_duration);
            holder.info6 = (TextView) convertView.findViewById(R.id.detail_view_times);

            holder.separator = convertView.findViewById(R.id.detail_download);
            holder.grid = (GridView) convertView.findViewById(R.id.detail_subset_gv);

            convertView.setTag(holder);
        }

        // Group 4 passes a position shifted up by one when canAddGame is true, so this guard
        // returns null instead of indexing past the list.
        if (childPosition >= getDataList(groupPosition).size()) {
            LogUtils.error("game add index > size: " + childPosition + " size: " + getDataList(groupPosition).size());
            return null;
        }
        
        final ChannelGroup group = getDataList(groupPosition).get(childPosition);

        String url = resizeImageUrl(group.verticalImage, true);
        if (TextUtils.isEmpty(url)) {
            if (ScreenUtils.isPpTagType(group.channelType)) {
                holder.poster.setImageResource(R.drawable.chang_default);
            } else {
                holder.poster.setImageResource(R.drawable.empty_image_vertical);
            }
        } else {
            holder.poster.setImageUrl(url, R.drawable.default_image_vertical);
        }
        holder.title.setText(group.title);

        // Joins the year, area and genre with " | ", adding a separator only after some text is
        // already there. With year 0, area A and genre G the result is "A | G"; with none of the
        // three, the line is hidden.
        String tags = "";
        if (0 != group.year) {
            tags = tags + group.year;
        }
        if (!TextUtils.isEmpty(group.area)) {
            tags = tags + (TextUtils.isEmpty(tags) ? group.area : " | " + group.area);
        }
        if (!TextUtils.isEmpty(group.genre)) {
            tags = tags + (TextUtils.isEmpty(tags) ? group.genre : " | " + group.genre);
        }

        if (!TextUtils.isEmpty(tags)) {
            holder.info1.setVisibility(View.VISIBLE);
            holder.info1.setText(tags);
        } else {
            holder.info1.setVisibility(View.GONE);
        }

        if (ScreenUtils.isPpTagType(group.channelType)) {
            holder.subtitle.setVisibility(View.VISIBLE);
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }

        // Channel types 1 to 4, or a contentType of 211231, show the actor and director lines and
        // hide the duration; every other type hides both lines and the grid and shows the duration
        // instead.
        if (group.channelType == 1 || group.channelType == 2
                || group.channelType == 3 || group.channelType == 4
                || contentType == 211231) {
            // Channel type 4 never shows the actor line.
            if (!TextUtils.isEmpty(group.getActors())
                    && group.channelType != 4) {
                holder.info2.setVisibility(View.VISIBLE);
                int resId = R.string.channel_detail_actress;
                // In 211231 mode the same line is labelled as guests rather than actors.
                if (contentType == 211231) {
                    resId = R.string.channel_detail_guest;
                }
                holder.info2.setText(context.getString(resId) + group.getActors());
            } else {
                holder.info2.setVisibility(View.GONE);
            }

            // The director line is left out in 211231 mode, and channel type 4 uses a different
            // director label from types 1 to 3.
            if (!TextUtils.isEmpty(group.getDirector())
                    && contentType != 211231) {
                holder.info3.setVisibility(View.VISIBLE);
                if (group.channelType == 4) {
                    holder.info3.setText(context.getString(R.string.channel_detail_director) + group.getDirector());
                } else {
                    holder.info3.setText(context.getString(R.string.channel_detail_director2) + group.getDirector());
                }
            } else {
                holder.info3.setVisibility(View.GONE);
            }

            holder.info5.setVisibility(View.GONE);
        } else {
            holder.info2.setVisibility(View.GONE);
            holder.info3.setVisibility(View.GONE);
            // This only resets the grid; the series block below may make it visible again for
            // multi-episode groups.
            holder.grid.setVisibility(View.GONE);

            if (group.duration > 0) {
                holder.info5.setVisibility(View.VISIBLE);
                // The duration is treated as seconds and shown as hh:mm:ss by formatDuration.
                holder.info5.setText(this.context.getString(R.string.channel_detail_duration) + formatDuration(group.duration));
            } else {
                holder.info5.setVisibility(View.GONE);
            }
        }

        // Each bind builds a new sub-adapter, so the episode grid always matches the group bound
        // now, even in a recycled row.
        if (!group.isSingle) { // 多集
            SearchVideoSubAdapter adapter = new SearchVideoSubAdapter(context, group);
            adapter.setViewMode(contentType);
            if (adapter.getCount() > 0) {
                // Splits the position into pages of ten with a 1-based slot inside the page for
                // the stats listener. For example, childPosition 23 gives page 3 and slot 23 - 20
                // + 1 = 4.
                int page = childPosition / 10 + 1;
                adapter.setChannelParams(pageListener, page, childPosition - (page - 1) * 10 + 1);

                // The sub-adapter's getRowCount is used as the grid's column count, and
                // adjustGridHeight then sets an explicit height from the item count.
                int rowCount = adapter.getRowCount();
                holder.grid.setVisibility(View.VISIBLE);
                holder.grid.setNumColumns(rowCount);
                // A transparent selector removes the default highlight when an episode cell is
                // pressed.
                holder.grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
                holder.grid.setAdapter(adapter);

                adjustGridHeight(holder.grid, rowCount);
            } else {
                holder.grid.setVisibility(View.GONE);
            }
        } else {
            holder.grid.setVisibility(View.GONE);
        }

        if (group.playCount > 0) {
            holder.info6.setVisibility(View.VISIBLE);
            holder.info6.setText(this.context.getString(R.string.detail_views) + formatPlayCount(group.playCount));
        } else {
            holder.info6.setVisibility(View.GONE);
        }
        
        // The holder's divider field holds the score layout, which is hidden entirely when the
        // rating is 0.
        if (group.rating != 0) {
            holder.divider.setVisibility(View.VISIBLE);
            holder.info4.setText(String.valueOf(group.rating));
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        // The separator field holds the download entry, shown only for multi-episode groups whose
        // downloadType is not 1. INVISIBLE keeps its space, so the row layout does not shift.
        if (!group.isSingle && group.downloadType != 1) {
            holder.separator.setVisibility(View.VISIBLE);
            holder.separator.setOnClickListener(new SearchSeriesClickListener(this, group, childPosition));
        } else {
            holder.separator.setVisibility(View.INVISIBLE);
        }

        // The group is fixed at 4, so rows from group 2 also report the long-video content type
        // (10) when clicked.
        setVideoClick(convertView, 4, childPosition, group);
        return convertView;
    }

    /**
     * Puts two short videos in each row with landscape images and no subtitle. For example, 5
     * short videos give 3 rows, and the second cell of the last row (index 5) is hidden.
     */
    private View getShortVideoView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The SearchResultTypeGame tag only marks two-cell rows made here, so three-cell rows are
        // never reused for this group.
        if (null == convertView || !(convertView.getTag() instanceof SearchResultTypeGame)) {
            convertView = createVideoRow(2, childPosition, isLastChild);
            convertView.setTag(new SearchResultTypeGame());
        }

        int count = getDataList(6).size();
        int index = childPosition * 2;
        for (int i = 0; i < 2; ++i, ++index) {
            View view = ((ViewGroup) convertView).getChildAt(i);
            SearchItemViewHolder holder = (SearchItemViewHolder) view.getTag();
            if (index < count) {
                ChannelGroup group = getDataList(6).get(index);
                view.setVisibility(View.VISIBLE);
                // Passing false switches the landscape image path to its larger size.
                String url = resizeImageUrl(group.horizontalImage, false);
                if (TextUtils.isEmpty(url)) {
                    holder.image.setImageResource(R.drawable.empty_image_horizontal);
                } else {
                    holder.image.setImageUrl(url, R.drawable.default_image_horizontal);
                }
                holder.title.setText(group.title);

                holder.subtitle.setVisibility(View.GONE);

                setVideoClick(view, groupPosition, index, group);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Used for every group in grid mode, putting three videos in each row. Any non-null
     * convertView is reused without a tag check, so it must already be a three-cell row.
     */
    private View getGridView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = createVideoRow(3, childPosition, isLastChild);
        }

        int index = childPosition * 3;
        for (int i = 0; i < 3; ++i, ++index) {
            View view = ((ViewGroup) convertView).getChildAt(i);
            SearchItemViewHolder holder = (SearchItemViewHolder) view.getTag();

            // Bounded by the model's video count rather than the list size, and getChildrenCount
            // uses the same count for grid rows.
            if (index < data.getVideoCount()) {
                ChannelGroup group = getDataList(4).get(index);
                view.setVisibility(View.VISIBLE);

                String url = resizeImageUrl(group.verticalImage, true);
                if (TextUtils.isEmpty(url)) {
                    holder.image.setImageResource(R.drawable.empty_image_vertical);
                } else {
                    holder.image.setImageUrl(url, R.drawable.default_image_vertical);
                }
                holder.title.setText(group.title);
                // setTextSize with one argument uses sp units.
                holder.title.setTextSize(14);
                holder.subtitle.setText("播放：" + formatPlayCount(group.playCount));
                holder.subtitle.setVisibility(View.VISIBLE);
                view.setClickable(true);
                setVideoClick(view, groupPosition, index, group);
                // Sets or hides the pay, VIP or definition badge, so recycled cells do not keep
                // the badge of an earlier item.
                setCornerImage(group, holder);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Returns the download task id for the game. If a task with the same appId already exists, it
     * shows a toast and returns that task's id; otherwise it builds an apk download named after
     * the appId, adds it only if the manager's check passes, and returns -1 when it does not.
     */
    long startGameDownload(ChannelGroup group) {
        long id = -1;
        DownloadInfo info = DownloadManager.getInstance(context).getTask(group.appId);
        if (info != null) {
            id = info.mId;
            Toast.makeText(context, R.string.game_downloading, Toast.LENGTH_LONG).show();
            return id;
        }
        info = new DownloadInfo();
        info.appIcon = group.appIcon;
        info.appLink = group.appLink;
        info.appPackage = group.appPackage;
        info.mTitle = group.title;
        info.appSid = group.appId;
        info.mUri = group.appLink;
        info.mMimeType = "application/vnd.android.package-archive";
        info.mHint = group.appId + ".apk";
        info.mFileName = group.appId + ".apk";
        info.channelType = "game";

        // The same listener goes to the confirm click handler and to addTask, so both ways of
        // starting the download report to this adapter.
        GameDownloadListener listener = new GameDownloadListener(this);

        DownloadConfirmClickListener clickListener = new DownloadConfirmClickListener(this, info, listener);

        // When check returns false, no task is added here and the method returns -1.
        if (DownloadManager.getInstance(context).check(context, true, true,
                clickListener, null, true)) {
            id = DownloadManager.getInstance(context).addTask(info, listener);
        }
        return id;
    }

    /**
     * Fills the strip below the first game with icons for list entries 1 to 4, at most four items.
     * The strip is visible only when there are more than two games.
     */
    private void bindGameList(SearchAppViewHolder holder, List<ChannelGroup> list) {
        if (holder == null || list == null) {
            return;
        }
        int size = list.size();
        if (size > 2) {
            holder.extraLayout.setVisibility(View.VISIBLE);
        } else {
            holder.extraLayout.setVisibility(View.GONE);
        }

        // The holder is recycled, so views from an earlier bind must be cleared before new ones
        // are added.
        holder.extraLayout.removeAllViews();
        for (int i = 1; i < size && i < 5; i++) {
            int w = context.getResources().getDimensionPixelSize(R.dimen.rec_game_w);
            // Splits the width left over after four icons and the two side paddings into eight
            // equal margins, two for each icon. For example, widthPixels 1080, w 200 and padding
            // 20 give (1080 - 800 - 40) / 8 = 30.
            int padding = (context.getResources().getDisplayMetrics().widthPixels - w * 4 - context.getResources().getDimensionPixelSize(R.dimen.game_detail_padding) * 2) / 8;

            final ChannelGroup group = list.get(i);
            View view = inflater.inflate(R.layout.vas_unisearch_small_item, null);
            AsyncImageView gIcon = (AsyncImageView) view.findViewById(R.id.g_icon);
            TextView gTitle = (TextView) view.findViewById(R.id.g_title);
            gIcon.setImageUrl(group.appIcon, R.drawable.gc_icon_default);
            gTitle.setText(group.title);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(padding, 0, padding, 0);

            view.setOnClickListener(new SearchCopyAltClickListener(this, group));
            holder.extraLayout.addView(view, lp);
            // Adds a 1 px divider after each icon except the last game in the list and the one at
            // index 4, which is the last slot shown. With 3 games, only icon 1 is followed by a
            // divider.
            if (i != list.size() - 1 && i != 4) {
                View line1 = new View(context);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                line1.setBackgroundColor(context.getResources().getColor(R.color.category_title_line));
                holder.extraLayout.addView(line1, lp2);
            }
        }
    }

    /**
     * Inflates a new footer on every call and points the footer fields at its views, so
     * resetLoadMore affects only the most recent footer.
     */
    private View createLoadMoreView() {
        footerView = inflater.inflate(R.layout.search_result_load_more, null);
        loadingView = footerView.findViewById(R.id.loading_view);
        loadMoreButton = footerView.findViewById(R.id.load_more_btn);
        loadMoreText = footerView.findViewById(R.id.load_more_text);
        loadMoreButton.setOnClickListener(new SearchMoreClickListener(this));
        return footerView;
    }

    /**
     * Turns seconds into hh:mm:ss with each part padded to at least two digits. For example, 3725
     * gives 01:02:05, and hours over 99 keep all their digits.
     */
    private String formatDuration(int duration) {
        String hour = String.valueOf(duration / 3600);
        String minute = String.valueOf(duration % 3600 / 60);
        String second = String.valueOf(duration % 3600 % 60);

        if (hour.length() < 2) {
            hour = "0" + hour;
        }
        if (minute.length() < 2) {
            minute = "0" + minute;
        }
        if (second.length() < 2) {
            second = "0" + second;
        }
        return hour + ":" + minute + ":" + second;

    }

    /**
     * Shortens play counts into Chinese units. Counts above 99,999,999 become hundred-millions
     * with one decimal (150000000 gives 1.5亿次), counts above 9999 become ten-thousands with at
     * most one decimal and no grouping (123456 gives 12.3万次), and smaller counts are shown in
     * full.
     */
    private String formatPlayCount(int playCount) {
        String string;
        if (playCount > 99999999) {
            string = String.format("%.1f", (float) playCount / 100000000);
            string = string + "亿次";
        } else if (playCount > 9999) {
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(1);
            string = nf.format((float) playCount / 10000);
            string = string + "万次";
        } else {
            string = playCount + "次";
        }
        return string;
    }

    /**
     * Swaps the size token in the URL for a larger image, with a different token for portrait and
     * for landscape; a null or empty URL is returned unchanged.
     */
    private String resizeImageUrl(String url, boolean isVertical) {
        if (!TextUtils.isEmpty(url)) {
            if (isVertical) {
                url = url.replace("_96X128.", "_230X306.");
            } else {
                url = url.replace("/cp120/", "/cp308/");
            }
        }
        return url;
    }

    /**
     * Builds a horizontal row of count cells, each inflated from the video layout with its holder
     * attached as the cell tag. Image sizes are fixed here from the screen width, so this must run
     * after screenWidth is set.
     */
    private LinearLayout createVideoRow(int count, int groupPosition, boolean isLastChild) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int space = resources.getDimensionPixelSize(R.dimen.template_slot_image_space);
        row.setPadding(space, 0, space, 0);

        for (int i = 0; i < count; ++i) {
            SearchItemViewHolder holder = new SearchItemViewHolder();
            View view = inflater.inflate(R.layout.search_result_video, null);
            // 多图展示,图片宽度为:(screenWidth -
            // layout.padding*2)/imageCount;
            if (count == 2) {
                // Two-cell and three-cell rows use different dimension sets for cell padding.
                int padding = resources.getDimensionPixelSize(R.dimen.template_slot_image_space);
                view.setPadding(padding,
                        resources.getDimensionPixelSize(R.dimen.template_slot_top_space), padding,
                        resources.getDimensionPixelSize(R.dimen.template_slot_bottom_space));
            } else if (count == 3) {
                int padding = resources.getDimensionPixelSize(R.dimen.template_unslot_image_space);
                view.setPadding(
                        padding,
                        resources.getDimensionPixelSize(R.dimen.template_unslot_top_space),
                        padding,
                        resources.getDimensionPixelSize(R.dimen.template_unslot_bottom_space));
            }
            holder.image = (AsyncImageView) view.findViewById(R.id.image);
            holder.badge = (ImageView) view.findViewById(R.id.iamge_label);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
            // Adds up all the horizontal space around the image inside one cell: the cell padding,
            // the image margins and the image's own padding.
            int margin = view.getPaddingLeft() + view.getPaddingRight() + params2.leftMargin + params2.rightMargin + holder.image.getPaddingLeft() + holder.image.getPaddingRight();
            // Each cell gets an equal share of the row's inner width, minus that space. For
            // example, screenWidth 1080, row padding 12 on each side, count 3 and margin 30 give
            // 1056 / 3 - 30 = 322, and the height is then 322 / 0.75 = 429.
            int imageWidth = (screenWidth - row.getPaddingLeft() - row.getPaddingRight()) / count - margin;
            int imageHeight = 0;
            if (count == 3) { // 竖屏
                // Three-cell rows are portrait at 3:4, and two-cell rows use 0.563, close to 16:9.
                imageHeight = (int) (imageWidth / 0.75f);
            } else if (count == 2) { // 横屏
                imageHeight= (int) (imageWidth * 0.563f);
            }
            // The layout size adds the image padding back, so the visible bitmap area keeps the
            // computed size.
            params2.width = imageWidth + holder.image.getPaddingLeft() + holder.image.getPaddingRight();
            params2.height = imageHeight + holder.image.getPaddingTop() + holder.image.getPaddingBottom();

            holder.title = (TextView) view.findViewById(R.id.title);
            if (count == 2) {
                holder.title.setMaxLines(2);
            } else if (count == 3) {
                holder.title.setLines(1);
            }
            holder.subtitle = (TextView) view.findViewById(R.id.sub_title);

            // The cover overlay is given exactly the image's size so that it lines up over the
            // poster.
            holder.icon = (ImageView) view.findViewById(R.id.image_cover);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
            params.width = params2.width;
            params.height = params2.height;                        

            view.setTag(holder);

            row.addView(view, i);
        }
        return row;
    }

    /**
     * With no game groups, the header card and the icon strip are both hidden.
     */
    private void bindGameGroup(SearchAppViewHolder holder, List<ChannelGroup> list) {
        if (list != null && list.size() > 0) {
            bindGameHeader(holder, list);
            bindGameList(holder, list);
        } else {
            holder.container.setVisibility(View.GONE);
            holder.extraLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the first featured game's title in the tag bar; the click listener receives the whole
     * featured list.
     */
    private void bindFeaturedGame(SearchAppViewHolder holder) {
        List<ChannelGroup> list = data.getFeaturedGames();
        if (list != null && list.size() > 0) {
            holder.tagLayout.setVisibility(View.VISIBLE);
            holder.tag.setText(list.get(0).title);

            View.OnClickListener listener = new SearchGameClickListener(this, list);
            holder.tagLayout.setOnClickListener(listener);
        } else {
            holder.tagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the first game in the list to the header card. A non-empty ratingText must be a
     * number, because Float.parseFloat throws NumberFormatException otherwise.
     */
    private void bindGameHeader(SearchAppViewHolder holder, List<ChannelGroup> list) {
        if (list == null || list.size() <= 0 || holder == null) {
            return;
        }
        final ChannelGroup group = list.get(0);
        holder.container.setVisibility(View.VISIBLE);
        holder.container.setOnClickListener(new SearchCopyClickListener(this, group));

        holder.score.setText(group.score);
        holder.poster.setImageUrl(group.appIcon, R.drawable.gc_icon_default);
        if (!TextUtils.isEmpty(group.ratingText)) {
            holder.ratingBar.setRating(Float.parseFloat(group.ratingText));
        }
        holder.title.setText(group.title);
        holder.button.setOnClickListener(new SearchTaskClickListener(this, group));

        List<ChannelGroup> fList = data.getFeaturedGames();

        // The divider is hidden only when there is exactly one game and no featured game follows
        // it.
        if (list.size() == 1 && (fList == null || fList.size() == 0)) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Positions 2 and 4 share the videos list. Position 5, unknown positions and a null model give
     * null.
     */
    private List<ChannelGroup> getDataList(int groupPosition) {
        if (data == null) {
            return null;
        }

        if (groupPosition == 1) {
            return data.getPersons();
        } else if (groupPosition == 0) {
            return data.getLives();
        } else if (groupPosition == 4 || groupPosition == 2) {
            return data.getVideos();
        } else if (groupPosition == 3) {
            return data.getGames();
        } else if (groupPosition == 6) {
            return data.getShortVideos();
        } else {
            return null;
        }
    }

    /**
     * Gives the internal label for each group position, and getGroup returns it; group header
     * views do not display it.
     */
    private Object getGroupTitle(int position) {
        String obj;
        switch (position) {
            case 0:
                obj = "直播"; // 直播
                break;

            case 1:
                obj = "人物"; // 人物
                break;

            case 4:
            case 2:
                obj = "长视频";
                break;

            case 3:
                obj = "vas游戏"; // 游戏
                break;

            case 5:
                obj = "长视频加载更多"; // 加载更多
                break;

            case 6:
                obj = "短视频"; // 短视频
                break;

            default:
                obj = "";
                break;
        }

        return obj;
    }

    /**
     * The local contentType hides the field of the same name. The group maps to a click content
     * type as follows: 4 gives 10, 6 gives 20, 1 gives 100, and any other group gives 1.
     */
    private void setVideoClick(View view, int groupPosition,
            int childPosition, final ChannelGroup group) {
        int contentType = 1;
        if (groupPosition == 4) { // 长视频
            contentType = 10;
        } else if (groupPosition == 6) { // 短视频
            contentType = 20;
        } else if (groupPosition == 1) { // 人物
            contentType = 100;
        }
        View.OnClickListener mClickListener = new SearchItemClickListener(this,
                group, childPosition, contentType, groupPosition);
        view.setOnClickListener(mClickListener);
    }

    /**
     * Live rows use their own click listener, which is given the item and its position.
     */
    private void setItemClick(View view, int groupPosition, int childPosition, final ChannelGroup group) {
        View.OnClickListener mClickListener = new SearchLiveClickListener(this, group, childPosition);
        view.setOnClickListener(mClickListener);
    }
    
    /**
     * Sets the grid height to ceil(count / columnCount) rows of 41 dp, minus 8 dp, plus the
     * vertical padding. For example, 7 items in 5 columns at density 2 give 2 × 82 - 16 = 148 px
     * plus padding. columnCount must be positive, because 0 throws ArithmeticException.
     */
    private void adjustGridHeight(GridView gridView, int columnCount) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter != null) {
            int count = adapter.getCount();
            float screenDensity = gridView.getResources().getDisplayMetrics().density;
            ViewGroup.LayoutParams params = gridView.getLayoutParams();

            int rowCount = count % columnCount == 0 ? count / columnCount
                    : count / columnCount + 1;
            int itemHeight = (int) (41 * screenDensity);
            int space = (int) (8 * screenDensity);
            int height = rowCount * itemHeight - space
                    + gridView.getPaddingTop() + gridView.getPaddingBottom();
            params.height = height;
            gridView.setLayoutParams(params);
        }
    }

    /**
     * Puts the most recent footer back to its idle state, showing the text and hiding the loading
     * view while keeping its space.
     */
    public void resetLoadMore() {
        loadingMore = false;
        loadMoreText.setVisibility(View.VISIBLE);            
        loadingView.setVisibility(View.INVISIBLE);
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    /**
     * Only groups 0 and 1 keep a flag; calls for any other group are ignored.
     */
    public void setGroupVisible(int groupPosition, boolean visible) {
        switch (groupPosition) {
            case 0:
                this.liveVisible = visible;
                break;

            case 1:
                this.personVisible = visible;
                break;

            default:
                break;
        }
    }

    /**
     * Replaces the model without notifying observers, so the list shows the change only after a
     * refresh.
     */
    public void setData(SearchResult2 data) {
        this.data = data;
    }

    /**
     * Hides the badge first, so a recycled cell starts clear. After that, pay takes priority over
     * VIP, which takes priority over the 0x08 definition bit, which takes priority over 0x04. For
     * example, a definition of 0x0C shows the HD badge.
     */
    public void setCornerImage(ChannelGroup group, SearchItemViewHolder holder) {
        holder.badge.setVisibility(View.INVISIBLE);
        if (group.payType == 1) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setImageResource(R.drawable.corner_pay);
        } else if ("1".equals(group.vipFlag)) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setImageResource(R.drawable.corner_vip);
        } else {
            boolean high = (group.definition & 0x04) != 0;
            boolean hd = (group.definition & 0x08) != 0;

            if (hd) {
                holder.badge.setVisibility(View.VISIBLE);
                holder.badge.setImageResource(R.drawable.corner_hd);

            } else if (high) {
                holder.badge.setVisibility(View.VISIBLE);
                holder.badge.setImageResource(R.drawable.corner_high);
            }
        }
    }

    public void setListener(SearchExpandListener listener) {
        this.listener = listener;
    }

    public void setPageListener(SearchStatsListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Groups other than 0 and 1 always report false.
     */
    public boolean isGroupVisible(int groupPosition) {
        switch (groupPosition) {
            case 0:
                return liveVisible;

            case 1:
                return personVisible;
        }

        return false;
    }

    /**
     * Only a model value of 1 turns on the expanded long-video mode; any other value turns it off.
     */
    public void setLongVideoExpanded(int model) {
        if (model == 1){
            this.expandLongVideo = true;
        } else {
            this.expandLongVideo = false;
        }

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * In grid mode every position goes to getGridView. Otherwise, when a game can be added, group
     * 2 shows the first long video, group 3 the game card, and group 4 the remaining videos, which
     * is why group 4 shifts its child position by one.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = null;
        if (data != null && data.gridMode) {
            view = getGridView(groupPosition, childPosition, isLastChild, convertView, parent);
        } else if (groupPosition == 0) {
            view = getLiveView(groupPosition, childPosition, isLastChild, convertView, parent);
        } else if (groupPosition == 1) {
            view = getPersonView(groupPosition, childPosition, isLastChild, convertView, parent);
        } else if (groupPosition == 4) {
            if (canAddGame()) { // game add
                childPosition ++;
            }
            view = getLongVideoView(groupPosition, childPosition, isLastChild, convertView, parent);
        } else if (groupPosition == 2) {
            view = getLongVideoView(groupPosition, childPosition, isLastChild, convertView, parent);
        } else if (groupPosition == 3) {
            LogUtils.error("game add GROUP_GAME getGameView");
            view = getGameView(groupPosition, childPosition, isLastChild, convertView, parent);
        } else if (groupPosition == 6) {
            view = getShortVideoView(groupPosition, childPosition, isLastChild, convertView, parent);
        } else if (groupPosition == 5) {
            // Each request for this child builds a new footer and repoints the footer fields at
            // it.
            view = createLoadMoreView();
        }
        return view;
    }
    
    /**
     * True only when the model has addable games and no installed games; a null model gives false.
     */
    private boolean canAddGame() {
        if (data == null || data.getAddableGameCount() <= 0 || hasGames()) {
            return false;
        }
        LogUtils.info("game add hasGame");
        return true;
    }

    private boolean hasGames() {
        return (data != null && data.getInstalledGameCount() > 0);
    }

    /**
     * Each group's row count has to match how its builder indexes the data, because getChildView
     * relies on these counts being in step.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        int result = 1;
        if (data != null && data.gridMode) {
            int videoCount = data.getVideoCount();
            // Gives the number of three-cell rows, rounded up: 7 videos make 3 rows.
            return videoCount / 3 + (videoCount % 3 != 0 ? 1 : 0);
        }

        List<ChannelGroup> list = getDataList(groupPosition);
        if (list != null) {
            int listCount = list.size();
            switch (groupPosition) {
            case 0:
                result = listCount;
                break;

            case 1:
                // Adds one slot for the header cell before rounding up to rows of three: 4 persons
                // become 5 cells and 2 rows.
                listCount += listCount > 0 ? 1 : 0;
                result = listCount / 3 + (listCount % 3 != 0 ? 1 : 0);
                break;

            case 2:
                // Group 2 holds just the first long video, and only while a game can be added.
                result = canAddGame() && listCount > 0 ? 1 : 0;
                break;

            case 4:
                // In expanded mode group 4 keeps at most one row while games are installed or can
                // be added, and at most two rows otherwise. When a game can be added, a single
                // video is already shown in group 2, so group 4 gets none.
                if (expandLongVideo) {
                    if (hasGames() && listCount > 1) {
                        result = 1;
                    } else if (canAddGame() && listCount > 1) {
                        result = 1;
                    } else if (listCount <= 2) {
                        result = listCount;
                        if (canAddGame() && listCount <= 1) {
                            result = 0;
                        }
                    } else {
                        result = 2;
                    }
                } else if (canAddGame()) {
                    // When not expanded, one video fewer is counted because group 2 already shows
                    // it.
                    result = listCount - 1;
                } else {
                    result = listCount;
                }
                break;

            case 3:
                // While a game can be added, group 3 shows just the one card.
                if (listCount > 0 && canAddGame()) {
                    listCount = 1;
                }
                result = listCount;
                break;

            case 6:
                result = listCount / 2 + (listCount % 2 != 0 ? 1 : 0);
                break;

            default:
                result = listCount;
                break;
            }
        } else if (groupPosition == 5) { // 加载更多
            // The footer row follows the live-group flag.
            result = liveVisible ? 1 : 0;
        } else {
            result = 0;
        }
        LogUtils.info("game add child count: " + result + " groupPos: " + groupPosition);
        return result;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupTitle(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Grid mode collapses the list into one group at position 0; otherwise all seven positions
        // exist even when some of them have no rows.
        if (data != null && data.gridMode) {
            return 1;
        }
        return 7;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new empty View is returned every time, so groups take up no visible header.
        return new View(context);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
