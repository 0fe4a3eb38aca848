package com.zalnera.vas.gamecenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.localserver.Data;
import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.adapter.GCGameDetailGiftAdapter;
import com.zalnera.vas.gamecenter.adapter.GCGameGuideAdapter;
import com.zalnera.vas.gamecenter.utils.VasAccountUtil;
import com.zalnera.vas.gamecenter.widget.GCGiftDownloadView;
import com.zalnera.vas.gamecenter.widget.GCViewPageView;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

/** A game's detail (LinkRouter's game/detail link) with its tabs; taking one of its gifts, which asks to log in first. */
@RunWith(RobolectricTestRunner.class)
public class GCGameDetailActivityTest {
    private Application app;

    @Before
    public void setUp() {
        GCScreens.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    private GCGameDetailActivity openDetail(String gid) throws Exception {
        Intent intent = GCScreens.viaLink("app://aph.ixraren.com/v4/discover/game/detail?gid=" + gid);
        final GCGameDetailActivity detail = GCScreens.open(GCGameDetailActivity.class, intent);
        GCScreens.waitFor(() -> GCScreens.find(detail.findViewById(R.id.base_activity_content_container), GCViewPageView.class) != null);
        return detail;
    }

    /** The user turns to the detail's 礼包 tab; its list of gifts, once shown. */
    private ListView openGifts(GCGameDetailActivity detail) throws Exception {
        final ViewPager pager = GCScreens.find(detail.findViewById(R.id.base_activity_content_container), ViewPager.class);
        pager.setCurrentItem(2);
        GCScreens.waitFor(() -> GCScreens.page(pager, GCGameDetailGiftAdapter.class) != null);
        final ListView gifts = GCScreens.page(pager, GCGameDetailGiftAdapter.class);
        GCScreens.waitFor(() -> gifts.getChildCount() > 0);
        return gifts;
    }

    @Test
    public void detailShowsTheGameAndItsMessagesWhichOpen() throws Exception {
        GCGameDetailActivity detail = openDetail("101");
        String screen = GCScreens.texts(detail.findViewById(R.id.base_activity_content_container));
        assertTrue(screen, screen.contains("A racing game.") && screen.contains("Star Racer 1.2") && screen.contains("礼包"));

        ListView messages = GCScreens.page(GCScreens.find(detail.findViewById(R.id.base_activity_content_container), ViewPager.class),
                GCGameGuideAdapter.class);
        messages.getAdapter().getView(1, null, messages).performClick();
        GCGameGuideActivity message = GCScreens.open(GCGameGuideActivity.class, shadowOf(detail).getNextStartedActivity());
        String page = GCScreens.texts(message.findViewById(R.id.base_activity_content_container));
        assertTrue(page, page.contains("Star Racer 1.2") && page.contains("New tracks."));
    }

    @Test
    public void aGiftIsTakenAfterLoggingIn() throws Exception {
        GCGameDetailActivity detail = openDetail("101");
        final ListView gifts = openGifts(detail);
        View row = gifts.getChildAt(0);
        assertEquals("Star Racer starter pack", ((TextView) row.findViewById(R.id.gift_title)).getText().toString());
        // 领取 shows its picture (the word) at a finger's size
        View take = row.findViewById(R.id.gift_action);
        assertTrue(MainFragmentActivityTest.fingerSized(take, take.getHeight())
                && take.getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        take.performClick();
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

    /** Below a gift that can be taken, a sold-out gift's 已领完 takes no tap, though its row may be the first one's, reused by the scroll. */
    @Test
    public void soldOutGiftsTakeNoTap() throws Exception {
        JSONArray all = Data.json("gamecenter").getJSONArray("gifts");
        for (int i = 1; i <= 10; i++) { // sold-out gifts of the same game, below its starter pack
            all.put(new JSONObject(all.getJSONObject(0).toString()).put("name", "Sold-out pack " + i)
                    .put("taken", new JSONObject().put("a", "SR-0001").put("b", "SR-0002").put("c", "SR-0003")));
        }
        GCGameDetailActivity detail = openDetail("101");
        final ListView gifts = openGifts(detail);
        gifts.scrollListBy(gifts.getChildAt(0).getHeight() * 2); // the user scrolls the starter pack off the top
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < gifts.getChildCount(); i++) {
            View soldOut = MainFragmentActivityTest.find(gifts.getChildAt(i), app.getString(R.string.gc_gift_button_no_gift));
            assertTrue("row " + i + " shows 已领完", soldOut != null);
            soldOut.performClick();
        }
        assertNull("已领完 opened a screen", shadowOf(detail).getNextStartedActivity());
    }

    /** A game whose package the server does not have yet fails to download from its detail; once the server has it, the detail's retry button downloads it. */
    @Test
    public void failedDownloadIsRetriedFromTheDetail() throws Exception {
        GCGameDetailActivity detail = openDetail("102"); // a game that no other test downloads
        final Button button = (Button) GCScreens.find(detail.findViewById(R.id.base_activity_content_container), GCGiftDownloadView.class)
                .findViewById(R.id.gc_game_item_action);
        JSONObject game = Data.json("gamecenter").getJSONArray("games").getJSONObject(1);
        String apk = game.getString("apk");
        game.put("apk", apk + ".later");
        button.performClick();
        GCScreens.waitFor(() -> app.getString(R.string.gc_button_retry).equals(button.getText().toString()));
        assertEquals(app.getString(R.string.gc_button_retry), button.getText().toString());

        game.put("apk", apk);
        button.performClick();
        GCScreens.waitFor(() -> app.getString(R.string.gc_button_install).equals(button.getText().toString()));
        assertEquals(app.getString(R.string.gc_button_install), button.getText().toString());
    }
}
