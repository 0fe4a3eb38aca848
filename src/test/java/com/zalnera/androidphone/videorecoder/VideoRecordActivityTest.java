package com.zalnera.androidphone.videorecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.upload.AbstractUploadService;
import com.zalnera.android.upload.UploadDatabase;
import com.zalnera.android.upload.UploadRequest;
import com.zalnera.android.upload.ugc.UgcUploadService;
import com.zalnera.android.upload.videocrop.VideoCropService;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.androidphone.ui.singtoknown.SingRouter;
import com.zalnera.androidphone.ui.singtoknown.VideoUpLoadActivity;
import com.zalnera.androidphone.videorecoder.util.ResourceUtil;
import com.zalnera.androidphone.videorecoder.util.VideoFile;
import com.zalnera.androidphone.web.CommonWebView;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.CategoryWebActivity;
import com.zalnera.vas.gamecenter.R;

import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

/** The contest's "record" link opens the recorder; the record key records until stopped, 重录 records again,
 * 使用 hands the recorded file to the upload screen, which uploads it; done, the recorder closes onto the contest's works page. */
@RunWith(RobolectricTestRunner.class)
public class VideoRecordActivityTest {

    /** The local server, a back camera, and a screen of the app with alice logged in. */
    private static Activity homeAsAlice() {
        Data.reset();
        LocalServer.start();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AccountPreferences.setLogin(home, true);
        AccountPreferences.setUsername(home, "alice");
        AccountPreferences.setLoginToken(home, "tok-alice");
        return home;
    }

    @Test
    public void recordsAgainAndUploadsTheRecording() throws Exception {
        Activity home = homeAsAlice();
        // an upload an earlier test left unfinished (the upload store outlives a test) would be offered again first
        for (UploadRequest r; (r = AbstractUploadService.hasNotUploadRequested(home)) != null; ) {
            UploadDatabase.getInstance(home).deleteUploadRecord(r.getFilePath());
        }
        assertTrue(SingRouter.jumpByAddress(home, "app://aph.app.example/v4/activity/ugc?activity=singtofame", 5));
        VideoRecordActivity activity = Robolectric.buildActivity(VideoRecordActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View start = activity.findViewById(ResourceUtil.getId(activity, "video_record_start"));
        assertEquals(View.VISIBLE, activity.findViewById(ResourceUtil.getId(activity, "camera_preview_view")).getVisibility());
        for (int take = 0; take < 2; take++) {
            if (take > 0) {
                activity.findViewById(ResourceUtil.getId(activity, "video_record_restart")).performClick();
                assertEquals(225, activity.mStatus); // the preview again
            }
            start.performClick();
            assertEquals(226, activity.mStatus); // recording
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            activity.findViewById(ResourceUtil.getId(activity, "video_record_stop")).performClick();
            assertEquals(227, activity.mStatus); // recorded: "use" is offered
        }
        activity.findViewById(ResourceUtil.getId(activity, "video_record_use")).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoUpLoadActivity.class.getName(), next.getComponent().getClassName());
        VideoFile file = next.getParcelableExtra("com.zalnera.androidphone.EXTRA_OUTPUT_FILEINFO");
        assertTrue(file.getFile().length() > 0);

        VideoUpLoadActivity upload = Robolectric.buildActivity(VideoUpLoadActivity.class, next).setup().get();
        AppLauncher.runLooper(1000);
        ((EditText) upload.findViewById(R.id.et_song_name)).setText("夜空中最亮的星");
        upload.findViewById(R.id.tv_upload).performClick();
        assertEquals("1", UploadDatabase.getInstance(upload).getUploadRequest(file.getPath(), null).getAreaId());
        // the crop and upload run; done, the upload screen and the recorder close onto the contest's works page
        for (Intent started; (started = shadowOf(upload.getApplication()).getNextStartedService()) != null; ) {
            if (started.getComponent().getClassName().equals(VideoCropService.class.getName())) {
                Robolectric.buildIntentService(VideoCropService.class, started).create().handleIntent();
            } else {
                Robolectric.buildIntentService(UgcUploadService.class, started).create().handleIntent();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, shadowOf(upload).getResultIntent());
        CategoryWebActivity works = Robolectric.buildActivity(CategoryWebActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        CommonWebView web = (CommonWebView) works.findViewById(R.id.webView);
        assertTrue(web.getWidth() > 0 && web.getHeight() > 0);
        assertEquals("http://space.sing.example/?type=app", shadowOf(web.getWebView()).getLastLoadedUrl());
        try (Scanner served = new Scanner(new URL("http://space.sing.example/?type=app").openStream(), "UTF-8")) {
            assertTrue(served.useDelimiter("\\A").next().contains("<title>歌唱大赛 · 作品空间</title>"));
        }
    }

    /** Recorded, back asks 确定放弃本次录制吗？; the screen recreated (the process restored) asks it again, and 关闭 closes the recorder. */
    @Test
    public void closeQuestionOutlivesARecreatedScreen() throws Exception {
        Activity home = homeAsAlice();
        assertTrue(SingRouter.jumpByAddress(home, "app://aph.app.example/v4/activity/ugc?activity=singtofame", 5));
        ActivityController<VideoRecordActivity> controller = Robolectric.buildActivity(VideoRecordActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        VideoRecordActivity activity = controller.get();
        activity.findViewById(ResourceUtil.getId(activity, "video_record_start")).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        activity.findViewById(ResourceUtil.getId(activity, "video_record_stop")).performClick();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(MainFragmentActivityTest.find(ask.getWindow().getDecorView(), "确定放弃本次录制吗？") != null);
        MainFragmentActivityTest.find(ask.getWindow().getDecorView(), "关闭").performClick();
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
    }
}
