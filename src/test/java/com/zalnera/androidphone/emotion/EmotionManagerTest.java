package com.zalnera.androidphone.emotion;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.zalnera.androidphone.emotion.edit.EmotionEditHelper;
import com.zalnera.androidphone.emotion.helper.EmotionHelper;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Emoticons in comments (shown as icons after the reply prefix) and in the reply box's panel. */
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

    private static View firstClickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = firstClickable(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void panelPutsTheTappedEmoticonInTheReplyBox() {
        Activity reply = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout box = new RelativeLayout(reply);
        reply.setContentView(box);
        EditText edit = new EditText(reply);
        EmotionHelper.addEmotionPanel(reply, box, 400, 720, new EmotionEditHelper(edit));
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = box.findViewById(R.id.viewpager);
        firstClickable(pager.getChildAt(0)).performClick();
        assertEquals(EmotionProvider.getEmotions(context).get(0).getText(), edit.getText().toString());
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
