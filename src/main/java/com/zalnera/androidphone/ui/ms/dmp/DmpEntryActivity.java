/*
 * Entry screen whose three buttons open the device list, the downloaded-video list and the help
 * screen. On creation it starts a dialog activity when DownloadConfigHelper reports DMC as
 * disabled, passing a title, content text and a false "cancel" extra.
 */
package com.zalnera.androidphone.ui.ms.dmp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.androidphone.layout.SimpleDialogActivity;
import com.zalnera.androidphone.ui.download.DownloadConfigHelper;
import com.zalnera.androidphone.ui.download.DownloadDMPListActivity;
import com.zalnera.vas.gamecenter.R;

public class DmpEntryActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dmp_entry_activity);

        findViewById(R.id.dmp_device_list).setOnClickListener(this);
        findViewById(R.id.dmp_video_list).setOnClickListener(this);
        findViewById(R.id.dmp_help).setOnClickListener(this);
        showOpenHintIfNeeded();
    }

    private void showOpenHintIfNeeded() {
        // Checked on every onCreate, so the hint returns each time this screen is created while
        // DMC stays disabled.
        if (!DownloadConfigHelper.create(this).isDmcEnabled()) {
            Intent intent = new Intent(this, SimpleDialogActivity.class);
            String title = getString(R.string.dmp_open_hint_title);
            String content = getString(R.string.dmp_open_hint_content);
            intent.putExtra("title", title);
            intent.putExtra("content", content);
            intent.putExtra("cancel", false);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.dmp_device_list :
                intent = new Intent(this, DmpListActivity.class);
                startActivity(intent);
                break;
            case R.id.dmp_help :
                intent = new Intent(this, DmpHelpActivity.class);
                // The help screen only checks whether "from" is present. With it set, that
                // screen's enter button just finishes instead of starting another entry screen.
                intent.putExtra("from", "entry");
                startActivity(intent);
                break;
            case R.id.dmp_video_list :
                intent = new Intent(this, DownloadDMPListActivity.class);
                startActivity(intent);
                break;
        }
    }

}
