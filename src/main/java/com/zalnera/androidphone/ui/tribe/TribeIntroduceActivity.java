/*
 * Tutorial screen that sets its example images to heights proportional to the screen width,
 * keeping each drawable's aspect ratio. It renders the second upload step from an HTML string
 * resource.
 */
package com.zalnera.androidphone.ui.tribe;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.androidphone.common.ScreenUtils;
import com.zalnera.vas.gamecenter.R;

/**
 * 部落介绍
 *
 */
public class TribeIntroduceActivity extends BaseActivity {

    /**
     * example1 and example1_2 use the same ratio, so both share the first example's proportions.
     */
    private void setupExamples() {
        setExampleHeight(findViewById(R.id.example1), R.drawable.bg_tribe_example_1);
        setExampleHeight(findViewById(R.id.example2), R.drawable.bg_tribe_example_2);
        setExampleHeight(findViewById(R.id.example3), R.drawable.bg_tribe_example_3);
        setExampleHeight(findViewById(R.id.example4), R.drawable.bg_tribe_example_4);
        setExampleHeight(findViewById(R.id.example1_2), R.drawable.bg_tribe_example_1_2);
    }
    
    /**
     * Chooses a height-to-width ratio per drawable; a drawable not listed leaves the ratio at 0
     * and so a height of 0.
     */
    private void setExampleHeight(View view, int resId) {
        int screenWidth = ScreenUtils.getScreenWidth(this);
        float ratio = 0f;
        switch (resId) {
            case R.drawable.bg_tribe_example_1:
            case R.drawable.bg_tribe_example_1_2:
                ratio = 0.5644f;
                break;
            case R.drawable.bg_tribe_example_2:
                ratio = 1.0871f;
                break;
            case R.drawable.bg_tribe_example_3:
                ratio = 0.5644f;
                break;
            case R.drawable.bg_tribe_example_4:
                ratio = 0.4923f;
                break;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Usable width is the screen width minus both margins converted through
        // DisplayUtil.dip2px, e.g. 1000 px of width at ratio 0.5644 gives a height of 564 px.
        int targetWidth = screenWidth - DisplayUtil.dip2px(this, lp.leftMargin) - DisplayUtil.dip2px(this, lp.rightMargin);
        int targetHeight = (int) (targetWidth * ratio);
        // Edits the params in place without setLayoutParams; this works because it runs from
        // onCreate, before the first layout pass.
        lp.height = targetHeight;
    }
    
    private TextView step2View;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tribe_introduce_activity_layout);
        step2View = (TextView) findViewById(R.id.step2);
        setupExamples();
        step2View.setText(Html.fromHtml(getString(R.string.upload_step_2)));
    }

}
