/*
 * Lists the Sina, Tencent and Renren share targets with their login state.
 */
package com.zalnera.androidphone.ui.share;

import android.os.Bundle;
import android.widget.ListView;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.androidphone.ui.share.renren.RenrenShare;
import com.zalnera.androidphone.ui.share.sina.SinaShare;
import com.zalnera.androidphone.ui.share.tencent.TencentShare;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

/**
 * 分享设置页面
 */
public class ShareSettingActivity extends BaseActivity {
    private ListView listView;
    private ShareSettingAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_setting_activity);

        listView = (ListView) findViewById(R.id.share_setting_listview);

        // The insertion order here is the row order in the list.
        ArrayList<ShareHandler> items = new ArrayList<ShareHandler>();
        items.add(new SinaShare(this));
        items.add(new TencentShare(this));
        items.add(new RenrenShare(this));

        adapter = new ShareSettingAdapter(this, this, items);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebinding on resume shows login changes made in the OAuth pages, which open on top of
        // this screen and return here when closed.
        adapter.notifyDataSetChanged();
    }
}
