/*
 * Builds the reply input dialogs used on the detail screen. Each factory inflates a layout and
 * sizes the window. It then wires the input with a length cap, a watcher that updates the send
 * button and the counter, and a focus listener. That listener shows the keyboard on focus and
 * dismisses the dialog when focus is lost. The relay variant adds an emotion panel, sized from the
 * screen, that toggles against the keyboard.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.android.util.DisplayUtil;
import com.zalnera.androidphone.emotion.helper.EmotionHelper;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.R;

public class ReplyDialogs {
    /**
     * Creates a full-width reply dialog anchored to the bottom, with a 300-character cap, and
     * returns it without showing it.
     */
    public static Dialog createReplyDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.dim_back_dialog);
        dialog.setContentView(R.layout.message_reply);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().getAttributes().width = activity.getResources().getDisplayMetrics().widthPixels;
        dialog.setCanceledOnTouchOutside(true);

        EditText editText = (EditText) dialog.findViewById(R.id.reply_edit);
        TextView hintText = (TextView) dialog.findViewById(R.id.reply_edit_size_hint);
        View sendButton = dialog.findViewById(R.id.replybtn);
        // LengthFilter stops input at 300 characters, which matches the watcher's "/300" counter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        editText.addTextChangedListener(new ReplyLengthWatcher(editText, sendButton, hintText));
        editText.setOnFocusChangeListener(new ReplyActivityFocusListener(dialog, activity));

        return dialog;
    }

    /**
     * Creates and shows a relay dialog whose input sits above an emotion panel. A height of 0
     * means the panel height is derived from the screen width. isShowEmotion opens the panel
     * immediately instead of the keyboard. Returns null for a null view.
     */
    public static Dialog createRelayDialog (View view, final int height, final boolean isShowEmotion){
        if (view == null)
            return null;
        final float density = view.getResources().getDisplayMetrics().density;
        final Context context = view.getContext();
        // The cast requires the view's context to be an Activity. The dialog height is taken from
        // that activity's content area.
        final View content = ((Activity)context).getWindow().getDecorView().findViewById(android.R.id.content);
        final int contentHeight =  content.getHeight();
        final Dialog dialog = new Dialog(context, R.style.commetn_reply_dialog_style);
        LayoutInflater inflater=LayoutInflater.from(context);
        ViewGroup contentView= (ViewGroup) inflater.inflate(R.layout.detail_relay_item, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.gravity = Gravity.BOTTOM ;
        wl.height = contentHeight;
        wl.width=DisplayUtil.screenHeightPx(context);
        dialog.getWindow().setAttributes(wl);
        dialog.getWindow().setWindowAnimations(R.style.detail_popwindow_anim_style);
        // A tap on the area outside the content layout dismisses the dialog. The content layout
        // has an empty click listener, so its own taps are consumed and do not dismiss it.
        contentView.setOnClickListener(new DismissDialogClickListener(dialog));
        contentView.findViewById(R.id.content_layout).setOnClickListener(new EmptyClickListener());
        EditText editText = (EditText) contentView.findViewById(R.id.reply_edit);
        TextView hintText = (TextView) contentView.findViewById(R.id.reply_edit_size_hint);
        View sendButton = contentView.findViewById(R.id.replybtn);
        final ImageView emotion = (ImageView) contentView.findViewById(R.id.emotion_btn);
        final RelativeLayout emotionLayout = (RelativeLayout)contentView.findViewById(R.id.emotion_layout);

        // 创建输入控件的helper
        ReplyEmotionHelper emotionEditHelper = new ReplyEmotionHelper(editText);

        int emotionPalnelHeight;

        // The default panel height is 50 dp plus a 16:9 box across the screen width. On a 1080 px
        // wide screen with density 3, that is 150 + 607 = 757 px.
        if (height == 0)
            emotionPalnelHeight = (int)(density * 50) + context.getResources().getDisplayMetrics().widthPixels * 9 / 16;
        else
            emotionPalnelHeight = height;

        // The content layout takes the height the panel leaves, for example 1800 - 757 = 1043 px.
        contentView.findViewById(R.id.content_layout).getLayoutParams().height = contentHeight - emotionPalnelHeight;

        int switchPointHeight = context.getResources().getDimensionPixelSize(R.dimen.switch_point_height);
        // The emotion panel gets the remaining height, minus the measured template layout and the
        // switch-point row, and the full screen width.
        EmotionHelper.addEmotionPanel(context,emotionLayout,contentHeight - emotionPalnelHeight - EmotionHelper.measureViewHeight(contentView,R.id.template_layout) - switchPointHeight, context.getResources().getDisplayMetrics().widthPixels,emotionEditHelper);

        // When the dialog opens on the panel, the button shows the keyboard icon, which is what
        // the toggle listener expects while the panel is visible.
        if(isShowEmotion){
            emotion.setBackgroundResource(R.drawable.keyboard_hover);
            emotionLayout.setVisibility(View.VISIBLE);
        }

        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        // The transparent watcher uses a different empty-state background for the send button than
        // the plain reply dialog does.
        editText.addTextChangedListener(new TransparentReplyLengthWatcher(editText, sendButton, hintText));
        AppHelper.requestParentLayout(emotion);
        emotion.setOnClickListener(new EmotionToggleClickListener(context, emotionLayout, emotion,editText));
        editText.setOnClickListener(new EmotionHideClickListener(emotionLayout,emotion));
        // When isShowEmotion is true, the delayed keyboard task does not show the keyboard, so the
        // panel stays in view.
        editText.setOnFocusChangeListener(new ReplyEmotionFocusListener(dialog,isShowEmotion,context));
        editText.setFocusable(true);
        return dialog;
    }

    /**
     * Works like createReplyDialog, but with a 50-character cap and its own watcher and focus
     * listener.
     */
    public static Dialog createShortReplyDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.dim_back_dialog);
        dialog.setContentView(R.layout.message_reply);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().getAttributes().width = activity.getResources().getDisplayMetrics().widthPixels;
        dialog.setCanceledOnTouchOutside(true);

        EditText editText = (EditText) dialog.findViewById(R.id.reply_edit);
        TextView hintText = (TextView) dialog.findViewById(R.id.reply_edit_size_hint);
        View sendButton = dialog.findViewById(R.id.replybtn);
        // Input stops at 50 characters, which matches ShortReplyLengthWatcher's "/50" counter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        editText.addTextChangedListener(new ShortReplyLengthWatcher(editText, sendButton, hintText));
        editText.setOnFocusChangeListener(new ShortReplyActivityFocusListener(dialog, activity));

        return dialog;
    }
}
