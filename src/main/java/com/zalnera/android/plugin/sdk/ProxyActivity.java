package com.zalnera.android.plugin.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zalnera.android.util.DeviceInfo;
import com.zalnera.vas.gamecenter.CfgUtil;
import com.zalnera.vas.gamecenter.update.VersionHelper;

/**
 * Opens a plug-in screen: extra "__plugin_extra_class__" names the screen (none: the plug-in's home screen),
 * "__plugin_extra_apk_path__" the plug-in package. The plug-ins are built into this app, so the screen is started
 * as an activity of the app with the caller's extras, and this activity closes.
 */
public class ProxyActivity extends Activity {

    public static final String EXTRA_APK_PATH = "__plugin_extra_apk_path__";
    public static final String EXTRA_CLASS = "__plugin_extra_class__";
    /** The game centre's home screen, the default screen of the plug-in. */
    static final String DEFAULT_CLASS = "com.zalnera.vas.gamecenter.activity.GCMainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The game centre's own Application (VasApplication, of its separate build) does not run in this app: the
        // version that each game-centre request sends (ver, vcode) is set here, as it sets it.
        CfgUtil.setVer(DeviceInfo.getVersionName(this));
        CfgUtil.setVcode(String.valueOf(VersionHelper.getVersion(this)));
        Intent intent = new Intent(getIntent());
        String className = intent.getStringExtra(EXTRA_CLASS);
        if (TextUtils.isEmpty(className)) {
            className = DEFAULT_CLASS;
        }
        intent.setClassName(this, className);
        try {
            startActivity(intent);
        } catch (Exception e) {
            Log.e("ProxyActivity", "cannot open plugin screen " + className, e);
        }
        finish();
    }
}
