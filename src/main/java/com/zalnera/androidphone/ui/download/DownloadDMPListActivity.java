package com.zalnera.androidphone.ui.download;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zalnera.androidphone.layout.EditButton;
import com.zalnera.vas.gamecenter.R;

/**
 * The videos downloaded from shared devices (DmpEntryActivity's entry): the list fragment under a title bar whose
 * edit button switches the list's edit mode.
 */
public class DownloadDMPListActivity extends FragmentActivity {
    boolean editMode;
    EditButton manualToggle;
    DownloadDmpListFragment listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_dmp_list_activity);
        findViewById(R.id.title_back_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        manualToggle = (EditButton) findViewById(R.id.edit_btn);
        manualToggle.setOnClickListener(new ManualToggleClickListener(this));
        listView = (DownloadDmpListFragment) getSupportFragmentManager().findFragmentById(R.id.dmp_list_container);
        if (listView == null) {
            listView = new DownloadDmpListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.dmp_list_container, listView).commit();
        }
        listView.setEditModeListener(new DmpModeCallback(this));
    }
}
