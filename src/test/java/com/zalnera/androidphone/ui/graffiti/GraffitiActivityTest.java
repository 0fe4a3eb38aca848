package com.zalnera.androidphone.ui.graffiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.zalnera.android.data.achievement.TribeImageCache;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.layout.CheckBoxItem;
import com.zalnera.androidphone.layout.graffiti.GraffitiGroupView;
import com.zalnera.androidphone.layout.graffiti.TextFaceWidget;
import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.vas.gamecenter.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Graffiti on a frame the player kept, opened as the tribe post editor opens it (extras pic,
 * logo); undo, a text added and typed in its dialog (完成), then "save" writes the drawing over
 * the kept frame and returns OK.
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
        Bitmap drawn = picture(text);
        int[] at = new int[2];
        text.getLocationInWindow(at); // a tap on the text box opens its dialog
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + text.getWidth() / 2f, at[1] + text.getHeight() / 2f, 0));
        }
        AppLauncher.runLooper(50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View done = MainFragmentActivityTest.find(dialog.getWindow().getDecorView(), "完成");
        assertTrue("the dialog's 完成 shows", done != null && MainFragmentActivityTest.fingerSized(done, done.getHeight()));
        ((EditText) dialog.findViewById(R.id.edit)).setText("Hi");
        MainFragmentActivityTest.tap(dialog.getWindow().getDecorView(), "完成");
        AppLauncher.runLooper(50);
        assertTrue(!dialog.isShowing() && !picture(text).sameAs(drawn)); // the typed text on the box
        Thread.sleep(20);
        activity.findViewById(R.id.tribe).performClick();
        AppLauncher.runLooper(800);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing() && new File(pic).lastModified() >= before);
    }

    private static Bitmap picture(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }
}
