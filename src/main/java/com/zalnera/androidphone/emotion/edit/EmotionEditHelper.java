package com.zalnera.androidphone.emotion.edit;

import android.text.Editable;
import android.widget.EditText;

import com.zalnera.androidphone.emotion.EmotionManager;

/**
 * Writes the emoticons picked in the panel into an edit box, at the cursor, shown as icons; the
 * panel's delete key removes a whole emoticon (or one character) before the cursor.
 */
public class EmotionEditHelper {

    protected final EditText editText;

    public EmotionEditHelper(EditText editText) {
        this.editText = editText;
    }

    public void insertEmotion(String text) {
        Editable editable = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        editable.insert(start, EmotionManager.parseEmotion(editText.getContext(), text, 0));
    }

    public void deleteEmotion() {
        Editable editable = editText.getText();
        int end = editText.getSelectionStart();
        if (end <= 0) {
            return;
        }
        int start = end - 1;
        if (editable.charAt(start) == ']') {
            int open = editable.toString().lastIndexOf('[', start);
            if (open >= 0 && EmotionManager.isEmotion(editable.subSequence(open, end).toString())) {
                start = open;
            }
        }
        editable.delete(start, end);
    }
}
