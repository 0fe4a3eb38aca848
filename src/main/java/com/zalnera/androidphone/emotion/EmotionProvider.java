package com.zalnera.androidphone.emotion;

import android.content.Context;

import com.zalnera.androidphone.emotion.model.Emotion;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoticons offered in comment and reply boxes, in panel order.
 */
public class EmotionProvider {

    static final String[] TEXTS = {"[微笑]", "[大笑]", "[哭]", "[生气]", "[害羞]", "[惊讶]", "[可爱]",
            "[酷]", "[晕]", "[睡]", "[赞]", "[爱心]", "[鼓掌]", "[再见]"};
    static final int[] ICONS = {R.drawable.emotion_01, R.drawable.emotion_02, R.drawable.emotion_03,
            R.drawable.emotion_04, R.drawable.emotion_05, R.drawable.emotion_06, R.drawable.emotion_07,
            R.drawable.emotion_08, R.drawable.emotion_09, R.drawable.emotion_10, R.drawable.emotion_11,
            R.drawable.emotion_12, R.drawable.emotion_13, R.drawable.emotion_14};

    public static List<Emotion> getEmotions(Context context) {
        List<Emotion> list = new ArrayList<Emotion>();
        for (int i = 0; i < TEXTS.length; i++) {
            list.add(new Emotion(TEXTS[i], ICONS[i]));
        }
        return list;
    }

    /** The icon of an emoticon text, or 0 when the text is no emoticon. */
    static int iconOf(String text) {
        for (int i = 0; i < TEXTS.length; i++) {
            if (TEXTS[i].equals(text)) {
                return ICONS[i];
            }
        }
        return 0;
    }
}
