/*
 * Builds and shows the carrier data-plan alerts for playback and downloads, and reacts to network
 * changes. Five system-alert dialogs live in static fields. checkNetworkState and
 * checkUnicomStatus pick one of them from the SIM, APN and order state, and showing one dismisses
 * the others. The create and show methods instead make one-off dialogs for an activity or context.
 * A static player reference, set by the player fragment, lets network events pause or resume
 * playback and ends the status checks early while it plays. The public check and network methods
 * are synchronized on the class.
 */
package com.zalnera.androidphone.ui.unicom;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import com.zalnera.android.download.wifi.settings.WifiDownloadSettings;
import com.zalnera.android.data.config.unicom.DeviceInfo2;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.androidphone.layout.VideoPlayerFragment;
import com.zalnera.androidphone.ui.SettingsActivity;
import com.zalnera.androidphone.ui.videoplayer.logic.PlaybackTracker;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

/**
 * 联通对话框帮助类
 * 
 * 
 */
public class UnicomDialogHelper {

	/**
	 * Becomes true the first time showOrderYesDialog displays its dialog. No method here sets it
	 * back to false.
	 */
	public static boolean orderShown = false;

	/**
	 * Each of these five fields holds the last dialog built for its case. dismissOtherDialogs
	 * compares them by identity, and the show methods test isShowing so a second copy is not
	 * stacked on screen.
	 */
	private static AlertDialog wapDialog;
	private static AlertDialog notUnicomDialog;
	private static AlertDialog orderDialog;
	private static AlertDialog orderYesDialog;
	private static AlertDialog numberErrorDialog;
	
	/**
	 * The current player fragment, or null. It is package-visible so PlayerRetryListener can
	 * restart it. Only setPlayer writes it; the network and status checks read it.
	 */
	static VideoPlayerFragment player;

	/**
	 * Dismisses every cached dialog except sender, compared by reference, so passing null
	 * dismisses all five. Each show method calls this after show(), which leaves at most one of
	 * the five on screen.
	 */
	private static void dismissOtherDialogs(AlertDialog sender) {
		if ((wapDialog != null) && (wapDialog != sender)) {
			wapDialog.dismiss();
		}
		if ((notUnicomDialog != null) && (notUnicomDialog != sender)) {
			notUnicomDialog.dismiss();
		}
		if ((numberErrorDialog != null) && (numberErrorDialog != sender)) {
			numberErrorDialog.dismiss();
		}
		if ((orderDialog != null) && (orderDialog != sender)) {
			orderDialog.dismiss();
		}
		if ((orderYesDialog != null) && (orderYesDialog != sender)) {
			orderYesDialog.dismiss();
		}
	}

	public static void setPlayer(VideoPlayerFragment _player) {
		LogUtils.error("unicom set player: " + (_player != null));
		player = _player;
	}

	/**
	 * Clears the reference only when the caller is the registered player. A fragment torn down
	 * after a newer one has registered therefore cannot wipe out the newer reference.
	 */
	public static void removePlayer(VideoPlayerFragment _player) {
		if (player == _player) {
			setPlayer(null);
		}
	}

	/**
	 * With no player registered this does nothing.
	 */
	public static void pausePlayer() {
		if (player != null) {
			player.checkNetworkOff();
		}
	}

	/**
	 * There is no null check here. Both callers reach this only after testing player != null &&
	 * player.isPlaying().
	 */
	private static void resumePlayer() {
		player.resumePlayback();
	}

