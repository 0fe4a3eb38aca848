/*
 * Lets the user report a post. It reads postIds and tribeId from the intent and closes if either
 * is empty. It shows a loading view, then loads report reasons on a new thread when the network is
 * connected, or shows the no-network error otherwise. showReportTypes adds one radio button per
 * reason, tagged with its list position. Reason checks, submission, retry clicks and results go
 * through the listener and handler objects created here.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalnera.android.data.achievement.OperateList;
import com.zalnera.android.data.achievement.ServiceItem;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.androidphone.layout.ScrollViewCheckY;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class TribePostReportActivity extends BaseActivity {

    Context context;
    EditText contentEdit;
    private final int statusIdle = 0;
    private final int statusLoading = 1;
    private final int statusSuccess = 2;
    private final int statusFailed = 3;
    private RadioGroup reasonGroup = null;
    private TextView messageText;
    private ImageView messageImage;
    private TextView commitButton = null;
    ViewGroup editContainer;
    TextView editSizeHint;
    String postIds = "";
    String tribeId = "";

    /**
     * -1 means no reason is chosen; button tags are list positions starting at 0, so they never
     * equal it.
     */
    int selectedIndex = -1;
    OperateList reportInfo;
    /**
     * Starts at 0, the same value as statusIdle.
     */
    int commitState = 0;
    Handler handler = new ReportResultHandler(this);
    int scrollOffset = 0;
    /**
     * Error types for showError: 0 is a bad network and 1 is no network.
     */
    private final int errorBadNetwork = 0;
    private final int errorNoNetwork = 1;
    View emptyView;
    View loadingView;

    ScrollViewCheckY scrollView;

    /**
     * finish() does not stop onCreate, so initViews and loadReport still run after missing extras.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            postIds = intent.getStringExtra("postIds");
            tribeId = intent.getStringExtra("tribeId");
        }
        if (TextUtils.isEmpty(postIds) || TextUtils.isEmpty(tribeId))
            finish();
    }

    /**
     * Any other type leaves the current image and message unchanged.
     */
    void showError(int type) {
        if (type == errorBadNetwork) {
            messageImage.setImageResource(R.drawable.no_data_one);
            messageText.setText(R.string.bad_network);

        } else if (type == errorNoNetwork) {
            messageImage.setImageResource(R.drawable.no_net);
            messageText.setText(R.string.no_network);
        }
    }

    /**
     * Does nothing when records or its item list is null. Buttons are appended without clearing
     * reasonGroup, so a second call adds duplicates.
     */
    void showReportTypes(OperateList records) {
        if (records != null && records.getItems() != null) {
            ArrayList<ServiceItem> lists = records.getItems();
            int size = lists.size();
            ServiceItem item;
            for (int i = 0; i < size; i++) {
                item = lists.get(i);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                int padding = context.getResources().getDimensionPixelSize(R.dimen.tribe_report_padding);
                RadioButton rb = new RadioButton(context);
                // The selection indicator is the left compound drawable; the standard radio button
                // drawable is made transparent in the next lines.
                rb.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.post_report_select_button), null, null, null);
                rb.setPadding(padding, padding, padding, padding);
                rb.setButtonDrawable(android.R.color.transparent);
                rb.setTextColor(context.getResources().getColor(R.color.tribe_report));
                // The dimension is already in pixels, so the size unit is PX, not SP.
                rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.tribe_report_size));
                rb.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.tribe_report_bt_padding));
                rb.setText(item.getTitle());
                rb.setTag(Integer.valueOf(i));
                rb.setOnCheckedChangeListener(new ReportReasonCheckListener(this));
                reasonGroup.addView(rb, param);
            }
        }
    }

    /**
     * Without a connection it hides loading and shows the no-network message in emptyView;
     * otherwise the reasons load on a new plain thread.
     */
    final void loadReport() {

        if (!AppHelper.getInstance().isNetworkConnected(this)) {
            //网络不好需要提示
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            showError(errorNoNetwork);
            return;
        } else {
            ReportReasonsLoader reportLoader = new ReportReasonsLoader(this);
            new Thread(reportLoader).start();
        }
    }

    /**
     * Sets the starting state: loading visible and empty view hidden. The empty view is also
     * clickable through ReportClickListener.
     */
    private void initViews() {
        emptyView = findViewById(R.id.empty);
        emptyView.setVisibility(View.GONE);
        messageText = (TextView) findViewById(R.id.text);
        messageImage = (ImageView) findViewById(R.id.image);
        scrollView = (ScrollViewCheckY) findViewById(R.id.scroll);
        scrollView.setLayoutListener(new ReportScrollLayoutListener(this));
        emptyView.setOnClickListener(new ReportClickListener(this));
        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        commitButton = (TextView) findViewById(R.id.commit);
        reasonGroup = (RadioGroup) findViewById(R.id.button_group);
        editContainer = (ViewGroup) findViewById(R.id.edit_container);
        contentEdit = (EditText) findViewById(R.id.edit);
        editSizeHint = (TextView) findViewById(R.id.edit_size_hint);
        commitButton.setOnClickListener(new ReportSubmitListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tribe_post_report_activity);
        context = this;
        readIntent();
        initViews();
        loadReport();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
