package com.zalnera.androidphone.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.layout.wheelview.WheelView;
import com.zalnera.androidphone.ui.MainFragmentActivity;
import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.androidphone.ui.login.BoundMailActivity;
import com.zalnera.androidphone.ui.login.LoginFlow;
import com.zalnera.androidphone.ui.usercenter.my_privilege.MyPrivilegeActivity;
import com.zalnera.androidphone.ui.usercenter.revisepwd.ResertPasswordActivity;
import com.zalnera.androidphone.ui.usercenter.template.UserCentreTabTest;
import com.zalnera.localserver.Data;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The personal info screen (opened by the app's user-info link) changes the nickname at the
 * passport and logs out; from it, the password is changed and a mail bound.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalDetailActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static PersonalDetailActivity open(String username, String password) throws Exception {
        LoginFlow.logIn(username, password);
        return Robolectric.buildActivity(PersonalDetailActivity.class, AppLink.open("usercenter/info")).setup().get();
    }

    /** The task the screen runs (bind, profile, nickname) reports on the main thread once answered: it does so in this test, not the next. */
    @After
    public void letTheTaskReport() throws Exception {
        AppLauncher.runLooper(1000);
    }

    /** From the start: the user tab's name opens the screen; the nickname row edits it, 保存 sends it, 退出登录 logs out. */
    @Test
    public void nicknameChangeAndLogout() throws Exception {
        LoginFlow.logIn("alice", "alice123");
        MainFragmentActivity launcher = UserCentreTabTest.openUserTab(UserCentreTabTest.launch());
        PersonalDetailActivity info = Robolectric.buildActivity(PersonalDetailActivity.class,
                UserCentreTabTest.tap(launcher, launcher.getWindow().getDecorView(), "Alice")).setup().get();
        View page = info.getWindow().getDecorView();
        MainFragmentActivityTest.tap(page, "昵称");
        EditText nickname = (EditText) info.findViewById(R.id.et_nick_name);
        assertTrue(nickname.isFocused());
        nickname.setText("Alice2");
        AppLauncher.runLooper(0);
        MainFragmentActivityTest.tap(page, "保存");
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals(app.getString(R.string.modify_nickname_successful), ShadowToast.getTextOfLatestToast());
        assertEquals("Alice2", account("alice").getString("nickname"));

        MainFragmentActivityTest.tap(page, "退出登录");
        assertFalse(AccountPreferences.getLogin(app));
        assertTrue(info.isFinishing());
    }

    @Test
    public void changesThePasswordWithTheCaptcha() throws Exception {
        PersonalDetailActivity info = open("alice", "alice123");
        info.findViewById(R.id.layout_password).performClick();
        Intent toChange = shadowOf(info).getNextStartedActivityForResult().intent;
        ResertPasswordActivity change = Robolectric.buildActivity(ResertPasswordActivity.class, toChange).setup().get();
        // the fields show from the top in the order they are filled, each with its hint
        assertEquals(Arrays.asList("请输入原密码", "请输入新密码", "请再次输入新密码", "请输入验证码"), hintsFromTop(change.getWindow().getDecorView()));
        TextView captcha = (TextView) change.findViewById(R.id.getcodebtn);
        for (int i = 0; i < 50 && captcha.getBackground() == null; i++) {
            AppLauncher.runLooper(100);
        }
        JSONObject captchas = Data.json("user-data").getJSONObject("captchas");
        String shown = captchas.getString(captchas.keys().next());
        EditText oldPassword = (EditText) change.findViewById(R.id.old_pwd);
        ((EditText) change.findViewById(R.id.new_pwd_edit)).setText("Alice7788x");
        ((EditText) change.findViewById(R.id.sure_new_pwd_edit)).setText("Alice7788x");
        // the right old password with a code other than the picture's: refused, the password stays
        ((EditText) change.findViewById(R.id.autocode_edit)).setText("0000".equals(shown) ? "1111" : "0000");
        oldPassword.setText("alice123");
        shown = submitForANewPicture(change, captcha);
        assertEquals("验证码错误 alice123", ShadowToast.getTextOfLatestToast() + " " + account("alice").getString("password"));
        // the picture's code with a wrong old password: the old-password field, shown, is marked
        ((EditText) change.findViewById(R.id.autocode_edit)).setText(shown);
        oldPassword.setText("alice999");
        shown = submitForANewPicture(change, captcha);
        assertTrue(oldPassword.isShown() && oldPassword.getWidth() > 0 && oldPassword.getHeight() > 0);
        assertEquals("原密码错误", String.valueOf(oldPassword.getError()));
        ((EditText) change.findViewById(R.id.autocode_edit)).setText(shown);
        oldPassword.setText("alice123");
        change.findViewById(R.id.revise_pwd_btn).performClick();
        for (int i = 0; i < 50 && !"Alice7788x".equals(account("alice").getString("password")); i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals("Alice7788x", account("alice").getString("password"));
        // 个人信息 opened again keeps the session that made the change: its 邮箱 row shows her mail
        TextView mail = (TextView) Robolectric.buildActivity(PersonalDetailActivity.class, AppLink.open("usercenter/info")).setup().get().findViewById(R.id.tv_email);
        for (int i = 0; i < 50 && mail.getText().length() == 0; i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals("alice@mail.example true", mail.getText() + " " + (mail.isShown() && mail.getWidth() > 0 && mail.getHeight() > 0));
    }

    /** Taps 确定 and waits for the answer's toast and the new picture fetched after it; the code of that picture. */
    private static String submitForANewPicture(ResertPasswordActivity change, TextView captcha) throws Exception {
        JSONObject captchas = Data.json("user-data").getJSONObject("captchas");
        List<String> before = new ArrayList<String>();
        for (java.util.Iterator<String> keys = captchas.keys(); keys.hasNext();) {
            before.add(keys.next());
        }
        Object picture = captcha.getBackground();
        ShadowToast.reset();
        MainFragmentActivityTest.tap(change.getWindow().getDecorView(), "确定");
        for (int i = 0; i < 50 && (ShadowToast.getLatestToast() == null || captcha.getBackground() == picture); i++) {
            AppLauncher.runLooper(100);
        }
        for (java.util.Iterator<String> keys = captchas.keys(); keys.hasNext();) {
            String key = keys.next();
            if (!before.contains(key)) {
                return captchas.getString(key);
            }
        }
        return null;
    }

    @Test
    public void bindsAMail() throws Exception {
        PersonalDetailActivity info = open("bob", "bob456");
        info.findViewById(R.id.layout_email).performClick();
        Intent toBind = shadowOf(info).getNextStartedActivityForResult().intent;
        BoundMailActivity bind = Robolectric.buildActivity(BoundMailActivity.class, toBind).setup().get();
        ((EditText) bind.findViewById(R.id.input_1)).setText("bob456");
        ((EditText) bind.findViewById(R.id.input_2)).setText("bob@mail.example");
        bind.findViewById(R.id.btn_bd).performClick();
        for (int i = 0; i < 50 && !"bob@mail.example".equals(account("bob").getString("mail")); i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals("bob@mail.example", account("bob").getString("mail"));
        // 重新发送 sends his own mail again, which the passport takes
        ShadowToast.reset();
        MainFragmentActivityTest.tap(bind.getWindow().getDecorView(), "没收到？重新发送");
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            AppLauncher.runLooper(100);
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("绑定成功"));
    }

    @Test
    public void picksGenderOnTheWheel() throws Exception {
        PersonalDetailActivity info = open("alice", "alice123");
        info.findViewById(R.id.layout_gender).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        AppLauncher.runLooper(100);
        assertTrue(AppLauncher.texts(picker.getWindow().getDecorView()).containsAll(Arrays.asList("保密", "男", "女")));
        ((WheelView) picker.findViewById(R.id.wv_gender)).scrollToItem(1);
        picker.findViewById(R.id.tv_confirm).performClick();
        for (int i = 0; i < 50 && account("alice").getInt("gender") != 1; i++) {
            AppLauncher.runLooper(100);
        }
        AppLauncher.runLooper(200);
        assertEquals("男", ((TextView) info.findViewById(R.id.tv_gender)).getText().toString());
    }

    @Test
    public void picksProvinceAndCityByWhatTheWheelsShow() throws Exception {
        LoginFlow.logIn("bob", "bob456");
        MainFragmentActivity launcher = UserCentreTabTest.openUserTab(UserCentreTabTest.launch());
        PersonalDetailActivity info = Robolectric.buildActivity(PersonalDetailActivity.class,
                UserCentreTabTest.tap(launcher, launcher.getWindow().getDecorView(), "Bob")).setup().get();
        assertEquals("江苏南京", ((TextView) info.findViewById(R.id.tv_location)).getText().toString());
        info.findViewById(R.id.layout_location).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        AppLauncher.runLooper(100);
        turnTo((WheelView) picker.findViewById(R.id.wv_province), "浙江");
        turnTo((WheelView) picker.findViewById(R.id.wv_city), "宁波");
        picker.findViewById(R.id.tv_confirm).performClick();
        for (int i = 0; i < 50 && !"宁波".equals(account("bob").optString("city")); i++) {
            AppLauncher.runLooper(100);
        }
        AppLauncher.runLooper(200);
        assertEquals("浙江", account("bob").optString("province"));
        assertEquals("浙江宁波", ((TextView) info.findViewById(R.id.tv_location)).getText().toString());
    }

    /** Drags the wheel up by a row at a time, as a finger does, until its middle row shows the text. */
    private static void turnTo(WheelView wheel, String text) throws InterruptedException {
        for (int i = 0; i < 40 && !text.equals(middleRow(wheel)); i++) {
            float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, to = y - wheel.getHeight() / 5f - 1;
            long t = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, to, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, to, 0));
            AppLauncher.runLooper(0); // the wheel's new rows are laid out
        }
        assertEquals(text, middleRow(wheel));
    }

    private static String middleRow(WheelView wheel) {
        List<String> shown = AppLauncher.texts(wheel.getChildAt(wheel.getChildCount() / 2));
        return shown.isEmpty() ? "" : shown.get(0);
    }

    @Test
    public void privilegesListTheVipPrices() throws Exception {
        PersonalDetailActivity info = open("alice", "alice123");
        info.findViewById(R.id.layout_money).performClick();
        MyPrivilegeActivity privileges = Robolectric.buildActivity(MyPrivilegeActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        List<String> shown = null;
        for (int i = 0; i < 50 && !(shown = AppLauncher.texts(privileges.getWindow().getDecorView())).contains("12个月"); i++) {
            AppLauncher.runLooper(100);
        }
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("1个月", "3个月", "12个月", "省32元")));
    }

    /** The price server has no VIP prices: the spinner goes and the empty tip shows. */
    @Test
    public void privilegesWithoutPricesShowTheEmptyTip() throws Exception {
        PersonalDetailActivity info = open("alice", "alice123");
        JSONObject lists = Data.json("user-data").getJSONObject("priceLists"); // after the log-in, which reads the data anew
        Object vip = lists.remove("android_vip");
        try {
            info.findViewById(R.id.layout_money).performClick();
            MyPrivilegeActivity privileges = Robolectric.buildActivity(MyPrivilegeActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
            List<String> shown = null;
            for (int i = 0; i < 50 && (shown = AppLauncher.texts(privileges.getWindow().getDecorView())).contains("正在加载…"); i++) {
                AppLauncher.runLooper(100);
            }
            assertTrue(shown.toString(), shown.contains("暂无数据") && !shown.contains("正在加载…"));
        } finally {
            lists.put("android_vip", vip);
        }
    }

    /** The hints of the fields shown (with a size) under v, from the top of the screen down. */
    private static List<String> hintsFromTop(View v) {
        List<EditText> fields = new ArrayList<EditText>();
        shownFields(v, fields);
        Collections.sort(fields, new Comparator<EditText>() {
            public int compare(EditText a, EditText b) {
                int[] at = new int[2], bt = new int[2];
                a.getLocationInWindow(at);
                b.getLocationInWindow(bt);
                return at[1] - bt[1];
            }
        });
        List<String> hints = new ArrayList<String>();
        for (EditText field : fields) {
            hints.add(String.valueOf(field.getHint()));
        }
        return hints;
    }

    private static void shownFields(View v, List<EditText> out) {
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            return;
        }
        if (v instanceof EditText) {
            out.add((EditText) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                shownFields(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The account the passport keeps. */
    private static JSONObject account(String username) throws Exception {
        JSONArray accounts = Data.json("user-data").getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            if (username.equals(accounts.getJSONObject(i).getString("username"))) {
                return accounts.getJSONObject(i);
            }
        }
        return null;
    }
}
