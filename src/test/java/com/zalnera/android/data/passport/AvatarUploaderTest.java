package com.zalnera.android.data.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The avatar upload of the personal info screen: the passport takes the picture only from a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class AvatarUploaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        Data.reset();
        LocalServer.start();
        Data.json("user-data").getJSONObject("sessions").put("alice", "tok-alice");
    }

    private ApiResult upload(String token) throws Exception {
        File picture = new File(context.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        BaseRequest user = new BaseRequest(context);
        user.appId = "alice";
        user.appToken = token;
        return new AvatarUploader(user, picture).uploadAvatar(context, 0);
    }

    @Test
    public void uploadChangesTheAvatar() throws Exception {
        assertEquals("0", upload("tok-alice").errorCode);
        JSONObject alice = Data.json("user-data").getJSONArray("accounts").getJSONObject(0);
        assertTrue(alice.getString("facepic").contains("?v="));
    }

    @Test
    public void anUnknownTokenIsRefused() throws Exception {
        assertEquals("1", upload("stale").errorCode);
    }
}
