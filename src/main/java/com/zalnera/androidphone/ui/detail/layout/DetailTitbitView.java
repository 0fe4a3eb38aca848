/*
 * Shows a titled grid of titbit clips for a programme and opens the tapped clip's detail in place
 * of the current screen. loadData queues a FetchDetailFeatureTask on ThreadPool. updateData merges
 * the featured, hot and normal lists in that order and builds a new adapter each time.
 * adjustHeight sizes the grid for two columns. init must run before updateData and onItemClick,
 * because it assigns the count view, the more control and the grid.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.TitbitData;
import com.zalnera.android.data.model.TitbitItem;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.detail.orientation.DetailEventTracker;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class DetailTitbitView extends LinearLayout implements AdapterView.OnItemClickListener {
    
    private GridView gridView;
    private TextView countView;
    LinearLayout moreLayout;
    DetailTitbitAdapter adapter;
    Handler handler = new TitbitHandler(this);
    private Context context;

    public DetailTitbitView(Context context) {
        super(context);
        this.context = context;
    }

    final void init() {
        // Passing this view as parent with attachToRoot false lets the inflated root keep its
        // layout params; addView then attaches it.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.channel_detail_titbit, this, false));
        ((TextView)findViewById(R.id.title)).getPaint().setFakeBoldText(true);
        countView = (TextView)findViewById(R.id.title_size);

        moreLayout = (LinearLayout)findViewById(R.id.more);
        moreLayout.setOnClickListener(new TitbitCloseClickListener(this));

        gridView = (GridView)findViewById(R.id.gridview);
        gridView.setOnItemClickListener(this);
    }

    /**
     * Null data or three empty lists leave the current count, adapter and more control unchanged.
     */
    void updateData(TitbitData data) {
        List<TitbitItem> datas = new ArrayList<TitbitItem>();
        if (data != null) {
            if (data.getFeatured() != null) {
                datas.addAll(data.getFeatured());
            }
            if (data.getHot() != null) {
                datas.addAll(data.getHot());
            }
            if (data.getNormal() != null) {
                datas.addAll(data.getNormal());
            }

            if(datas.size() > 0) {
            	// The header shows at most 12: 15 clips show 12 and 9 show 9.
            	int size = 12;
            	if(datas.size() <= 12) {
            		size = datas.size();
            	}
            	countView.setText("( "+ size +" )");
            	// With 4 or fewer clips, the first view already shows them all, so the more
            	// control hides; nothing here makes it visible again.
            	if(datas.size() <= 4){
            		moreLayout.setVisibility(View.GONE);
            	}
            	// A fresh adapter is created for each call, and the explicit notify triggers the
            	// refresh callback once right after binding.
            	adapter = new DetailTitbitAdapter(context, datas, new DetailTitbitRefreshCallback(this));
            	gridView.setAdapter(adapter);
            	adapter.notifyDataSetChanged();
            } 
        }
    }
    
    final void adjustHeight() {
        if(gridView == null || adapter == null) {
            return;
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
        if (adapter.getCount() > 0) {
            // Assumes two columns: rows = count/2 rounded up, so 4 give 2 rows and 5 give 3.
            // Height is cell height × rows, plus 16dp, plus 8dp for each gap between rows.
            int rows = (adapter.getCount() + 1) / 2;
            // Measures a new unattached cell for item 0 and treats every row as that height.
            View item = adapter.getView(0, null, gridView);
            item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED));
            layoutParams.height = item.getMeasuredHeight() * rows + DisplayUtil.dip2px(context, 16.0);
            layoutParams.height += (rows - 1) * DisplayUtil.dip2px(context, 8.0);
            gridView.setLayoutParams(layoutParams);
        }
    }
    
    public void loadData(ChannelInfo2 programInfo) {
        if (programInfo != null) {
        	ThreadPool.add(new FetchDetailFeatureTask(this, programInfo));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, ChannelDetailActivity.class);
        TitbitItem item = (TitbitItem)gridView.getAdapter().getItem(position);
        // The id goes through a string and parseLong before the ChannelInfo is built.
        ChannelInfo detail = new ChannelInfo(ParseUtil.parseLong(item.id + ""));
        intent.putExtra("detail", detail);
        // Opens the detail with view_from 29, then casts the context to Activity without a check.
        // This view must therefore be created with an Activity context.
        intent.putExtra("view_from", 29);
        context.startActivity(intent);
        ((Activity)context).finish();
        DetailEventTracker.trackPlayerEvent(getContext(), "bip\u2014ad\u2014db\u2014huaxkd");
    }
}
