package com.zalnera.androidphone.ui.singtoknown.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.singtoknown.fanscomment.FansCommentActivity;
import com.zalnera.vas.gamecenter.R;

/**
 * Detail of a contest (sing-to-known) video. Extras: vid (String), and optionally sid, type,
 * show_player (1 half screen, 0 full screen), view_from. The video's title and text are loaded by
 * vid; "play" opens it in the channel detail's player, "comments" opens the fans' message board.
 */
public class SensationDetailActivity extends BaseActivity implements View.OnClickListener {

    private String vid;
    private ChannelInfo info;
    private TextView titleView;
    private TextView contentView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sensation_detail_activity);
        vid = getIntent().getStringExtra("vid");
        if (TextUtils.isEmpty(vid) && getIntent().getLongExtra("vid", 0) > 0) {
            vid = String.valueOf(getIntent().getLongExtra("vid", 0));
        }
        titleView = (TextView) findViewById(R.id.sensation_title);
        contentView = (TextView) findViewById(R.id.sensation_content);
        findViewById(R.id.sensation_play).setOnClickListener(this);
        findViewById(R.id.sensation_comment).setOnClickListener(this);
        findViewById(R.id.sensation_back).setOnClickListener(this);
        if (TextUtils.isEmpty(vid)) {
            titleView.setText(R.string.data_err);
            return;
        }
        titleView.setText(R.string.sensation_loading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ChannelInfo loaded = null;
                try {
                    loaded = DataService.get(SensationDetailActivity.this).getChannelDetailByVid(vid);
                } catch (Exception e) {
                    LogUtils.error("sensation detail " + vid + ": " + e);
                }
                final ChannelInfo result = loaded;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showDetail(result);
                    }
                });
            }
        }).start();
    }

    void showDetail(ChannelInfo result) {
        if (isFinishing()) {
            return;
        }
        info = result;
        if (result == null) {
            titleView.setText(R.string.data_err);
            return;
        }
        titleView.setText(result.getTitle());
        contentView.setText(result.getContent());
        if (getIntent().hasExtra("show_player")) {
            play();
        }
    }

    private void play() {
        ChannelInfo detail = info != null ? info : new ChannelInfo(Long.parseLong(vid));
        Intent intent = new Intent(this, ChannelDetailActivity.class);
        intent.putExtra("detail", detail);
        intent.putExtra("view_from", getIntent().getIntExtra("view_from", 26));
        intent.putExtra("show_player", getIntent().getIntExtra("show_player", 1));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sensation_play) {
            if (!TextUtils.isEmpty(vid)) {
                play();
            }
        } else if (id == R.id.sensation_comment) {
            Intent intent = new Intent(this, FansCommentActivity.class);
            intent.putExtra("refId", vid);
            startActivity(intent);
        } else {
            finish();
        }
    }
}
