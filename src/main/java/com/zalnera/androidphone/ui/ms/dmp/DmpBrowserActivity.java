/*
 * Two-page browser for one DMP device, found by the "device" name extra. It builds a video list
 * fragment for that device and the "objectid" extra, and a download list fragment keyed by the
 * device's udn, then hands control to a pager. Tabs, pager and edit button are wired through
 * listener objects that read and write this activity's package-private fields. Tab selection, the
 * editing flag and the edit button state are therefore shared among those listeners.
 */
package com.zalnera.androidphone.ui.ms.dmp;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalnera.androidphone.layout.EditButton;
import com.zalnera.androidphone.ui.download.DownloadDmpListFragment;
import com.zalnera.androidphone.ui.ms.dmc.DMCUIReceiver;
import com.zalnera.androidphone.ui.ms.dmc.DmcDevice;
import com.zalnera.vas.gamecenter.R;

public class DmpBrowserActivity extends FragmentActivity implements View.OnClickListener {
    private String deviceName;
    private String objectId;
    private DmcDevice renderDevice;

    EditButton editButton;
    /**
     * Written by both the page-change listener and the edit-mode listener, and reset to false
     * whenever a page is selected.
     */
    boolean editing = false;

    View tab1, tab2;
    private ViewPager viewPager;

    DmpVideoListFragment videoListFragment;
    DownloadDmpListFragment downloader;

    @Override
    public void onClick(View view) {
        // Only moves the pager; the tab highlight changes later, in the page-change listener's
        // onPageSelected.
        switch (view.getId()) {
        case R.id.tab1:
            viewPager.setCurrentItem(0, true);
            break;
        case R.id.tab2:
            viewPager.setCurrentItem(1, true);
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No fragment is restored: the pages hold their device (and the download page its edit
        // listener) only in fields, so the system would rebuild them without; they are built again
        // from the intent.
        super.onCreate(null);
        setContentView(R.layout.dmp_browser_activity);
        deviceName = getIntent().getStringExtra("device");
        objectId = getIntent().getStringExtra("objectid");

        renderDevice = DMCUIReceiver.getDmpDevice(deviceName);
        // An unknown device name ends the activity before any view is wired.
        if (null == renderDevice) {
            finish();
            return;
        }

        editButton = (EditButton) findViewById(R.id.edit_btn);
        // Hidden at start to match page 0, where the page-change listener also hides it.
        editButton.setVisibility(View.GONE);

        tab1 = findViewById(R.id.tab1);
        tab2 = findViewById(R.id.tab2);
        // Tab 1 is marked by hand because ViewPager does not call onPageSelected for the initial
        // page.
        tab1.setSelected(true);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.view_pager);

        videoListFragment = new DmpVideoListFragment(deviceName, objectId);
        downloader = new DownloadDmpListFragment(renderDevice.udn);
        downloader.setEditModeListener(new BrowserSwitchListener(this));

        editButton.setOnClickListener(new EditClickListener(this));

        viewPager.setAdapter(new BrowserPagerAdapter(this, getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new BrowserPageChangeListener(this));
    }
}
