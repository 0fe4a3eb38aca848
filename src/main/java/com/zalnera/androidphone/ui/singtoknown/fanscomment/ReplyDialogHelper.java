/*
 * Builds the reply dialog, shows it and returns it in one call. It inflates the reply layout into
 * a bottom-anchored dialog and sizes an emotion panel from the height left around the content
 * area. It then wires this package's listeners. Clicks on the root view dismiss the dialog, while
 * the content layout absorbs its own clicks. The image button toggles between panel and keyboard,
 * and clicking the edit box hides the panel. Gaining focus on the edit box shows the keyboard
 * after a delay, and losing it closes the dialog.
 */
package com.zalnera.androidphone.ui.singtoknown.fanscomment;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.android.util.DisplayUtil;
import com.zalnera.androidphone.emotion.helper.EmotionHelper;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.R;

/**
 * 回复弹窗创建工具类
 */
public class ReplyDialogHelper {

    /**
     * 创建回复弹窗，返回该弹窗
     */
    public static Dialog createReplyDialog(final Activity activity, boolean havEmotionPane) {
        // 创建Dialog
        final Dialog dialog = new Dialog(activity, R.style.commetn_reply_dialog_style);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // With a null parent, the root layout params in the XML are ignored; setContentView
        // supplies the layout instead.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fans_relay_editview, null);
        dialog.setContentView(view);
        // Touches outside the dialog window cancel it, in addition to the root-view click listener
        // set below.
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its window layout and attributes are changed, so the settings
        // below apply to the live window.
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Anchors the window to the bottom of the screen.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = DisplayUtil.screenWidthPx(activity);
        layoutParams.width = DisplayUtil.screenHeightPx(activity);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setWindowAnimations(R.style.detail_popwindow_anim_style); 

        // 表情面板高度：页面高度减去内容区高度及两个固定尺寸
        final int commentPaneHeight = activity.getResources().getDimensionPixelSize(R.dimen.switch_point_height);
        final int mContentHeight = activity.getResources().getDimensionPixelSize(R.dimen.fans_height);
        final int mWholeHeight = activity.getWindow().getDecorView().getHeight();
        // The remaining height becomes the emotion panel height. For example, a decor height of
        // 1920, a measured content_layout of 300 and dimensions of 40 and 200 leave 1920 - 300 -
        // 40 - 200 = 1380 px.
        final int screenInvisibleHeight = mWholeHeight - EmotionHelper.measureViewHeight(view, R.id.content_layout) - commentPaneHeight - mContentHeight;
        // 整个视图的外点击区域封装
        view.setOnClickListener(new DismissClickListener(dialog));
        // 视图的有效点击区域封装
        view.findViewById(R.id.content_layout).setOnClickListener(new EmptyClickListener());
        // 相关问件初始化
        EditText mEditComment = (EditText) view.findViewById(R.id.reply_edit);
        // Counter text that ReplyTextWatcher rewrites on every edit.
        final TextView mContentSize = (TextView) view.findViewById(R.id.reply_edit_size_hint);
        View replyBtn = view.findViewById(R.id.replybtn);
        ImageView mSwitchText = (ImageView) view.findViewById(R.id.image);
        RelativeLayout emotionLayout = (RelativeLayout) view.findViewById(R.id.emotion_layout);
        // 设置输入框的长度
        mEditComment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        // The 300-character filter set just above and the watcher's 300 limit must stay equal, or
        // the counter and the cap disagree.
        mEditComment.addTextChangedListener(new ReplyTextWatcher(mEditComment, replyBtn, mContentSize));
        // 添加表情面版
        ReplyEmotionHelper emotionExternalImpl = new ReplyEmotionHelper(mEditComment);
        // Panel height is the leftover height computed above; panel width is the display width in
        // pixels.
        EmotionHelper.addEmotionPanel(activity, emotionLayout, screenInvisibleHeight, activity.getResources().getDisplayMetrics().widthPixels, emotionExternalImpl);
        // 之前有显示表情面板，现在保持显示
        if (havEmotionPane) {
            mSwitchText.setBackgroundResource(R.drawable.keyboard_hover);
            emotionLayout.setVisibility(View.VISIBLE);
        }
        AppHelper.requestParentLayout(mSwitchText);
        // 点击emotionIcon表情图标，弹出表情框，原编辑栏消失
        mSwitchText.setOnClickListener(new KeyboardToggleListener(activity, emotionLayout, mSwitchText, mEditComment));
        // 点击回复框，若表情框显示则隐藏表情框
        mEditComment.setOnClickListener(new EmotionPanelHideListener(emotionLayout, mSwitchText));
        // 焦点会改变，则弹出输入法
        mEditComment.setOnFocusChangeListener(new ReplyFocusListener(dialog, havEmotionPane, activity));
        // After this, losing focus on the edit box closes the whole dialog through
        // ReplyFocusListener, so any view that takes its focus closes it too.
        mEditComment.setFocusable(true);
        // Returned already showing; callers do not need to call show().
        return dialog;
    }

}
