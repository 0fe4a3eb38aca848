/*
 * Handles the login or logout button on a share settings row. A logged-in target gets a
 * confirmation dialog that logs out through LogoutDialogListener; otherwise a login page opens
 * after a network check.
 */
package com.zalnera.androidphone.ui.share;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalnera.android.util.NetworkUtils;
import com.zalnera.vas.gamecenter.R;

class ShareItemClickListener implements View.OnClickListener {
    final ShareSettingAdapter adapter;
    private final ShareHandler target;

    ShareItemClickListener(ShareSettingAdapter adapter, ShareHandler target) {
        this.adapter = adapter;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (target.isLoggedIn()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setTitle(R.string.dialog_title);
            builder.setMessage(R.string.share_logout_prompt);
            builder.setPositiveButton(R.string.confirm, new LogoutDialogListener(this, target));
            builder.setNegativeButton(R.string.cancel, null);
            builder.show();
        } else {
            // With no network, only a toast is shown and no page opens.
            if (!NetworkUtils.isNetworkAvailable(adapter.activity)) {
                Toast.makeText(adapter.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
            } else {
                // 1 表示 OAuth 1.0 授权
                if (target.getType() == 1) {
                    // The helper is passed through a static field that the OAuth activity reads,
                    // so it must be set before the activity starts. The cast requires type 1
                    // targets to implement OAuth10Target and all other targets to implement
                    // OAuth20Target.
                    OAuth10Activity.oauthHelper = (OAuth10Target) target;
                    Intent i = new Intent(adapter.context, OAuth10Activity.class);
                    adapter.activity.startActivity(i);
                } else {
                    OAuth20Activity.authHelper = (OAuth20Target) target;
                    Intent i = new Intent(adapter.context, OAuth20Activity.class);
                    adapter.activity.startActivity(i);
                }
            }
        }
    }
}
