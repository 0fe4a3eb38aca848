/*
 * Opens the stored URL with an ACTION_VIEW intent when a dialog button is pressed. The which
 * argument is not checked, so the same action runs for any button it is attached to.
 */
package com.zalnera.androidphone.ui.category;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenUrlListener implements DialogInterface.OnClickListener {

    final CategoryListActivity activity;
    private final String url;

    OpenUrlListener(CategoryListActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
