package com.zalnera.androidphone.ui.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.zalnera.androidphone.AppLauncher;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Diagnosis: the checks run and list their results; the collected log is then uploaded and
 * the server's filing code is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckActivityTest {

    @Test
    public void checksThenUploadsTheLog() throws Exception {
        Data.reset();
        LocalServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CheckActivity check = Robolectric.buildActivity(CheckActivity.class).setup().get();
        TextView ok = (TextView) check.findViewById(R.id.ok);
        ok.performClick();
        for (int i = 0; i < 100 && check.state != CheckState.STATE_CHECK_FINISH && check.state != CheckState.STATE_FAILED; i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals(CheckState.STATE_CHECK_FINISH, check.state);
        assertTrue(check.resultList.size() > 0);

        ok.performClick();
        for (int i = 0; i < 100 && check.findViewById(R.id.check_finish).getVisibility() != View.VISIBLE; i++) {
            AppLauncher.runLooper(100);
        }
        JSONArray logs = Data.json("tools").getJSONArray("logs");
        assertEquals(1, logs.length());
        String shown = ((TextView) check.findViewById(R.id.check_code)).getText().toString();
        assertTrue(shown, shown.contains(String.valueOf(logs.getJSONObject(0).getInt("code"))));
    }
}
