/*
 * Hides the emotion panel when the reply edit box is clicked, and puts the emotion icon back on
 * the toggle button.
 */
package com.zalnera.androidphone.ui.singtoknown.fanscomment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalnera.vas.gamecenter.R;

/**
 * 隐藏表情面板
 */
class EmotionPanelHideListener implements View.OnClickListener {

    private final RelativeLayout emotionLayout;
    private final ImageView emotionButton;

    EmotionPanelHideListener(RelativeLayout emotionLayout, ImageView emotionButton) {
        this.emotionLayout = emotionLayout;
        this.emotionButton = emotionButton;
    }

    @Override
    public void onClick(View v) {
        // Only a GONE panel skips the change; a VISIBLE or INVISIBLE panel is hidden and the icon
        // reset.
        if (emotionLayout.getVisibility() != View.GONE) {
            emotionButton.setBackgroundResource(R.drawable.emotion_hover);
            emotionLayout.setVisibility(View.GONE);
        }
    }
}
