/*
 * A dialog button handler that parses the stored url and starts an ACTION_VIEW intent from the
 * fragment, so the system picks the app that handles the url.
 */
package com.zalnera.androidphone.ui.category;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UrlDialogClickListener implements DialogInterface.OnClickListener {
    final VipCategoryFragment fragment;
    private final String url;

    UrlDialogClickListener(VipCategoryFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(intent);
    }
}
