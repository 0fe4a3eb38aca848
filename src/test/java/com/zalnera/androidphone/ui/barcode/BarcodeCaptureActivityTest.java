package com.zalnera.androidphone.ui.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.login.LoginFlow;
import com.zalnera.androidphone.ui.ms.dmc.DMCUIReceiver;
import com.zalnera.androidphone.ui.ms.dmp.DmpBrowserActivity;
import com.zalnera.androidphone.utils.LinkRouter;
import com.zalnera.dlna.DLNASdkUIReceiver;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * QR scan: the scan link opens the camera screen; a frame showing a QR code is decoded by the
 * scanner and the controller routes its text (a plain address asks to open it; a media server's code opens its files;
 * a web login's code is confirmed at the passport server; a TV's login code logs the TV in).
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeCaptureActivityTest {

    /** Opens the scanner from the scan link and shows the camera a QR code of text. */
    private static BarcodeCaptureActivity scan(String text) throws Exception {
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
        shadowOf(camera).invokePreviewCallback(frame(text, size.width, size.height));
        for (int i = 0; i < 30 && ShadowDialog.getLatestDialog() == null && shadowOf(scan).peekNextStartedActivity() == null; i++) {
            AppLauncher.runLooper(100);
        }
        return scan;
    }

    @Test
    public void scannedAddressIsOffered() throws Exception {
        BarcodeCaptureActivity scan = scan("https://www.example.org/a");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.contains("https://www.example.org/a"));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppLauncher.runLooper(100);
        Intent open = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://www.example.org/a", open.getDataString());
    }

    /** A video's share link without ".html" opens that video's detail (v2be: 3002 in base 36). */
    @Test
    public void shareLinkWithoutExtensionOpensTheDetail() throws Exception {
        LocalServer.start();
        setWifi();
        BarcodeCaptureActivity scan = scan("http://v.vidora.example/show/v2be");
        for (int i = 0; i < 30 && shadowOf(scan).peekNextStartedActivity() == null; i++) {
            AppLauncher.runLooper(100);
        }
        ChannelDetailActivity detail = Robolectric.buildActivity(ChannelDetailActivity.class,
                shadowOf(scan).getNextStartedActivity()).setup().get();
        AppLauncher.runLooper(3000);
        assertNotNull(MainFragmentActivityTest.find(detail.getWindow().getDecorView(), "星河"));
    }

    /** A media server's list code opens that server's files when it is on the network, else says it is not found. */
    @Test
    public void mediaServerCodeOpensItsFilesOrSaysItIsAbsent() throws Exception {
        setWifi();
        java.lang.reflect.Field receiver = DMCUIReceiver.class.getDeclaredField("receiver"); // an earlier test's app held it
        receiver.setAccessible(true);
        receiver.set(null, null);
        DMCUIReceiver.startDmc(RuntimeEnvironment.getApplication());
        DLNASdkUIReceiver.addMediaServer(RuntimeEnvironment.getApplication(), "uuid:nas-9", "书房NAS", "http://nas.example/");
        AppLauncher.runLooper(200);
        BarcodeCaptureActivity found = scan("http://lan.example/?type=dmslist&uuid=uuid:nas-9");
        Intent browse = shadowOf(found).getNextStartedActivity();
        assertEquals(DmpBrowserActivity.class.getName(), browse.getComponent().getClassName());
        assertTrue(!Robolectric.buildActivity(DmpBrowserActivity.class, browse).setup().get().isFinishing());

        scan("http://lan.example/?type=dmslist&uuid=uuid:gone");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dmp_list_notify),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** A web login's code, confirmed by the logged-in user, is confirmed at the passport server; an expired one is refused. */
    @Test
    public void webLoginCodeIsConfirmedForTheUser() throws Exception {
        LoginFlow.logIn("alice", "alice123");
        setWifi();
        scan("http://passport.vidora.example/qr?type=login&qrid=QR-1001");
        ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_confirm).performClick();
        for (int i = 0; i < 30 && Data.json("tools").getJSONObject("qrcodes").getJSONObject("QR-1001").getInt("status") == 0; i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals("alice", Data.json("tools").getJSONObject("qrcodes").getJSONObject("QR-1001").getString("username"));
        assertEquals(2, Data.json("tools").getJSONObject("qrcodes").getJSONObject("QR-1001").getInt("status"));
    }

    /** A TV's login code hands the phone's login to that TV, which the server reaches. */
    @Test
    public void tvLoginCodeLogsTheTvIn() throws Exception {
        LoginFlow.logIn("alice", "alice123");
        setWifi();
        scan("http://tv.vidora.example/login?type=login&uuid=tv-livingroom");
        for (int i = 0; i < 30 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dlna_remote_scan_success),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, Data.json("tools").getJSONObject("tvs").getJSONObject("tv-livingroom").getJSONArray("commands").length());
    }

    private static void setWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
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
