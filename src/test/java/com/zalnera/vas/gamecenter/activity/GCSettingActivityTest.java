package com.zalnera.vas.gamecenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnera.androidphone.ui.login.LoginFlow;
import com.zalnera.localserver.Data;
import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.entity.UserRegisterInfo;
import com.zalnera.vas.gamecenter.utils.VasAccountUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The message centre with its read state; settings (log out, feedback, version check and the update's download) from the home menu. */
@RunWith(RobolectricTestRunner.class)
public class GCSettingActivityTest {
    private GCMainActivity home;

    @Before
    public void setUp() throws Exception {
        GCScreens.startServer();
        home = GCScreens.openHome();
    }

    private GCSettingActivity openSettings() {
        home.showMenu();
        home.popupWindow.getContentView().findViewById(R.id.gcMainMenuSetting).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        while (!GCSettingActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(home).getNextStartedActivity();
        }
        return GCScreens.open(GCSettingActivity.class, intent);
    }

    @Test
    public void messagesShowUnreadUntilOpened() {
        String title = ((TextView) home.findViewById(R.id.gameMainMessageTitle)).getText().toString();
        assertEquals("您有3条新消息", title);
        home.findViewById(R.id.gameBannerNewMessage).performClick();
        ActivityController<GCMessageCenterActivity> screen = Robolectric.buildActivity(GCMessageCenterActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        GCMessageCenterActivity messages = screen.get();
        android.widget.GridView grid = (android.widget.GridView) messages.findViewById(R.id.gvPush);
        assertEquals(View.VISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.ivStatus).getVisibility());

        grid.performItemClick(null, 0, 0);
        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals(GCMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
        screen.pause().resume();
        assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.ivStatus).getVisibility());
        assertEquals(View.VISIBLE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.ivStatus).getVisibility());
    }

    @Test
    public void logoutForgetsTheAccount() {
        UserRegisterInfo user = new UserRegisterInfo();
        user.status = 1;
        user.userName = "player1";
        VasAccountUtil.saveUserInfo(user, home);
        GCSettingActivity settings = openSettings();
        View logout = settings.findViewById(R.id.vas_setting_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals("", VasAccountUtil.getUsername(settings));
        assertEquals(View.GONE, logout.getVisibility());
    }

    @Test
    public void feedbackReachesTheGameServer() throws Exception {
        GCSettingActivity settings = openSettings();
        settings.findViewById(R.id.vas_setting_feedback).performClick();
        final GCFeedbackActivity feedback = GCScreens.open(GCFeedbackActivity.class, shadowOf(settings).getNextStartedActivity());
        ((EditText) feedback.findViewById(R.id.feebackContent)).setText("More racing games");
        ((EditText) feedback.findViewById(R.id.contact)).setText("player1@example.com");
        feedback.findViewById(R.id.submitButton).performClick();
        GCScreens.waitFor(feedback::isFinishing);
        assertEquals("More racing games", Data.json("gamecenter").getJSONArray("feedback").getJSONObject(0).getString("content"));
    }

    /** Settings' version check, whose offer's 马上更新 is tapped. */
    private GCSettingActivity tapUpdateOnTheVersionCheck() throws Exception {
        GCSettingActivity settings = openSettings();
        final Dialog before = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.vas_setting_version).performClick();
        GCScreens.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("游戏大厅 2.0：礼包一键领取，下载更快。", ((TextView) offer.findViewById(R.id.dialog_editname)).getText().toString());
        TextView update = (TextView) offer.findViewById(R.id.btn_confirm);
        assertEquals("马上更新", update.getText().toString());
        update.performClick();
        return settings;
    }

    @Test
    public void versionCheckDownloadsTheNewerPackageForTheInstaller() throws Exception {
        GCSettingActivity settings = tapUpdateOnTheVersionCheck();
        GCScreens.waitFor(() -> "下载完成，请安装！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下载完成，请安装！", ShadowToast.getTextOfLatestToast());
        Notification done = shadowOf((NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1201445);
        Intent install = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals("application/vnd.android.package-archive", install.getType());
        PackageInfo apk = settings.getPackageManager().getPackageArchiveInfo(install.getData().getPath(), 0);
        assertEquals("com.zalnera.vas.gamecenter", apk.packageName);
        assertEquals(2, apk.versionCode);
    }

    /** The finished package is kept in the app's own storage, where no other app can replace it before it is installed. */
    @Test
    public void downloadedPackageStaysInTheAppsOwnStorage() throws Exception {
        GCSettingActivity settings = tapUpdateOnTheVersionCheck();
        GCScreens.waitFor(() -> "下载完成，请安装！".equals(ShadowToast.getTextOfLatestToast()));
        Notification done = shadowOf((NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1201445);
        String path = shadowOf(done.contentIntent).getSavedIntent().getData().getPath();
        assertTrue(path, path.startsWith(settings.getFilesDir().getPath() + "/"));
    }

    /** The version check's answer names the package to install: it is asked over https. */
    @Test
    public void versionCheckIsAskedOverHttps() throws Exception {
        List<String> asked = LoginFlow.addressesAsked(() -> {
            tapUpdateOnTheVersionCheck();
            GCScreens.waitFor(() -> "下载完成，请安装！".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertTrue(asked.toString(), asked.toString().contains("https://games.example/open_api/v4/aph_appupdate.php"));
    }

    /** A package address that the server answers with 404: the download fails, and no install is offered. */
    @Test
    public void missingPackageFailsTheDownload() throws Exception {
        Data.json("gamecenter").getJSONObject("appUpdate").put("url", "http://download.video.example/gone/gamecenter.apk");
        GCSettingActivity settings = tapUpdateOnTheVersionCheck();
        GCScreens.waitFor(() -> "下载失败，请重新下载".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下载失败，请重新下载", ShadowToast.getTextOfLatestToast());
        Notification failed = shadowOf((NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1201445);
        assertNull(shadowOf(failed.contentIntent).getSavedIntent().getType());
    }
}
