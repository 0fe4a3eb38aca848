/*
 * Read-only variant of the detail comment row. After the base row is built, it hides the platform
 * and ding views and repositions the reply image and reply text, keeping both hidden.
 * onDialogLayout hides the reply dialog and footer, and the empty initDingViews override skips
 * ding setup.
 */
package com.zalnera.androidphone.ui.live.detail;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalnera.android.util.DisplayUtil;
import com.zalnera.androidphone.ui.detail.layout.DetailCommentItemView;
import com.zalnera.vas.gamecenter.R;

public class LiveDetailCommentItemView extends DetailCommentItemView {
    public LiveDetailCommentItemView(Context context) {
        super(context);
        isReadOnly = true;
        // INVISIBLE rather than GONE keeps these views' space, so the rest of the row keeps its
        // base layout.
        platformText.setVisibility(View.INVISIBLE);
        dingText.setVisibility(View.INVISIBLE);
        dingImage.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.rightMargin = DisplayUtil.dip2px(getContext(), 5.0);
        params.topMargin = DisplayUtil.dip2px(getContext(), 2.0);
        // The reply image moves to the parent's left edge with a 5 dp right margin and 2 dp top
        // margin before being hidden.
        replyImage.setLayoutParams(params);
        replyImage.setVisibility(View.GONE);
        // The reply text is fixed at 30 dp wide, placed right of the ding image and centred
        // vertically, labelled "comment", and also hidden.
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(getContext(), 30.0),
                LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.RIGHT_OF, R.id.ding_image);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        replyText.setLayoutParams(textParams);
        replyText.setText("评论");
        replyText.setVisibility(View.GONE);
    }

    @Override
    protected void initDingViews() {
    }

    @Override
    protected void onDialogLayout(View replyDialog, View footerView) {
        replyDialog.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
    }
}
