package com.zalnera.androidphone.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.zalnera.vas.gamecenter.R;

/**
 * The player's network and loading dialogs. Each is returned unshown; the caller shows it.
 */
public final class DialogFactory {

	private DialogFactory() {
	}

	/**
	 * Playing would use the mobile network: open the network settings, or leave the player.
	 */
	public static Dialog createMobileNetworkDialog(Activity activity) {
		return createNetworkDialog(activity, R.string.player_dialog_mobile_network);
	}

	/**
	 * There is no network: open the network settings, or leave the player.
	 */
	public static Dialog createNoNetworkDialog(Activity activity) {
		return createNetworkDialog(activity, R.string.player_dialog_no_network);
	}

	private static Dialog createNetworkDialog(Activity activity, int message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.player_dialog_title);
		builder.setMessage(message);
		builder.setCancelable(true);
		builder.setOnCancelListener(new ActivityCancelListener(activity));
		builder.setPositiveButton(R.string.player_dialog_settings, new ConfirmClickListener(activity));
		builder.setNegativeButton(R.string.player_dialog_exit, new ActivityCancelListener(activity));
		return builder.create();
	}

	/**
	 * Shown while the stream is chosen; back leaves the player.
	 */
	public static Dialog createPreparingDialog(Activity activity) {
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage(activity.getString(R.string.player_dialog_preparing));
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.setOnCancelListener(new ActivityCancelListener(activity));
		return dialog;
	}
}
