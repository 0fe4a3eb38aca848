/*
 * Shows the tribe share guide overlay only once. showGuideIfNeeded reads a display counter from
 * preferences; only while the counter is below 1 does it raise it and show the view, and later
 * calls hide it. The views are looked up in the activity passed to the constructor, so that
 * activity's layout must already be set. Tapping the overlay hides it.
 */
package com.zalnera.androidphone.ui.tribe;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.PreferencesUtils;
import com.zalnera.vas.gamecenter.R;

/**
 * 分享引导
 */
public class TribeShareGuide {

    public TribeShareGuide(Activity activity){
        context = activity;
        guideView = activity.findViewById(R.id.tribe_share_guide);
        guideHintLayout = activity.findViewById(R.id.guide_hint_layout);
        guideImage = activity.findViewById(R.id.guide_image);
        guideView.setOnClickListener(new TribeShareGuideClickListener(this));
    }

    /**
     * 显示引导
     */
    public void showGuideIfNeeded() {
        int count = PreferencesUtils.getPreferences(context).getInt(SHARE_GUIDE_KEY, 0);
        if (count < 1) {
            SharedPreferences.Editor editor = PreferencesUtils.getEditor(context);
            editor.putInt(SHARE_GUIDE_KEY, ++count);
            editor.commit();
            guideView.setVisibility(View.VISIBLE);
        } else {
            guideView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置引导区域高度和引导图片大小
     * @param height 高
     * @param size 宽高
     */
    public void sizeGuideImage(int height, int[] size) {
        // Both casts require the hint layout and the image to sit inside a LinearLayout.
        LinearLayout.LayoutParams hintLayoutParams = (LinearLayout.LayoutParams) guideHintLayout.getLayoutParams();
        hintLayoutParams.height = height;
        guideHintLayout.setLayoutParams(hintLayoutParams);
        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) guideImage.getLayoutParams();
        // The image gets 16dp beyond the given width and height. If 16dp comes to 32 pixels, a
        // size of {100, 60} gives 132 by 92.
        imageParams.width = size[0] + DisplayUtil.dip2px(context, 16.0);
        imageParams.height = size[1] + DisplayUtil.dip2px(context, 16.0);
        guideImage.setLayoutParams(imageParams);

    }

    private Context context;
    
    View guideView;

    private View guideHintLayout;

    private View guideImage;

    private final String SHARE_GUIDE_KEY = "TRIBE_SHARE_SHOW_GUIDE";

}
