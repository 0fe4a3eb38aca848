/*
 * Shows the user's score and four rows leading to earning tasks, the score rules, the score record
 * and an exchange web page. onCreate binds each row to onClick and gets the UserGradeManager
 * instance. onResume then registers a MyScoreLoginCallback with it, so the score is requested on
 * every return to the screen.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.androidphone.ui.category.CategoryJumper;
import com.zalnera.androidphone.ui.login.UserGradeManager;
import com.zalnera.androidphone.ui.usercenter.task.TaskListActivity;
import com.zalnera.vas.gamecenter.R;

public class MyScoreActivity extends BaseActivity implements View.OnClickListener{
    TextView scoreView;

    UserGradeManager loginHelper;

    /**
     * Each call adds a new callback, so one is registered per resume.
     */
    private void loadScore() {
        loginHelper.addCallback(new MyScoreLoginCallback(this));
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_get_score:
				startActivity(new Intent(this,TaskListActivity.class));
				break;
			case R.id.layout_score_rule:
				// The rules screen gets its title as a string resource and its titles and contents
				// as array resources, each under a string key.
				Intent intent = new Intent(this,InfoActivity.class);
				intent.putExtra("EXTRA_TITLE_RES", R.string.usercenter_credit_rule);
				intent.putExtra("EXTRA_TITLE_ARRAY_RES",R.array.point_rule_title);
				intent.putExtra("EXTRA_CONTENT_ARRAY_RES",R.array.point_rule_content);
				startActivity(intent);
				break;
			case R.id.layout_score_record:
				startActivity(new Intent(this, UserCreditPointRecordActivity.class));
				break;
			case R.id.layout_score_exchange:

                // The exchange entry opens as an html5 page through CategoryJumper, with -1 passed
                // as the last argument.
                ActionParams actionParams = new ActionParams();
				actionParams.url = "http://m.jifen.example/";
				actionParams.title="积分商城";
                actionParams.type="html5";
                actionParams.pageKey="scorestore";
                CategoryJumper.openItem(this, actionParams, -1);


				break;
				default:
					break;
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_score);
        scoreView = (TextView)findViewById(R.id.tv_score);
        findViewById(R.id.layout_score_exchange).setOnClickListener(this);
        findViewById(R.id.layout_get_score).setOnClickListener(this);
        findViewById(R.id.layout_score_record).setOnClickListener(this);
        findViewById(R.id.layout_score_rule).setOnClickListener(this);

        // Obtained before the first onResume, which relies on it.
        loginHelper = UserGradeManager.getInstance(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadScore();
    }
}
