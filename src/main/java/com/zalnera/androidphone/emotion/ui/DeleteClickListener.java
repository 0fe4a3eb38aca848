package com.zalnera.androidphone.emotion.ui;

import android.view.View;

/**
 * The delete key of the emoticon panel: removes the emoticon or character before the cursor.
 */
class DeleteClickListener implements View.OnClickListener {
    final EmotionLayout layout;

    DeleteClickListener(EmotionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        if (layout.emotionSelectListener != null) {
            layout.emotionSelectListener.deleteEmotion();
        }
    }
}
