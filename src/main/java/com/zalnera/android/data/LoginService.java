/*
 * Requests an image captcha in two steps: getAuthImgGUID posts the platform and app version to get
 * a GUID, error code and message, then getAuthCodeImg downloads the image for that GUID and
 * decodes it into a bitmap. getPlatform supplies the platform code sent in both requests, and the
 * app version is read once at construction. Failures are logged and reported as a null result, not
 * thrown.
 */
package com.zalnera.android.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.AuthCodeImageResult;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.UnicomHttpUtil;
import com.zalnera.android.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class LoginService {

    private Context context;
    private String version;

    public LoginService(Context context) {
        this.context = context;
        version = DataService.getAppVersion(context);
    }

    public static synchronized LoginService create(Context c) {
        // Despite the synchronized modifier, each call returns a new instance; nothing is cached.
        return new LoginService(c);
    }

    private byte[] readStream(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        // Reads 1024-byte chunks until read returns -1; the input stream is left open for the
        // caller to close.
        while ((len = inputStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        return outStream.toByteArray();
    }

    public byte[] fetchBytes(String strUrl) throws IOException {
        URL url = new URL(strUrl);
        HttpURLConnection conn = (HttpURLConnection) UnicomHttpUtil.openConnection(strUrl, null);
        try {
            conn.setRequestMethod("GET");
            // Read timeout is 5000 ms; the stream is closed before the connection is disconnected,
            // on success and on error alike.
            conn.setReadTimeout(5000);
            InputStream inStream = conn.getInputStream();
            try {
                byte[] data = readStream(inStream);
                return data;
            } finally {
                inStream.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    public AuthCodeImageResult getAuthCodeImg() {
        AuthCodeImageResult result = new AuthCodeImageResult();
        Bundle bundle = getAuthImgGUID();
        // Returns null when the GUID request fails or gives no GUID, or when the image download
        // throws; a nonzero error code instead returns a result with the server message and no
        // bitmap.
        if (bundle == null)
            return null;

        String guid = bundle.getString("guid");
        if (TextUtils.isEmpty(guid))
            return null;
        
        int errorCode = bundle.getInt("errorCode");
        result.setErrorCode(errorCode);
        result.setGuid(guid);

        if (errorCode == 0) {
            try {
                StringBuilder builder = new StringBuilder("https://api.passport.example/v3/checkcode/image.do");

                // add params
                String auth = "guid=" + URLEncoder.encode(guid, "UTF-8") + "&from=" + URLEncoder.encode(getPlatform(), "UTF-8") + "&version=" + URLEncoder.encode(version, "UTF-8");
                builder.append("?").append(auth);

                // get image and create bitmap
                byte[] data = null;
                try {
                    data = fetchBytes(builder.toString());
                } catch (IOException e) {
                    LogUtils.error(e.toString() != null ? e.toString() : "Exception");
                    return null;
                }
                // decodeByteArray returns null for bytes that are not a decodable image, so the
                // result can hold a null bitmap even with error code 0.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                result.setBitmap(bitmap);
            } catch (Exception e) {
                LogUtils.error(e.toString() != null ? e.toString() : "Exception");
                return null;
            }
        } else {
            result.setMessage(bundle.getString("message"));
        }
        return result;
    }

    /** 获取验证码的GUID **/
    public Bundle getAuthImgGUID() {
        Bundle bundle = new Bundle();
        try {
            // add params
            Bundle postBundle = new Bundle();
            // Values are URL-encoded before they are put in the form bundle.
            postBundle.putString("from", URLEncoder.encode(getPlatform(), "UTF-8"));
            postBundle.putString("version", URLEncoder.encode(version, "UTF-8"));
            postBundle.putString("format", URLEncoder.encode("json", "UTF-8"));

            String data = HttpUtils.post("https://api.passport.example/v3/checkcode/guid.do", postBundle).getData();
            if (TextUtils.isEmpty(data))
                return null;
            JSONObject jsonObject = new JSONObject(data);
            // A missing errorCode, result or message key throws JSONException, which the catch
            // turns into a null return.
            int error = jsonObject.getInt("errorCode");
            String guid = jsonObject.getString("result");
            String message = jsonObject.getString("message");
            // The bundle is returned only when both GUID and message are non-empty, under the keys
            // errorCode, guid and message that getAuthCodeImg reads.
            if (!TextUtils.isEmpty(guid) && !TextUtils.isEmpty(message)) {
                bundle.putInt("errorCode", error);
                bundle.putString("guid", guid);
                bundle.putString("message", message);
            } else {
                bundle = null;
            }
        } catch (Exception e) {
            LogUtils.error(e.toString() != null ? e.toString() : "Exception");
            return null;
        }
        return bundle;
    }

    public String getPlatform() {
        String platform = "unknown";
        // Platforms not listed keep the value unknown; for example, ANDROID3 and IPHONE3 both map
        // to aph.
        switch (DataCommon.platform) {
            case ANDROID_PAD:
                platform = "apd";
                break;
            case ANDROID_PHONE:
            case ANDROID3:
            case IPHONE3:
                platform = "aph";
                break;
            case ANDROID_TV:
            case HONEY:
            case ANDROID_TV3:
            case SILVERLIGHT:
                platform = "atv";
                break;
            case PPBOX:
                platform = "box";
                break;
        }
        return platform;
    }
}
