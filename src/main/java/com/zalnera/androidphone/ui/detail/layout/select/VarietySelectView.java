/*
 * Episode picker for date-based shows: it indexes the album's episode date strings by year and
 * month and shows them as a horizontal strip of radio buttons above an episode list. bindViews
 * sets the order: loadDates fills years and monthsByYear, then renderMonthButtons rebuilds the
 * strip and checks the selected episode's month, or else the first month of the first year.
 * selectVideo stores the new selection, re-checks its month, scrolls the outer scroll view to its
 * row and refreshes the list. Rows are counted as 40 dip both in adjustListHeight and in the
 * scroll offset.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.detail.VideoActionListener;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 综艺选集
 *
 */
public class VarietySelectView extends BasePlaySelectView {

    /**
     * Year keys in monthsByYear's iteration order; loadDates fills this only after every date has
     * parsed.
     */
    protected List<String> years = new ArrayList<String>();
    /**
     * Both the year keys and each month set use titleComparator, so its order decides the button
     * order and which month counts as first.
     */
    protected TreeMap<String, TreeSet<String>> monthsByYear = new TreeMap<String, TreeSet<String>>(titleComparator);
    protected HorizontalScrollView horizontalScroll;
    protected RadioGroup monthGroup;
    protected ListView listView;
    protected VarietyDownloadAdapter adapter;
    protected ScrollView scrollView;

    /**
     * Both listeners are built once and reused each time the strip or the list is rebuilt.
     */
    private final RadioGroup.OnCheckedChangeListener checkedListener = new VarietyDateCheckedListener(this);
    private final AdapterView.OnItemClickListener itemClickListener = new VarietyItemClickListener(this);

    public VarietySelectView(Context context, ArrayList<DownloadItem> videos, DownloadItem selectedVideo, ChannelInfo2 album, VideoActionListener detailHelper) {
        super(context);
        this.videos = videos;
        this.selectedVideo = selectedVideo;
        this.album = album;
        if (album != null) {
            // currentTitle is set only when an album is given; setVideos still dereferences album,
            // so it needs a non-null album.
            this.currentTitle = album.vt;
        }
        this.detailHelper = detailHelper;
        // initViews runs last, so the views exist before any later setVideos or bindViews call.
        initViews();
    }

