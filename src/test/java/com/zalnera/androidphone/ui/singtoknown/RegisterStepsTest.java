package com.zalnera.androidphone.ui.singtoknown;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 6: the contest sign-up after step one (name, birthday, city and photo as its pickers leave them):
 * step two checks the phone by SMS code, step three sends the ID and opens the finish screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterStepsTest {

    @Test
    public void phoneCodeThenIdSignsUp() throws Exception {
        Data.reset();
        LocalServer.start();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Data.json("user-data").getJSONObject("sessions").put("alice", "tok-alice");
        AccountPreferences.setLogin(home, true);
        AccountPreferences.setUsername(home, "alice");
        AccountPreferences.setLoginToken(home, "tok-alice");
        SingUpDataManager step1 = SingUpDataManager.getInstance(home);
        step1.reset();
        step1.setSingupType(SingupType.SINGLE);
        step1.setSingleName("张小明");
        step1.setBirthday("1995-03-02");
        step1.setAddress("杭州");
        step1.setPicUrl("http://img.photos.example/p1.jpg");

        assertEquals(RegisterFinishActivity.class.getName(), phoneCodeThenId(new Intent(home, RegisterStepTwoActivity.class),
                "13900000002", "330102199503021234").getComponent().getClassName());
        JSONArray signs = Data.json("community").getJSONArray("contestSigns");
        JSONObject signed = signs.getJSONObject(signs.length() - 1);
        assertEquals("330102199503021234", signed.getString("card"));
        assertEquals("alice", signed.getString("username"));
    }

    /** Steps two and three as a user fills them in (the phone, the SMS code sent to it, the ID number, the agreement); returns what step three opened. */
    public static Intent phoneCodeThenId(Intent toStepTwo, String phone, String card) throws Exception {
        RegisterStepTwoActivity two = Robolectric.buildActivity(RegisterStepTwoActivity.class,
                toStepTwo).setup().get();
        ((EditText) two.findViewById(R.id.num_input)).setText(phone);
        two.findViewById(R.id.check_num_get).performClick();
        AppLauncher.runLooper(800);
        String code = Data.json("community").getJSONObject("phoneTokens").getString(phone);
        ((EditText) two.findViewById(R.id.check_input)).setText(code);
        two.findViewById(R.id.next).performClick();
        AppLauncher.runLooper(800);

        RegisterStepThreeActivity three = Robolectric.buildActivity(RegisterStepThreeActivity.class,
                shadowOf(two).getNextStartedActivity()).setup().get();
        ((EditText) three.findViewById(R.id.num_input)).setText(card);
        three.findViewById(R.id.agree_btn).performClick();
        three.findViewById(R.id.next).performClick();
        AppLauncher.runLooper(800);
        return shadowOf(three).getNextStartedActivity();
    }
}
