/*
 * Reads and writes download, player, push and DMC settings in SharedPreferences and runs the
 * startup config refresh. Static helpers take any Context and open the "pptv", "download" or
 * "manual" file on each call. Instance methods use the "download" file, opened once from the
 * application context that create() passes in. refreshConfig fetches the global config through
 * ConfigUtil, queues the start-logo download when needed, starts the push service, starts or stops
 * DMC, then applies the P2P start type. Every write uses commit(), which writes synchronously.
 */
package com.zalnera.androidphone.ui.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.common.DevicePlatform;
import com.zalnera.android.data.database.DownloadDbHelper;
import com.zalnera.android.data.model.P2PStartType;
import com.zalnera.android.data.prefs.DisplayPrefs;
import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.AdUtils;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.DirectoryManager;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.push.getui.PushReceiver;
import com.zalnera.androidphone.ui.ms.dmc.DMCUIReceiver;
import com.zalnera.vas.gamecenter.PPTVApplication;

import java.io.File;

public final class DownloadConfigHelper
{

    /**
     * Application context from create(); TaskAddListener reads it to reach the DownloadManager.
     */
    Context context;
    private SharedPreferences prefs;
    /**
     * Default for STORAGE_DIRECTORY, set from DirectoryManager.DOWNLOAD_DIR in the static block at
     * the end of the class.
     */
    public static final String defaultDownloadDir;
    private final int minLevel = 1;
    private final int maxLevel = 99;

    /**
     * Private, so instances come from create(), which passes in the application context rather
     * than the caller's context.
     */
    private DownloadConfigHelper(Context c)
    {
        context = c;
        prefs = c.getSharedPreferences("download", Context.MODE_PRIVATE);
    }

    public static DownloadConfigHelper create(Context context)
    {
        return new DownloadConfigHelper(context.getApplicationContext());
    }

    /**
     * Stored in the "pptv" file; getPlayerQuality reads it back and returns 0 when nothing was
     * saved.
     */
    public static void setPlayerQuality(Context context, int quality)
    {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("pptv", Context.MODE_PRIVATE).edit();
        editor.putInt("player_quality", quality);
        editor.commit();
    }

    public static void setPushTime(Context context, long time)
    {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("pptv", Context.MODE_PRIVATE).edit();
        editor.putLong("push_time", time);
        editor.commit();
    }

    /**
     * Empty or null keys are ignored, which matches isManualFlagSet treating them as already set.
     */
    public static void setManualFlag(Context context, String key)
    {
        if (!TextUtils.isEmpty(key))
        {
            android.content.SharedPreferences.Editor editor = context.getSharedPreferences("manual", Context.MODE_PRIVATE).edit();
            editor.putBoolean(key, true);
            editor.commit();
        }
    }

    public static void setRemoteBind(Context context, boolean flag)
    {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("pptv", Context.MODE_PRIVATE).edit();
        editor.putBoolean("KEY_REMOTE_BIND", flag);
        editor.commit();
    }

    public static void setDmcVolume(Context context, int volume)
    {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("pptv", Context.MODE_PRIVATE).edit();
        editor.putInt("KEY_DMC_VOLUME", volume);
        editor.commit();
    }

    public static void setDmpHelpShown(Context context, boolean show)
    {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("download", Context.MODE_PRIVATE).edit();
        editor.putBoolean("dmp_help_show", show);
        editor.commit();
    }

    /**
     * Returns the stored first_prompt value and then stores true, so the first call on fresh prefs
     * returns false and every later call returns true.
     */
    public static boolean consumeFirstPrompt(Context context)
    {
        android.content.SharedPreferences prefs = context.getSharedPreferences("pptv", Context.MODE_PRIVATE);
        boolean prompt = prefs.getBoolean("first_prompt", false);
        if (!prompt)
        {
            android.content.SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("first_prompt", true);
            editor.commit();
        }
        return prompt;
    }

