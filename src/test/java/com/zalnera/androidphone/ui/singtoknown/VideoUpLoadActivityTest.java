package com.zalnera.androidphone.ui.singtoknown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.upload.UploadDatabase;
import com.zalnera.android.upload.UploadRequest;
import com.zalnera.android.upload.ugc.UgcUploadService;
import com.zalnera.android.upload.videocrop.VideoCropService;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.videorecoder.util.VideoFile;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recorder's "use" opens the upload screen; with the contest areas loaded and a song named, upload queues it
 * in the first area and starts the crop and upload services. */
@RunWith(RobolectricTestRunner.class)
public class VideoUpLoadActivityTest {

    @Test
    public void uploadsTheRecordedSong() throws Exception {
        Data.reset();
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AccountPreferences.setLogin(app, true);
        AccountPreferences.setUsername(app, "alice");
        File video = new File(app.getFilesDir(), "song.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        Intent intent = new Intent(app, VideoUpLoadActivity.class)
                .putExtra("com.zalnera.androidphone.EXTRA_OUTPUT_FILEINFO", new VideoFile(video.getAbsolutePath()));
        VideoUpLoadActivity upload = Robolectric.buildActivity(VideoUpLoadActivity.class, intent).setup().get();
        AppLauncher.runLooper(1000);
        assertEquals(3, upload.areas.size());

        ((EditText) upload.findViewById(R.id.et_song_name)).setText("夜空中最亮的星");
        upload.findViewById(R.id.tv_upload).performClick();
        UploadRequest queued = UploadDatabase.getInstance(app).getUploadRequest(video.getAbsolutePath(), null);
        assertEquals("1", queued.getAreaId());
        boolean working = false; // the crop service first (the upload service follows it), or the upload service
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            String name = started.getComponent().getClassName();
            working |= name.equals(VideoCropService.class.getName()) || name.equals(UgcUploadService.class.getName());
        }
        assertTrue(working);
    }
}
