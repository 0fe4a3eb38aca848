/*
 * Shows the user's growth level: watch time and count, today's credit, the current and next level,
 * the gap to the next level and a progress bar, all read from the UserGradeManager instance.
 * onResume redraws the views, registers the activity as a GradeCallback and fills the medal
 * layout. onRefreshed redraws on the UI thread when called with created true. Two rows open the
 * VIP screen or a level rules page.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.androidphone.ui.login.GradeCallback;
import com.zalnera.androidphone.ui.login.UserGradeManager;
import com.zalnera.androidphone.ui.usercenter.vip.VipActivity;
import com.zalnera.vas.gamecenter.R;

public class UserLevelActivity extends BaseActivity implements View.OnClickListener, GradeCallback {

    private TextView levelText;
    private TextView currentLevelText;
    private TextView nextLevelText;
    private TextView levelTipText;
    private UserGradeManager growthManager;
    private View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_level_activity);

        growthManager = UserGradeManager.getInstance((Context) this);
        progressView = findViewById(R.id.app_progress);
        progressView.setVisibility(View.GONE);

        findViewById(R.id.layout_level_rule).setOnClickListener(this);
        findViewById(R.id.layout_level_tip_buy_vip).setOnClickListener(this);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The views are drawn from the manager's current values before the callback is added, so
        // the screen is filled even if no refresh arrives.
        refreshLevelViews();
        growthManager.addCallback(this);
        growthManager.showGradeMedal((LinearLayout) findViewById(R.id.layout_medal));
    }

    final void refreshLevelViews() {
        TextView watch_time = (TextView) findViewById(R.id.watch_time);
        String d = growthManager.getOnlineDuration();
        // The duration is written only when it is non-empty, so an empty value keeps the layout's
        // existing text.
        if (!TextUtils.isEmpty(d))
            watch_time.setText(d);
        TextView watch_count = (TextView) findViewById(R.id.watch_count);
        watch_count.setText(growthManager.getWatchCount());
        TextView continue_days = (TextView) findViewById(R.id.continue_days);
        // The continue_days view is filled from the "today_obtain_credit" value, with "0" passed
        // as the fallback.
        continue_days.setText(growthManager.getStringOr("today_obtain_credit", "0"));

        levelText = (TextView) findViewById(R.id.current_level);
        currentLevelText = (TextView) findViewById(R.id.tv_level_current);
        nextLevelText = (TextView) findViewById(R.id.tv_level_next);
        levelTipText = (TextView) findViewById(R.id.tv_level_tip);
        levelText.setText("LV" + growthManager.getGrade());
        currentLevelText.setText("LV" + growthManager.getGrade());
        // getGrade returns a string, and the next level is its integer value plus one, so "5"
        // gives LV6; a non-numeric grade makes parseInt throw NumberFormatException.
        nextLevelText.setText("LV" + (Integer.parseInt(growthManager.getGrade()) + 1));
        levelTipText.setText(String.format(getString(R.string.level_next_tip), growthManager.getGradeGap()));
        ProgressBar levelProgress = (ProgressBar) findViewById(R.id.level_progress);
        // Both values are scaled by 100 and truncated to int so that fractional credit still moves
        // the bar: a grade end of 12.345 gives a max of 1234 and a credit of 7.5 gives a progress
        // of 750. The bar's zero point is a credit of 0.
        int max = (int) (growthManager.getGradeEnd() * 100.0);
        int current = (int) (growthManager.getCredit() * 100.0);
        levelProgress.setMax(max);
        levelProgress.setProgress(current);
    }

    @Override
    public void onRefreshed(boolean created) {
        // Only a refresh with created true redraws; runOnUiThread moves the redraw onto the main
        // thread whichever thread makes the callback.
        if (created) {
            runOnUiThread(new Runnable() {
                public void run() {
                    refreshLevelViews();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_level_tip_buy_vip :
                Intent intent = new Intent(this, VipActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("aid", "levelspeedup");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.layout_level_rule :
                // InfoActivity gets resource ids instead of strings: a title string and two
                // arrays, one for the rule titles and one for their contents.
                intent = new Intent(this, InfoActivity.class);
                intent.putExtra("EXTRA_TITLE_RES", R.string.level_rule);
                intent.putExtra("EXTRA_TITLE_ARRAY_RES", R.array.growth_rule_title);
                intent.putExtra("EXTRA_CONTENT_ARRAY_RES", R.array.growth_rule_content);
                startActivity(intent);
                break;
        }
    }

}
