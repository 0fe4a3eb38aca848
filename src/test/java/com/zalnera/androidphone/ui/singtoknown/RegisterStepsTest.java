package com.zalnera.androidphone.ui.singtoknown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.localserver.Data;
import com.zalnera.vas.gamecenter.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The contest sign-up from the user centre's 歌唱大赛, as a user taps it: step one (photo, name, 女,
 * birthday and city from their pickers), step two checks the phone by SMS code, step three sends the ID
 * and opens the finish screen; the sign-up carries the app's code of the chosen sex.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RegisterStepsTest {

    /** Taps the shown view with the text on the screen (or the latest dialog) and lets the app answer. */
    private static void tap(View screen, String text) throws Exception {
        MainFragmentActivityTest.find(screen, text).performClick();
        AppLauncher.runLooper(800);
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void signsUpAsAWomanWithPhoneCodeAndId() throws Exception {
        RegisterStepOneActivity one = RegisterStepOneActivityTest.openStepOne();
        RegisterStepOneActivityTest.uploadPhoto(one);
        View screen = one.getWindow().getDecorView();
        ((EditText) one.findViewById(R.id.name_input)).setText("张小红");
        tap(screen, "女");
        tap(screen, "请选择出生日期");
        tap(dialog(), "确定");
        tap(screen, "请选择所在城市");
        tap(dialog(), "确定");
        tap(screen, "下一步");

        assertEquals(RegisterFinishActivity.class.getName(), phoneCodeThenId(shadowOf(one).getNextStartedActivity(),
                "13900000002", "330102199503021234").getComponent().getClassName());
        JSONArray signs = Data.json("community").getJSONArray("contestSigns");
        JSONObject signed = signs.getJSONObject(signs.length() - 1);
        assertEquals("330102199503021234", signed.getString("card"));
        assertEquals("bob", signed.getString("username"));
        // from now on the check of 歌唱大赛 finds him signed up
        assertTrue(Data.json("community").getJSONArray("contestSigned").toString().contains("\"bob\""));
        // 女 is Sex.WOMAN, whose code the sign-up sends
        assertEquals("" + Sex.WOMAN.getCode(), signed.getString("sex"));
    }

    /** Steps two and three as a user fills them in (the phone, the SMS code sent to it, the ID number, the agreement); returns what step three opened. */
    public static Intent phoneCodeThenId(Intent toStepTwo, String phone, String card) throws Exception {
        RegisterStepTwoActivity two = Robolectric.buildActivity(RegisterStepTwoActivity.class,
                toStepTwo).setup().get();
        AppLauncher.runLooper(300);
        ((EditText) two.findViewById(R.id.num_input)).setText(phone);
        tap(two.getWindow().getDecorView(), "获取验证码");
        String code = Data.json("community").getJSONObject("phoneTokens").getString(phone);
        ((EditText) two.findViewById(R.id.check_input)).setText(code);
        tap(two.getWindow().getDecorView(), "下一步");

        RegisterStepThreeActivity three = Robolectric.buildActivity(RegisterStepThreeActivity.class,
                shadowOf(two).getNextStartedActivity()).setup().get();
        AppLauncher.runLooper(300);
        ((EditText) three.findViewById(R.id.num_input)).setText(card);
        tap(three.getWindow().getDecorView(), "我已阅读并同意报名协议");
        tap(three.getWindow().getDecorView(), "提交");
        return shadowOf(three).getNextStartedActivity();
    }
}
