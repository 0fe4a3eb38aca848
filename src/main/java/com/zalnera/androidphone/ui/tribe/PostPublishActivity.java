/*
 * Screen for publishing a post to the tribe or passing the content to another share target.
 * onCreate reads the intent extras, binds the views, then places a TribePostFragment in
 * share_container. The publish button calls publish(). For the tribe tab, publish() validates the
 * panel and requires login, then submits with the button disabled and a loading view shown.
 * onPublishResult undoes that, reports statistics with 1 or 0 and, on status 200, clears the input
 * and shows a follow-up dialog; any other status shows a result toast.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.auth.PPTVAuth;
import com.zalnera.androidphone.layout.SimpleDialog;
import com.zalnera.androidphone.ui.share.ShareCallback;
import com.zalnera.androidphone.ui.share.ShareContent;
import com.zalnera.androidphone.ui.share.ShareUtils;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.R;

public class PostPublishActivity extends FragmentActivity {

    View shareContainer;

    Button publishButton;

    private boolean canShare;

    private ShareSelectView shareSelectView;

    private FragmentManager fragmentManager;

    private TribePostFragment panel;

    private TribeShareGuide windowSizeListener;

    private ShareContent shareParam;

    private TextView loadingText;

    private View loadingView;

    /**
     * Passed to TribePostFragment in setupPanel.
     */
    private boolean logoFlag;

    /**
     * Makes the scroll adjustment in onWindowFocusChanged run once only.
     */
    private boolean firstFocus = true;

    private long vid = 0;

    private String name = "";

    private String type = "";

    private String cateId;

    private void readIntent() {
        // With no intent, every field keeps its initializer. A missing string extra, however,
        // replaces the "" defaults with null.
        Intent intent = getIntent();
        if (intent != null) {
            shareParam = (ShareContent) getIntent().getSerializableExtra(
                    "share_param");
            vid = intent.getLongExtra("vid", 0);
            name = intent.getStringExtra("name");
            type = intent.getStringExtra("type");
            cateId=intent.getStringExtra("cateid");
            logoFlag = intent.getBooleanExtra("logo", false);
            // Sharing is allowed unless the extra says otherwise.
            canShare = intent.getBooleanExtra("can_share", true);
        }
    }

    /**
     * Field initializers run at construction, before onCreate, so this listener exists before any
     * view does.
     */
    ShareCallback shareListener = new PostPublishShareListener(this);

    final void shareTo(int type) {
        // Starts the share flow with the intent's share content, then closes this screen right
        // away without waiting for the callback.
        ShareUtils.startShareAssist(this, type, shareParam, shareListener);
        finish();
    }

    final void onPublishResult(int result, int status) {
        LogUtils.error(result+","+status);
        // Runs for both outcomes and undoes what publish() set before submitPost.
        publishButton.setEnabled(true);
        loadingView.setVisibility(View.GONE);
        // Only status 200 counts as success; result is only logged and handed to the toast.
        if (status == 200) {
            AppHelper.getInstance().submitPlayStatistics(this,1,
                    4, vid+"",name,type,cateId);
            // Input is cleared only on success, so a failed post keeps its text for another try.
            panel.clearInput();
            Bundle msgParam=new Bundle();
            msgParam.putString("content","成功推荐到部落！");
            msgParam.putString("extra_confirm_text","继续播放");
            msgParam.putString("extra_cancel_text","查看进度");
            final SimpleDialog dialog=new SimpleDialog(this,dialogListener,msgParam);
            dialog.show();
        } else {
            AppHelper.getInstance().submitPlayStatistics(this,0,
                    4, vid+"",name,type,cateId);

            ShareUtils.showResultToast(this, result, status);
        }
    }

    SimpleDialog.OnCustomDialogListener dialogListener=
            new PostPublishDialogListener(this);

    private void setupPanel() {
        panel = new TribePostFragment(shareParam, logoFlag);
        panel.setListener(new PostPublishCallback(this));
        fragmentManager.beginTransaction()
                .replace(R.id.share_container, panel).commit();
    }

    private void initViews() {
        shareContainer = findViewById(R.id.share_container);
        loadingView = findViewById(R.id.loading);
        loadingView.requestFocusFromTouch();
        loadingView.setOnTouchListener(new PostPublishTouchListener(this));
        loadingText = (TextView) findViewById(R.id.loading_text);
        publishButton = (Button) findViewById(R.id.publish);
        publishButton.setOnClickListener(new PostPublishClickListener(this));
        shareSelectView = (ShareSelectView) findViewById(R.id.share_select_view);
        shareSelectView.setSelectionListener(new PostPublishTabListener(this));
        // With nothing to share or sharing disabled, only the tribe tab stays visible.
        if (shareParam == null || !canShare) {
            shareSelectView.hideOtherTabs();
        }
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                0);
    }

    /**
     * Request code that onActivityResult matches to resume publishing after login.
     */
    final static int LOGIN_REQUEST = 918;

    final void publish() {
        int selected = shareSelectView.getSelectedIndex();
        // 0 is TAB_TRIBE, so validation and login apply only to a tribe post.
        if (selected == 0) {
            if (!panel.validate()) {
                return;
            }
            if (!AccountPreferences.getLogin(PostPublishActivity.this)) {
                PPTVAuth.login(PostPublishActivity.this, LOGIN_REQUEST);
                return;
            }
        }
        // TAB_WEIXIN and TAB_QQ have no case, so pressing publish on those tabs does nothing here.
        switch (selected) {
        case ShareSelectView.TAB_TRIBE:
            // Disabled before submitting so repeat taps cannot send twice; onPublishResult enables
            // it again.
            publishButton.setEnabled(false);
            loadingView.setVisibility(View.VISIBLE);
            panel.submitPost();
            break;
        case ShareSelectView.TAB_WEIBO:
            shareTo(2);
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == LOGIN_REQUEST) {
            if (resultCode == RESULT_OK) {
                // Runs the whole publish again, including validation and the tab check, now that
                // login succeeded.
                publish();
            } else {
                Toast.makeText(this, R.string.tribe_publish_login_required,
                        Toast.LENGTH_SHORT).show();
            }
        }
        // Calls super for every request code, after the login case is handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tribe_post_publish_activity);
        // Order matters: setupPanel uses fragmentManager, and initViews and setupPanel both read
        // the fields that readIntent fills.
        fragmentManager = getSupportFragmentManager();
        readIntent();
        initViews();
        setupPanel();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs only on the first window focus, when layout has measured shareSelectView. The guide
        // object is created lazily on that call.
        if (hasFocus && firstFocus) {
            if (windowSizeListener == null) {
                windowSizeListener = new TribeShareGuide(this);
            }
            panel.adjustScroll(windowSizeListener,
                    shareSelectView.getMeasuredHeight());
            firstFocus = false;
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
