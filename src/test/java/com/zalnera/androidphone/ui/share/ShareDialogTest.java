package com.zalnera.androidphone.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 7: the share dialog of a screen sends a link to the social app (friends and space) and the messenger through their stand-ins,
 * and to the microblog through the detail screen, which posts the edited text with the link to its API.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest implements ShareCallback {
    private static final String LINK = "http://v.vidora.example/show/v2n9c.html";
    private Activity screen;
    private int resultTarget = -100;
    private int resultCode = -100;

    public void onShareResult(int shareTo, int code, String message) {
        resultTarget = shareTo;
        resultCode = code;
    }

    public void onOAuthResult(int code, String message) {
    }

    @Before
    public void setUp() {
        Data.reset();
        LocalServer.start();
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Taps a target in the share dialog and opens the pass-through screen the dialog starts. */
    private Intent share(int targetId) throws Exception {
        ShareDialog dialog = new ShareDialog(screen, new ShareContent(4, LINK, "好片推荐"), this);
        dialog.show();
        dialog.findViewById(targetId).performClick();
        Intent assist = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareAssitActivity.class.getName(), assist.getComponent().getClassName());
        Robolectric.buildActivity(ShareAssitActivity.class, assist).setup();
        AppLauncher.runLooper(300);
        return assist;
    }

    @Test
    public void qqAndQzoneGetTheLink() throws Exception {
        share(R.id.share_at_qq);
        assertEquals(6, resultTarget);
        assertEquals(200, resultCode);
        share(R.id.share_at_qzone);
        assertEquals(7, resultTarget);
        String asked = Tencent.ASKED.toString();
        assertTrue(asked, asked.contains("shareToQQ") && asked.contains("shareToQzone") && asked.contains(LINK));
    }

    @Test
    public void weChatFriendGetsAWebpage() throws Exception {
        WXAPIFactory.SENT.clear();
        share(R.id.share_at_weixin_friend);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.SENT.get(WXAPIFactory.SENT.size() - 1);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(LINK, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(11, resultCode);
    }

    @Test
    public void weiboPostsTheEditedText() throws Exception {
        screen.getSharedPreferences("sina_token2", 0).edit().putString("access_token", "STANDIN_WEIBO_TOKEN").commit();
        share(R.id.share_at_weibo);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        ShareDetailActivity page = Robolectric.buildActivity(ShareDetailActivity.class, detail).setup().get();
        ((EditText) page.findViewById(R.id.share_content)).setText("快来看");
        page.findViewById(R.id.share_ok).performClick();
        for (int i = 0; i < 50 && resultCode == -100; i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals(200, resultCode);
        JSONArray posted = Data.json("user").getJSONArray("weibo_statuses");
        assertEquals("快来看 " + LINK, posted.getJSONObject(posted.length() - 1).getString("text"));
    }
}
