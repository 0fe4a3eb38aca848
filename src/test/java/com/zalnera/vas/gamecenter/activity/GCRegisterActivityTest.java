package com.zalnera.vas.gamecenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zalnera.localserver.Data;
import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.utils.VasAccountUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registering with a phone code from the login screen, its input rules, and finding a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class GCRegisterActivityTest {

    @Before
    public void setUp() {
        GCScreens.startServer();
    }

    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return GCScreens.open(screen, intent);
    }

    @Test
    public void phoneRegistrationWithTheTextedCodeLogsIn() throws Exception {
        GCLoginActivity login = GCScreens.open(GCLoginActivity.class, new Intent());
        login.findViewById(R.id.tv_login_free_register).performClick();
        GCRegisterOptionActivity option = next(login, GCRegisterOptionActivity.class);
        option.findViewById(R.id.vas_gamecenter_register_one).performClick();
        final GCRegisterActivity register = next(option, GCRegisterActivity.class);

        ((EditText) register.findViewById(R.id.et_register_phone)).setText("13900000002");
        register.findViewById(R.id.button_getcode).performClick();
        GCScreens.waitFor(() -> Data.json("gamecenter").optJSONObject("sms").has("13900000002"));
        String code = Data.json("gamecenter").getJSONObject("sms").getString("13900000002");
        GCScreens.waitFor(() -> "验证码已发送至13900000002".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码已发送至13900000002", ShadowToast.getTextOfLatestToast());

        ((EditText) register.findViewById(R.id.et_register_password)).setText("12345");
        register.findViewById(R.id.button_submit).performClick();
        assertEquals("验证码为六位数字~", ShadowToast.getTextOfLatestToast());

        ((EditText) register.findViewById(R.id.et_register_password)).setText(code);
        register.findViewById(R.id.button_submit).performClick();
        GCScreens.waitFor(register::isFinishing);
        assertTrue(register.isFinishing());
        assertEquals("13900000002", VasAccountUtil.getUsername(register));
        assertEquals("注册成功,如果您使用手机号注册，验证码即为您的初始密码", ShadowToast.getTextOfLatestToast());

        // the code is the initial password: the login screen (the number filled in) takes it
        final GCLoginActivity again = GCScreens.open(GCLoginActivity.class, new Intent());
        assertEquals("13900000002", ((EditText) again.findViewById(R.id.et_login_account)).getText().toString());
        ((EditText) again.findViewById(R.id.et_login_pwd)).setText(code);
        again.findViewById(R.id.btn_login).performClick();
        GCScreens.waitFor(again::isFinishing);
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPasswordOpensTheFindPageForTheName() {
        GCLoginActivity login = GCScreens.open(GCLoginActivity.class, new Intent());
        login.findViewById(R.id.tv_login_forget_pwd).performClick();
        GCForgetPwdActivity forget = next(login, GCForgetPwdActivity.class);
        forget.findViewById(R.id.submitButton).performClick();
        assertEquals(forget.getString(R.string.gc_username_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) forget.findViewById(R.id.usernameEdit)).setText("player1");
        forget.findViewById(R.id.submitButton).performClick();
        GCFindPwdActivity find = next(forget, GCFindPwdActivity.class);
        assertEquals("http://game.example/mobile/fetchpassword/?type=mobile&username=player1",
                shadowOf((android.webkit.WebView) find.findViewById(R.id.myWebView)).getLastLoadedUrl());
    }
}
