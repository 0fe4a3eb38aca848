/*
 * Builds a titled page of headed text sections from resources named in the intent. EXTRA_TITLE_RES
 * supplies the page title, and two string arrays supply section headings and section bodies,
 * paired by index.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.vas.gamecenter.R;

public class InfoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        // All three extras are required, because the default 0 is not a valid resource id and the
        // resource lookups fail with it.
        tv_title.setText(getIntent().getIntExtra("EXTRA_TITLE_RES", 0));
        int titleRes = getIntent().getIntExtra("EXTRA_TITLE_ARRAY_RES", 0);
        int contentRes = getIntent().getIntExtra("EXTRA_CONTENT_ARRAY_RES", 0);
        String[] titles = getResources().getStringArray(titleRes);
        String[] contents = getResources().getStringArray(contentRes);
        LinearLayout rootView = (LinearLayout) findViewById(R.id.container);
        // Adds one bold heading and one gray body per index. contents needs at least as many
        // entries as titles; any extra contents are ignored.
        for (int i = 0; i < titles.length; i++) {
            TextView tv_group = new TextView(this);
            tv_group.setTextColor(Color.rgb(25, 25, 25));
            tv_group.getPaint().setFakeBoldText(true);
            tv_group.setText(titles[i]);
            rootView.addView(tv_group);
            
            TextView tv_content = new TextView(this);
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // These 15 px margins separate each body from its heading and from the next heading.
            lparams.topMargin = 15;
            lparams.bottomMargin = 15;
            tv_content.setLayoutParams(lparams);
            tv_content.setTextColor(Color.GRAY);
            tv_content.setText(contents[i]);
            rootView.addView(tv_content);
        }
    }
    
}
