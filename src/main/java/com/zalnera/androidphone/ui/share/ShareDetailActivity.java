/*
 * Lets the user review and edit a queued share before sending it. onCreate looks up the ShareTask
 * named by the task_id extra and takes its target, content and callback. It then swaps in its own
 * callback so results pass through this screen, and a target that is not logged in either fails at
 * once or opens the OAuth 2.0 page. The OK button writes the edited text into the content and asks
 * ShareTaskManager to run the task, which also drops it; onDestroy removes the task again.
 */
package com.zalnera.androidphone.ui.share;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.androidphone.utils.ImageUrlResolver;
import com.zalnera.androidphone.ui.share.weixin.WeixinShare;
import com.zalnera.vas.gamecenter.R;

/**
 * 分享页面
 */
public class ShareDetailActivity extends BaseActivity implements View.OnClickListener {

    private ShareTaskManager taskManager;

    // 目标
    ShareHandler shareTarget;
    // 分享目标
    private int shareTo;
    // 分享内容
    private ShareContent shareContent;

    // 任务ID
    private long taskId = 0;
    // 分享回调
    private ShareCallback shareCallback = new ShareDetailCallback(this);
    /**
     * Keeps the callback the task was created with, because onCreate replaces the task's callback
     * with shareCallback.
     */
    ShareCallback shareCallbackProxy;

    EditText contentEdit;
    TextView numText;
    TextView errorText;

    private AsyncImageView previewImage;

    Button okButton;

    ProgressDialog progressDialog;

    /**
     * Counts encoded bytes in the platform default charset, halved and rounded up: three one-byte
     * characters give 3 bytes and a count of 2.
     */
    final int getCharCount(String txt) {
        int cnt = txt.getBytes().length;
        return cnt % 2 == 0 ? cnt / 2 : cnt / 2 + 1;
    }

    /**
     * Removes leading characters only. A null trimChars strips whitespace and an empty one returns
     * the value unchanged, so two spaces then hi with null gives hi, and a null value returns
     * null.
     */
    public static String trimStart(String value, String trimChars) {
        String newValue = value;
        if (newValue != null) {
            int valueLen = newValue.length();
            if (valueLen == 0) {
                return newValue;
            }

            int start = 0;
            if (trimChars == null) {
                // null means use whitespace
                while (start != valueLen && Character.isWhitespace(newValue.charAt(start))) {
                    start++;
                }
            } else {
                if (trimChars.length() == 0) {
                    return newValue;
                }

                while (start != valueLen && trimChars.indexOf(newValue.charAt(start)) != -1) {
                    start++;
                }
            }
            newValue = newValue.substring(start);
        }
        return newValue;
    }

    /**
     * 初始化UI
     */
    private void initViews() {
        ((TextView) findViewById(R.id.share_title)).setText(shareTarget.getShareName());

        // 初始化输入框
        numText = (TextView) findViewById(R.id.share_num);
        // Starts at 0/140; the text watcher added below is registered before fillContent sets the
        // text, so it also sees that first text.
        numText.setText("0/140");
        errorText = (TextView) findViewById(R.id.share_error);
        previewImage = (AsyncImageView) findViewById(R.id.image_preview);

        contentEdit = (EditText) findViewById(R.id.share_content);
        contentEdit.addTextChangedListener(new ShareTextCounter(this));

        // 按钮
        okButton = (Button) findViewById(R.id.share_ok);
        okButton.setOnClickListener(this);
        findViewById(R.id.share_cancel).setOnClickListener(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.share_loading));

