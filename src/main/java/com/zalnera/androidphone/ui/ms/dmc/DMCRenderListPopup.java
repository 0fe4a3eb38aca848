package com.zalnera.androidphone.ui.ms.dmc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.view.View;

import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ToastUtil;
import com.zalnera.vas.gamecenter.R;

/**
 * Asks where to play a local or downloaded video: on a DLNA renderer found on the Wi-Fi, or on the
 * phone. Without renderers the video plays on the phone at once.
 */
public class DMCRenderListPopup implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    final Activity context;
    final View anchor;
    DMCRenderListAdapter remoteListAdapter;
    private final RemoteListReceiver receiver = new RemoteListReceiver(this);
    private AlertDialog dialog;
    private PushTargetListener target;
    private FinishCallback finishCallback;
    private boolean deviceChosen;

    public DMCRenderListPopup(Activity activity, View anchor) {
        this.context = activity;
        this.anchor = anchor;
        DMCUIReceiver.startDmc(activity);
    }

    /** A downloaded video; position becomes the play source id. */
    public void showRenderList(DownloadInfo downloadInfo, int position, FinishCallback callback) {
        show(new PushDownloadListener(this, downloadInfo, position), callback);
    }

    /** A local file by its URI; position becomes the play source id. */
    public void showRenderList(String uri, int position, FinishCallback callback) {
        show(new PushLocalListener(this, uri, position), callback);
    }

    private void show(PushTargetListener pushTarget, FinishCallback callback) {
        dismiss();
        if (DMCUIReceiver.devices.isEmpty() || !NetworkUtils.isWifiNetwork(context)) {
            callback.onFinished();
            return;
        }
        target = pushTarget;
        finishCallback = callback;
        deviceChosen = false;
        remoteListAdapter = new DMCRenderListAdapter(context);
        context.registerReceiver(receiver, new IntentFilter(DMCUIReceiver.DMS_DEVICE_CONNECTED));
        dialog = new AlertDialog.Builder(context).setTitle(R.string.dmc_render_title)
                .setAdapter(remoteListAdapter, this)
                .setNegativeButton(R.string.dmc_play_on_phone, null).create();
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        RenderDevice device = (RenderDevice) remoteListAdapter.getItem(which);
        if (device != null) {
            deviceChosen = true;
            target.onDeviceSelected(device);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dialogInterface != dialog) {
            return;
        }
        dialog = null;
        remoteListAdapter = null;
        context.unregisterReceiver(receiver);
        // Closed without a renderer: the video plays on the phone.
        if (!deviceChosen && finishCallback != null) {
            finishCallback.onFinished();
        }
    }

    /**
     * True when the video cannot be cast (no Wi-Fi for the renderers, or no video id): a toast
     * tells why and the caller keeps playing on the phone.
     */
    public static boolean showIfNeeded(Activity activity, long vid) {
        int reason = !NetworkUtils.isWifiNetwork(activity) ? R.string.dmc_need_wifi
                : vid <= 0 ? R.string.dmc_cast_unavailable : 0;
        if (reason != 0) {
            LogUtils.error("DLNASdk_app cast refused for vid " + vid);
            ToastUtil.showShortMsg(activity, reason);
        }
        return reason != 0;
    }

    public static boolean isRenderListShown(Activity activity, long vid) {
        return showIfNeeded(activity, vid);
    }

    public static boolean isCastRestricted(Activity activity, long vid) {
        return showIfNeeded(activity, vid);
    }

    /** True when the renderers can't be reached (no Wi-Fi): the caller shows its hint instead. */
    public static boolean checkConnection(Activity activity, RenderDevice selected) {
        LogUtils.error("DLNASdk_app check connection, selected " + (selected == null ? null : selected.friendlyName));
        return !NetworkUtils.isWifiNetwork(activity);
    }
}