    private void renderMonthButtons(List<String> years) {
        // Nothing is cleared or drawn until months are loaded; otherwise the whole strip is
        // removed and rebuilt.
        if (monthsByYear != null && monthsByYear.size() > 0 && monthGroup != null) {
            monthGroup.removeAllViews();
            monthGroup.setOnCheckedChangeListener(checkedListener);
            int w = (int) (2.0F * getContext().getResources().getDisplayMetrics().density); // 2dip
            int px = (int) (12.0F * getContext().getResources().getDisplayMetrics().density);
            boolean checked = false;
            // For each year: a year header, a 1 px wide divider, then one checkable button per
            // month.
            for (String year : years) {
                TreeSet<String> treeset = monthsByYear.get(year);
                // get(year) is non-null because years is copied from monthsByYear's keys.
                Iterator<String> iterator = treeset.iterator();

                RadioButton radioButtonTitle = new RadioButton(getContext());
                radioButtonTitle.setPadding(1, 0, 1, 0);
                radioButtonTitle.setTextSize(14.0F);
                RadioGroup.LayoutParams rparam = new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(context, 38));
                rparam.setMargins(DisplayUtil.dip2px(context, 8), 0, DisplayUtil.dip2px(context, 8), 0);
                radioButtonTitle.setLayoutParams(rparam);
                radioButtonTitle.setGravity(Gravity.CENTER);
                radioButtonTitle.setText(year + "年");
                radioButtonTitle.setButtonDrawable(android.R.color.transparent);
                radioButtonTitle.setSingleLine();
                radioButtonTitle.setTextColor(getContext().getResources().getColor(R.color.detail_light_gray));

                // The header cannot be clicked, so only month buttons become the group's checked
                // button.
                radioButtonTitle.setClickable(false);
                monthGroup.addView(radioButtonTitle);
                ImageView imageview = new ImageView(context);
                imageview.setLayoutParams(new RadioGroup.LayoutParams(1, DisplayUtil.dip2px(context, 20)));
                imageview.setBackgroundColor(context.getResources().getColor(R.color.detail_devider));
                monthGroup.addView(imageview);
                while (iterator.hasNext()) {
                    String month = iterator.next();

                    RadioButton radio = new RadioButton(getContext());
                    radio.setPadding(1, 0, 1, 0);
                    radio.setTextSize(16.0F);

                    RadioGroup.LayoutParams rparam2 = new RadioGroup.LayoutParams(
                            RadioGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(context, 36));
                    rparam2.setMargins(DisplayUtil.dip2px(context, 8), 0, DisplayUtil.dip2px(context, 12), 0);
                    radio.setLayoutParams(rparam2);
                    radio.setGravity(Gravity.CENTER);
                    radio.setText(month + "月");
                    radio.setButtonDrawable(android.R.color.transparent);
                    radio.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.detail_select_month_radiobutton));
                    radio.setSingleLine();
                    radio.setTextColor(getContext().getResources().getColorStateList(R.color.detail_select_month_radiogroup_textcolor));
                    // The tag is the year string followed by the month string, the same yyyyMM
                    // prefix that date strings start with; findViewWithTag later uses it to find
                    // the button.
                    radio.setTag(year + month);
                    monthGroup.addView(radio);

                    // getDateString() must be non-null here. The checked flag records whether the
                    // selected episode's month got a button, which decides the fallback below.
                    if (selectedVideo != null && selectedVideo.getDateString().startsWith(year + month)) {
                        radio.setChecked(true);
                        checked = true;
                    }
                }
            }

            //每次切换到显示月份按钮的时候都要检测一下是否选中
            checkCurrentMonth();
            // Fallback when no month matched: check the first month, in the set's order, of the
            // first year and scroll the list to the selection.
            if (!checked && years.size() > 0) {
                String theYear = years.get(0);
                TreeSet<String> reverseOrderSet = monthsByYear.get(theYear);
                // first() cannot throw here, because loadDates creates every set holding one
                // month.
                String firstOrderOfMonth = reverseOrderSet.first();

                if (theYear != null && firstOrderOfMonth != null) {
                    RadioButton radioButton = (RadioButton) findViewWithTag(theYear + firstOrderOfMonth);
                    if (radioButton != null && !radioButton.isChecked()) {
                        radioButton.setChecked(true);
                        scrollToChecked();
                    }
                }
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        horizontalScroll = (HorizontalScrollView) findViewById(R.id.subset_horizontal_list);
        monthGroup = (RadioGroup) findViewById(R.id.subset_nav_radioGroup);
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(itemClickListener);
    }

    public void setScrollView(ScrollView sv) {
        scrollView = sv;
    }

    protected void setVideos(ArrayList<DownloadItem> videos) {
        // The first call creates and attaches the adapter; later calls only swap its items.
        if (adapter == null) {
            adapter = new VarietyDownloadAdapter(this, videos);
            if (album.isVirtualChannel()) {
                adapter.setDefaultTitle(album.getTitle());
            }
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setItems(videos);
        }
        // The list height is recomputed either way, because the row count may have changed.
        adjustListHeight();
    }


    /**
     * 加载可供显示的内容
     *
     * @param method
     */
    protected boolean loadDates(ChannelInfo2 method) {
        if (monthsByYear != null) {
            years.clear();
            monthsByYear.clear();

            if (method != null && method.getVideoList() != null && method.getVideoList().size() > 0) {
                Pattern p = Pattern.compile("\\d{8}");
                for (int index = 0; index < method.getVideoList().size(); index++) {
                    Video value = method.getVideoList().get(index);
                    if (value == null) {
                        // A null entry aborts the load; months gathered so far stay in
                        // monthsByYear while years stays empty.
                        return false;
                    }
                    String dateString = value.getDateString();

                    // 清理还是在UI层检测
                    if (TextUtils.isEmpty(dateString) || dateString.length() != 8) {
                        LogUtils.error("nodate?->" + dateString + "  title->" + value.getTitle());
                        return false;
                    }
                    // With the length fixed at 8, find() matches only when all eight characters
                    // are digits, so group() is the whole string; "12345678" gives year "1234" and
                    // month "56", and the last two digits are not used.
                    Matcher m = p.matcher(dateString);
                    if (m.find()) {
                        String theDay = m.group();
                        String theYear = theDay.substring(0, 4);
                        String theMonth = theDay.substring(4, 6);
                        // 把月份放到对应的年之下
                        if (monthsByYear.containsKey(theYear)) {
                            TreeSet<String> reverseOrderSet = monthsByYear.get(theYear);
                            reverseOrderSet.add(theMonth);
                        } else {
                            TreeSet<String> reverseOrderSet = new TreeSet<String>(titleComparator);
                            reverseOrderSet.add(theMonth);
                            monthsByYear.put(theYear, reverseOrderSet);
                        }
                    } else {
                        // A non-digit date clears the map, so no partial index is left behind.
                        monthsByYear.clear();
                        return false;
                    }
                }
                // 绑定完才加入年份
                for (String key : monthsByYear.keySet()) {
                    years.add(key);
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public DownloadItem selectVideo(Video video) {
        // updateSelection comes from the base class; its result becomes selectedVideo before the
        // month is re-checked.
        selectedVideo = updateSelection(video);
        checkCurrentMonth();
        if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0) {
            // indexOf relies on equals; a selection that is not in the adapter skips the scroll.
            int selectedIndex = adapter.getItems().indexOf(selectedVideo);
            if (selectedIndex >= 0) {
                // Offset is 40 dip per row plus 40 dip, e.g. index 2 scrolls to 120 dip;
                // scrollView must have been set through setScrollView before this point.
                scrollView.scrollTo(0, DisplayUtil.dip2px(getContext(), 40 * selectedIndex + 40));
            }
        }
        // The list is refreshed only while it is visible.
        if (listView.getVisibility() == View.VISIBLE && adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return selectedVideo;
    }

    @Override
    public void bindViews() {
        if (videos != null && videos.size() != 0 && years != null && monthsByYear != null) {
            findViewById(R.id.devider_middle).setVisibility(View.VISIBLE);
            findViewById(R.id.subset_horizontal_layout).setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            // The result of loadDates is not checked; after a failed load years is empty, so
            // renderMonthButtons adds no new buttons.
            loadDates(album);
            renderMonthButtons(years);
        }
    }

    /**
     * Finds the button tagged with the selected episode's year and month prefix, checks it, and
     * posts VarietyScrollRunnable to monthGroup's queue so that it runs after the current pass,
     * not at once.
     */
    protected void checkCurrentMonth() {
        if (years != null && monthsByYear != null && selectedVideo != null) {
            for (String year : years) {
                TreeSet<String> months = monthsByYear.get(year);
                for (String month : months) {
                    if (selectedVideo != null && selectedVideo.getDateString().startsWith(year + month)) {
                        RadioButton button = (RadioButton) findViewWithTag(year + month);
                        if (button != null) {
                            button.setChecked(true);
                            monthGroup.post(new VarietyScrollRunnable(this));
                        }
                    }
                }
            }
        }
    }

    protected void scrollToChecked() {
        if (selectedVideo != null && listView != null && scrollView != null) {
            // The scroll is posted to the list's message queue and needs the selection, the list
            // and the outer scroll view all present.
            listView.post(new VarietyScrollToSelectedRunnable(this));
        }
    }

    /**
     * Sets the list to exactly 40 dip per row, e.g. 5 rows gives 200 dip in pixels. A count of
     * zero keeps the old height, and the cast assumes the list's parent is a LinearLayout.
     */
    protected void adjustListHeight() {
        if (adapter != null && listView != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
            int count = adapter.getCount();
            if (count > 0) {
                params.height = count * DisplayUtil.dip2px(context, 40.0);
                listView.setLayoutParams(params);
            }
        }
    }

}
