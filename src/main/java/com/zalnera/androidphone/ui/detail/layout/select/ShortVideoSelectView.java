/*
 * Short-video picker built on the variety list view. Fewer than 10 videos go straight into the
 * list; 10 or more instead get a row of page tabs built from a VideoPager. The tabs live in the
 * parent's monthGroup inside horizontalScroll, and checkCurrentMonth re-checks the tab holding
 * selectedVideo and scrolls the row so that tab sits near the middle of the screen.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.androidphone.ui.detail.VideoActionListener;
import com.zalnera.androidphone.ui.detail.orientation.PageInfo;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class ShortVideoSelectView extends VarietySelectView {

    private final RadioGroup.OnCheckedChangeListener checkedListener2 = new ShortVideoCheckedChangeListener(this);
    VideoPager pager;
    private ArrayList<PageInfo> tabs;
    private int currentPage = 1;

    public ShortVideoSelectView(Context context,ArrayList<DownloadItem> videos,DownloadItem video,ChannelInfo2 album,VideoActionListener detailHelper) {
        super(context, videos, video, album, detailHelper);
    }

    @SuppressLint("ResourceAsColor")
    private void buildTabs() {
        // A new pager is made on each bind; its page index decides which tab the loop checks.
        pager = new VideoPager(videos, 1, 10, true);
        tabs = pager.buildPageInfos();

        pager.moveToPageOf(selectedVideo);

        // With no pages or no tab group nothing is built and checkCurrentMonth is not reached.
        if (tabs == null || tabs.size() <= 0 || monthGroup == null)
            return;

        monthGroup.removeAllViews();
        // Attached after the old buttons are removed and before new ones are added, so checking
        // the current tab below goes through this listener.
        monthGroup.setOnCheckedChangeListener(checkedListener2);

        int distanceStartLeft = (int) (8 * getContext().getResources().getDisplayMetrics().density);
        int distanceStartRight = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabs.size(); i++) {
            PageInfo tab = tabs.get(i);
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setTextSize(14);
            // Unlike the series tabs, these buttons take MATCH_PARENT width.
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 38));
            lp.setMargins(distanceStartLeft, 0, distanceStartRight, 0);
            radioButton.setLayoutParams(lp);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setButtonDrawable(android.R.color.transparent);
            radioButton.setPadding(4, 8, 4, 8);
            radioButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.detail_select_month_radiobutton));
            radioButton.setTextColor(getContext().getResources().getColorStateList(R.color.detail_select_month_radiogroup_textcolor));
            radioButton.setSingleLine();
            if (tab.endTitle != null) {
                radioButton.setText(new StringBuilder().
                        append(tab.startTitle).append("-").append(tab.endTitle).toString());
            } else {
                radioButton.setText(" " + tab.startTitle + "  ");
            }
            // Tag used by checkCurrentMonth to find this page's button with findViewWithTag.
            radioButton.setTag(tab.index);
            monthGroup.addView(radioButton);
            if (i == pager.getPageIndex()) {
                radioButton.setChecked(true);
                // scrollToChecked, from the parent, runs right after the current page's tab is
                // checked.
                scrollToChecked();
            }
        }
        checkCurrentMonth();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public void bindViews() {
        // A null or empty list binds nothing, leaving the list as it was.
        if(videos == null || videos.size() == 0)
        {
            return;
        }
        listView.setVisibility(View.VISIBLE);
        if (null != videos && videos.size() > 0) {
            // Under 10 items setVideos receives the whole list; with 10 or more only the tab row
            // is shown and built here, and setVideos is not called on this path.
            if (videos.size() < 10) {
                setVideos(videos);
            } else {
                findViewById(R.id.subset_horizontal_layout).setVisibility(VISIBLE);
                findViewById(R.id.devider_middle).setVisibility(VISIBLE);
                buildTabs();
            }
        }
    }

    @Override
    protected void checkCurrentMonth() {
        if (pager != null && tabs != null) {
            pager.moveToPageOf(selectedVideo);
            RadioButton radioButton = (RadioButton) findViewWithTag(pager.getPageIndex());
            if (null != radioButton) {
                radioButton.setChecked(true);
                // Before layout the group width is 0, so no scroll happens until the row has been
                // measured.
                int groupWidth = monthGroup.getWidth();
                View child = monthGroup.findViewById(monthGroup.getCheckedRadioButtonId());
                int left = child.getLeft();
                // Shifts the tab's left edge back by half the screen height, then forward 30 dp:
                // with left 900 px, screen height 1280 px and density 2, 900 - 640 + 60 = 320;
                // negative results clamp to 0.
                left = left - (DisplayUtil.screenHeightPx(context) / 2) + DisplayUtil.dip2px(context, 30);
                if (left < 0)
                    left = 0;
                // The row only scrolls when it is wider than the screen height value.
                if (groupWidth > DisplayUtil.screenHeightPx(context))
                    horizontalScroll.scrollTo(left, 0);
            }
        }
    }
}
