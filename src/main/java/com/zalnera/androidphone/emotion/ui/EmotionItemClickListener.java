/*
 * Click handler for one emoji cell that passes the emotion's text to its layout's select listener,
 * read at click time so a listener set after binding still applies; it does nothing if the
 * listener or the emotion is null.
 */
package com.zalnera.androidphone.emotion.ui;

import android.view.View;

import com.zalnera.androidphone.emotion.model.Emotion;

class EmotionItemClickListener implements View.OnClickListener {
    final EmotionLayout layout;
    private final Emotion emotion;

    EmotionItemClickListener(EmotionLayout layout,Emotion emotion) {
        this.layout = layout;
        this.emotion = emotion;
    }

    @Override
    public void onClick(View view) {
        if(layout.emotionSelectListener != null && emotion != null) {
            layout.emotionSelectListener.insertEmotion(emotion.getText());
        }
    }
}
