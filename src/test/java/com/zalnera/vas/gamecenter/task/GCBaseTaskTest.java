package com.zalnera.vas.gamecenter.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zalnera.android.util.MD5;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.entity.GCMainData;
import com.zalnera.vas.gamecenter.entity.UserRegisterInfo;
import com.zalnera.vas.gamecenter.utils.HttpRequestListener;
import com.zalnera.vas.gamecenter.utils.VasAccountUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game centre's requests: the {status, message} envelope, failures as messages, and request signing. */
@RunWith(RobolectricTestRunner.class)
public class GCBaseTaskTest {
    private Context context;

    @Before
    public void setUp() {
        Data.reset();
        LocalServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    /** Runs a request and gives {true/false, payload} once the listener was called on the main thread. */
    private Object[] run(GCBaseTask task, boolean post) throws Exception {
        final Object[] result = new Object[2];
        HttpRequestListener listener = new HttpRequestListener() {
            @Override
            public void onSuccess(Object obj) {
                result[0] = true;
                result[1] = obj;
            }

            @Override
            public void onFailure(Object obj) {
                result[0] = false;
                result[1] = obj;
            }
        };
        if (post) {
            task.requestAsyncPost(context, listener);
        } else {
            task.requestAsyncResponse(context, listener);
        }
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void homePageIsParsed() throws Exception {
        Object[] r = run(new GCMainPageTask(), false);
        assertEquals(true, r[0]);
        GCMainData data = (GCMainData) r[1];
        assertEquals("Star Racer", data.getGcGalleryDataList().get(0).gameName);
        assertEquals(3, data.getTabList().size());
        assertEquals("http://stat.games.example/search", data.getMoreTongJi().searchUrl);
    }

    @Test
    public void loginSavesTheAccountAndWrongPasswordGivesTheMessage() throws Exception {
        Object[] bad = run(new GCLoginTask("player1", "wrong", context), true);
        assertEquals(false, bad[0]);
        assertEquals("用户名或密码错误", bad[1]);

        Object[] ok = run(new GCLoginTask("player1", "secret1", context), true);
        assertEquals(true, ok[0]);
        assertEquals("1001", ((UserRegisterInfo) ok[1]).userId);
        assertEquals("player1", VasAccountUtil.getUsername(context));
    }

    @Test
    public void signedRequestCarriesTimeAndSign() throws Exception {
        GCSearchTask task = new GCSearchTask("star");
        assertTrue(task.request(context, -1).optJSONArray("list").length() == 1);
        String tm = task.params.getString("tm");
        assertEquals(MD5.MD5_32("SEARCH_SIGN_KEY_PLACEHOLDER" + tm + "star"), task.params.getString("sign"));

        GCGameListTask unsigned = new GCGameListTask("2");
        unsigned.request(context, -1);
        assertFalse(unsigned.params.containsKey("sign"));
    }
}
