package com.zalnera.androidphone.ui.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.utils.LinkRouter;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 5, QR scan: the scan link opens the camera screen; a frame showing a QR code is decoded by the
 * scanner and the controller routes its text (a plain address asks to open it).
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeCaptureActivityTest {

    @Test
    public void scannedAddressIsOffered() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActionParams link = new ActionParams();
        link.linkType = "native";
        link.link = "app://aph.ixraren.com/v4/discover/scan";
        LinkRouter.handleNativeLink(home, link, 0);
        Intent started = shadowOf(home).getNextStartedActivity();
        BarcodeCaptureActivity scan = Robolectric.buildActivity(BarcodeCaptureActivity.class, started).setup().get();

        SurfaceView preview = (SurfaceView) scan.findViewById(R.id.barcode_preview);
        SurfaceHolder holder = preview.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = scan.helper.camera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame("https://www.example.org/a", size.width, size.height));
        for (int i = 0; i < 30 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            AppLauncher.runLooper(100);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.contains("https://www.example.org/a"));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppLauncher.runLooper(100);
        Intent open = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://www.example.org/a", open.getDataString());
    }

    /** A camera frame (NV21: the luminance plane first) showing the QR code of text. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        int side = Math.min(width, height);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] data = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(data, (byte) 0xFF);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (matrix.get(x, y)) {
                    data[y * width + x] = 0;
                }
            }
        }
        return data;
    }
}
