package com.zalnera.androidphone.ui.graffiti;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.zalnera.androidphone.layout.graffiti.GraffitiGroupView;
import com.zalnera.vas.gamecenter.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 8: graffiti on a post's frame, opened as the tribe post editor opens it (extras pic, logo). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GraffitiActivityTest {

    @Test
    public void opensTheFrameOnTheCanvasAndUndoes() throws Exception {
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "frame.png");
        Bitmap frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(pic)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GraffitiActivity.class)
                .putExtra("pic", pic.getAbsolutePath()).putExtra("logo", false);
        GraffitiActivity activity = Robolectric.buildActivity(GraffitiActivity.class, intent).setup().get();
        GraffitiGroupView canvas = activity.findViewById(R.id.content);
        assertNotNull(canvas);
        assertTrue(canvas.getChildCount() > 0);
        activity.findViewById(R.id.undo).performClick();
    }
}
