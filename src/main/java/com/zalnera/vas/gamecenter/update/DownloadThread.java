/*
 * Downloads the update package with a blocking HTTP GET on its own thread and saves it in
 * downloadDir as gamecenter.apk. It reports through the handler with codes 99 for start, 100 for
 * progress, 101 for done and 102 for failure. Progress travels in the static
 * UpdateManager.downloadProgress, not in the message. On the paths handled here, each run sends 99
 * first and then exactly one of 101 or 102.
 */
package com.zalnera.vas.gamecenter.update;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class DownloadThread extends Thread {
    private final Handler handler;
    private final String url;
    final UpdateManager manager;
    
    DownloadThread(UpdateManager manager, Handler handler, String url) {
        this.manager = manager;
        this.handler = handler;
        this.url = url;
    }
    public void run() {
        FileOutputStream fos = null;
        InputStream is = null;
        // Sent before the request so that the handler creates the notification that messages 100
        // to 102 then update.
        this.handler.sendEmptyMessage(99);
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(this.url);
        try {
            HttpResponse httpResponse = client.execute(get);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            // Any status outside 200 to 299 counts as failure; the finally block still runs after
            // this return.
            if (statusCode < 200 || statusCode >= 300) {
                handler.sendEmptyMessage(102);
                return;
            }
            HttpEntity entity = httpResponse.getEntity();
            // Negative when the server gives no length; in that case no progress is reported, and
            // completion is decided after the loop.
            long length = entity.getContentLength();
            is = entity.getContent();
            if (is != null) {
                File file = new File(manager.downloadDir, "gamecenter.apk");
                fos = new FileOutputStream(file);
                // Passing false as the second argument grants read access to everyone rather than
                // only the owner.
                file.setReadable(true, false); //系统安装程序需能读取

                byte[] buf = new byte[1024];
                int ch = -1;
                int count = 0;
                boolean done = false;
                while ((ch = is.read(buf)) != -1) {
                    fos.write(buf, 0, ch);
                    count += ch;
                    if (length <= 0) {
                        continue;
                    }
                    // Example: 51200 of 102400 bytes gives 50. The float division keeps the ratio
                    // from truncating to 0 before the multiply.
                    com.zalnera.vas.gamecenter.update.UpdateManager.downloadProgress = (int) (count / (float) length * 100.0F);
                    // Sends an update only on multiples of 5, but several reads within the same
                    // percent each send one, so message 100 can repeat.
                    if (com.zalnera.vas.gamecenter.update.UpdateManager.downloadProgress % 5 == 0) {
                    	handler.sendEmptyMessage(100);
                    }
                    // Because the cast truncates, progress reaches 100 only once count is at least
                    // length.
                    if ((com.zalnera.vas.gamecenter.update.UpdateManager.downloadProgress == 100) || (ch <= 0)) {
                    	handler.sendEmptyMessage(101);
                        done = true;
                        break;
                    }
                }
                // Reached when the stream ends before progress hits 100: an unknown length counts
                // as success, and a stream shorter than length counts as failure.
                if (!done) {
                    if (length <= 0 || count >= length) {
                        com.zalnera.vas.gamecenter.update.UpdateManager.downloadProgress = 100;
                        handler.sendEmptyMessage(101);
                    } else {
                        handler.sendEmptyMessage(102);
                    }
                }
            } else {
            	handler.sendEmptyMessage(102);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(102);
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(102);
        } finally {
            // The output is closed before the input, and a failed close is only printed, so the
            // other stream is still closed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
