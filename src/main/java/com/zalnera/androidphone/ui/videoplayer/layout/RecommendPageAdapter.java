/*
 * Splits the recommend list into pages of six. getCount gives the number of pages, and getView
 * asks the recommend view's createPageView for each page's start index and item count.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnera.android.util.LogUtils;

class RecommendPageAdapter extends BaseAdapter {
    final PlayerRecommendView recommendView;

    RecommendPageAdapter(PlayerRecommendView view) {
        super();
        recommendView = view;
    }

    public int getCount() {
        // Ceiling division: 13 items give (13 - 1 + 6) / 6 = 3 pages. An empty list gives (-1 + 0
        // + 6) / 6 = 0, and a null list gives 0.
        return recommendView.recommendItems != null ? (-1 + recommendView.recommendItems.size() + 6) / 6 : 0;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View pageView;
        try {
            int start = position * 6;
            int count = 6;
            // The last page takes whatever remains: with 13 items, page 2 starts at 12 and gets
            // count 1.
            if (recommendView.recommendItems.size() - start <= 6) {
                count = recommendView.recommendItems.size() - start;
            }
            pageView = recommendView.createPageView(start, count);
        } catch (Exception exception) {
            LogUtils.error((new StringBuilder("~~~error in player recommend:")).append(exception).toString());
            pageView = new View(recommendView.getContext());
        }
        return pageView;
    }
}
