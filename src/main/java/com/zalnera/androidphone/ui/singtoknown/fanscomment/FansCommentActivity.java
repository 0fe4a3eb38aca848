package com.zalnera.androidphone.ui.singtoknown.fanscomment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.androidphone.ui.detail.DetailCommentView;
import com.zalnera.vas.gamecenter.R;

/**
 * The fans' message board of a contest entry (extra refId, from the web page's openMsgBoard and
 * the contest video detail): the comment list with its reply bar, loaded for refId.
 */
public class FansCommentActivity extends BaseActivity {

    DetailCommentView commentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fans_comment_activity);
        findViewById(R.id.fans_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commentView = new DetailCommentView(this, null, 1, null);
        ((ViewGroup) findViewById(R.id.fans_comment_container)).addView(commentView);
        showBoard(getIntent().getStringExtra("refId"));
    }

    @Override
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showBoard(intent.getStringExtra("refId"));
    }

    private void showBoard(String refId) {
        commentView.setRefIdAndRefresh(refId, "singtofame");
    }
}
