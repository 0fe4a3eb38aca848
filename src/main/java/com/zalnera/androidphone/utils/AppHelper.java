package com.zalnera.androidphone.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Gallery;
import android.widget.ToggleButton;

import com.igexin.sdk.PushManager;
import com.zalnera.android.ad.vast.AdLocation;
import com.zalnera.android.data.ContentRecordManager;
import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountCallback;
import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.config.unicom.DeviceInfo2;
import com.zalnera.android.data.database.LocalDataStore;
import com.zalnera.android.data.database.UUIDDatabaseHelper;
import com.zalnera.android.data.model.AppChannelInfo;
import com.zalnera.android.data.model.AppDetail;
import com.zalnera.android.data.model.DataTracker;
import com.zalnera.android.data.model.PlayStatInfo;
import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.android.data.prefs.DisplayPrefs;
import com.zalnera.android.data.report.ExitReport;
import com.zalnera.android.data.report.FlagReport;
import com.zalnera.android.data.report.PackageReport;
import com.zalnera.android.data.report.PlayStatReport;
import com.zalnera.android.data.report.ReportInfo;
import com.zalnera.android.data.request.FriendApi;
import com.zalnera.android.data.sync.SyncAdapterService;
import com.zalnera.android.data.way.Account;
import com.zalnera.android.data.way.WAYService;
import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.android.download.provider.Helpers;
import com.zalnera.android.download.task.DownloadTaskManager;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.DirectoryManager;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.iresearch.IResearchManager;
import com.zalnera.androidphone.danmu.DanmuManager;
import com.zalnera.androidphone.layout.graffiti.GraffitiFileUtils;
import com.zalnera.androidphone.push.PushManager2;
import com.zalnera.androidphone.push.getui.PushReceiver;
import com.zalnera.androidphone.ui.category.ViewFromPrefs;
import com.zalnera.androidphone.ui.check.DiagnosticManager;
import com.zalnera.androidphone.ui.download.DownloadConfigHelper;
import com.zalnera.androidphone.ui.history.HistoryActivity;
import com.zalnera.androidphone.ui.ms.dmc.DMCUIReceiver;
import com.zalnera.androidphone.ui.ms.remote.RemoteClientUIReceiver;
import com.zalnera.sdk.MediaSDK;
import com.zalnera.vas.gamecenter.R;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AppHelper {
    Dialog dialog;
    private AppHelper() {
    }

    /**
     * 筛选未安装的应用
     */
    public static AppChannelInfo removeInstalledPackages(Context context, AppChannelInfo appChannelInfo) {
        if (appChannelInfo != null) {
            // This works on a copy, so the caller's list is never changed. A null input returns
            // null.
            AppChannelInfo tempAppChannelInfo = new AppChannelInfo();
            tempAppChannelInfo.apps.addAll(appChannelInfo.apps);
            for (int i = 0; i < tempAppChannelInfo.apps.size(); i++) {
                AppDetail appDetail = tempAppChannelInfo.apps.get(i);
                try {
                    context.getPackageManager().getPackageInfo(appDetail.getPackageName(), 0);
                    // remove(i--) steps the index back, so the element that shifts into slot i is
                    // checked on the next pass. A successful getPackageInfo means the package is
                    // installed, so it is dropped. A lookup that throws leaves the entry in place.
                    tempAppChannelInfo.apps.remove(i--);
                } catch (Exception e) {
                }
            }
            return tempAppChannelInfo;
        }
        return null;
    }

    /**
     * 筛选过滤应用
     * flag true排序 false不排序
     */
    public static AppChannelInfo filterPackagesWithFlag(Context context, AppChannelInfo appChannelInfo, boolean flag) {
        return filterPackages(context, appChannelInfo, flag, false);
    }

    /**
     * 筛选过滤应用
     * flag true排序 false不排序
     * justDownloadDialog true 同时过滤已有下载任务的应用 false 只过滤已安装的应用
     */
    public static AppChannelInfo filterPackages(Context context, AppChannelInfo appChannelInfo, boolean flag, boolean justDownloadDialog) {
        if (appChannelInfo != null) {
            List<AppDetail> tempAppList = new ArrayList<>();
            for (int i = 0; i < appChannelInfo.apps.size(); i++) {
                AppDetail appDetail = appChannelInfo.apps.get(i);
                try {
                    context.getPackageManager().getPackageInfo(appDetail.getPackageName(), 0);
                    tempAppList.add(appChannelInfo.apps.get(i));
                    // Unlike removeInstalledPackages, this edits appChannelInfo.apps in place.
                    // Installed apps are pulled out, and so are apps with a queued download task
                    // when justDownloadDialog is true. remove(i--) keeps the index on the element
                    // that shifts in.
                    appChannelInfo.apps.remove(i--);
                } catch (Exception e) {
                    if (justDownloadDialog && DownloadTaskManager.findTask(context, appDetail.getDownloadUrl()) != null) {
                        // get(i) must run before remove(i--), because i still points at the
                        // current entry.
                        tempAppList.add(appChannelInfo.apps.get(i));
                        appChannelInfo.apps.remove(i--);
                    }
                }
            }
            // With flag true the pulled apps are appended, so they end up at the back of the list.
            // With flag false they are left out of the result.
            if (flag) {// 是否继续排序
                appChannelInfo.apps.addAll(tempAppList);
            }
            return appChannelInfo;
        }
        return null;
    }

    public synchronized static AppHelper getInstance() {
        return new AppHelper();
    }


    /**
     * 格式化数值 10000以内原值显示 1万以上 x万，1亿以上 x亿
     *
     * @param count  数值
     * @param digits 保留小数
     */
    public static String formatCount(long count, int digits) {
        String display = "0";
        if (count > 0) {
            // A negative digits would produce an invalid format such as "%.-1f", so it is clamped
            // to 0.
            if (digits < 0) {
                digits = 0;
            }
            // Examples: count 123456 with digits 1 gives "12.3万", 250000000 with digits 2 gives
            // "2.50亿", and 9999 gives "9999". A count of 0 or less gives "0". Float division keeps
            // only about 7 significant digits, and String.format uses the default locale's decimal
            // separator.
            if (count >= 100000000) {
                display = String.format("%." + digits + "f亿", count / 100000000f);
            } else if (count >= 10000) {
                display = String.format("%." + digits + "f万", count / 10000.0f);
            } else {
                display = count + "";
            }
        }
        return display;
    }

    public static Dialog createVirtualNetworkDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // This dialog cannot be dismissed with back. The return button has no listener, so it only
        // closes the dialog.
        builder.setCancelable(false);
        builder.setTitle(R.string.unicom_alert_title);
        builder.setMessage(R.string.unicom_wap);
        builder.setPositiveButton(R.string.unicom_go_settings,
                new ConfirmClickListener(activity));
        builder.setNegativeButton(R.string.unicom_virtual_return, null);
        return builder.create();
    }

    private static String getNonSystemPackageNames(List<PackageInfo> list) {
        if (list != null) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                PackageInfo packageInfo = list.get(i);
                // A clear FLAG_SYSTEM bit marks a user-installed app. Each name is followed by
                // "|", for example "a.b|c.d|". A null list returns null and an empty list returns
                // "".
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    sb.append(packageInfo.packageName + "|");
                }
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Told when the user agrees to go on over the mobile network.
     */
    public interface OnVirtualNetworkSuccess {
        void onTaskSuccess();
    }

    public static void showVirtualNetworkDialog(Context context, final OnVirtualNetworkSuccess success) {
        showVirtualNetworkDialog(context, new VirtualNetworkSuccessListener(success));
    }

    static class VirtualNetworkSuccessListener implements DialogInterface.OnClickListener {
        private final OnVirtualNetworkSuccess success;

        VirtualNetworkSuccessListener(OnVirtualNetworkSuccess success) {
            this.success = success;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            success.onTaskSuccess();
        }
    }

    public static void showVirtualNetworkDialog(Context context, final DialogInterface.OnClickListener listener) {
        // The branch depends on the APN type value 3 as NetworkUtils reports it, and then on
        // whether the card is a Unicom one.
        if (NetworkUtils.getAPNType(context) == 3) {
            if (DeviceInfo2.isUnicomCard(context)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(true);
                builder.setMessage(R.string.unicom_virtual);
                builder.setNegativeButton(R.string.close, null);
                builder.setTitle(R.string.unicom_alert_title);
                builder.setIcon(R.drawable.download_icon);
                builder.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(true);
                builder.setMessage(R.string.unicom_not_unicom);
                builder.setPositiveButton(R.string.unicom_virtual_start, listener);
                builder.setNegativeButton(R.string.unicom_virtual_return, null);
                builder.setTitle(R.string.unicom_alert_title);
                builder.setIcon(R.drawable.download_icon);
                builder.show();
            }
        } else {
            if (DeviceInfo2.isUnicomCard(context)) {
                // On this branch context must be an Activity, or the cast throws.
                createVirtualNetworkDialog((Activity) context).show();
            } else {
                // 不是联通卡
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(true);
                builder.setMessage(R.string.unicom_not_unicom);
                builder.setPositiveButton(R.string.unicom_virtual_start, listener);
                builder.setNegativeButton(R.string.unicom_virtual_return, null);
                builder.setTitle(R.string.unicom_alert_title);
                builder.setIcon(R.drawable.download_icon);
                builder.show();
            }
        }
    }

    /**
     * 显示联通外网弹框带功能关闭
     */
    public static void showVirtualNetworkDialogWithClose(Context context, final DialogInterface.OnClickListener listener,
                                                    final DialogInterface.OnClickListener listener2) {
        try {
            // A dialog shown for a finishing Activity can fail with a window token error, so this
            // returns early. A non-Activity context throws on the cast; that is logged and
            // execution carries on.
            if (((Activity) context).isFinishing()) {// 页面关闭时防报错
                return;
            }
        } catch (Exception e) {
            LogUtils.error(e + "");
        }
        if (NetworkUtils.getAPNType(context) == 3) {
            if (DeviceInfo2.isUnicomCard(context)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(true);
                builder.setMessage(R.string.unicom_virtual_download);
                // listener2 is called from the close button of the Unicom-card dialog.
                builder.setNegativeButton(R.string.close, listener2);
                builder.setTitle(R.string.unicom_alert_title);
                builder.setIcon(R.drawable.download_icon);
                builder.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(true);
                builder.setMessage(R.string.unicom_not_unicom);
                builder.setPositiveButton(R.string.unicom_virtual_start, listener);
                builder.setNegativeButton(R.string.unicom_virtual_return, null);
                builder.setTitle(R.string.unicom_alert_title);
                builder.setIcon(R.drawable.download_icon);
                builder.show();
            }
        } else {
            if (DeviceInfo2.isUnicomCard(context)) {
                // On this branch context must be an Activity, or the cast throws.
                createVirtualNetworkDialog((Activity) context).show();
            } else {
                // 不是联通卡
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(true);
                builder.setMessage(R.string.unicom_not_unicom);
                builder.setPositiveButton(R.string.unicom_virtual_start, listener);
                builder.setNegativeButton(R.string.unicom_virtual_return, null);
                builder.setTitle(R.string.unicom_alert_title);
                builder.setIcon(R.drawable.download_icon);
                builder.show();
            }
        }
    }

    public static void scanMediaFile(Context context, File file, MediaScannerConnection.OnScanCompletedListener listener) {
        if (file != null && file.exists()) {
            // From FROYO on, the single file is scanned. Older versions broadcast
            // ACTION_MEDIA_MOUNTED for the file URI instead. A null or missing file does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                MediaScanHelper.scanFiles(context, new String[]{file.getPath()},
                        null, listener);
            } else {
                context.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file)));
            }
        }
    }

    public static void uploadPlayStatistics(Context context, String pushVerifyType) {
        final PlayStatInfo info = buildPlayStatistics(context, pushVerifyType);
        // The record is saved on its own thread; nothing is sent when info is null.
        if (info != null) {
            new DataSaveThread(context, info).start();
        }
    }

    public static void showAlertDialog(Context context, String title, int iconId, String msg,
            String positiveBtn, String negativeBtn,
            DialogInterface.OnClickListener plistener, DialogInterface.OnClickListener nlistener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setCancelable(true);
        // An empty title or button text leaves that part out, and an iconId of 0 or less shows no
        // icon.
        if (!TextUtils.isEmpty(title)) {
            alertDialog.setTitle(title);
        }
        if (iconId > 0) {
            alertDialog.setIcon(iconId);
        }
        alertDialog.setMessage(msg);
        if (!TextUtils.isEmpty(positiveBtn)) {
            alertDialog.setPositiveButton(positiveBtn, plistener);
        }
        if (!TextUtils.isEmpty(negativeBtn)) {
            alertDialog.setNegativeButton(negativeBtn, nlistener);
        }
        alertDialog.show();
    }

    public static void submitFlagStatistics(Context context, boolean isDownload) {
        ReportInfo info2 = buildBaseInfo(context);
        FlagReport bt = new FlagReport(info2).setDownload(isDownload);
        ContentRecordManager.getInstance(context).submit(bt);
    }


    private static PlayStatInfo buildPlayStatistics(Context context, String pushVerifyType) {
        // Returns null when not logged in, so uploadPlayStatistics then sends nothing.
        if (!AccountPreferences.getLogin(context)) {
            return null;
        }
        PlayStatInfo info = new PlayStatInfo();
        String uuid2 = AccountManager.getUUID2(context);
        long playTime = AccountPreferences.getTime(context);
        long startTime = AccountPreferences.getLoginTime(context);
        // startTime is subtracted from SystemClock.elapsedRealtime(), so the stored login time
        // must come from the same clock. Example: a login 300000 ms ago gives loginMinutes
        // 300000/1000/60 = 5.
        long time = playTime + (SystemClock.elapsedRealtime() - startTime);
        long expired = time + AccountPreferences.getExpiredTime(context);
        int playTime1 = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000 / 60);
        // The stored play time is read and then reset to 0, so each call consumes the total that
        // addPlayTime has built up. A second call straight after reports 0 play minutes.
        long bufTime = DownloadConfigHelper.create(context).getPlayTime() ;
        DownloadConfigHelper.create(context).setPlayTime(0);
        // Minutes are truncated, so 119999 ms counts as 1.
        int bufTime2 = (int) (bufTime / 1000 / 60);
        String versionName = "";
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        if (pi != null)
            versionName = pi.versionName;
        String user = AccountPreferences.getUsername(context);
        info.setLoginMinutes(playTime1 + "");
        info.setStatus("0");
        info.setExpiredTime(expired + "");
        info.setVerifyType(pushVerifyType);
        info.setPlayMinutes(bufTime2 + "");
        info.setVersion(versionName);
        info.setCurrentTime(time + "");
        info.setPlayCount("0");
        info.setUsername(user);
        info.setUuid(uuid2);
        return info;
    }

    public static String getDeviceInfo() {
        // This is the same "manufacturer|model|device" format that buildBaseInfo sends.
        String deviceInfo = Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.DEVICE;
        return deviceInfo;
    }

    // 上报软件安装列表
    public static void reportInstalledVideoApps(Context context) {
        ReportInfo info2 = buildBaseInfo(context);
        PackageReport report = new PackageReport(info2);
        List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
        // Each listed package name is reported as 1 when installed and 0 when not. The
        // user-installed package names are sent as well.
        report.setYouku(containsPackage(list, "com.youku.phone") ? 1 : 0);
        report.setIqiyi(containsPackage(list, "com.qiyi.video") ? 1 : 0);
        report.setTencentVideo(containsPackage(list, "com.tencent.qqlive") ? 1 : 0);
        report.setMangoTv(containsPackage(list, "com.hunantv.imgo.activity") ? 1 : 0);
        report.setLetv(containsPackage(list, "com.letv.android.client") ? 1 : 0);
        report.setSohuVideo(containsPackage(list, "com.sohu.sohuvideo") ? 1 : 0);
        report.setPps(containsPackage(list, "tv.pps.mobile") ? 1 : 0);
        report.setFunshion(containsPackage(list, "com.funshion.video.mobile") ? 1 : 0);
        report.setStorm(containsPackage(list, "com.storm.smart") ? 1 : 0);
        report.setKankan(containsPackage(list, "com.xunlei.kankan") ? 1 : 0);
        report.setBaiduVideo(containsPackage(list, "com.baidu.video") ? 1 : 0);
        report.setTudou(containsPackage(list, "com.tudou.android") ? 1 : 0);
        report.setInstalledPackages(getNonSystemPackageNames(list));
        ContentRecordManager.getInstance(context).submit(report);
    }

    private static boolean containsPackage(List<PackageInfo> list, String packageName) {
        // A null list or an empty package name gives false.
        if (list != null && !TextUtils.isEmpty(packageName)) {
            for (int i = 0, size = list.size(); i < size; i++) {
                if (packageName.equals(list.get(i).packageName)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public static boolean moveGalleryPrevious(Gallery gallery) {
        boolean b = false;
        if (gallery == null) {
            return b;
        }
        // An empty gallery returns false without any reflection.
        if (gallery.getCount() <= 0) {
            return b;
        }
        try {
            // movePrevious is not public on Gallery, so it is reached by reflection. If it is
            // missing or fails, the error is logged and false is returned.
            Method moveToPrevious = Gallery.class.getDeclaredMethod("movePrevious");
            moveToPrevious.setAccessible(true);
            b = (Boolean) moveToPrevious.invoke(gallery);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return b;
    }

    public static boolean moveGalleryNext(Gallery gallery) {
        boolean b = false;
        if (gallery == null) {
            return b;
        }
        if (gallery.getCount() <= 0) {
            return b;
        }
        try {
            // moveNext is reached by reflection in the same way; a failure is logged and returns
            // false.
            Method moveToNext = Gallery.class.getDeclaredMethod("moveNext");
            moveToNext.setAccessible(true);
            b = (Boolean) moveToNext.invoke(gallery);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return b;
    }

    public static ReportInfo buildBaseInfo(Context context) {
        ReportInfo info = new ReportInfo();
        info.setPlatform(1);
        info.setProductType(1);
        info.setTerminalType(4);
        info.setUuid(UUIDDatabaseHelper.getInstance(context).getUUID());
        // This uses the same "uuid|mac" format as getUuidAndMac.
        info.uuidAndMac = UUIDDatabaseHelper.getInstance(context).getUUID() + "|" + NetworkUtils.getMacAddress(context);
        info.setChannel(DataService.getReleaseChannel());
        String version = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.error(e.toString(), e);
        }
        info.setVersion(version);
        info.setDevice(Build.MANUFACTURER + "|"+ Build.MODEL + "|" + Build.DEVICE);
        info.setSdkVersion(Build.VERSION.SDK_INT);
        info.osVersion = Build.VERSION.RELEASE;
        info.loginStatus = AccountCallback.getLoginStatus(context);
        info.username = AccountPreferences.getUsername(context);
        Account account = LocalDataStore.getInstance(context).getCurrentAccount();
        // accountId is left unset when there is no current account.
        if (account != null) {
            info.accountId = account.id;
        }
        return info;
    }

    public static void cleanMp4Cache(Context context) {
        final long devicesMinSize = 50 * 1024 * 1024; // 50M
        String cacheDir = DirectoryManager.getMp4CacheDir();
        if (TextUtils.isEmpty(cacheDir)) {
            LogUtils.warn("Mp4CacheDir is not available.");

            setMp4CacheDir("");
        } else {
            // When free space is under 50M, nothing is deleted and the cache path is emptied.
            if (Helpers.getAvailableSize(context, cacheDir) < devicesMinSize) {
                LogUtils.warn("SD Card availablieSize is less than 50Mb.");
                setMp4CacheDir("");
            } else {
                // Only the files accepted by FileOnlyFilter are counted. Arrays.asList gives a
                // fixed-size list, which is still sortable in place.
                List<File> fileList = Arrays.asList(new File(cacheDir).listFiles(new FileOnlyFilter()));
                long totalSize = 0;
                for (File file : fileList) {
                    totalSize += file.length();
                }
                // 50M is both the free-space floor and the cache cap. Example: 80M of cached files
                // gives sizeToRelease = 30M, so files are deleted until at least 30M has gone.
                long sizeToRelease = totalSize - devicesMinSize;

                LogUtils.debug("totalSize: " + totalSize);
                LogUtils.debug("difference: " + sizeToRelease);

                if (sizeToRelease > 0) {
                    // Files are deleted in the order FileTimeComparator gives. A delete that fails
                    // frees nothing and does not count toward sizeToRelease.
                    Collections.sort(fileList, new FileTimeComparator());
                    for (File file : fileList) {
                        long fileSize = file.length();
                        if (file.delete()) {
                            sizeToRelease -= fileSize;
                            if (sizeToRelease <= 0)
                                break;
                        }
                    }
                }

                // If the cache is still over the cap after every delete attempt, an empty path is
                // set instead of cacheDir.
                setMp4CacheDir(sizeToRelease > 0 ? "" : cacheDir);
            }

        }
    }

    /**
     * 设置MP4缓存目录
     *
     * @param dirName
     */
    private static void setMp4CacheDir(String dirName) {
        LogUtils.debug("Mp4 cache dir: " + dirName);
        MediaSDK.setConfig("httpd", "HttpManager", "mp4_head_path", dirName);
    }

    /**
     * 打开或关闭P2P引擎的UDP传输(联通网络下关闭, 回到Wi-Fi时打开)
     */
    public static void setUdpStatus(boolean enabled) {
        LogUtils.debug("p2p udp: " + enabled);
        MediaSDK.setConfig("", "PeerManager", "udp_enabled", enabled ? "1" : "0");
    }

    /**
     * 获取P2P版本号
     */
    public static String getPPBoxVersion(Context context) {
        // The P2P engine is started before its version is queried. Throwable is caught so that
        // native link errors also return null.
        Helpers.startP2PEngine(context);
        try {
            return MediaSDK.getPPBoxVersion();
        } catch (Throwable e) {
            LogUtils.error(e.toString());
        }
        return null;
    }

    /**
     * 请求父布局,扩大点击范围
     *
     * @param child
     */
    public static void requestParentLayout(View child) {
        if (child != null) {
            ViewParent parent = child.getParent();
            // A parent that is not a View gets nothing posted.
            if (parent == null || !View.class.isInstance(parent)) {
                return;
            }
            View tempView = (View) parent;
            // The runnable is posted to the parent's queue, so the touch area is computed later
            // rather than during this call.
            tempView.post(new TouchAreaRunnable(child, tempView));
        }
    }

    /**
     * 开启硬件加速
     *
     * @param window          窗口
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void enableHardwareAcceleration(Window window) {
        if (window != null) {
            // The flag is set only on SDK levels above HONEYCOMB, that is 12 and up.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        }
    }

    public static void scheduleViewUpdate(AbsListView view) {
        if (view != null) {
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one. The list is updated 200 ms later.
            new Handler().postDelayed(new ScrollToTopRunnable(view), 200);
        }
    }

    /**
     * 绑定退出时的下载选项，返回是否有正在下载的任务
     */
    private boolean bindExitDownloadOption(Activity activity, Dialog dialog, ToggleButton exitDownloadCheckbox) {
        boolean hasDownloading = false;
        if (activity != null && dialog != null && exitDownloadCheckbox != null) {
            // The exit-download row is shown only while normal or game downloads are in progress.
            // The returned flag is passed on to the OK listener.
            if (DownloadHelper.getDownloadingingNum(activity) > 0
                    || DownloadHelper.getGameDownloadingNum(activity) > 0) {
                dialog.findViewById(R.id.exit_download).setVisibility(View.VISIBLE);
                hasDownloading = true;
            } else {
                dialog.findViewById(R.id.exit_download).setVisibility(View.GONE);
            }
            exitDownloadCheckbox.setChecked(ConfigUtil.isExitDownload(activity));
            dialog.findViewById(R.id.exit_download).setOnClickListener(new ToggleCheckListener(this, exitDownloadCheckbox));
        }
        return hasDownloading;
    }

    /**
     * 显示自定义的退出对话框
     */
    public void showExitDialog(Activity activity) {
        try {
            // The dialog is kept in a field so the listeners built with this instance can reach
            // it.
            dialog = new Dialog(activity, R.style.dim_back_dialog);
            dialog.setContentView(R.layout.custom_exit_dialog);
            dialog.setCanceledOnTouchOutside(true);
            // The dialog width is 4/5 of the screen width, and the ad area height is 9/20 of the
            // screen width. Example: on a 1080 px wide screen the dialog is 864 px wide and the ad
            // area is 486 px tall.
            dialog.getWindow().getAttributes().width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            ViewGroup adContainer = (ViewGroup) dialog.findViewById(R.id.adcontainer);
            ViewGroup.LayoutParams params = adContainer.getLayoutParams();
            params.height = (activity.getResources().getDisplayMetrics().widthPixels * 9 / 20);
            AccountManager.reportStatus(activity, "show_exit_dialog");
            AccountManager.reportStatus(activity, "recom_closed_when_exit");

            ToggleButton exitDownloadCheckbox = (ToggleButton) dialog.findViewById(R.id.exit_download_checkbox);
            boolean hasDownloading = bindExitDownloadOption(activity, dialog, exitDownloadCheckbox);


            dialog.findViewById(R.id.ok).setOnClickListener(new ToggleClickListener(this, activity, hasDownloading, exitDownloadCheckbox));
            dialog.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(this));
            dialog.setOnDismissListener(new DismissListener(this));
            dialog.show();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            exitApplication(activity);
        }
    }

    /**
     * 播放流程统计上报
     */
    public void submitPlayStatistics(Activity activity, int playtp, int flag_ext, String ponitId,
                                     String videoSrc, String pageId, String v) {
        ReportInfo info2 = buildBaseInfo(activity);
        PlayStatReport st = new PlayStatReport(info2);
        st.setFlagExt(flag_ext);
        st.setPlayType(playtp);
        st.setPointId(ponitId);
        st.setVideoSource(videoSrc);
        st.setValue(v);
        st.setPageId(pageId);
        ContentRecordManager.getInstance(activity).submit(st);
    }
    public void exit(Activity activity, boolean isBackgroud) {
        ViewFromPrefs.clearViewFrom(activity);
        FriendApi.getCache().clear();
        DiagnosticManager.getInstance(activity).deleteTempLogs();
        IResearchManager.getInstance().onExit();
        BipManager.exit();
        DeviceInfo2.setActive(activity,false);
        try {
            // Push is stopped when background push is off or the push policy disables it.
            // Exceptions are swallowed so the rest of the exit still runs.
            if (!DisplayPrefs.isBackgroundPushEnabled(activity) || PushPolicy.isPushDisabled()) {
                PushManager.getInstance().stopService(activity);
                PushReceiver.started = false;
            }
        } catch (Exception e) {
        }
        RemoteClientUIReceiver.unregister(activity);
        DMCUIReceiver.unregister(activity);
        // Downloads are paused and stopped only on a full exit. When isBackgroud is true, they
        // keep running.
        if (!isBackgroud) {
            DownloadHelper.pauseAll(activity, true);
            DownloadHelper.deleteDynamicDownloadType(activity);
            DownloadManager.getInstance(activity).stopDownload(activity);
        }

        String mUser = AccountPreferences.getUsername(activity);
        // The sync post starts only when a username is stored.
        if (!TextUtils.isEmpty(mUser)) {
            Intent sync = new Intent(activity, SyncAdapterService.class);
            sync.putExtra("user", mUser);
            sync.putExtra("extra_post_data_to_server", true);
            activity.startService(sync);
        }

        Intent i = new Intent(activity, WAYService.class);
        i.putExtra("devicetype", "aphone");
        i.setAction("post");
        activity.startService(i);

        // All BaseActivity screens are closed before this activity finishes. Cache cleanup then
        // runs on its own thread, so the file deletes do not hold up the UI.
        BaseActivity.closeAll();
        activity.finish();
        new CacheClearThread(activity).start();
        GraffitiFileUtils.clearCacheAsync();
        HistoryActivity.tipsDismissed = false;

        PushManager2.getInstance(activity).stop();
        DanmuManager.getInstance(activity).release();
    }

    class CacheClearThread extends Thread {
        private Context context;

        public CacheClearThread(Context context) {
            this.context = context;
        }

        public void run() {
            // All exceptions are caught here, because an uncaught exception in a thread would end
            // the app process.
            try {
                AppHelper.cleanMp4Cache(context);
            } catch (Exception e) {
                LogUtils.error(e.toString(), e);
            }
        }
    }

    /** The file cleanup run after exit (the cached mp4 fragments). */
    void cleanupOnExit(Context context) {
        cleanMp4Cache(context);
    }

    public void addPlayTime(Context context, long currentPlaytime) {
        long totalPlayTime = DownloadConfigHelper.create(context).getPlayTime();
        // This adds to the total that buildPlayStatistics later reads and resets to 0.
        totalPlayTime += currentPlaytime;
        DownloadConfigHelper.create(context).setPlayTime(totalPlayTime);

    }

    public boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public void exitApplication(Activity activity) {
        exit(activity, false);
    }

    public void showNoSdCardDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.dialog_title));
        builder.setMessage("   " + activity.getString(R.string.update_nosdcard));
        builder.setPositiveButton(activity.getString(R.string.confirm), new FinishClickListener(this, activity));
        builder.setIcon(Color.parseColor("#FF0000"));
        builder.create().show();
    }

    /**
     * SecurityException is thrown to the caller when phone-state access is not granted.
     */
    public static String getSubscriberId2(Context context) throws SecurityException{
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        return telephonyManager.getSubscriberId();
    }

    private void submitExitStatistics(Activity activity) {
        ReportInfo info2 = buildBaseInfo(activity);
        ExitReport st = new ExitReport(info2);
        st.setExitType(0);
        long startTime = DownloadConfigHelper.create(activity).getStartTime();
        // Duration is in whole seconds on the elapsedRealtime clock. If getSubscriberId2 throws,
        // the report is never submitted.
        long duration = (SystemClock.elapsedRealtime() - startTime) / 1000;
        st.setDuration(duration);
        st.setImsi(getSubscriberId2(activity));
        st.setAccuracy(AdLocation.getinstance().getAccuracy());
        st.setLongitude(AdLocation.getinstance().getLongitude());
        st.setLatitude(AdLocation.getinstance().getLatitude());
        DataTracker.getInstance(activity).commit();
        ContentRecordManager.getInstance(activity).submit(st);
    }

    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            // A null context or a failed lookup returns "".
            if (context != null) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        0);
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.error(e.toString(), e);
        }

        return versionName;
    }

    public static int getVersionCode(Context context) {
        int versionCode = -1;
        try {
            // A null context or a failed lookup returns -1.
            if (context != null) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.error(e.toString(), e);
        }
        return versionCode;
    }

    public static String getUuidAndMac(Context context) {
        return UUIDDatabaseHelper.getInstance(context).getUUID()
                + "|" + NetworkUtils.getMacAddress(context);
    }

    static void openWirelessSettings(Context context) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                // Below ICE_CREAM_SANDWICH this opens wireless settings; from there up it opens
                // the main settings screen. Failures are only logged.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
    }

}
