/*
 * Shows the episode-download picker for one channel. onCreate takes the ChannelInfo2 from the
 * "detail" extra and messages the handler; when that extra is absent, it queues a
 * ChannelDetailLoaderThread for the channel_vid extra. showSeriesList fills the video list of a
 * virtual channel and groups the videos by year and month. It then drops entries whose
 * isVideoBegin is false from both the channel list and the downloaded list, and adds a
 * DetailDownloadView that fills contentContainer. showEmptyLayout inflates the empty layout into
 * that same container instead. yearList and monthsByYear are cleared and rebuilt on every
 * groupByYearMonth call.
 */
package com.zalnera.androidphone.ui.download;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zalnera.android.data.history.HistoryDataStore;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.ui.detail.layout.DetailDownloadView;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadSeriesSelectActivity extends FragmentActivity {

    /**
     * Orders the year keys of monthsByYear and the month sets stored under them.
     */
    public static final Comparator<String> sortComparator = new ReverseStringComparator();
    ChannelInfo2 detailData;
    View progressBar;
    private FrameLayout contentContainer;
    /**
     * Filled from monthsByYear's keys only after a fully successful grouping, so it stays empty
     * whenever grouping returns false.
     */
    private final List<String> yearList = new ArrayList<String>();
    private final TreeMap<String, TreeSet<String>> monthsByYear = new TreeMap<String, TreeSet<String>>(sortComparator);
    final Handler handler = new SeriesSelectHandler(this);

    final void showSeriesList() {
        // Nothing is built once the activity is finishing, so a late call does not add views to a
        // closing screen.
        if (!isFinishing()) {
            LogUtils.error(detailData.getTitle());
            if (detailData.isVirtual()) {
                // A virtual channel needs a siteid extra; without it, or when the matching channel
                // item's status is "1", only the empty layout is shown.
                if (!getIntent().hasExtra("siteid")) {
                    showEmptyLayout();
                    return;
                }
                String siteid = getIntent().getStringExtra("siteid");
                if (DetailUtils.findChannelItem(detailData, ParseUtil.parseInt(siteid)).status.equals("1")) {
                    showEmptyLayout();
                    return;
                }
                // The virtual video list is cleared before being refilled from virtualData for
                // that site, so repeated calls do not duplicate entries.
                detailData.getVideoList().clear();
                DetailUtils.fillVirtualVideos(detailData.getVideoList(), this, ParseUtil.parseInt(siteid), detailData.virtualData);
            }

            // Grouping runs before the isVideoBegin filtering below, so it sees the unfiltered
            // list.
            groupByYearMonth(detailData);
            ArrayList<DownloadItem> downloadedList = HistoryDataStore.getDownloadItems(this, detailData);

            if (detailData.getVideoList() != null && !detailData.getVideoList().isEmpty()) {
                int shouldShowEpisodes = DetailUtils.shouldShowEpisodes(detailData);
                // 过滤非正片 section
                int i;
                ArrayList<Video> videoList = detailData.getVideoList();
                // Stepping i back after a removal re-examines the element that shifted into index
                // i; e.g. with rejected videos at 0 and 1, both are removed at index 0 in turn.
                for (i = 0; i < videoList.size(); i++) {
                    if (!videoList.get(i).isVideoBegin()) {
                        videoList.remove(i);
                        i--;
                    }
                }

                if (downloadedList != null) {
                    for (i = 0; i < downloadedList.size(); i++) {
                        if (!downloadedList.get(i).isVideoBegin()) {
                            downloadedList.remove(i);
                            i--;
                        }
                    }
                }

                if (shouldShowEpisodes == 1 || hasValidDates(detailData)) {
                }
            }

            DetailDownloadView view = new DetailDownloadView(this, new EmptyLayoutListener(this));
            // The view receives the filtered lists, and shouldShowEpisodes is computed again on
            // the filtered data.
            view.setData(detailData, downloadedList , DetailUtils.shouldShowEpisodes(detailData));
            view.hideCloseAndManage();

            if (view != null) {
                FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                contentContainer.addView(view, l);
            }
        }

    }


    /**
     * True only if the list is non-empty and every video has an 8-character date that the pattern
     * accepts; a null video, any other length or a failed match returns false at once.
     */
    private boolean hasValidDates(ChannelInfo2 detailData) {
        if (detailData == null || detailData.getVideoList() == null || detailData.getVideoList().size() <= 0)
            return false;

        final Pattern pattern = Pattern.compile("");
        for (int i = 0; i < detailData.getVideoList().size(); i++) {
            Video video = detailData.getVideoList().get(i);
            if (video == null)
                return false;

            String date = video.getDateString();
            if (!TextUtils.isEmpty(date) && date.length() == 8) {
                if (!pattern.matcher(date).find()) {
                    return false;
                }
            } else {
                LogUtils.error("nodate?->"+date+"  title->"+video.getTitle());
                return false;
            }
        }

        return true;

    }

    final void showEmptyLayout() {
        LayoutInflater.from(this).inflate(R.layout.download_series_empty_layout, contentContainer);
    }


    /**
     * Returns false, with yearList left empty, for an empty list, a null video, a date that is not
     * 8 characters or a failed match; monthsByYear is cleared again only on a failed match.
     */
    private boolean groupByYearMonth(ChannelInfo2 detailData) {
        if (monthsByYear == null)
            return false;
        yearList.clear();
        monthsByYear.clear();

        if (detailData == null || detailData.getVideoList() == null || detailData.getVideoList().size() <= 0)
            return false;

        final Pattern pattern = Pattern.compile("");
        for (int i = 0; i < detailData.getVideoList().size(); i++) {
            Video video = detailData.getVideoList().get(i);

            if (video == null)
                return false;

            String date = video.getDateString();
            if (!TextUtils.isEmpty(date) && date.length() == 8) {
                Matcher matcher = pattern.matcher(date);
                if (!matcher.find()) {
                    monthsByYear.clear();
                    return false;
                }

                // The year is the first four characters of the matched text and the month is the
                // next two; months of one year collect in a single TreeSet, so repeated months
                // appear once.
                String matched = matcher.group();
                String year = matched.substring(0, 4);
                String month = matched.substring(4, 6);
                if (monthsByYear.containsKey(year)) {
                    monthsByYear.get(year).add(month);
                } else {
                    TreeSet<String> months = new TreeSet<String>(sortComparator);
                    months.add(month);
                    monthsByYear.put(year, months);
                }
            } else {
                LogUtils.error("nodate?->"+date+"  title->"+video.getTitle());
                return false;
            }
        }

        // yearList follows the key order that sortComparator gives monthsByYear.
        for (String item : monthsByYear.keySet()) {
            yearList.add(item);
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        BipManager.getInstance(this).setReferPage();
        try {
            // super.onBackPressed can throw IllegalStateException; the exception is logged instead
            // of crashing the screen.
            super.onBackPressed();
        } catch (IllegalStateException e) {
            LogUtils.error( "DownloadSeriesSelectActivity onBackPressed IllegalStateException catch");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_series_select_activity);
        progressBar = findViewById(R.id.progress2);
        contentContainer = (FrameLayout) findViewById(R.id.download_view);
        Intent intent = getIntent();
        // channel_vid defaults to 0 when absent and is used only by the background loader.
        long channelVid = intent.getLongExtra("channel_vid", 0);
        ChannelInfo2 channel = (ChannelInfo2) intent.getSerializableExtra("detail");
        if (channel != null) {
            this.detailData = channel;
            // With detail data already in the intent nothing is loaded; message 1000 is sent to
            // the handler at once.
            handler.sendEmptyMessage(1000);
        } else {
            ThreadPool.add(new ChannelDetailLoaderThread(this, channelVid));
        }
        BaseActivity.onActivityCreate(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseActivity.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseActivity.onActivityResume(this);
    }


}
