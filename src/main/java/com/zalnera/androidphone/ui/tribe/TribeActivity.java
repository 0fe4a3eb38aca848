/*
 * Hosts the tribe index fragment and passes it the tab named in the extra_tribe_tab_focus extra,
 * or an empty string when that extra is absent.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zalnera.vas.gamecenter.R;

/**
 * 部落页面，承载部落首页Fragment
 */
public class TribeActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_cate_activiy);

        String position = "";
        // hasExtra guards the read, but an extra present with a null value still sets position to
        // null.
        if (getIntent() != null && getIntent().hasExtra("extra_tribe_tab_focus")) {
            position = getIntent().getStringExtra("extra_tribe_tab_focus");
        }

        // Adds a new fragment on a fresh start; a restored one is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, TribeIndexFragment.newInstance(position)).commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only calls super, so getIntent() keeps returning the first intent and the fragment does
        // not see a new tab extra.
        super.onNewIntent(intent);
    }
}
