/*
 * Static helpers for an emoji input panel: measuring a child view's natural height, inflating the
 * paging emoji panel into a RelativeLayout and wiring its page-dot indicator, and showing or
 * hiding the soft keyboard for an EditText. addEmotionPanel loads the emotion list once, then
 * hands it to the pager adapter and derives the dot count from it, so pages and dots come from the
 * same list. The keyboard helpers do nothing when either argument is null.
 */
package com.zalnera.androidphone.emotion.helper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.zalnera.androidphone.emotion.EmotionProvider;
import com.zalnera.androidphone.emotion.adapter.EmotionPagerAdapter;
import com.zalnera.androidphone.emotion.edit.EmotionEditHelper;
import com.zalnera.androidphone.emotion.model.Emotion;
import com.zalnera.androidphone.layout.SwitchPoint;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

public class EmotionHelper {
    
    /**
     * Measures the view with id viewId inside parent using an AT_MOST bound of (1<<30)-1 in both
     * directions, the largest size a MeasureSpec can carry, so the result is the height the view
     * asks for when nearly unconstrained. Returns 0 for a null parent or a negative id.
     */
    public static int measureViewHeight(ViewGroup parent, int viewId){
        if (parent == null || viewId < 0){
            return 0;
        }
        int keyboardHeight = 0;
        int widthSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                View.MeasureSpec.AT_MOST);
        
        View layout =  parent.findViewById(viewId);
        layout.measure(widthSpec, heightSpec);
        keyboardHeight = parent.findViewById(viewId).getMeasuredHeight();
        return keyboardHeight;
    }

    
    public static void addEmotionPanel(Context context, RelativeLayout parent, int emotionPanelHeight, int emotionSize, EmotionEditHelper emotionEditHelper) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View emotionView = inflater.inflate(R.layout.emotion_layout,null);

        ViewPager viewPager = (ViewPager) emotionView.findViewById(R.id.viewpager);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)viewPager.getLayoutParams();
        // A panel height of 0 falls back to 400 pixels, and the same height is passed to the
        // adapter so the pages are laid out for it.
        int height =  emotionPanelHeight==0 ? 400 : emotionPanelHeight;
        layoutParams.height = height;
        SwitchPoint switchPoint = (SwitchPoint)emotionView.findViewById(R.id.points);
        List<Emotion> list = EmotionProvider.getEmotions(context);
        viewPager.setAdapter(new EmotionPagerAdapter(list, context,height, emotionSize,emotionEditHelper));
        parent.addView(emotionView);
        int count = 0;
        if (list != null && list.size() > 0) {
            int space = 14;
            // Ceiling division that treats each page as 14 emotions: 30 emotions give 2 + 1 = 3
            // dots, while 28 give exactly 2. A null or empty list leaves 0 dots.
            count = list.size() / space + (list.size() % space == 0 ? 0:1);
        }
        switchPoint.setImagePointCount(count, 0);
        switchPoint.selectPoint(0);
        viewPager.setCurrentItem(0);
        // The listener receives the dot view so that swiping between pages moves the selected dot.
        viewPager.setOnPageChangeListener(new PageChangeListener(switchPoint));
    }
    
    public static void showKeyboard(InputMethodManager inputManager ,EditText editText){
        if (inputManager == null ||  editText == null){
            return;
        }
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
    
    public static void hideKeyboard(InputMethodManager inputManager ,EditText editText){
        if (inputManager == null ||  editText == null){
            return;
        }
        
        // The hide request is sent only while the manager reports an active input connection.
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

}
