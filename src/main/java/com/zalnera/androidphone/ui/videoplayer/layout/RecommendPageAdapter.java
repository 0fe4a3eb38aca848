package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnera.android.util.LogUtils;

/**
 * Adapter that splits the recommendation list into pages of at most six items.
 */
class RecommendPageAdapter extends BaseAdapter {
    final PlayerRecommendView recommendView;

    RecommendPageAdapter(PlayerRecommendView view) {
        super();
        recommendView = view;
    }

    public int getCount() {
        // Ceiling division by six. For example, 13 items give (13 + 5) / 6 = 3 pages, and a null
        // list gives 0.
        return recommendView.recommendItems != null ? (-1 + recommendView.recommendItems.size() + 6) / 6 : 0;
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        View view1;
        try {
            int j = i * 6;
            int k = 6;
            // The last page holds the remainder. With 13 items, page 2 starts at 12 and holds 1
            // item.
            if (recommendView.recommendItems.size() - j <= 6) {
                k = recommendView.recommendItems.size() - j;
            }
            view1 = recommendView.createPageView(j, k);
        } catch (Exception exception) {
            LogUtils.error((new StringBuilder("~~~error in player recommend:")).append(exception).toString());
            view1 = new View(recommendView.getContext());
        }
        return view1;
    }
}
