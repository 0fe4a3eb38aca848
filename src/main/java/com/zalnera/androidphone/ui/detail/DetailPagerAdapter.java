/*
 * Supplies the three pages of the channel detail pager: a subset page, a brief-intro page and a
 * comment page. Each page is built from the activity's current state when the pager asks for it.
 * The adapter keeps the last instance of each page so the activity can reach it through the
 * getters, which return null until that page has been created.
 */
package com.zalnera.androidphone.ui.detail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalnera.androidphone.ui.detail.orientation.DetailItemFactory;

class DetailPagerAdapter extends FragmentPagerAdapter {
    String vid;
    final ChannelDetailActivity activity;

    DetailSubsetFragment infoFragment;
    BriefIntroFragment listFragment;
    CommentFragment commentFragment;

    public DetailPagerAdapter(ChannelDetailActivity activity) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
    }

    public DetailSubsetFragment getInfoFragment() {
        return infoFragment;
    }

    public BriefIntroFragment getListFragment() {
        return listFragment;
    }

    public CommentFragment getCommentFragment() {
        return commentFragment;
    }

    @Override
    public int getCount() {
        // getItem builds pages only for indexes 0 to 2, so this count must stay at 3.
        return 3;
    }

    @Override
    public Fragment getItem(int index) {
        Fragment fragment = null;

        if (index == 0) {
            // channelDetail, subVid and subVidFound are read at creation time, so values the
            // activity sets later do not reach a page that is already built.
            infoFragment = new DetailSubsetFragment(activity.viewPager, activity.channelDetail, Long.valueOf(activity.subVid), activity.networkCallback, activity.sensorCallback, activity.nextEpisodeFlag, activity.subVidFound, activity.bottomBar.isSlideOn());
            fragment = infoFragment;
        } else if (index == 1) {
            listFragment = new BriefIntroFragment(activity.channelDetail, activity.playerFragment);
            fragment = listFragment;
        } else if (index == 2) {
            // A vid set on the adapter takes priority; otherwise the channel's vid is used, and
            // the value is joined with "vod" before it goes to the fragment.
            String vid = this.vid;
            if (activity.channelInfo != null && vid == null) {
                vid = activity.channelInfo.getVid() + "";
            }
            commentFragment = new CommentFragment(DetailItemFactory.joinKey(vid, "vod"));
            fragment = commentFragment;
        }

        return fragment;
    }
}
