package com.zalnera.androidphone.videorecoder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.zalnera.androidphone.videorecoder.configuration.CaptureConfiguration;
import com.zalnera.androidphone.videorecoder.configuration.CaptureQuality;
import com.zalnera.androidphone.videorecoder.configuration.CaptureResolution;
import com.zalnera.androidphone.videorecoder.util.ResourceUtil;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/** Job 7: the recorder opens as the contest's "record" link opens it; the record key records until stopped, then "use" is offered. */
@RunWith(RobolectricTestRunner.class)
public class VideoRecordActivityTest {

    @Test
    public void opensWithThePreviewAndTheRecordKey() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRecordActivity.class)
                .putExtra("com.zalnera.androidphone.EXTRA_OUTPUT_FILENAME", out.getAbsolutePath())
                .putExtra("com.zalnera.androidphone.EXTRA_CAPTURE_CONFIGURATION",
                        new CaptureConfiguration(CaptureResolution.RES_480P, CaptureQuality.MEDIUM, 24, -1));
        VideoRecordActivity activity = Robolectric.buildActivity(VideoRecordActivity.class, intent).setup().get();
        View start = activity.findViewById(ResourceUtil.getId(activity, "video_record_start"));
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(ResourceUtil.getId(activity, "camera_preview_view")).getVisibility());

        start.performClick();
        assertEquals(226, activity.mStatus); // recording
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        activity.findViewById(ResourceUtil.getId(activity, "video_record_stop")).performClick();
        assertEquals(227, activity.mStatus); // recorded: "use" is offered
        assertEquals(View.VISIBLE, activity.findViewById(ResourceUtil.getId(activity, "video_record_use")).getVisibility());
    }
}
