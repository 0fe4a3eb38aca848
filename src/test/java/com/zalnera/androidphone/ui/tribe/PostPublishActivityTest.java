package com.zalnera.androidphone.ui.tribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.EditText;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.achievement.TribeImageCache;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivity;
import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.login.LoginFlow;
import com.zalnera.androidphone.ui.graffiti.GraffitiActivity;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The player's "recommend to a tribe" opens the editor; a text under 10 characters is refused,
 * a longer one with a picked tribe is published with the playing video; a kept frame, edited with graffiti,
 * is uploaded and published as the post's cover.
 */
@RunWith(RobolectricTestRunner.class)
public class PostPublishActivityTest {

    private static final String VIDEO = "http://play.video.example/1001.mp4?type=phone";

    /** Logs alice in and opens the editor as the player's share action does, after the player kept a frame or none. */
    private static PostPublishActivity openEditor(boolean withFrame) throws Exception {
        Data.reset();
        LocalServer.start();
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        Data.json("user-data").getJSONObject("sessions").put("alice", "tok-alice");
        AccountPreferences.setLogin(player, true);
        AccountPreferences.setUsername(player, "alice");
        AccountPreferences.setLoginToken(player, "tok-alice");
        Bitmap frame = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GREEN);
        TribeImageCache.getInstance().setBaseUrl("about:blank"); // a new video: the kept frames are dropped
        TribeImageCache.getInstance().saveImage(VIDEO, withFrame ? frame : null, "frame");
        Intent intent = new Intent(player, PostPublishActivity.class).putExtra("vid", 1001L)
                .putExtra("name", "山海之间").putExtra("can_share", true);
        PostPublishActivity editor = Robolectric.buildActivity(PostPublishActivity.class, intent).setup().get();
        AppLauncher.runLooper(1000);
        // the phone's first focus gain: over a kept frame the share guide shows once, and a tap hides it
        editor.onWindowFocusChanged(true);
        View guide = editor.findViewById(R.id.tribe_share_guide);
        assertEquals(withFrame ? View.VISIBLE : View.GONE, guide.getVisibility());
        guide.performClick();
        return editor;
    }

    @Test
    public void publishesTheVideoToThePickedTribe() throws Exception {
        PostPublishActivity editor = openEditor(false);
        View tag = ((TribeTagsView) editor.findViewById(R.id.tribe_tags)).getChildAt(1).findViewById(R.id.text);
        assertTrue(MainFragmentActivityTest.fingerSized(tag, tag.getHeight()));
        tag.performClick();
        EditText content = editor.findViewById(R.id.content);
        content.setText("拍得真好");
        editor.findViewById(R.id.publish).performClick();
        AppLauncher.runLooper(300);
        assertEquals(3, Data.json("community").getJSONArray("posts").length());
        content.setText("这部纪录片拍得真好，值得一看");
        editor.findViewById(R.id.publish).performClick();
        AppLauncher.runLooper(1000);

        JSONArray posts = Data.json("community").getJSONArray("posts");
        assertEquals(4, posts.length());
        assertEquals("102", posts.getJSONObject(3).getString("tribeid"));
        assertEquals(VIDEO, posts.getJSONObject(3).getString("videolink"));
    }

    /** From the launcher, on wifi: a home link opens a channel's detail, which plays; its share opens the editor, which publishes the playing video. */
    @Test
    public void publishesFromTheDetailsShare() throws Exception {
        LoginFlow.logIn("alice", "alice123");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity home = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        AppLauncher.runLooper(2000);
        ChannelDetailActivity detail = Robolectric.buildActivity(ChannelDetailActivity.class,
                TribeActivityTest.openLink(home, "app://aph.ixraren.com/v4/player/halfscreen?vid=2001")).setup().get();
        AppLauncher.runLooper(3000);
        detail.findViewById(R.id.share_layout).performClick();
        PostPublishActivity editor = Robolectric.buildActivity(PostPublishActivity.class, shadowOf(detail).getNextStartedActivity())
                .setup().get();
        AppLauncher.runLooper(1000);
        ((TribeTagsView) editor.findViewById(R.id.tribe_tags)).getChildAt(0).findViewById(R.id.text).performClick();
        ((EditText) editor.findViewById(R.id.content)).setText("这一集的画面太美了，推荐大家看");
        editor.findViewById(R.id.publish).performClick();
        AppLauncher.runLooper(1500);
        JSONObject post = Data.json("community").getJSONArray("posts").getJSONObject(3);
        assertTrue(post.getString("videolink"), post.getString("videolink").endsWith("://player?cp=1&sid=2001&vid=200102&type=ppvod")); // the playing episode: the updating series' latest
        assertEquals("101", post.getString("tribeid"));
        // the new post, opened on wifi, plays its video
        assertTrue(TribePostDetailActivityTest.openPost(home, post.getString("id")).playerFragment.isPlaying());
    }

    @Test
    public void publishesAFrameEditedWithGraffiti() throws Exception {
        PostPublishActivity editor = openEditor(true);
        GridView frames = editor.findViewById(R.id.image_preview_grid);
        frames.performItemClick(frames.getChildAt(0), 0, 0);
        Intent toGraffiti = shadowOf(editor).getNextStartedActivity();
        GraffitiActivity graffiti = Robolectric.buildActivity(GraffitiActivity.class, toGraffiti).setup().get();
        graffiti.findViewById(R.id.tribe).performClick(); // save
        AppLauncher.runLooper(800);
        shadowOf(editor).receiveResult(toGraffiti, shadowOf(graffiti).getResultCode(), null);

        ((TribeTagsView) editor.findViewById(R.id.tribe_tags)).getChildAt(0).findViewById(R.id.text).performClick();
        ((EditText) editor.findViewById(R.id.content)).setText("这一帧画得太有意思了，推荐");
        editor.findViewById(R.id.publish).performClick();
        AppLauncher.runLooper(1500);
        JSONObject post = Data.json("community").getJSONArray("posts").getJSONObject(3);
        assertEquals("101 http://img.photos.example/u1.jpg", post.getString("tribeid") + " " + post.getString("cover"));
    }
}
