/*
 * Handles taps on the post's image preview grid: records the tapped position on the fragment, then
 * either warns that the default image is still loading or opens the graffiti editor on that image,
 * expecting a result.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zalnera.androidphone.ui.graffiti.GraffitiActivity;

/**
 * 配图点击监听器
 */
class ImagePreviewClickListener implements AdapterView.OnItemClickListener {

    final TribePostFragment fragment;

    ImagePreviewClickListener(TribePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored before the readiness check, so even a refused tap changes the position that
        // refreshPreviewImage later marks as checked.
        fragment.selectedIndex = position;

        if (!fragment.previewAdapter.isPositionReady(position)) {
            Toast.makeText(fragment.activity, "默认图未加载完成，请稍后", Toast.LENGTH_SHORT).show();
        } else {
            String picUrl = fragment.previewAdapter.getItemUrl(position);
            Intent intent = new Intent(fragment.activity, GraffitiActivity.class);
            intent.putExtra("pic", picUrl);
            intent.putExtra("logo", false);
            // The fragment's onActivityResult does not look at this request code, so any return
            // refreshes the preview.
            fragment.startActivityForResult(intent, 917);
        }
    }
}
