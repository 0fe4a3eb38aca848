/*
 * Shows the last screen of the sign-up. It resets the shared sign-up data when created and
 * destroyed, and it starts a RegisterCountDownTimer of 10000 ms with 1000 ms ticks. Both buttons
 * share one FinishClickListener. Each navigation method (openWebPage, openFameRoom, openHome)
 * marks the screen finished and cancels the timer before it leaves. The stored view-from value
 * decides the button label, the back-button target and the URL that openFameRoom uses.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.androidphone.ui.category.ViewFromPrefs;
import com.zalnera.vas.gamecenter.CategoryWebActivity;
import com.zalnera.vas.gamecenter.R;

public class RegisterFinishActivity extends BaseActivity
{
    private CountDownTimer countDownTimer;
    TextView uploadVideoView;
    private TextView backFirstView;
    /**
     * Set true on pause, on destroy and by every navigation method, and false again on resume.
     */
    boolean finished = false;
    String spaceUrl = "http://space.contest.example/?type=app";
    private final String changUrl = "http://www.contest.example/app/?type=app";
    private View.OnClickListener clickListener = new FinishClickListener(this);

    private void initViews()
    {
        uploadVideoView = (TextView) findViewById(R.id.upload_video);
        backFirstView = (TextView) findViewById(R.id.back_first);
        
        // A stored view-from value of 0x2b selects the first label; any other value selects the
        // second.
        if(ViewFromPrefs.getViewFrom(this) == 0x2b) {
        	backFirstView.setText("点击进入我的空间");
        } else {
        	backFirstView.setText("点击回到赛事首页");
        }
        
        
        uploadVideoView.setOnClickListener(clickListener);
        backFirstView.setOnClickListener(clickListener);
        // The button's starting text is read before the timer is created and passed to it: 10000
        // ms total in 1000 ms steps, or ten ticks.
        String uploadText = uploadVideoView.getText().toString();
        countDownTimer = new RegisterCountDownTimer(this, 10000, 1000, uploadText);
        countDownTimer.start();
    }

    /**
     * An empty url still marks the screen finished and stops the timer, but starts nothing and
     * leaves the view-from value stored.
     */
    final void openWebPage(String url)
    {
        finished = true;
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        if (TextUtils.isEmpty(url))
        {
            return;
        }
        Intent target = new Intent(this, CategoryWebActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing CategoryWebActivity and removes the
        // activities above it. clear_history, action 1 and the URL go with it in a CategoryInfo.
        target.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        target.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        //添加一个删除历史记录的flag
        target.putExtra("clear_history", true);
        target.putExtra("action", 1);
        target.putExtra("singtofame", true);
        CategoryInfo ci = new CategoryInfo();
        ci.url = url;
        target.putExtra("_type", ci);
        startActivity(target);
        ViewFromPrefs.clearViewFrom(this);
    }
    /**
     * Builds the same extras as openWebPage, but in a Bundle. Instead of starting the activity
     * itself, it passes the target class name to SingRouter.recordOrUpload. It does not clear the
     * view-from value.
     */
    final void openFameRoom() {
    	finished = true;
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("clear_history", true);
        bundle.putInt("action", 1);
        bundle.putBoolean("singtofame", true);
        
        CategoryInfo ci = new CategoryInfo();
        // With view-from 0x2b the target is spaceUrl; otherwise it is changUrl.
        if(ViewFromPrefs.getViewFrom(this) == 0x2b) {
        	ci.url = spaceUrl;
        } else {
        	ci.url = changUrl;
        }
        bundle.putSerializable("_type", ci);
        SingRouter.recordOrUpload(this, CategoryWebActivity.class.getName(), bundle);
    }

    /**
     * Opens CategoryWebActivity with action 0 and no URL, then clears the stored view-from value.
     */
    private void openHome()
    {
        finished = true;
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        Intent target = new Intent(this, CategoryWebActivity.class);
        target.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        target.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        target.putExtra("action", 0);
        target.putExtra("singtofame", true);
        startActivity(target);
        ViewFromPrefs.clearViewFrom(this);
    }

    /**
     * super is not called, so Back never simply closes this screen. It navigates to home for
     * view-from 0x2b and to the changUrl page otherwise.
     */
    @Override
    public void onBackPressed()
    {
        if(ViewFromPrefs.getViewFrom(this) == 0x2b) {
        	openHome();
        } else {
        	openWebPage(changUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sing_up_step_finish);
        // Reset when the screen opens and again in onDestroy, so no sign-up data outlives this
        // screen.
        SingUpDataManager.getInstance(this).reset();
        initViews();
    }

    @Override
    protected void onDestroy()
    {
        finished = true;
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        super.onDestroy();
        SingUpDataManager.getInstance(this).reset();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        finished = true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        finished = false;
    }
}
