package com.zalnera.androidphone.ui.search;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.RecommendItem;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.vas.gamecenter.R;

/**
 * The "no result" recommendations (at most three): a tap opens the video's detail and is reported.
 */
class RecommendAdapter extends BaseAdapter {
    final SearchRecommendView view;

    RecommendAdapter(SearchRecommendView view) {
        this.view = view;
    }

    @Override
    public int getCount() {
        return view.recommendData.items == null ? 0 : Math.min(3, view.recommendData.items.size());
    }

    @Override
    public RecommendItem getItem(int position) {
        return view.recommendData.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(view.context).inflate(R.layout.search_recommend_item, parent, false);
        }
        final RecommendItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.recommend_title)).setText(item.getTitle());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(view.context, ChannelDetailActivity.class);
                intent.putExtra("detail", new ChannelInfo(item.getId()));
                intent.putExtra("view_from", 4);
                view.context.startActivity(intent);
                view.reportItemClick(item, position);
            }
        });
        return convertView;
    }
}
