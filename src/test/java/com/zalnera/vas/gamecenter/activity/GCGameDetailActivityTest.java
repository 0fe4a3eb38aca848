package com.zalnera.vas.gamecenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.adapter.GCGameDetailGiftAdapter;
import com.zalnera.vas.gamecenter.utils.VasAccountUtil;
import com.zalnera.vas.gamecenter.widget.GCViewPageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

/** Jobs 2, 3 and 5: a game's detail with its tabs; taking one of its gifts, which asks to log in first. */
@RunWith(RobolectricTestRunner.class)
public class GCGameDetailActivityTest {
    private Application app;

    @Before
    public void setUp() {
        GCScreens.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    private GCGameDetailActivity openDetail() throws Exception {
        GCGameDetailActivity.start(app, "101", "Star Racer", null);
        final GCGameDetailActivity detail = GCScreens.open(GCGameDetailActivity.class, shadowOf(app).getNextStartedActivity());
        GCScreens.waitFor(() -> find(detail.findViewById(R.id.base_activity_content_container), GCViewPageView.class) != null);
        return detail;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return (T) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void detailShowsTheGameAndItsMessages() throws Exception {
        String screen = GCScreens.texts(openDetail().findViewById(R.id.base_activity_content_container));
        assertTrue(screen, screen.contains("A racing game.") && screen.contains("Star Racer 1.2") && screen.contains("礼包"));
    }

    @Test
    public void aGiftIsTakenAfterLoggingIn() throws Exception {
        GCGameDetailActivity detail = openDetail();
        final ViewPager pager = find(detail.findViewById(R.id.base_activity_content_container), ViewPager.class);
        pager.setCurrentItem(2);
        GCScreens.waitFor(() -> pager.getChildCount() == 3);
        ListView gifts = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof ListView && ((ListView) pager.getChildAt(i)).getAdapter() instanceof GCGameDetailGiftAdapter) {
                gifts = (ListView) pager.getChildAt(i);
            }
        }
        View row = gifts.getAdapter().getView(0, null, gifts);
        assertEquals("Star Racer starter pack", ((TextView) row.findViewById(R.id.gift_title)).getText().toString());
        row.findViewById(R.id.gift_action).performClick();
        Intent loginIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(GCLoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        final GCLoginActivity login = GCScreens.open(GCLoginActivity.class, loginIntent);
        ((EditText) login.findViewById(R.id.et_login_account)).setText("player1");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("wrong1");
        login.findViewById(R.id.btn_login).performClick();
        GCScreens.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        GCScreens.waitFor(login::isFinishing);
        assertEquals("player1", VasAccountUtil.getUsername(app));

        row.findViewById(R.id.gift_action).performClick();
        GCScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        String code = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_editname)).getText().toString();
        assertTrue(code, code.contains("SR-0001"));
    }
}
