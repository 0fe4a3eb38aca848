/*
 * Sends diagnostic files to the feedback and crash log servers. uploadFeedback posts a multipart
 * form through HttpUtils and returns the reply's data field, while uploadCrashLog encodes its
 * parameters into the query string and streams the raw file with postFile, returning the text
 * inside the reply's code tag. Both return null rather than throw on any exception. A cancel flag,
 * when set, is checked between upload chunks.
 */
package com.zalnera.androidphone.ui.check;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.database.UUIDDatabaseHelper;
import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.UnicomHttpUtil;
import com.zalnera.android.util.DeviceInfo;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.PPTVBase64Encoding;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

class FeedbackUploader {
    final DiagnosticManager owner;
    private CancelFlag cancelFlag;

    FeedbackUploader(DiagnosticManager owner) {
        this.owner = owner;
    }

    /**
     * Writes the file as the request body in 512-byte chunks and stops early if cancelled; in that
     * case the file is deleted and null is returned.
     */
    private String postFile(String url, File file) throws Exception {
        URLConnection conn = UnicomHttpUtil.getConntion(url, owner.context);
        conn.setDoOutput(true);
        conn.setConnectTimeout(10 * 1000);
        conn.setReadTimeout(10 * 1000);
        FileInputStream fileInput = new FileInputStream(file);
        OutputStream outputStr = null;
        try {
            outputStr = conn.getOutputStream();
            byte[] buffer = new byte[512];
            int len = 0;
            while (!isCancelled()) {
                if ((len = fileInput.read(buffer)) > 0) {
                    outputStr.write(buffer, 0, len);
                } else break;
            }
            outputStr.flush();
        } finally {
            fileInput.close();
            if (outputStr != null) {
                outputStr.close();
            }
        }
        if (isCancelled()) {
            file.delete();
            return null;
        }
        // Reading the input stream sends the request and waits for the reply, within the 10 second
        // read timeout.
        InputStream inputStr = conn.getInputStream();
        String encoding = conn.getContentEncoding();
        if (!TextUtils.isEmpty(encoding)) {
            LogUtils.info("encoding:" + encoding);
            // Content-Encoding is matched case-insensitively, so GZIP and gzip are both unwrapped.
            if (encoding.toLowerCase().contains("gzip")) {
                inputStr = new GZIPInputStream(inputStr);
            }
        }
        BufferedReader reader1 = new BufferedReader(new InputStreamReader(inputStr));
        StringBuilder builder = new StringBuilder();
        String line;
        while ((line = reader1.readLine()) != null) {
            builder.append(line + "\n");
        }
        reader1.close();
        String res = builder.toString();
        LogUtils.error("---res->" + res);
        // Returns the text between the first opening and closing code tags; for example, a body
        // whose code element holds 1 yields 1, and a body with no opening tag yields null.
        int start = res.indexOf("<code>");
        if (start != -1) {
            int end = res.indexOf("</code>");
            res = res.substring(start + "<code>".length(), end);
            return res;
        }
        res = null;
        return res;
    }

    /**
     * A missing flag counts as not cancelled.
     */
    private boolean isCancelled() {
        return cancelFlag != null && cancelFlag.cancelled;
    }


    /**
     * Posts the id, a fixed pfkw value and the file as annex with a 30 second timeout; only a
     * non-empty data field in the parsed reply is returned, otherwise null.
     */
    public String uploadFeedback(int id, String filePath) {
        try {
            org.apache.http.entity.mime.MultipartEntity entity = new org.apache.http.entity.mime.MultipartEntity();
            entity.addPart("id", new org.apache.http.entity.mime.content.StringBody(id + ""));
            entity.addPart("pfkw", new org.apache.http.entity.mime.content.StringBody("android_error"));
            entity.addPart("annex", new org.apache.http.entity.mime.content.FileBody(new File(filePath)));
            BaseLocalModel baseLocalModel = HttpUtils.httpPost("http://feedback.client" +
                    ".example/api/api/do_upload", entity, 30 * 1000, null, false, null,
                    new UploadResultListener(this), true);
            if (baseLocalModel != null && !TextUtils.isEmpty(baseLocalModel.getData())) {
                return baseLocalModel.getData();
            }
        } catch (Exception e) {
            LogUtils.error("upload feedback file error!", e);
        }
        return null;
    }

    /**
     * up load the log
     *
     * @param platform platform
     * @param gid      gid
     * @param pid      pid
     * @param version  version
     * @param ec       error info
     * @param log      log
     * @return result
     */
    public String uploadCrashLog(String platform, String gid,
                                 String pid, String version, String mac, String ec, File log) {
        try {
            Bundle params = new Bundle();
            params.putString("platform", platform);
            params.putString("gid", gid);
            params.putString("pid", pid);
            params.putString("version", version);
            params.putString("mac", mac);
            // Only the feedback platform adds the stored UUID as reason; UploadLogTask sends
            // aphone_diagnose, so its uploads skip this step.
            if ("aphone_feedback".equals(platform)) {
                // 上传意见反馈时
                UUIDDatabaseHelper uuidDB = UUIDDatabaseHelper.getInstance(owner.context);
                String uuid = uuidDB.getUUID();
                params.putString("reason", uuid);
            }
            params.putString("ec", ec);

            // the params of the UN-Encripted
            LogUtils.error("CrashHandler:params::" + params);

            // Joins params as key=value pairs separated by ampersands, in keySet order, without
            // escaping the values here; UploadLogTask URL-encodes the user name before passing it
            // in.
            StringBuffer tempString = new StringBuffer();
            int i = 0;
            for (String key : params.keySet()) {
                if (i > 0) {
                    tempString.append("&");
                }
                tempString.append(key + "=" + params.getString(key));
                i++;
            }
            LogUtils.error("加密前:: " + tempString.toString().trim());

            // The whole query string goes through the keyed encoder, so the parameters travel
            // encoded after the question mark.
            String url = "http://log.upload.example/upload/up.php?"
                    + PPTVBase64Encoding.encode(tempString.toString().trim(), "YOUR_ENCODING_KEY");
            LogUtils.error("CrashLog_url:: http://log.upload.example/upload/up.php?"
                    + tempString.toString().trim());
            LogUtils.error("CrashLog_url:: " + url);
            // Returns whatever postFile extracts, which is null when the upload is cancelled or
            // the reply has no code tag.
            return  postFile(url, log);
        } catch (Exception e) {
            LogUtils.error(e.toString().trim(), e);
        }

        return null;
    }

}
