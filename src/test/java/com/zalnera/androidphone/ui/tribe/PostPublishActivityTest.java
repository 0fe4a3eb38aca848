package com.zalnera.androidphone.ui.tribe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.achievement.TribeImageCache;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 4: the player's "recommend to a tribe" opens the editor; a text under 10 characters is refused,
 * a longer one with a picked tribe is published with the playing video.
 */
@RunWith(RobolectricTestRunner.class)
public class PostPublishActivityTest {

    @Test
    public void publishesTheVideoToThePickedTribe() throws Exception {
        Data.reset();
        LocalServer.start();
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        Data.json("user-data").getJSONObject("sessions").put("alice", "tok-alice");
        AccountPreferences.setLogin(player, true);
        AccountPreferences.setUsername(player, "alice");
        AccountPreferences.setLoginToken(player, "tok-alice");
        // what the player's screenshot leaves when it has no frame: the playing video's address
        TribeImageCache.getInstance().setBaseUrl("http://play.video.example/1001.mp4?type=phone");
        Intent intent = new Intent(player, PostPublishActivity.class).putExtra("vid", 1001L)
                .putExtra("name", "山海之间").putExtra("can_share", true);
        PostPublishActivity editor = Robolectric.buildActivity(PostPublishActivity.class, intent).setup().get();
        AppLauncher.runLooper(1000);

        ((TribeTagsView) editor.findViewById(R.id.tribe_tags)).getChildAt(1).findViewById(R.id.text).performClick();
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
        assertEquals("http://play.video.example/1001.mp4?type=phone", posts.getJSONObject(3).getString("videolink"));
    }
}
