/*
 * Shows a titled grid of recommended programmes with an item count, and opens a new detail screen
 * when a cell is tapped. setProgramInfo must come before setVideo, because setVideo queues a
 * RecommendLoadThread on ThreadPool only when programme info is already set. init must run before
 * refresh, which writes the count and binds the adapter from recommendData. handler,
 * recommendData, programInfo and context are package-private, so other classes in this package can
 * read and set them.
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
import com.zalnera.android.data.model.ContentGroup;
import com.zalnera.android.data.model.RecommendItem;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.report.RecommendReporter;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.detail.orientation.DetailEventTracker;
import com.zalnera.vas.gamecenter.R;

public class DetailRecommendView extends LinearLayout implements AdapterView.OnItemClickListener {
    
    private TextView countView;
    private GridView gridView;
    /**
     * Starts at 3 and updateColumns can only lower it to 2. init applies it to the grid once, so
     * the grid uses 2 columns only if setProgramInfo ran before init.
     */
    private int columns = 3;
    private DetailRecommendAdapter adapter;
    /**
     * Last video accepted by setVideo; a later call with the same vid does not reload.
     */
    private Video currentVideo;
    private boolean initialized = false;
    
    Handler handler = new RecommendHandler(this);
    ContentGroup recommendData;
    ChannelInfo2 programInfo;
    Context context;

    public DetailRecommendView(Context context) {
        super(context);
        this.context = context;
    }
    
    /**
     * The initialized flag keeps the layout from being inflated into this view twice.
     */
    final void init() {
        if (!initialized) {
            LayoutInflater.from(getContext()).inflate(R.layout.channel_detail_recommend, this);
            ((TextView)findViewById(R.id.title)).getPaint().setFakeBoldText(true);
            countView = (TextView)findViewById(R.id.title_size);
            gridView = (GridView)findViewById(R.id.gridview);
            gridView.setNumColumns(columns);
            gridView.setOnItemClickListener(this);
            initialized = true;
        }
    }

    /**
     * Reporting errors are caught and dropped so that a failed report cannot stop the click from
     * navigating. The position is sent 1-based.
     */
    private void reportItemClick(int position, RecommendItem item){
        try{
            RecommendReporter reporter = new RecommendReporter(context);
            String ids = buildIdList();
            reporter.sendRecommendFullAsync(reporter.buildClickRecord(programInfo, recommendData, item, ids, position + 1));
        } catch(Exception e) {
        }
    }
    
    /**
     * Requires init to have run and recommendData with a non-null item list. The first call builds
     * the adapter with the current column count; later calls swap the list and notify. The height
     * is recomputed after each.
     */
    final void refresh() {
        countView.setText("( "+ recommendData.getItems().size() +" )");
        if (adapter == null) {
            adapter = new DetailRecommendAdapter(context, recommendData.getItems(), columns);
            gridView.setAdapter(adapter);
        } else {
            adapter.setItems(recommendData.getItems());
            adapter.notifyDataSetChanged();
        }
        adjustHeight();
    }
    
    private void updateColumns(ChannelInfo2 info) {
        int type = ParseUtil.parseInt(info.getType());
        // Program types other than these use the two-column layout
        if (type != 2 && type != 3 && type != 1 && type != 75099) {
            columns = 2;
        }
    }
    
    /**
     * Gives the grid an explicit height that fits all rows. Rows are the item count divided by
     * columns, rounded up: 7 items in 3 columns give (7+2)/3 = 3. Height is cell height × rows,
     * plus 16dp, plus 12dp for each gap between rows.
     */
    private void adjustHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridView.getLayoutParams();
        if (adapter.getCount() > 0) {
            int rows = (adapter.getCount() + columns - 1) / columns;
            // Measures a new unattached cell for item 0 with both specs unspecified (0), and
            // treats every cell as that height.
            View item = adapter.getView(0, null, gridView);
            item.measure(0, 0);
            params.height = item.getMeasuredHeight() * rows + DisplayUtil.dip2px(context, 16.0);
            params.height += (rows - 1) * DisplayUtil.dip2px(context, 12.0);
            gridView.setLayoutParams(params);
        }
    }

    private String buildIdList() {
        // Returns "" for no data. Otherwise it joins the ids with commas and drops the trailing
        // comma, giving for example "11,12,13".
        if(recommendData == null || recommendData.getCount() == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        for(RecommendItem item : recommendData.getItems()) {
            sb.append(item.getId());
            sb.append(",");
        }

        sb.deleteCharAt(sb.length() - 1);

        return sb.toString();
    }

    private boolean ready = true;
    public void setVideo(Video video) {
        // A null video or a repeat of the current vid is ignored. currentVideo is recorded even
        // when programInfo is still null, so sending the same video again after setProgramInfo
        // will not load anything.
        if (video != null && (currentVideo == null || currentVideo.getVid() != video.getVid())) {
            currentVideo = video;
            if (programInfo != null) {
                // Recommendations are only loaded once the program info is known.
                ThreadPool.add(new RecommendLoadThread(this, video));
            }
        }
    }

    /**
     * Null is ignored; a valid programme also updates the column count.
     */
    public void setProgramInfo(ChannelInfo2 programInfo) {
        if (programInfo != null) {
            this.programInfo = programInfo;
            updateColumns(programInfo);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RecommendItem item = (RecommendItem) gridView.getAdapter().getItem(position);
        // The target detail is built from the tapped item's id alone.
        ChannelInfo detail = new ChannelInfo(item.getId());

        reportItemClick(position, item);

        // Opens the new detail with view_from 28. When the context is an Activity it then finishes
        // that activity, so the new screen replaces this one instead of stacking on it.
        Intent intent = new Intent(context, ChannelDetailActivity.class);
        intent.putExtra("detail", detail);
        intent.putExtra("view_from", 28);
        context.startActivity(intent);
        if(context instanceof Activity) {
            ((Activity) context).finish();
        }
        DetailEventTracker.trackPlayerEvent(getContext(), "bip-ad-db-cainxh");
    }
}
