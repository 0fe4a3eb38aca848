/*
 * Shows a progress view while the plugin SDK downloads the plugin named in the launching intent,
 * and leaves the outcome to PluginLoadCallback. The pluginType and pluginClass fields are read by
 * the runnables that callback posts, so they are set before startLoading runs.
 */
package com.zalnera.androidphone.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.util.NetworkUtils;
import com.zalnera.p2p.P2pSdkManager;
import com.zalnera.p2p.P2pSdkType;
import com.zalnera.vas.gamecenter.R;

public class PluginLoadingActivity extends Activity {

    P2pSdkType pluginType = null;
    String pluginClass = "";

    private View progressView;


    /**
     * Needs the layout's app_progress view with an app_progress_text TextView inside it, so it
     * runs only after setContentView.
     */
    private void initProgressView() {
        progressView = findViewById(R.id.app_progress);
        TextView textView = (TextView) progressView.findViewById(R.id.app_progress_text);
        textView.setText("正在加载，请稍后");
    }

    private void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            progressView.setVisibility(View.GONE);
        }
    }

    private void startLoading() {
        setLoadingVisible(true);
        // Each call starts a download with a new callback bound to this activity.
        P2pSdkManager.getInstance(this).download(pluginType, new PluginLoadCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plugin_loading);

        Intent intent = getIntent();

        if (intent == null || !intent.hasExtra("extra_plugin_class") || !intent.hasExtra("extra_plugin_type")) {
            finish();
        }

        boolean isNetworkAvaiable = NetworkUtils.isNetworkAvailable(this);


        // Without a network the activity shows an error toast and closes before it reads the
        // extras or starts a download.
        if (!isNetworkAvaiable) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // Read back as a Serializable because startPluginLoading stored the enum that way.
            pluginType = (P2pSdkType) intent.getSerializableExtra("extra_plugin_type");
            pluginClass = intent.getStringExtra("extra_plugin_class");

            initProgressView();
            startLoading();
        }
    }
}
