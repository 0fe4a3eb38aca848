/*
 * Switches between the emotion panel and the soft keyboard for the reply box. When the panel is
 * gone, it shows the panel and hides the keyboard; otherwise it hides the panel and shows the
 * keyboard. The toggle button shows the keyboard icon while the panel is visible and the emotion
 * icon while it is gone, so it always offers the other input mode.
 */
package com.zalnera.androidphone.ui.singtoknown.fanscomment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalnera.androidphone.emotion.helper.EmotionHelper;
import com.zalnera.vas.gamecenter.R;

/**
 * 键盘表情切换点击监听，切换键盘表情
 */
class KeyboardToggleListener implements View.OnClickListener {

    private final Activity activity;
    private final RelativeLayout emotionLayout;
    private final ImageView emotionButton;
    private final EditText replyEdit;

    KeyboardToggleListener(Activity activity, RelativeLayout emotionLayout, ImageView emotionButton, EditText replyEdit) {
        this.activity = activity;
        this.emotionLayout = emotionLayout;
        this.emotionButton = emotionButton;
        this.replyEdit = replyEdit;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each click first sets the activity window to resize for the soft keyboard, before either
        // branch opens or closes the keyboard.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Only GONE counts as hidden, so an INVISIBLE panel takes the else branch and is treated
        // as shown.
        if (emotionLayout.getVisibility() == View.GONE) {
            emotionButton.setBackgroundResource(R.drawable.keyboard_hover);
            emotionLayout.setVisibility(View.VISIBLE);
            EmotionHelper.hideKeyboard(imm, replyEdit);
        } else {
            emotionButton.setBackgroundResource(R.drawable.emotion_hover);
            emotionLayout.setVisibility(View.GONE);
            EmotionHelper.showKeyboard(imm, replyEdit);
        }
    }

}
