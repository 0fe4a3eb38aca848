// Stand-in for the phone's camcorder (a device) under the Robolectric host: android.media.MediaRecorder as the
// host gives it, which records nothing, and on stop writes the recording to the output file: a small MP4
// (its file-type box and a media-data box), so the recorder's file can be played back and uploaded.
package com.zalnera.devices;

import android.media.MediaRecorder;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

@Implements(MediaRecorder.class)
public class Camcorder extends ShadowMediaRecorder {

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        if (getOutputPath() == null) {
            return;
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(getOutputPath()))) {
            out.writeInt(24);
            out.writeBytes("ftypisom");
            out.writeInt(0x200);
            out.writeBytes("isommp41");
            out.writeInt(8 + 1024);
            out.writeBytes("mdat");
            out.write(new byte[1024]);
        } catch (IOException e) {
            throw new RuntimeException("stop failed: " + e.getMessage());
        }
    }
}
