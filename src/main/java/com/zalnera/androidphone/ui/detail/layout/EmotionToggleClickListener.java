/*
 * Switches the relay reply dialog between the emotion panel and the soft keyboard each time the
 * emotion button is clicked. The panel's visibility is the only state the listener reads. When the
 * panel is gone, it opens the panel, shows the keyboard icon and hides the keyboard. Otherwise it
 * does the reverse.
 */
package com.zalnera.androidphone.ui.detail.layout;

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

class EmotionToggleClickListener implements View.OnClickListener{
    private final Context context;
    private final RelativeLayout emotionLayout;
    private final ImageView emotionButton;
    private final EditText input;

    EmotionToggleClickListener(Context context,RelativeLayout emotionLayout, ImageView emotion,EditText input) {
        this.context = context;
        this.emotionLayout = emotionLayout;
        this.emotionButton = emotion;
        this.input = input;
    }

    public void onClick(View view){
        // Every click sets resize mode, so the activity window shrinks to make room for the
        // keyboard. The cast on the next line requires the context to be an Activity.
        InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            ((Activity)context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (emotionLayout.getVisibility()== View.GONE) {
                // While the panel is open, the button shows the keyboard icon, which tells the
                // user that another click returns to typing.
                emotionButton.setBackgroundResource(R.drawable.keyboard_hover);
                emotionLayout.setVisibility(View.VISIBLE);
                EmotionHelper.hideKeyboard(inputMethodManager, input);
            } else {
                emotionButton.setBackgroundResource(R.drawable.emotion_hover);
                emotionLayout.setVisibility(View.GONE);
                EmotionHelper.showKeyboard(inputMethodManager, input);
            }
    }
}