    /**
     * An empty or null key counts as set and returns true without reading prefs; any other key
     * reads false until setManualFlag stores it.
     */
    public static boolean isManualFlagSet(Context context, String key)
    {
        if (TextUtils.isEmpty(key))
            return true;
        else
            return context.getSharedPreferences("manual", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * Returns 0 when no push time was saved.
     */
    public static long getPushTime(Context context)
    {
        return context.getSharedPreferences("pptv", Context.MODE_PRIVATE).getLong("push_time", 0L);
    }

    public static int getPlayerQuality(Context context)
    {
        return context.getSharedPreferences("pptv", Context.MODE_PRIVATE).getInt("player_quality", 0);
    }

    /**
     * Defaults to 30 when no volume was saved.
     */
    public static int getDmcVolume(Context context)
    {
        return context.getSharedPreferences("pptv", Context.MODE_PRIVATE).getInt("KEY_DMC_VOLUME", 30);
    }

    /**
     * Defaults to true, read from the same "download" file that the instance prefs use.
     */
    public static boolean isDmpHelpShown(Context context)
    {
        return context.getSharedPreferences("download", Context.MODE_PRIVATE).getBoolean("dmp_help_show", true);
    }

    /**
     * Nothing is stored unless the server answer is non-null and its flag is "1".
     */
    private void applyP2pStartType()
    {
        LogUtils.error("p2pStartType:p2p开始了:::::");
        P2PStartType p2pType = DataService.get(context).getP2PStartType(context, DevicePlatform.ANDROID_PHONE);
        if (p2pType != null)
        {
            LogUtils.error((new StringBuilder()).append("p2pStartType:").append(p2pType.toString()).toString());
            if ("1".equals(p2pType.getFlag()))
            {
                // Level "1" stores P2P level "1", sets display mode 2 and starts P2P at once; any
                // other level stores "2" and starts nothing.
                if ("1".equals(p2pType.getLevel()))
                {
                    ConfigUtil.setP2PLevel(context, "1");
                    DisplayPrefs.setMode(context, 2);
                    PPTVApplication.startP2P(context);
                } else
                {
                    ConfigUtil.setP2PLevel(context, "2");
                }
                // Play modes "1" to "5" are kept as given, and anything else becomes "0"; for
                // example "7" or null stores "0".
                if ("1".equals(p2pType.getPlaymode()) || "2".equals(p2pType.getPlaymode()) || "4".equals(p2pType.getPlaymode()) || "3".equals(p2pType.getPlaymode()) || "5".equals(p2pType.getPlaymode()))
                    ConfigUtil.setP2PPlaymode(context, p2pType.getPlaymode());
                else
                    ConfigUtil.setP2PPlaymode(context, "0");
                // The "player" answer (kept in type) is the decoding the player uses; stored whenever the flag is "1".
                ConfigUtil.setPlayerSoftwareDecode(context, p2pType.type);
            }
        }
    }

    public void setPlayTime(long time)
    {
        ConfigUtil.setPlayTime(context, time);
    }

    /**
     * Commits first, then reads the value back through getStorageDirectory so the database gets
     * the effective directory; passing null removes the key, so the database receives
     * defaultDownloadDir.
     */
    public void setStorageDirectory(String dir)
    {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putString("STORAGE_DIRECTORY", dir);
        editor.commit();
        DownloadDbHelper.updateStorageDirectory(context, getStorageDirectory());
    }

    public void setDmcEnabled(boolean enable)
    {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("dmc_enable", enable);
        editor.commit();
    }

    public int getDmcStatus()
    {
        return ConfigUtil.getDMCStatus(context);
    }

    /**
     * True only when ConfigUtil reports a nonzero DMC status and the local dmc_enable switch,
     * which defaults to true, is on.
     */
    public boolean isDmcActive()
    {
        return getDmcStatus() != 0 && isDmcEnabled();
    }

    public boolean isDmcEnabled()
    {
        return prefs.getBoolean("dmc_enable", true);
    }

    /**
     * Logs the time spent on the config download and on the P2P step, measured with
     * elapsedRealtime so wall-clock changes do not skew the numbers.
     */
    public void refreshConfig()
    {
        long st = SystemClock.elapsedRealtime();
        ConfigUtil.downloadConfig(context, "http://android.config.example/globalConfig", "android_phone", DataService.getReleaseChannel());
        String skipMatchUrl = ConfigUtil.getAppStartLogo(context);
        // The logo step runs only when ConfigUtil returns a non-empty start-logo URL.
        if (!TextUtils.isEmpty(skipMatchUrl))
        {
            DownloadInfo downloadInfo = DownloadHelper.getAdDownloadInfoByName(context, AdUtils.getMtrFileCacheName(skipMatchUrl));
            String filePath;
            boolean shouldDownload;
            // Download the start logo unless a finished copy is already on disk
            if (downloadInfo != null && downloadInfo.mControl == DownloadInfo.CONTROL_FINISH && !TextUtils.isEmpty(filePath = downloadInfo.mFileName) && (new File(filePath)).exists())
                shouldDownload = false;
            else
                shouldDownload = true;
            if (shouldDownload)
            {
                DownloadInfo task = new DownloadInfo();
                // The hint holds the same cache name used for the lookup above.
                task.mHint = AdUtils.getMtrFileCacheName(skipMatchUrl);
                task.mMimeType = "vas_ad";
                task.lastControl = 1;
                task.appLink = skipMatchUrl;
                // TaskAddListener registers a notification handler once the manager reports the
                // new task id.
                DownloadManager.getInstance(context).addTask(task, new TaskAddListener(this, skipMatchUrl));
            }
        }
        LogUtils.error((new StringBuilder()).append("downloadConfig用时：").append(SystemClock.elapsedRealtime() - st).toString());
        PushReceiver.startPushService(context.getApplicationContext());
        LogUtils.error("DLNASdk_app DownloadConfig loadconfig start dmc? or stop dmc?");
        // DMC follows isDmcActive on every refresh, so a status of 0 or a disabled switch stops
        // it.
        if (isDmcActive())
            DMCUIReceiver.startDmc(context);
        else
            DMCUIReceiver.stopDmc(context);
        long tmpTime = SystemClock.elapsedRealtime();
        applyP2pStartType();
        LogUtils.error((new StringBuilder()).append("getP2pType用时：").append(SystemClock.elapsedRealtime() - tmpTime).toString());
    }

    public boolean isPushOpen()
    {
        return ConfigUtil.isPushOpen(context);
    }

    public int getPushPeriod()
    {
        return ConfigUtil.getPushPeriod(context);
    }

    /**
     * Falls back to defaultDownloadDir until a directory is stored.
     */
    public String getStorageDirectory()
    {
        return prefs.getString("STORAGE_DIRECTORY", defaultDownloadDir);
    }

    public boolean isAllowMobileNetwork()
    {
        return ConfigUtil.isAllowMobileNetwork(context);
    }

    public long getStartTime()
    {
        return ConfigUtil.getStartTime(context);
    }

    public long getPlayTime()
    {
        return ConfigUtil.getPlayTime(context);
    }

    /**
     * Returns true when the stored user_manual value differs from 20, and stores 20 on every call.
     * On fresh prefs the stored default is 0, so the first call returns true and later calls
     * return false.
     */
    public boolean checkUserManual()
    {
        int manual = prefs.getInt("user_manual", 0);
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("user_manual", 20);
        editor.commit();
        return manual != 20;
    }

    static 
    {
        defaultDownloadDir = DirectoryManager.DOWNLOAD_DIR;
    }
}
