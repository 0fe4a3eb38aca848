/*
 * Downloads, verifies and places plugin files for one plugin type into a directory per CPU
 * architecture, and reports each outcome through IDynamicDownloadListener. download() reads the
 * cached config with readConfig(). If no config is cached, it fetches one on ThreadPool through
 * ConfigFetchTask and retries via DownloadAfterConfigListener. For each listed file whose local
 * copy fails the MD5 check, it queues a DownloadManager task under a ".temp" name.
 * PluginDownloadListener then hands the finished file to FileVerifyTask, which checks the MD5,
 * renames the file to its final name and reports the final path. pluginDir and cpuArch are fixed
 * in the constructor, and the private file "configcenter.txt" is the state shared between fetching
 * and reading the config.
 */
package com.zalnera.dynamic;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.unicom.chinaunicom.UnicomConfig;
import com.zalnera.android.download.extend.BaseNotificationHandler;
import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.extend.IDownloadListener;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.MD5;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class DynamicLoadManager {

    Context context;

    /**
     * Created lazily by getInstance and never replaced, so the Context passed on the first call is
     * the one every later call uses.
     */
    public static DynamicLoadManager instance = null;
    
    private String cpuArch;

    /**
     * Locking on the class object means concurrent first calls build only one instance. Any later
     * Context argument is ignored.
     */
    public static DynamicLoadManager getInstance(Context context) {
        synchronized (DynamicLoadManager.class) {
            if (null == instance) {
                instance = new DynamicLoadManager(context);
            }
        }
        return instance;
    }

    private DynamicLoadManager(Context context) {
        this.context = context;
        // cpuArch must be set before pluginDir, because the directory name ends with it. For
        // package "a.b" on an ARM device, pluginDir is "/data/data/a.b/arm".
        cpuArch = getCpuArch();
        pluginDir = "/data/data/" + this.context.getPackageName() + "/" + cpuArch;
    }

    /**
     * onSuccess receives a final file path, or "" when nothing had to be downloaded or only the
     * config was fetched. onFailure receives the config entry's mode for download or checksum
     * failures, and -1 for all other failures.
     */
    public interface IDynamicDownloadListener {
        void onSuccess(String filename);

        void onFailure(String errMsg, int mode);

        void onProgress(float total);
    }

    /**
     * FileVerifyTask
     */
    class FileVerifyTask implements Runnable {
        /**
         * fileName is the temporary name (the link's last segment plus ".temp"), relative to
         * pluginDir. md5 is the expected checksum from the config. mode is echoed back on failure,
         * and downloadUrl decides the final name that is reported.
         */
        private final String fileName;
        private final String md5;
        private final IDynamicDownloadListener listener;
        private final int mode;
        private final String downloadUrl;

        FileVerifyTask(String fileName, String md5, IDynamicDownloadListener listener, int mode, String downloadUrl) {
            this.fileName = fileName;
            this.md5 = md5;
            this.listener = listener;
            this.mode = mode;
            this.downloadUrl = downloadUrl;
        }

        @Override
        public void run() {
            // The checksum is checked against the temporary file, before the rename.
            // moveDownloadedFile() and the branches below must derive the same final name so that
            // the reported path points at the renamed file.
            if (checkFileMd5(fileName, md5)) {
                moveDownloadedFile(fileName);
                // The check is case-insensitive, like the one in moveDownloadedFile(), so a link
                // ending in ".APK" is also reported as ".zip".
                if (downloadUrl.toLowerCase().endsWith(".apk")) {
                    try {
                        String endFileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
                        String tmpFullName = pluginDir + "/" + endFileName;
                        // Example: link ".../core.apk" gives endFileName "core.apk", tmpFullName
                        // pluginDir + "/core.apk", and reported path pluginDir + "/core.zip".
                        String fileFullName = tmpFullName.substring(0, tmpFullName.lastIndexOf(".")) + ".zip";
                        LogUtils.info("kiko_fileFullName:" + fileFullName);
                        if (listener != null) {
                            listener.onSuccess(fileFullName);
                        }
                    } catch (Exception e) {
                        LogUtils.error("" + e);
                    }
                } else if (listener != null) {
                    // For a non-apk file, the final name is simply the link's last segment, which
                    // is the temporary name with ".temp" stripped.
                    listener.onSuccess(pluginDir + "/" + downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1));
                }
            } else {
                // On a checksum mismatch the temporary file is removed, so the next attempt does
                // not pick up the rejected bytes. The listener receives the entry's mode.
                File tempFile = new File(pluginDir, fileName);
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                if (listener != null) {
                    listener.onFailure("Check is not passed", mode);
                }
            }
        }
    }

    /**
     * move the download file to plugin dir
     */
    private void moveDownloadedFile(String tempFileName) {
        try {
            if (!TextUtils.isEmpty(tempFileName)) {
                // Dropping the last extension removes ".temp". For example, "core.apk.temp"
                // becomes pluginDir + "/core.apk", and the apk branch then renames it to
                // "core.zip". A name without a dot makes substring throw, which the catch logs,
                // leaving the file where it was.
                String realFileName = pluginDir + "/" + tempFileName.substring(0, tempFileName.lastIndexOf("."));
                if (!TextUtils.isEmpty(realFileName)) {
                    File tempFile = new File(pluginDir + "/" + tempFileName);
                    if (tempFile.exists()) {
                        if (realFileName.toLowerCase().endsWith(".apk")) {
                            realFileName = realFileName.substring(0, realFileName.lastIndexOf("."));
                            tempFile.renameTo(new File(realFileName + ".zip"));
                        } else {
                            tempFile.renameTo(new File(realFileName));
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error("" + e);
        }
    }

    /**
     * Field initializers run before the constructor body, so this null is overwritten in the
     * constructor. Every file path in the class resolves against this directory.
     */
    public String pluginDir = null;

    /**
     * verify the downloaded file and install
     */
    final void verifyAndInstall(String tempFileName, final String md5, final int mode, final String downloadUrl, final PluginType type,
            final IDynamicDownloadListener listener) {
        // Verification is queued on ThreadPool rather than run by the caller, so hashing the whole
        // file happens outside the download callback.
        Runnable runnable = new FileVerifyTask(tempFileName, md5, listener, mode, downloadUrl);
        ThreadPool.execute(runnable);
    }

    /**
     * fetch dynamic download config
     */
    public void fetchConfig(final IDynamicDownloadListener listener) {

        // Returns at once; the result arrives later through the listener, from a ThreadPool
        // thread.
        Runnable runnable = new ConfigFetchTask(listener);
        ThreadPool.execute(runnable);
    }

    /**
     * ConfigFetchTask
     */
    class ConfigFetchTask implements Runnable {

        private final IDynamicDownloadListener listener;

        ConfigFetchTask(IDynamicDownloadListener listener) {
            this.listener = listener;
        }

        public void run() {
            try {

                Bundle param = new Bundle();
                // Each value is URL-encoded with the one-argument URLEncoder.encode, which uses
                // the platform default charset. The "|" separators in devicetype are encoded too.
                param.putString("configType", URLEncoder.encode("dynamic"));
                String devicetype = Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.DEVICE;
                param.putString("devicetype", URLEncoder.encode(devicetype));
                param.putString("osv", URLEncoder.encode(Build.VERSION.RELEASE));
                param.putString("sv", URLEncoder.encode(DataService.getAppVersion(context)));
                param.putString("platform", URLEncoder.encode("android_phone"));
                param.putString("ver", URLEncoder.encode("1"));
                param.putString("channel", URLEncoder.encode(DataService.getReleaseChannel()));
                param.putString("appplt", URLEncoder.encode("aph"));
                param.putString("appver", URLEncoder.encode(DataService.getAppVersion(context)));
                param.putString("appid", URLEncoder.encode(context.getPackageName()));

                String url = "https://config.example/generalConfig";
                String result = HttpUtils.httpGet(url, HttpUtils.encodeParams(param), 10000, false).getData();
                // A null or empty response body is treated as a failure with mode -1.
                if (TextUtils.isEmpty(result)) {
                    if (listener != null) {
                        listener.onFailure("", -1);
                    }
                } else {
                    JSONObject responseJson = new JSONObject(result);
                    // A missing resultcode reads as 0 through optInt and fails here. Only
                    // resultcode 1 with a non-empty configvalue moves on; any other code falls
                    // through to the final else.
                    if (null == responseJson || responseJson.optInt("resultcode") == 0) {
                        if (listener != null) {
                            listener.onFailure("", -1);
                        }
                    } else if (null != responseJson && responseJson.optInt("resultcode") == 1
                            && !TextUtils.isEmpty(responseJson.optString("configvalue"))) {
                        String configJsonString = responseJson.optString("configvalue");
                        JSONObject configJsonObject = new JSONObject(configJsonString);
                        // If "dependencies" exists but is not a JSON object, getJSONObject throws,
                        // and the outer catch reports failure with -1.
                        if (null == configJsonObject || !configJsonObject.has("dependencies")
                                || null == configJsonObject.getJSONObject("dependencies")) {
                            if (listener != null) {
                                listener.onFailure("", -1);
                            }
                        } else {
                            // The whole raw response is saved, not just configvalue, so
                            // readConfig() has to re-check resultcode and parse configvalue again.
                            // MODE_PRIVATE replaces any earlier file.
                            FileOutputStream fos = context.openFileOutput("configcenter.txt",
                                    Context.MODE_PRIVATE);
                            fos.write(result.getBytes());
                            fos.close();

                            if (listener != null) {
                                // Success is reported only after the file is written, with an
                                // empty name because no plugin file exists yet.
                                listener.onSuccess("");
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailure("", -1);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.error("" + e);
                if (listener != null) {
                    listener.onFailure("", -1);
                }
            }
        }
    }

    /**
     * fetch the config first, then start the download again
     */
    private void downloadAfterConfig(final PluginType type,
            final IDynamicDownloadListener listener) {
        // Because fetchConfig() reports success only after saving a config that has a dependencies
        // object, the repeated download() call normally finds it cached instead of fetching again.
        fetchConfig(new DownloadAfterConfigListener(type, listener));
    }

    /**
     * delete local file,include the downloaded and temp
     */
    private void deleteLocalFiles(String fileName) {
        // Removes every local form of one entry. For "core.apk" that is "core.apk",
        // "core.apk.temp.pdd" and "core.zip"; for other names only the first two.
        File localFile = new File(pluginDir, fileName);
        if (localFile.exists()) {
            localFile.delete();
            LogUtils.info("kiko delete " + fileName);
        }
        File tempFile = new File(pluginDir + "/" + fileName + ".temp" + ".pdd");
        if (tempFile.exists()) {
            tempFile.delete();
        }
        if (fileName.toLowerCase().endsWith(".apk")) {
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
            File dexFile = new File(pluginDir + "/" + fileName + ".zip");
            if (dexFile.exists()) {
                dexFile.delete();
            }
        }
    }

    /**
     * Returns false for an empty name or a missing file. The server checksum is lowercased before
     * the comparison, while the local digest is compared exactly as MD5.getFileMd5 returns it.
     */
    protected boolean checkFileMd5(String tempFileName, String serverMD5) {
        boolean ok = false;
        if (!TextUtils.isEmpty(tempFileName)) {
            File file = new File(pluginDir + "/" + tempFileName);
            if (file.exists()) {
                String localMD5 = MD5.getFileMd5(file);
                if (serverMD5.toLowerCase().equals(localMD5)) {
                    LogUtils.error("kiko_download_file_check:success");
                    ok = true;
                } else {
                    LogUtils.error("kiko_download_file_check:fail");
                }
            }
        }
        return ok;
    }

    /**
     * check local file
     */
    private boolean checkLocalFile(String serverMD5, String downloadUrl) {
        boolean ok = false;
        try {
            if (!TextUtils.isEmpty(downloadUrl)) {
                String filename = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
                if (filename.toLowerCase().endsWith(".apk")) {
                    filename = filename.substring(0, filename.lastIndexOf("."));
                    filename = filename + ".zip";
                }
                LogUtils.info("kiko filename:" + filename);
                File file = new File(pluginDir, filename);
                if (!file.exists()) {
                    LogUtils.info("kiko SD卡上不存在:" + filename);
                } else {
                    LogUtils.info("kiko SD卡上存在该文件,开始比较大小");
                    String localMD5 = MD5.getFileMd5(file);
                    LogUtils.info("kiko localMD5:" + localMD5);
                    if (serverMD5.toLowerCase().equals(localMD5)) {
                        LogUtils.info("kiko check:success");
                        ok = true;
                    } else {
                        LogUtils.info("kiko check:fail");
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error("" + e);
        }
        return ok;
    }

    public enum PluginType {
        /**
         * Each value is the key under the per-architecture config object that holds that type's
         * file list.
         */
        CLOUD("cloud"), P2PSDK("p2psdk"), GAMECENTER("gamecenter");

        String value;

        PluginType(String value) {
            this.value = value;
        }

        String getType() {
            return value;
        }
    }

    /**
     * AfterConfigListener
     */
    class DownloadAfterConfigListener implements IDynamicDownloadListener {

        private final PluginType type;
        private final IDynamicDownloadListener listener;

        DownloadAfterConfigListener(PluginType type, IDynamicDownloadListener listener) {
            this.type = type;
            this.listener = listener;
        }

        /**
         * The config fetch reports an empty name, which is ignored here. The original type and
         * listener are passed to a fresh download() call.
         */
        @Override
        public void onSuccess(String filename) {
            download(type, listener);
        }

        @Override
        public void onFailure(String errMsg, int mode) {
            if (listener != null) {
                // Every config failure is forwarded with mode -1, whatever mode the fetch
                // reported.
                listener.onFailure(errMsg, -1);
            }
        }

        @Override
        public void onProgress(float total) {
        }
    }

    public void download(final PluginType type, final IDynamicDownloadListener listener) {
        try {
            // A null type fails at once, before any config or network check.
            if (null == type) {
                if (listener != null) {
                    listener.onFailure("type error", -1);
                }
            } else {

                // When every listed file already passes its checksum, success is reported once and
                // no task is queued.
                if (isPluginDownloaded(type)) {
                    if (listener != null) {
                        listener.onSuccess("");
                    }
                } else {
                    // GAMECENTER is always allowed. Other types proceed only when the imported
                    // config flag is off and the device is on Wi-Fi; otherwise the caller gets
                    // "deny download".
                    if ((PluginType.GAMECENTER.equals(type)) || (!UnicomConfig.isUnicomEnabled(context) && NetworkUtils.isWifiNetwork(context))) {
                        JSONObject configJson = readConfig(context);
                        // No usable cached config means the config is fetched first and download()
                        // runs again afterwards.
                        if (null == configJson) {
                            downloadAfterConfig(type, listener);
                        } else if (configJson != null && configJson.has(cpuArch)) {
                            JSONObject jsonObject = configJson.getJSONObject(cpuArch);
                            JSONArray jsonArray = jsonObject.optJSONArray(type.getType());
                            // A missing or empty file list for this type on this architecture is
                            // reported as a failure.
                            if (jsonArray == null || jsonArray.length() <= 0) {
                                if (listener != null) {
                                    listener.onFailure("", -1);
                                }
                            } else {
                                DownloadManager downloadManager = DownloadManager.getInstance(context);
                                // Each entry gets its own task and its own PluginDownloadListener,
                                // so the caller can receive one callback per queued file,
                                // successes and failures mixed. Entries already valid on disk
                                // produce no callback at all.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.optJSONObject(i);
                                    if (obj != null) {
                                        String serverMD5 = obj.optString("checksum");
                                        String downloadUrl = obj.optString("link");
                                        // optInt gives 0 when "mode" is absent, so such entries
                                        // take the non-1 branch below.
                                        int mode = obj.optInt("mode");

                                        if (!checkLocalFile(serverMD5, downloadUrl)) {

                                            String fileName = "";
                                            if (!TextUtils.isEmpty(downloadUrl)) {
                                                // An empty link leaves fileName as "", making the
                                                // temporary name just ".temp".
                                                fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
                                            }
                                            String tempFileName = fileName + ".temp";
                                            // mode 1: remove every earlier copy before downloading again
                                            if (1 == mode) {
                                                deleteLocalFiles(fileName);
                                            } else {
                                                // For modes other than 1, only the leftover partial
                                                // file is removed, and an earlier final file stays
                                                // in place.
                                                File tempFile = new File(pluginDir + "/" + tempFileName + ".pdd"); 
                                                if (tempFile.exists()) {
                                                    tempFile.delete();
                                                }
                                            }
                                            DownloadInfo downloadInfo = new DownloadInfo();
                                            // The same temporary name goes to
                                            // PluginDownloadListener, so verification and renaming
                                            // look up exactly the name this task was given.
                                            downloadInfo.mFileName = tempFileName;
                                            downloadInfo.mMimeType = "dynamic/download";
                                            downloadInfo.mHint = tempFileName;
                                            downloadInfo.mUri = downloadUrl;
                                            downloadManager.addTask(downloadInfo, new PluginDownloadListener(listener, mode, tempFileName, serverMD5,
                                                    downloadUrl, type, downloadManager));
                                        }
                                    }
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure("", -1);
                            }
                        }

                    } else {
                        if (listener != null) {
                            listener.onFailure("deny download", -1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // JSON access errors and any other exception are reported with the exception message
            // and mode -1.
            if (listener != null) {
                listener.onFailure(e.getMessage(), -1);
            }
            LogUtils.error("" + e);
        }
    }

    /**
     * PluginDownloadListener
     */
    class PluginDownloadListener implements IDownloadListener {

        /**
         * Holds the per-entry values from the config, so a finished download can be verified
         * without reading the config again.
         */
        private final IDynamicDownloadListener listener;
        private final int mode;
        private final String tempFileName;
        private final String serverMD5;
        private final String downloadUrl;
        private final PluginType type;
        private final DownloadManager downloadManager;

        PluginDownloadListener(IDynamicDownloadListener listener, int mode, String tempFileName, String serverMD5, String downloadUrl,
                PluginType type, DownloadManager downloadManager) {
            this.listener = listener;
            this.mode = mode;
            this.tempFileName = tempFileName;
            this.serverMD5 = serverMD5;
            this.downloadUrl = downloadUrl;
            this.type = type;
            this.downloadManager = downloadManager;
        }

        @Override
        public void onDelete(int taskId) {
        }

        @Override
        public void onFailure(int taskId, int errcode) {
            LogUtils.info("kiko_download_onFailure:" + errcode);
            if (listener != null) {
                // The DownloadManager error code is only logged; the caller sees an empty message
                // and the entry's mode.
                listener.onFailure("", mode);
            }
        }

        @Override
        public void onPause(int taskId) {
        }

        @Override
        public void onProgress(int taskId, float speed, float progress) {
            LogUtils.info("kiko_progress:" + progress);
            if (listener != null) {
                // Progress is forwarded unchanged and the speed value is dropped. With several
                // entries queued, the callbacks from different files interleave on the same
                // listener.
                listener.onProgress(progress);
            }
        }

        @Override
        public void onStart(int taskId) {
        }

        @Override
        public void onSuccess(int taskId) {
            // A finished download is not yet accepted; success reaches the caller only after the
            // checksum check and rename in FileVerifyTask.
            verifyAndInstall(tempFileName, serverMD5, mode, downloadUrl, type, listener);
        }

        @Override
        public void onTaskAdd(int taskId) {
            // Every task added by this listener gets the NotificationHandler defined below, which
            // returns 0 from makeNotification().
            downloadManager.setNotificationHandler(taskId, new NotificationHandler());
        }

        /**
         * Notification Handler
         */
        class NotificationHandler extends BaseNotificationHandler {

            @Override
            public int makeNotification() {
                return 0;
            }
        }
    }

    /**
     * Reads the whole saved response in 512-byte chunks and returns its "dependencies" object,
     * shaped as architecture, then plugin type, then an array of {checksum, link, mode}. It
     * returns null when the file is missing or empty, when resultcode is not 1, when configvalue
     * is empty, or when parsing fails.
     */
    private JSONObject readConfig(Context context) {

        JSONObject localJson = null;
        BufferedInputStream input = null;
        FileInputStream fis = null;
        try {
            fis = context.openFileInput("configcenter.txt");
            input = new BufferedInputStream(fis);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] b = new byte[512];
            int length;
            while ((length = input.read(b)) != -1) {
                buffer.write(b, 0, length);
            }
            // ByteArrayOutputStream.toString() decodes with the platform default charset.
            String localData = buffer.toString();

            if (TextUtils.isEmpty(localData)) {
                return null;
            }
            JSONObject rootJson = new JSONObject(localData);
            if (null != rootJson && rootJson.optInt("resultcode") == 1) {
                String configJsonString = rootJson.optString("configvalue");
                if (!TextUtils.isEmpty(configJsonString)) {
                    JSONObject configJsonObject = new JSONObject(configJsonString);
                    if (null != configJsonObject && configJsonObject.has("dependencies")) {
                        // A "dependencies" value that is not an object throws here, and the catch
                        // turns that into null.
                        localJson = configJsonObject.getJSONObject("dependencies");
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.toString());
            localJson = null;
        } finally {
            // Both streams are closed separately, so a failure closing one is logged without
            // skipping the other.
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    LogUtils.error("" + e);
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    LogUtils.error("" + e);
                }
            }
        }
        return localJson;
    }

    /**
     * Returns true only when every entry's file passes the MD5 check. For example, three entries
     * with two matches give 2 != 3, so false. An empty array gives 0 == 0, so true. A missing
     * config, architecture or type, or an exception, gives false.
     */
    public boolean isPluginDownloaded(PluginType type) {
        try {
            JSONObject configJson = readConfig(context);
            if (configJson != null && configJson.has(cpuArch)) {
                JSONObject jsonObject = configJson.getJSONObject(cpuArch);
                JSONArray jsonArray = jsonObject.optJSONArray(type.getType());
                if (jsonArray != null) {
                    int downloadNum = 0;
                    int jsonLength = jsonArray.length();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        // getJSONObject throws for an element that is not an object, and the catch
                        // turns that into false.
                        JSONObject objData = jsonArray.getJSONObject(j);
                        if (objData != null) {
                            String serverMD5 = objData.optString("checksum");
                            String downloadUrl = objData.optString("link");
                            if (checkLocalFile(serverMD5, downloadUrl)) {
                                downloadNum++;
                            }
                        }
                    }
                    if (downloadNum == jsonLength) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            LogUtils.error("" + e);
            return false;
        }
    }

    /**
     * Same walk as isPluginDownloaded() but checks only that each final file exists, with no
     * checksum. It returns false at the first empty link or missing file, and true for an empty
     * array.
     */
    public boolean isPluginFilesPresent(PluginType type) {
        try {
            JSONObject configJson = readConfig(context);
            if (configJson != null && configJson.has(cpuArch)) {
                JSONObject jsonObject = configJson.getJSONObject(cpuArch);
                JSONArray jsonArray = jsonObject.optJSONArray(type.getType());
                if (jsonArray != null) {
                    int downloadNum = 0;
                    int jsonLength = jsonArray.length();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject objData = jsonArray.getJSONObject(j);
                        if (objData != null) {
                            String downloadUrl = objData.optString("link");
                            if (TextUtils.isEmpty(downloadUrl)) {
                                return false;
                            }
                            String filename = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
                            if (filename.toLowerCase().endsWith(".apk")) {
                                filename = filename.substring(0, filename.lastIndexOf("."));
                                filename = filename + ".zip";
                            }
                            File file = new File(pluginDir, filename);
                            if (file.exists()) {
                                downloadNum++;
                            } else {
                                return false;
                            }
                        }
                    }
                    if (downloadNum == jsonLength) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            LogUtils.error("" + e);
            return false;
        }
    }

    /**
     * Only two results are possible. Any primary ABI containing "arm" (such as "armeabi-v7a" or
     * "arm64-v8a") gives "arm"; any other (such as "x86_64") gives "x86"; an empty ABI gives
     * "arm".
     */
    public static String getCpuArch() {
        String arch = "arm";
        if(TextUtils.isEmpty(Build.CPU_ABI)){
            return arch;
        }
        String abi = Build.CPU_ABI.toLowerCase();
        if(abi.contains("arm")){
            arch = "arm";
        }else{
            arch = "x86";
        }
        return arch;
    }
}
