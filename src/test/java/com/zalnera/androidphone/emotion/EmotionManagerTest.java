package com.zalnera.androidphone.emotion;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.zalnera.androidphone.emotion.edit.EmotionEditHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 9: emoticons in comments (shown as icons after the reply prefix) and in the reply box. */
@RunWith(RobolectricTestRunner.class)
public class EmotionManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void knownEmoticonsAfterTheOffsetBecomeIcons() {
        String text = "[微笑]回复 bob:[大笑]好看[不存在]";
        Spanned shown = (Spanned) EmotionManager.parseEmotion(context, text, 4);
        ImageSpan[] spans = shown.getSpans(0, shown.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        assertEquals(text.indexOf("[大笑]"), shown.getSpanStart(spans[0]));
    }

    @Test
    public void replyBoxInsertsAndDeletesWholeEmoticons() {
        EditText edit = new EditText(context);
        edit.setText("好");
        edit.setSelection(1);
        EmotionEditHelper helper = new EmotionEditHelper(edit);
        helper.insertEmotion("[赞]");
        assertEquals("好[赞]", edit.getText().toString());
        helper.deleteEmotion();
        assertEquals("好", edit.getText().toString());
        helper.deleteEmotion();
        assertEquals("", edit.getText().toString());
    }
}
