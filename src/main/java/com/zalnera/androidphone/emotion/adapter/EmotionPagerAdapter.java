package com.zalnera.androidphone.emotion.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalnera.androidphone.emotion.edit.EmotionEditHelper;
import com.zalnera.androidphone.emotion.model.Emotion;
import com.zalnera.androidphone.emotion.ui.EmotionLayout;

import java.util.List;

/**
 * Pages of the emoticon panel: 3 rows of 5 cells each, 14 emoticons and the delete key.
 */
public class EmotionPagerAdapter extends PagerAdapter {

    static final int ROWS = 3;
    static final int COLUMNS = 5;
    static final int PER_PAGE = ROWS * COLUMNS - 1;

    private final List<Emotion> emotions;
    private final Context context;
    private final int panelHeight;
    private final int panelWidth;
    private final EmotionEditHelper editHelper;

    public EmotionPagerAdapter(List<Emotion> emotions, Context context, int panelHeight, int panelWidth,
            EmotionEditHelper editHelper) {
        this.emotions = emotions;
        this.context = context;
        this.panelHeight = panelHeight;
        this.panelWidth = panelWidth;
        this.editHelper = editHelper;
    }

    @Override
    public int getCount() {
        return emotions == null ? 0 : (emotions.size() + PER_PAGE - 1) / PER_PAGE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // EmotionLayout sizes its cells from (width, height) given in this order.
        EmotionLayout page = new EmotionLayout(context, ROWS, COLUMNS, panelHeight, panelWidth);
        page.setEmotionSelectListener(editHelper);
        int from = position * PER_PAGE;
        page.bindEmotions(emotions.subList(from, Math.min(from + PER_PAGE, emotions.size())));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
