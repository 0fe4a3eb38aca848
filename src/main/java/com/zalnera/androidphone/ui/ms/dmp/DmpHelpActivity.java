/*
 * Help screen with three barcode images scaled to the display width and a toggle tied to the
 * stored help-shown flag. If it is opened without the "from" extra while the flag is unset, it
 * starts the entry screen and finishes. Its enter button leads to the entry screen unless this
 * screen was opened from there.
 */
package com.zalnera.androidphone.ui.ms.dmp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.DeviceInfo;
import com.zalnera.androidphone.ui.download.DownloadConfigHelper;
import com.zalnera.vas.gamecenter.R;

public class DmpHelpActivity extends BaseActivity implements View.OnClickListener {
    private ToggleButton helpToggle;
    private boolean fromEntry;
    private ImageView barcodeImage1, barcodeImage2, barcodeImage3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the extra's presence counts; DmpEntryActivity sets it to "entry".
        fromEntry = getIntent().hasExtra("from");
        if (!fromEntry && !DownloadConfigHelper.isDmpHelpShown(this)) {
            startActivity(new Intent(this, DmpEntryActivity.class));
            finish();
        }

        setContentView(R.layout.dmp_help_activity);

        findViewById(R.id.tv_enter).setOnClickListener(this);
        findViewById(R.id.exit_download).setOnClickListener(this);

        helpToggle = (ToggleButton) findViewById(R.id.dmp_help_button);
        // The toggle shows the opposite of the stored flag, and the exit_download click keeps it
        // that way.
        helpToggle.setChecked(!DownloadConfigHelper.isDmpHelpShown(this));

        barcodeImage1 = (ImageView) findViewById(R.id.barcode_helper_iv1);
        barcodeImage2 = (ImageView) findViewById(R.id.barcode_helper_iv2);
        barcodeImage3 = (ImageView) findViewById(R.id.barcode_helper_iv3);

        int displayWidth = DeviceInfo.getDisplayWidth(this);
        scaleImageToWidth(barcodeImage1, 576, 378, displayWidth);
        scaleImageToWidth(barcodeImage2, 591, 302, displayWidth);
        scaleImageToWidth(barcodeImage3, 416, 308, displayWidth);
    }

    /**
     * Scales an image drawn w by h pixels for a 640-pixel-wide layout to the given width, keeping
     * its aspect ratio. For example, w=576, h=378 on a 1080 screen gives rate 0.9 and width 972.
     * The height is then 378/576*972, truncated to 637.
     */
    protected void scaleImageToWidth(ImageView view, int w, int h, int scaleWidth) {
        float rate = 1.0f * w / 640;
        int width = (int) (scaleWidth * rate);
        int height = (int) (1.0f * h / w * width);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_enter:
            if (!fromEntry) {
                startActivity(new Intent(this, DmpEntryActivity.class));
            }
            finish();
            break;
        case R.id.exit_download:
            // Flips the toggle, then stores the flag as the negation of the new state. So a
            // checked toggle becomes unchecked and the flag is stored as true.
            helpToggle.setChecked(!helpToggle.isChecked());
            DownloadConfigHelper.setDmpHelpShown(this, !helpToggle.isChecked());
            break;
        default:
            break;
        }
    }
}
