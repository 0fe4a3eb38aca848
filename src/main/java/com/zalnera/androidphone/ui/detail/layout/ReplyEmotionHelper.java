/*
 * Emotion edit helper bound to the relay dialog's input. It adds nothing to its superclass.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.widget.EditText;

import com.zalnera.androidphone.emotion.edit.EmotionEditHelper;

class ReplyEmotionHelper extends EmotionEditHelper{
    ReplyEmotionHelper(EditText input) {
        super(input);
    }
}
