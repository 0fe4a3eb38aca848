/*
 * Binds EmotionEditHelper's emotion editing to the reply edit box, with nothing added.
 */
package com.zalnera.androidphone.ui.singtoknown.fanscomment;

import android.widget.EditText;

import com.zalnera.androidphone.emotion.edit.EmotionEditHelper;

/**
 * 回复框的表情输入辅助
 */
class ReplyEmotionHelper extends EmotionEditHelper {

    ReplyEmotionHelper(EditText replyEdit) {
        super(replyEdit);

    }

}
