/*
 * Bottom-anchored dialog that offers five share targets and a cancel button. Tapping a target
 * calls onClick, which maps the tapped view's id to a numeric share type. It then passes that
 * type, the stored content and the callback to ShareUtils.shareWithRecord and dismisses the
 * dialog. Cancel goes through CancelClickListener instead, which reports the cancellation to the
 * same callback.
 */
package com.zalnera.androidphone.ui.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.zalnera.android.util.DisplayUtil;
import com.zalnera.vas.gamecenter.R;

/**
 * 分享框
 *
 */
public class ShareDialog extends Dialog implements View.OnClickListener {



    /**
     * Package-visible so CancelClickListener can report to it; stays null when the one-argument
     * constructor is used.
     */
    ShareCallback listener;

    private Context context;

    private LayoutInflater inflater;

    /**
     * Passed to ShareUtils on every share; false unless setCloseOnShare is called before a target
     * is tapped.
     */
    private boolean closeOnShare = false;

    private ShareContent shareData;

    public ShareDialog(Context context) {
        super(context, R.style.detail_popup_dialog_style);
        this.context = context;
        initViews();
    }

    public ShareDialog(Context context, ShareContent shareData, ShareCallback listener) {
        // The delegated constructor inflates and wires the views first, and only then are
        // shareData and listener set.
        this(context);
        this.shareData = shareData;
        this.listener=listener;
    }

    private void initViews() {

        inflater = LayoutInflater.from(getContext());
        setContentView(inflater
                .inflate(R.layout.share_dialog_view, null));

        // 微信好友
        View item1 = findViewById(R.id.share_at_weixin_friend);
        item1.setOnClickListener(this);

        // 微信朋友圈
        View item2 = findViewById(R.id.share_at_weixin_timeline);
        item2.setOnClickListener(this);

        // 微博好友
        View item3 = findViewById(R.id.share_at_weibo);
        item3.setOnClickListener(this);

        // qq好友
        View item4 = findViewById(R.id.share_at_qq);
        item4.setOnClickListener(this);

        //QQ空间
        View item5 = findViewById(R.id.share_at_qzone);
        item5.setOnClickListener(this);

        Button cancelButton = (Button) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new CancelClickListener(this));

    }

    public void setCloseOnShare(boolean closeOnShare) {
        this.closeOnShare = closeOnShare;
    }

    @Override
    public void onClick(View v) {
        // Share types: weixin_friend 0, weixin_timeline 1, weibo 2, qq 6, qzone 7. The value stays
        // -1 only for a view id not in the switch.
        int shareType = -1;
        switch(v.getId()) {
            case R.id.share_at_weibo :
                shareType = 2;
                break;
            case R.id.share_at_weixin_friend :
                shareType = 0;
                break;
            case R.id.share_at_weixin_timeline :
                shareType = 1;
                break;
            case R.id.share_at_qq:
                shareType = 6;
                break;
            case R.id.share_at_qzone:
                shareType = 7;
                break;
        }
        ShareUtils.shareWithRecord(context, shareType, shareData, listener, closeOnShare);

        // Dismisses after the share call has been made, whatever that call does.
        dismiss();
    }

    @Override
    public void show() {
        // Window settings are applied on each show, right before super.show(), so they hold for
        // the window being displayed.
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getAttributes().width = DisplayUtil.screenHeightPx(getContext());
        dialogWindow.getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setWindowAnimations(R.style.detail_popwindow_anim_style);
        super.show();
    }



}