        // The @-friends entry is shown for every target and opens ShareAtActivity through onClick.
        View shareAt = findViewById(R.id.share_at);
        AppHelper.requestParentLayout(shareAt);
        shareAt.setVisibility(View.VISIBLE);
        shareAt.setOnClickListener(this);
    }

    /**
     * 填充分享内容
     */
    private void fillContent() {
        // A null text becomes empty, and surrounding whitespace is trimmed before the cursor is
        // placed at the end.
        String content = shareContent.getText() == null ? "" : shareContent.getText().trim();

        contentEdit.setText(content);
        contentEdit.setSelection(content.length());

        switch (shareContent.getType()) {
            case 1:
                // 视频
                ShareVideoInfo videoInfo = shareContent.getVideoInfo();
                // Series videos, which come from a live video, get no info card.
                if (videoInfo != null && !videoInfo.isSeries) {
                    findViewById(R.id.info).setVisibility(View.VISIBLE);
                    AsyncImageView imageView = (AsyncImageView) findViewById(R.id.video_image);
                    TextView title = (TextView) findViewById(R.id.title);
                    TextView subTitle = (TextView) findViewById(R.id.content);

                    ImageUrlResolver normalizeImageUrl = new ImageUrlResolver(this);
                    imageView.setImageUrl(normalizeImageUrl.normalizeImageUrl(videoInfo.linkUrl));
                    // Width is half of the screen height minus 30dp, and height is 0.5625 of the
                    // width: with 1920 px and 30dp at 90 px, width is (1920 - 90) / 2 = 915 and
                    // height is 514.
                    imageView.getLayoutParams().width = (DisplayUtil.screenHeightPx(this) - DisplayUtil.dip2px(this, 30)) / 2;
                    imageView.getLayoutParams().height = (int) (imageView.getLayoutParams().width * 0.5625);
                    title.setText(videoInfo.title);
                    subTitle.setText(videoInfo.description);
                }
                break;
            case 2:
                // 本地图片文件
                previewImage.setVisibility(View.VISIBLE);
                // Type 2 carries a local file path, which is decoded into a bitmap on the calling
                // thread.
                Bitmap bitmap = BitmapFactory.decodeFile(shareContent.getImageUrl());
                previewImage.setImageBitmap(bitmap);
                break;
            case 3:
                // 网络图片
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageUrl(shareContent.getImageUrl());
                break;
            default:
                break;
        }
    }

    /**
     * 发送请求
     */
    private void submitShare(String text) {
        // The edited text is written into the content before the task runs, so the task sends what
        // the user typed.
        progressDialog.show();
        shareContent.setText(text);
        executeTask();
    }

    private void executeTask() {
        taskManager.runTask(taskId);
    }

    /**
     * 处理@好友页面和授权页面返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 54321 is the @-friends page started from onClick; the returned name is inserted
        // at the cursor.
        if (requestCode == 54321 && resultCode == RESULT_OK) {
            String at = data.getStringExtra("at");
            LogUtils.error("at:" + at);
            if (!TextUtils.isEmpty(at)) {
                String content = contentEdit.getText().toString();
                int position = contentEdit.getSelectionEnd();
                int positionTo = position;
                // A cursor at or past the end appends the name; otherwise it is spliced in, so
                // content ab, cursor 1 and name @x give a@xb with the cursor at 3.
                if (position < 0 || position >= content.length()) {
                    content += at;
                    position += at.length();
                } else {
                    if (position == 0) {
                        content = at + content;
                        position = at.length();
                    } else {
                        String tmp = content.substring(0, position);
                        content = tmp + at + content.substring(position);
                        position = at.length() + positionTo;
                    }
                }
                contentEdit.setText(content);
                contentEdit.setSelection(position);
            }
        }
        // Request 12345 is the OAuth page opened from onCreate; a failed or cancelled login
        // reports ERROR_AUTH with code 2 and closes the screen.
        if (requestCode == 12345) {
            if (resultCode == RESULT_OK) {
                // 登录成功
                shareCallback.onOAuthResult(200, "SUCCESS");
            } else {
                // 登录失败
                shareCallback.onOAuthResult(0, "CANCELLED");
                setResult(RESULT_CANCELED);
                // 回调
                shareCallback.onShareResult(shareTo, 2, "ERROR_AUTH");
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back reports a cancel with code 0, which ShareUtils.showResultToast never shows as a
        // toast.
        shareCallback.onShareResult(shareTo, 0, "CANCELLED");
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.share_ok) {
            // 校验内容
            String text = trimStart(contentEdit.getText().toString(), null);
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(this, R.string.vote_create_error, Toast.LENGTH_SHORT).show();
            } else if (!NetworkUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            } else {
                // Disabling OK before submitting keeps a second tap from submitting again.
                okButton.setEnabled(false);
                submitShare(text);
            }
        } else if (view.getId() == R.id.share_cancel) {
            // 取消分享
            shareCallback.onShareResult(shareTo, 0, "CANCELLED");
            finish();
        } else if (view.getId() == R.id.share_at) {
            Intent intent = new Intent(this, ShareAtActivity.class);
            intent.putExtra("share_to", shareTo);
            startActivityForResult(intent, 54321);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);

        taskManager = ShareTaskManager.getInstance(this);

        // A missing extra reads as 0, which reports FAILURE with target -1 and returns before any
        // task lookup.
        taskId = getIntent().getLongExtra("task_id", 0);
        if (taskId == 0) {
            shareCallback.onShareResult(-1, -1, "FAILURE");
            finish();
            return;
        }

        ShareTask task = taskManager.getTask(taskId);
        task.setActivity(this);

        shareTo = task.getShareType();
        shareContent = task.getContent();
        shareCallbackProxy = task.getCallback();
        shareTarget = task.getTarget();

        // Replace with ShareDetailCallback
        task.setCallback(shareCallback);

        // A Weixin target that is not logged in reports code 10, which ShareUtils shows as Weixin
        // unavailable, and finishes. Any other target opens OAuth20Activity through its static
        // helper field and comes back as request 12345.
        if (!shareTarget.isLoggedIn()) {
            // 未登录
            if (shareTarget instanceof WeixinShare) {
                shareCallback.onShareResult(shareTo, 10, "WEIXIN_NOT_INSTALL");
                finish();
            } else {
                OAuth20Activity.authHelper = (OAuth20Target) shareTarget;
                Intent intent = new Intent(this, OAuth20Activity.class);
                startActivityForResult(intent, 12345);
            }
        }

        // 初始化布局
        initViews();

        //填充内容
        fillContent();
    }

    @Override
    protected void onDestroy() {
        // Drops the task even if it never ran; removing an id that is already gone leaves the map
        // unchanged.
        taskManager.removeTask(taskId);

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing the dialog while finishing keeps it from outliving its window.
        if (isFinishing() && progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
