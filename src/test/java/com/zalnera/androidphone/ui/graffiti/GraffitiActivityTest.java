package com.zalnera.androidphone.ui.graffiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.zalnera.android.data.achievement.TribeImageCache;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.layout.CheckBoxItem;
import com.zalnera.androidphone.layout.graffiti.GraffitiGroupView;
import com.zalnera.androidphone.layout.graffiti.TextFaceWidget;
import com.zalnera.vas.gamecenter.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 8: graffiti on a frame the player kept, opened as the tribe post editor opens it (extras pic,
 * logo); undo, a text added, then "save" writes the drawing over the kept frame and returns OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GraffitiActivityTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the launcher's graphics: the frame is decoded from its file as on a phone
    public void drawsOnTheFrameAndSavesIt() throws Exception {
        Bitmap frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        assertTrue(TribeImageCache.getInstance().saveImage("http://play.video.example/1001.mp4", frame, "frame"));
        String pic = TribeImageCache.getInstance().getCachedFiles().get(0);
        long before = new File(pic).lastModified();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GraffitiActivity.class)
                .putExtra("pic", pic).putExtra("logo", false);
        GraffitiActivity activity = Robolectric.buildActivity(GraffitiActivity.class, intent).setup().get();
        GraffitiGroupView canvas = activity.findViewById(R.id.content);
        assertTrue(canvas.getChildCount() > 0);

        activity.findViewById(R.id.undo).performClick();
        ((CheckBoxItem) activity.findViewById(R.id.txt_add)).setChecked(true); // a text on the frame
        assertTrue(canvas.getChildAt(canvas.getChildCount() - 1) instanceof TextFaceWidget);
        AppLauncher.runLooper(50); // laid out, the text box draws on the frame, its handles too
        View window = activity.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        View text = canvas.getChildAt(canvas.getChildCount() - 1);
        assertTrue(text.isShown() && text.getWidth() > 0 && text.getHeight() > 0);
        Thread.sleep(20);
        activity.findViewById(R.id.tribe).performClick();
        AppLauncher.runLooper(800);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing() && new File(pic).lastModified() >= before);
    }
}