	/**
	 * Shown only on a mobile network with APN type 3; in any other state the dialog is dismissed
	 * if it is up. A new dialog is built each time it is not showing, so the text follows the
	 * current ConfigUtil.is3GNoImage value. When that is true the dialog has only the i_know
	 * button; otherwise it also has a button to the system settings.
	 */
	private static void showMobileWapDialog(Context context) {
		if (NetworkUtils.isMobileNetwork(context) && (NetworkUtils.getAPNType(context) == 3))
		{
			if ((notUnicomDialog == null) || (!notUnicomDialog.isShowing())) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
		        builder.setCancelable(false);
				builder.setIcon(R.drawable.download_icon);
				builder.setTitle(R.string.unicom_alert_title);
				if (ConfigUtil.is3GNoImage(context)) {
					builder.setMessage(R.string.unicom_not_unicom);
				} else {
					builder.setMessage(R.string.unicom_not_unicom_settings);
					builder.setPositiveButton(R.string.unicom_go_settings, new OpenWirelessSettingsListener(context));
				}
				builder.setNegativeButton(R.string.unicom_i_know, null);
				notUnicomDialog = builder.create();
				
				// The system-alert window type lets the dialog appear when the context is not an
				// activity, and it must be set before show().
				notUnicomDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT); 
				notUnicomDialog.show();
				// Passing this dialog as sender dismisses the other four while this one stays
				// visible.
				dismissOtherDialogs(notUnicomDialog);
			}
		}
		else if ((notUnicomDialog != null) && (notUnicomDialog.isShowing())) {
			notUnicomDialog.dismiss();
		}
	}

	/**
	 * Same network guard as showMobileWapDialog, but this dialog is built once and reused. Later
	 * calls only show it again, so its button listener keeps the context from the first call.
	 */
	private static void showGetNumberErrorDialog(Context context) {
		if (NetworkUtils.isMobileNetwork(context) && (NetworkUtils.getAPNType(context) == 3))
		{
			if ((numberErrorDialog == null) || (!numberErrorDialog.isShowing())) {
				if (numberErrorDialog == null) {
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
			        builder.setCancelable(false);
					builder.setIcon(R.drawable.download_icon);
					builder.setTitle(R.string.unicom_alert_title);
					builder.setMessage(R.string.unicom_get_number_error);
					builder.setPositiveButton(R.string.unicom_go_login, new OpenUnicomActivityClickListener(context));
					builder.setNegativeButton(R.string.unicom_next_time, null);
					numberErrorDialog = builder.create();
					
					numberErrorDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);    
				}
				numberErrorDialog.show();
				dismissOtherDialogs(numberErrorDialog);
			}
		}
		else if ((numberErrorDialog != null) && (numberErrorDialog.isShowing())) {
			numberErrorDialog.dismiss();
		}
	}

	/**
	 * Built once and reused, but the message is set again on every show: the free or paid
	 * confirmation text with the subscriber id formatted in. Showing it also sets orderShown.
	 */
	private static void showOrderYesDialog(Context context) {
		if (NetworkUtils.isMobileNetwork(context) && (NetworkUtils.getAPNType(context) == 3))
		{
			if ((orderYesDialog == null) || (!orderYesDialog.isShowing())) {
				if (orderYesDialog == null) {
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
			        builder.setCancelable(false);
					builder.setIcon(R.drawable.download_icon);
					builder.setTitle(R.string.unicom_alert_title);
					builder.setNegativeButton(R.string.unicom_i_know, null);
					orderYesDialog = builder.create();
					
					orderYesDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);    
				}
				String subscriberId = DeviceInfo2.getSubscriberId(context);
				if (DeviceInfo2.isFreeOrder(context))
					orderYesDialog.setMessage(context.getString(R.string.unicom_order_yesfree, new Object[] { subscriberId }));
				else
					orderYesDialog.setMessage(context.getString(R.string.unicom_order_yes, new Object[] { subscriberId }));
				orderYesDialog.show();
				dismissOtherDialogs(orderYesDialog);
				orderShown = true;
			}
		}
		else if ((orderYesDialog != null) && (orderYesDialog.isShowing())) {
			orderYesDialog.dismiss();
		}
	}

	/**
	 * Rebuilt whenever it is not showing. When getUnicomType returns 1, the dialog offers the
	 * order tip with an order button and a next-time button. Any other type falls back to the
	 * not-unicom message, with a settings button only when is3GNoImage is false.
	 */
	private static void showOrderOptionDialog(Context context) {
		if (NetworkUtils.isMobileNetwork(context) && (NetworkUtils.getAPNType(context) == 3))
		{
			if ((orderDialog == null) || (!orderDialog.isShowing())) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
		        builder.setCancelable(false);
				builder.setIcon(R.drawable.download_icon);
				builder.setTitle(R.string.unicom_alert_title);
				orderDialog = builder.create();
				
				orderDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);    
				if (DeviceInfo2.getUnicomType(context) == 1) {
					orderDialog.setMessage(getOrderTipText(context));
					// setButton and setButton2 are the older AlertDialog calls for the positive
					// and negative buttons. They are used here because the dialog has already been
					// created from the builder.
					orderDialog.setButton(getOrderButtonText(context), new OpenUnicomActivityClickListener(context));
					orderDialog.setButton2(context.getString(R.string.unicom_next_time), new DismissListener());
				} else {
					if (ConfigUtil.is3GNoImage(context)) {
						orderDialog.setMessage(context.getString(R.string.unicom_not_unicom));
					} else {
						orderDialog.setMessage(context.getString(R.string.unicom_not_unicom_settings));
						orderDialog.setButton(context.getString(R.string.unicom_go_settings), new OpenWirelessSettingsListener(context));	
					}
					orderDialog.setButton2(context.getString(R.string.unicom_i_know), new DismissListener());
				}
				orderDialog.show();
				dismissOtherDialogs(orderDialog);
			}
		}
		else if ((orderDialog != null) && (orderDialog.isShowing())) {
			orderDialog.dismiss();
		}
	}

	/**
	 * Returns a non-cancelable dialog for the WAP case during playback without showing it. The
	 * buttons go to settings and finish, play on through the registered player, or finish.
	 */
	public static Dialog createWapPlayDialog(Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
		builder.setTitle(R.string.unicom_alert_title);
		builder.setMessage(R.string.unicom_wap);
		builder.setPositiveButton(R.string.unicom_go_settings, new SettingsExitListener(activity));
		// PlayerRetryListener reads the static player when the button is clicked, not when this
		// dialog is created.
		builder.setNeutralButton(R.string.unicom_play_start, new PlayerRetryListener());
		builder.setNegativeButton(R.string.unicom_play_stop, new ActivityFinishListener(activity));

		return builder.create();
	}

	/**
	 * Same WAP message as createWapPlayDialog but without the play-on button. The stop button uses
	 * FinishActivityListener instead of ActivityFinishListener.
	 */
	public static Dialog createWapDialog(Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
		builder.setTitle(R.string.unicom_alert_title);
		builder.setMessage(R.string.unicom_wap);
		builder.setPositiveButton(R.string.unicom_go_settings, new SettingsExitListener(activity));
		builder.setNegativeButton(R.string.unicom_play_stop, new FinishActivityListener(activity));

		return builder.create();
	}

	/**
	 * The caller supplies the play-on action. getUnicomType 1 adds the order tip and an order
	 * button that opens UnicomActivity and closes this activity. Any other type shows the
	 * not-unicom message with only play and stop.
	 */
	public static Dialog createPlayDialog(Activity activity, DialogInterface.OnClickListener clickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
		builder.setIcon(R.drawable.download_icon);
		builder.setTitle(R.string.unicom_alert_title);
		if (DeviceInfo2.getUnicomType(activity) == 1) {
			builder.setMessage(getOrderTipText(activity));
			builder.setPositiveButton(R.string.unicom_play_start, clickListener);
			builder.setNeutralButton(getOrderButtonText(activity), new OrderOpenUnicomListener(activity));
			builder.setNegativeButton(R.string.unicom_play_stop, new DownloadStopListener(activity));
		} else {
			builder.setMessage(R.string.unicom_not_unicom);
			builder.setPositiveButton(R.string.unicom_play_start, clickListener);
			builder.setNegativeButton(R.string.unicom_play_stop, new FinishActivityListener(activity));
		}

		return builder.create();
	}

	/**
	 * The neutral button carries the caller's play-on action. The positive button opens
	 * UnicomActivity and finishes this activity; the negative button only finishes it.
	 */
	public static Dialog createNumberErrorDialog(Activity activity, DialogInterface.OnClickListener clickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
		builder.setIcon(R.drawable.download_icon);
		builder.setTitle(R.string.unicom_alert_title);
		builder.setMessage(R.string.unicom_get_number_error);
		builder.setPositiveButton(R.string.unicom_go_login, new OpenUnicomExitListener(activity));
		builder.setNeutralButton(R.string.unicom_play_start, clickListener);
		builder.setNegativeButton(R.string.unicom_play_stop, new LoginCancelListener(activity));

		return builder.create();
	}

	/**
	 * Unlike the other create methods, this one keeps the builder's default cancelable setting.
	 * Back therefore closes only the dialog, while its single button finishes the activity.
	 */
	public static Dialog createVirtualDialog(Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(R.drawable.download_icon);
		builder.setTitle(R.string.unicom_alert_title);
		builder.setMessage(R.string.unicom_virtual);
		builder.setPositiveButton(R.string.unicom_virtual_return, new VirtualReturnListener(activity));
		return builder.create();
	}

	/**
	 * Always uses the paid confirmation text, whereas showOrderYesDialog and
	 * showAccountCheckedDialog switch to the free text when isFreeOrder is true.
	 */
	public static Dialog createOrderDialog(Activity activity, DialogInterface.OnClickListener clickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
		builder.setIcon(R.drawable.download_icon);
		builder.setTitle(R.string.unicom_alert_title);
		builder.setMessage(activity.getString(R.string.unicom_order_yes, new Object[] { DeviceInfo2.getSubscriberId(activity) }));
		builder.setNegativeButton(R.string.unicom_i_know, clickListener);

		return builder.create();
	}

	public static Dialog createNotUnicomDialog(Activity activity, DialogInterface.OnClickListener clickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
		builder.setIcon(R.drawable.download_icon);
		builder.setTitle(R.string.unicom_alert_title);
		builder.setMessage(R.string.unicom_not_unicom);
		builder.setPositiveButton(R.string.unicom_play_start, clickListener);
		builder.setNegativeButton(R.string.unicom_play_stop, new CancelFinishListener(activity));
		
		return builder.create();
	}

	/**
	 * Picks the free or paid player toast text according to DeviceInfo2.isFreeOrder.
	 */
	public static String getPlayerToast(Context context) {
		return context.getString(DeviceInfo2.isFreeOrder(context) ? R.string.unicom_player_toastfree : R.string.unicom_player_toast);
	}

	/**
	 * Opens the wireless settings screen before Ice Cream Sandwich (API 14) and the top-level
	 * settings from then on. Any failure, such as a missing matching activity, is logged and
	 * swallowed.
	 */
	static void openWirelessSettings(Context context) {
		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
				// FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity
				// context.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent("android.settings.SETTINGS");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
	}

	/**
	 * NEW_TASK lets listeners and the cached system dialogs launch it from a non-activity context.
	 * Errors are logged without the stack trace and are not rethrown.
	 */
	static void openUnicomActivity(Context context) {
		try {
			Intent intent = new Intent(context, UnicomActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
	}

	/**
	 * Same launch pattern as openUnicomActivity, for the app's SettingsActivity.
	 */
	static void openSettingsActivity(Context context) {
		try {
			Intent intent = new Intent(context, SettingsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
	}

	/**
	 * For any non-Wi-Fi connection, calls pausePlayback and then onNetworkConnected on the player,
	 * stops playback tracking, and clears the UDP status when DeviceInfo2 reports the carrier's
	 * network. For Wi-Fi, it sets UDP status if NetworkUtils also confirms Wi-Fi and clears the
	 * player's network warning. A null networkInfo skips both branches, but UnicomAutoService is
	 * still started on every call.
	 */
	public static synchronized void onNetworkChanged(Context context, NetworkInfo networkInfo) {
		if (networkInfo != null) {
			// This branch covers every non-Wi-Fi connection.
			if (networkInfo.getType() != ConnectivityManager.TYPE_WIFI)
			{
				LogUtils.error("移动网络连接，停止播放");
				if (player != null) {
					player.pausePlayback();
					player.onNetworkConnected();
				}
				PlaybackTracker.getInstance().stopTracking();
				if (DeviceInfo2.isUnicomNetwork(context))
					AppHelper.setUdpStatus(false);
			}
			else
			{
				if (NetworkUtils.isWifiNetwork(context))
					AppHelper.setUdpStatus(true);
				if (player != null) {
					player.clearNetworkWarning();
				}
			}
		}
		context.startService(new Intent(context, UnicomAutoService.class));
	}

    /**
     * 检查联通网络状态
     * 
     */
    public static synchronized void checkNetworkState(Context context) {
        
        // The broadcast is sent first on every call, before any of the early exits below.
        context.sendBroadcast(new Intent("ACTION_UNICOM_CHANG"));

        // The branches run in order. A playing player is resumed and nothing else happens; an app
        // in the background only logs; only an app in the foreground reaches the dialog logic.
        if (player != null && player.isPlaying()) {
            resumePlayer();
        } else if (!isAppInForeground(context)) {
            LogUtils.debug("app在后台");
        } else {
            if (NetworkUtils.isMobileNetwork(context)) {
                int type = NetworkUtils.getAPNType(context);
                // On mobile, any APN type other than 3 shows the WAP dialog, which is built once
                // with a settings button. Type 3 hides that dialog if it is showing.
                if (type != 3) {
                    if (wapDialog == null || !wapDialog.isShowing()) {
                        if (wapDialog == null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setCancelable(false);
                            builder.setIcon(R.drawable.download_icon);
                            builder.setTitle(R.string.unicom_alert_title);
                            builder.setMessage(R.string.unicom_wap);
                            builder.setPositiveButton(R.string.unicom_go_settings, new WirelessSettingsListener(context));
                            builder.setNegativeButton(R.string.unicom_i_know, null);
                            wapDialog = builder.create();
                            wapDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT); 
                        }
                        wapDialog.show();
                        dismissOtherDialogs(wapDialog);
                    }
                } else if ((wapDialog != null) && (wapDialog.isShowing())) {
                    wapDialog.dismiss();
                }
            } else {
                // When not on mobile data, all five cached dialogs are dismissed.
                dismissOtherDialogs(null);
            }
        }
    }

    /**
     * A SIM state other than 99 or 1 goes to showMobileWapDialog. Otherwise, an empty subscriber
     * id shows the number-error dialog on APN type 3. A known id with order state 1 or 2 shows the
     * confirmation, and any other order state shows the order options on APN type 3. The remaining
     * cases fall back to checkNetworkState. Example: SIM state 1, id present, order state 0, APN
     * type 2 leads to checkNetworkState, which shows the WAP dialog.
     */
    public static synchronized void checkUnicomStatus(Context context) {
        context.sendBroadcast(new Intent("ACTION_UNICOM_CHANG"));

        if (player != null && player.isPlaying()) {
            resumePlayer();
        } else if (!isAppInForeground(context)) {
            LogUtils.debug("app在后台");
        } else {
            int unicomType = DeviceInfo2.getSimState(context);
            if (unicomType != 99 && unicomType != 1) {
                showMobileWapDialog(context);
            } else {
                String subscriberId = DeviceInfo2.getSubscriberId(context);
                if (TextUtils.isEmpty(subscriberId)) {
                    if (NetworkUtils.getAPNType(context) == 3) {
                        showGetNumberErrorDialog(context);
                    } else {
                        // The fallback sends the broadcast again and repeats the player and
                        // foreground checks. The class lock is reentrant, so this nested
                        // synchronized call does not block.
                        checkNetworkState(context);
                    }
                } else {
                    int orderState = DeviceInfo2.getOrderState(context);
                    if (orderState == 1 || orderState == 2) {
                        LogUtils.error("@@@@@@@@@@@@@@@@@@@@@@@@@@@\u5f39\u6846111111111111111@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
                        showOrderYesDialog(context);
                    } else {
                        if (NetworkUtils.getAPNType(context) == 3) {
                            showOrderOptionDialog(context);
                        } else {
                            checkNetworkState(context);
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares the package of the top activity in the most recent running task with this app's
     * package; getRunningTasks(1) returns at most one task. Any exception, including one from
     * tasks.get(0) on an empty list, leaves the result false.
     */
    private static boolean isAppInForeground(Context context) {
        boolean result = false;
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
            String packageName = tasks.get(0).topActivity.getPackageName();
            if (!TextUtils.isEmpty(packageName) && packageName.equals(context.getPackageName())) {
                result = true;
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return result;
    }

    /**
     * Free or paid wording for the order button, chosen by isFreeOrder. getOrderTipText below
     * picks the tip text the same way.
     */
    public static String getOrderButtonText(Context context) {
        return context.getString(DeviceInfo2.isFreeOrder(context) ? R.string.unicom_go_orderfree : R.string.unicom_go_order);
    }

    private static String getOrderTipText(Context context) {
        String tip;
        if (DeviceInfo2.isFreeOrder(context)) {
            tip = context.getString(R.string.unicom_go_order_tipsfree);
        } else {
            tip = context.getString(R.string.unicom_order_no);
        }

        return tip;
    }

    
    /**
     * Shown immediately and left cancelable, with only a button to the system settings.
     */
    public static void showBuyDialog(Context context, DialogInterface.OnClickListener listener1, DialogInterface.OnClickListener listener2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.unicom_alert_title);
        builder.setMessage(R.string.unicom_wap_buy);
        builder.setPositiveButton(R.string.unicom_go_settings, new OpenWirelessSettingsListener(context));
        builder.show();
    }
    
    /**
     * The negative button pauses through listener2 only when listener2 is given and
     * WifiDownloadSettings reports Wi-Fi listening enabled. Otherwise it is a plain stop with a
     * null listener, which only closes the dialog.
     */
    public static void showWapDownloadDialog(Context context, DialogInterface.OnClickListener listener1, DialogInterface.OnClickListener listener2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.unicom_alert_title);
        builder.setMessage(R.string.unicom_wap);
        builder.setPositiveButton(R.string.unicom_go_settings, new OpenWirelessSettingsListener(context));
        if (listener2 == null || !WifiDownloadSettings.isListenWifiEnabled(context)) {
            builder.setNegativeButton(R.string.unicom_download_stop, null);
        } else {
            builder.setNegativeButton(R.string.unicom_download_pause_listenwifi, listener2);
        }
        builder.show();
    }

    /**
     * Shown immediately. Its single button closes the dialog and does not finish any activity.
     */
    public static void showVirtualDownloadDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.download_icon);
        builder.setTitle(R.string.unicom_alert_title);
        builder.setMessage(R.string.unicom_virtual_download);
        builder.setPositiveButton(R.string.unicom_virtual_return, new DismissListener());
        builder.show();
    }

    /**
     * The rule differs from showWapDownloadDialog: when Wi-Fi listening is off, the stop button
     * still runs listener2, which may be null.
     */
    public static void showNotUnicomDialog(Context context, DialogInterface.OnClickListener listener1, DialogInterface.OnClickListener listener2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.download_icon);
        builder.setTitle(R.string.unicom_alert_title);
        builder.setMessage(R.string.unicom_not_unicom);
        builder.setPositiveButton(R.string.unicom_download_start, listener1);
        if (WifiDownloadSettings.isListenWifiEnabled(context) && listener2 != null) {
            builder.setNegativeButton(R.string.unicom_download_pause_listenwifi, listener2);
        } else {
            builder.setNegativeButton(R.string.unicom_download_stop, listener2);
        }
        builder.show();
    }

    /**
     * Download counterpart of createPlayDialog. Type 1 adds the order tip and an order button; any
     * other type shows the not-unicom message. In both cases stop only closes the dialog.
     */
    public static void showOrderDialog(Context context, DialogInterface.OnClickListener listener1) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.download_icon);
        builder.setTitle(R.string.unicom_alert_title);
        int type = DeviceInfo2.getUnicomType(context);
        if (type == 1) {
            builder.setMessage(getOrderTipText(context));
            builder.setPositiveButton(R.string.unicom_download_start, listener1);
            builder.setNeutralButton(getOrderButtonText(context), new OpenUnicomActivityClickListener(context));
            builder.setNegativeButton(R.string.unicom_download_stop, null);
        } else {
            builder.setMessage(R.string.unicom_not_unicom);
            builder.setPositiveButton(R.string.unicom_download_start, listener1);
            builder.setNegativeButton(R.string.unicom_download_stop, null);
        }
        builder.show();
    }

    /**
     * Uses the same negative-button rule as showWapDownloadDialog, plus a neutral button that
     * starts the download through listener1.
     */
    public static void showDownloadDialog(Context context, DialogInterface.OnClickListener listener1, DialogInterface.OnClickListener listener2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.unicom_alert_title);
        builder.setMessage(R.string.unicom_wap);
        builder.setPositiveButton(R.string.unicom_go_settings, new OpenWirelessSettingsListener(context));
        builder.setNeutralButton(R.string.unicom_download_start, listener1);
        if (listener2 == null || !WifiDownloadSettings.isListenWifiEnabled(context)) {
            builder.setNegativeButton(R.string.unicom_download_stop, null);
        } else {
            builder.setNegativeButton(R.string.unicom_download_pause_listenwifi, listener2);
        }
        builder.show();
    }
    
    /**
     * Download counterpart of createNumberErrorDialog. Here the login button opens UnicomActivity
     * without finishing anything.
     */
    public static void showNumberErrorDialog(Context context, DialogInterface.OnClickListener listener1) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.download_icon);
        builder.setTitle(R.string.unicom_alert_title);
        builder.setMessage(R.string.unicom_get_number_error);
        builder.setPositiveButton(R.string.unicom_go_login, new OpenUnicomActivityClickListener(context));
        builder.setNeutralButton(R.string.unicom_download_start, listener1);
        builder.setNegativeButton(R.string.unicom_download_stop, null);
        builder.show();
    }

    // ---- The player (VideoPlayerFragment) and the download list (DownloadDeleteUtils) name the
    // dialogs above by what they tell; each name below is the dialog it shows.

    public static void register(VideoPlayerFragment fragment) {
        // register and unregister map onto setPlayer and removePlayer. unregister clears the
        // reference only if this fragment is the registered one.
        setPlayer(fragment);
    }

    public static void unregister(VideoPlayerFragment fragment) {
        removePlayer(fragment);
    }

    /** The data plan is ordered: playing costs no data. */
    public static Dialog createUnicomHintDialog(Activity activity) {
        // The acknowledge button uses DismissListener, and the text is always the paid
        // confirmation from createOrderDialog.
        return createOrderDialog(activity, new DismissListener());
    }

    /** On the mobile network: play on, order the plan, or stop. */
    public static Dialog createMobileStopDialog(Activity activity, DialogInterface.OnClickListener okListener) {
        return createPlayDialog(activity, okListener);
    }

    /** The phone number could not be read: log in to the plan, play on, or stop. */
    public static Dialog createNoSimDialog(Activity activity, DialogInterface.OnClickListener retryListener) {
        return createNumberErrorDialog(activity, retryListener);
    }

    /** Not a data-plan SIM: play on with mobile data, or stop. */
    public static Dialog createMobileDataDialog(Activity activity, DialogInterface.OnClickListener listener) {
        return createNotUnicomDialog(activity, listener);
    }

    /** WAP access point: go to the settings, play on, or stop (the screen closes). */
    public static Dialog createWapConfirmDialog(Activity activity, DialogInterface.OnClickListener exitListener) {
        return createWapPlayDialog(activity);
    }

    public static Dialog createWapHintDialog(Activity activity) {
        // Two-button WAP dialog: settings then finish, or stop.
        return createWapDialog(activity);
    }

    /** Virtual operator: the plan does not apply. */
    public static Dialog createUnicomNoticeDialog(Activity activity) {
        return createVirtualDialog(activity);
    }

    /** Not a data-plan SIM, or no check possible: download on with mobile data, or stop. */
    public static void showMobileNetworkDialog(Context context, DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener cancel) {
        showNotUnicomDialog(context, confirm, cancel);
    }

    public static void showNoAccountDialog(Context context, DialogInterface.OnClickListener confirm) {
        // Shows the number-error download dialog, where confirm starts the download.
        showNumberErrorDialog(context, confirm);
    }

    public static String getAccountCheckedMessage(Context context) {
        return getPlayerToast(context);
    }

    /** The plan is ordered for this number: downloads cost no data. */
    public static void showAccountCheckedDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.download_icon);
        builder.setTitle(R.string.unicom_alert_title);
        // orderTextRes chooses the free or paid text, and the subscriber id is formatted into it.
        builder.setMessage(context.getString(orderTextRes(context), new Object[] { DeviceInfo2.getSubscriberId(context) }));
        builder.setNegativeButton(R.string.unicom_i_know, null);
        builder.show();
    }

    private static int orderTextRes(Context context) {
        return DeviceInfo2.isFreeOrder(context) ? R.string.unicom_order_yesfree : R.string.unicom_order_yes;
    }

    public static void showAccountStateDialog(Context context, DialogInterface.OnClickListener confirm) {
        // Shows the order-state download dialog, where confirm starts the download.
        showOrderDialog(context, confirm);
    }

    /** WAP access point with the plan ordered: switch the access point, or download on. */
    public static void showSubscribedDialog(Context context, DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener cancel) {
        showDownloadDialog(context, confirm, cancel);
    }

    /** WAP access point without the plan: switch the access point, or stop. */
    public static void showSubscribeDialog(Context context, DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener cancel) {
        showWapDownloadDialog(context, confirm, cancel);
    }
}
