/*
 * Hides the emotion panel when the reply input is tapped, so the user goes back to typing.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalnera.vas.gamecenter.R;

class EmotionHideClickListener implements View.OnClickListener{
    private final RelativeLayout emotionLayout;
    private final ImageView emotionButton;

    EmotionHideClickListener(RelativeLayout emotionLayout,ImageView emotion) {
        this.emotionLayout = emotionLayout;
        this.emotionButton = emotion;
    }

    public void onClick(View view){
        // Does nothing when the panel is already gone. Otherwise it sets the button back to the
        // emotion icon and then hides the panel, the same as the closing branch of the toggle
        // listener.
        if (emotionLayout.getVisibility() != View.GONE) {
            emotionButton.setBackgroundResource(R.drawable.emotion_hover);
            emotionLayout.setVisibility(View.GONE);
        }
    }
}
