package com.zalnera.androidphone.ui.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;

import java.io.File;
import java.nio.file.Files;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.zalnera.androidphone.ui.share.sina.SinaShare;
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
import org.robolectric.shadows.ShadowActivity;

/**
 * The share dialog of a screen sends a link to the social app (friends and space) and the messenger through their stand-ins,
 * and to the microblog through the detail screen, which posts the edited text, an @-friend picked on the
 * friends screen and the link to its API.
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
        return share(new ShareContent(4, LINK, "好片推荐"), targetId);
    }

    private Intent share(ShareContent content, int targetId) throws Exception {
        ShareDialog dialog = new ShareDialog(screen, content, this);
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

        page.findViewById(R.id.share_at).performClick();
        ShadowActivity.IntentForResult toAt = shadowOf(page).getNextStartedActivityForResult();
        ShareAtActivity at = Robolectric.buildActivity(ShareAtActivity.class, toAt.intent).setup().get();
        ExpandableListView friends = (ExpandableListView) at.findViewById(R.id.share_at_list);
        for (int i = 0; i < 50 && friends.getExpandableListAdapter().getChildrenCount(0) == 0; i++) {
            AppLauncher.runLooper(100);
        }
        friends.performItemClick(null, 1, 0);
        at.findViewById(R.id.share_at_confirm).performClick();
        shadowOf(page).receiveResult(toAt.intent, Activity.RESULT_OK, shadowOf(at).getResultIntent());
        page.findViewById(R.id.share_ok).performClick();
        for (int i = 0; i < 50 && resultCode == -100; i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals(200, resultCode);
        JSONArray posted = Data.json("user").getJSONArray("weibo_statuses");
        String text = posted.getJSONObject(posted.length() - 1).getString("text");
        assertTrue(text, text.contains("快来看") && text.contains("@film_fan ") && text.endsWith(" " + LINK));
    }

    @Test
    public void weiboUploadsALocalPictureWithItsText() throws Exception {
        screen.getSharedPreferences("sina_token2", 0).edit().putString("access_token", "STANDIN_WEIBO_TOKEN").commit();
        File picture = new File(screen.getCacheDir(), "shot.png");
        // a picture whose bytes hold what looks like a part's end ("\r\n--") is kept whole
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', '-', '-', 0x1a, '\n'});
        share(new ShareContent(2, picture.getPath(), "截图"), R.id.share_at_weibo);
        ShareDetailActivity page = Robolectric.buildActivity(ShareDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.share_ok).performClick();
        for (int i = 0; i < 50 && resultCode == -100; i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals(200, resultCode);
        JSONArray posted = Data.json("user").getJSONArray("weibo_statuses");
        assertEquals("截图", posted.getJSONObject(posted.length() - 1).getString("text"));
        assertArrayEquals(Files.readAllBytes(picture.toPath()),
                java.util.Base64.getDecoder().decode(posted.getJSONObject(posted.length() - 1).getString("pic")));
    }

    @Test
    public void weiboWithoutATokenSignsInOnTheAuthorizationPage() throws Exception {
        share(R.id.share_at_weibo);
        ShareDetailActivity page = Robolectric.buildActivity(ShareDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult toAuth = shadowOf(page).getNextStartedActivityForResult();
        OAuth20Activity auth = Robolectric.buildActivity(OAuth20Activity.class, toAuth.intent).setup().get();
        // the authorization page sends the browser on to the redirect address with the test account's token
        shadowOf(auth.webView).getWebViewClient().shouldOverrideUrlLoading(auth.webView,
                SinaShare.REDIRECT_URL + "#access_token=STANDIN_WEIBO_TOKEN&expires_in=3600&uid=5000");
        for (int i = 0; i < 50 && !auth.isFinishing(); i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertEquals("STANDIN_WEIBO_TOKEN", screen.getSharedPreferences("sina_token2", 0).getString("access_token", null));
    }
}
