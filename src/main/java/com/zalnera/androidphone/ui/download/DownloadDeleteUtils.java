/*
 * Static helpers for the download screens: confirm dialogs whose positive buttons trigger deletes,
 * the delete routines themselves, and the choice of mobile-network prompt before a download.
 * Delete dialogs wire confirm to BatchDeleteClickListener or DeleteClickListener2, which call back
 * into deleteDownload or deleteDownloadWithFile; every cancel button gets a null listener, so it
 * only dismisses. Network prompting flows from showDownloadNetworkDialog into showUnicomDialog,
 * which leaves the dialogs themselves to UnicomDialogHelper.
 */
package com.zalnera.androidphone.ui.download;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.ppmedia.provider.MediaMetadata;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.data.config.unicom.DeviceInfo2;
import com.zalnera.android.data.database.PlayHistoryDb;
import com.zalnera.androidphone.ui.unicom.UnicomDialogHelper;
import com.zalnera.vas.gamecenter.R;

import java.io.File;
import java.util.HashMap;

public class DownloadDeleteUtils {
	
	public static void showDownloadNetworkDialog(Context context, DialogInterface.OnClickListener listenerConfirm, DialogInterface.OnClickListener listenerCancel, boolean showCancel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.dialog_title);
		// When mobile network is allowed, the builder made above is dropped and showUnicomDialog
		// decides; otherwise a forbid message appears whose confirm only dismisses, so neither
		// listener runs.
		if (DownloadConfigHelper.create(context).isAllowMobileNetwork()) {
			showUnicomDialog(context, listenerConfirm, listenerCancel, showCancel);
			return;
		}
		builder.setMessage(R.string.download_forbid_3g);
		builder.setPositiveButton(R.string.confirm, null);
		builder.show();
	}
	
	/**
	 * Picks a prompt from network type, APN type, operator, account and account-check state. Off a
	 * mobile network it shows nothing and calls no listener. In most branches showCancel chooses
	 * between a two-choice dialog and a one-button dialog or direct continuation.
	 */
	private static void showUnicomDialog(Context context, DialogInterface.OnClickListener listenerConfirm, DialogInterface.OnClickListener listenerCancel, boolean showCancel) {
		if (NetworkUtils.isMobileNetwork(context)) {
			if (NetworkUtils.getAPNType(context) == 3) {
				int operatorInt = DeviceInfo2.getOperatorType(context);
				// Operators other than 99 and 1 go straight to the general mobile network dialog;
				// those two continue to the account checks.
				if ((operatorInt != 99) && (operatorInt != 1)) {
					UnicomDialogHelper.showMobileNetworkDialog(context, listenerConfirm, listenerCancel);
				} else {
					String account = DeviceInfo2.getAccount(context);
					if (TextUtils.isEmpty(account)) {
						if (showCancel) {
							UnicomDialogHelper.showMobileNetworkDialog(context, listenerConfirm, listenerCancel);
						} else {
							UnicomDialogHelper.showNoAccountDialog(context, listenerConfirm);
						}
					} else {
						int accountCheckState = DeviceInfo2.getAccountCheckState(context);
						if ((accountCheckState == 1) || (accountCheckState == 2)) {
							if (showCancel) {
								UnicomDialogHelper.showAccountCheckedDialog(context);	
							} else {
								// With showCancel false a checked account needs no dialog: the
								// message is toasted and confirm is called directly with a null
								// dialog and which 0, so listeners must not rely on either
								// argument.
								Toast.makeText(context, UnicomDialogHelper.getAccountCheckedMessage(context), Toast.LENGTH_LONG).show();
								if (listenerConfirm != null) {
									listenerConfirm.onClick(null, 0);
								}
							}
						} else {
							if (showCancel) {
								UnicomDialogHelper.showMobileNetworkDialog(context, listenerConfirm, listenerCancel);
							} else {
								UnicomDialogHelper.showAccountStateDialog(context, listenerConfirm);
							}
						}	
					}
				}
			} else {
				// For APN types other than 3 only the subscription state matters, and showCancel
				// is ignored.
				if (DeviceInfo2.isSubscribed(context)) {
					UnicomDialogHelper.showSubscribedDialog(context, listenerConfirm, listenerCancel);
				} else {
					UnicomDialogHelper.showSubscribeDialog(context, listenerConfirm, listenerCancel);
				}
			}
		}
	}
	
	/**
	 * Each id in ids needs an entry in files holding "mimeType" and "path", because
	 * BatchDeleteClickListener reads that map for every id without a null check.
	 */
	public static void showBatchDeleteDialog(Context context, final Long[] ids, final HashMap<Long, HashMap<String, Object>> files) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.dialog_title);
		builder.setMessage(R.string.download_delete_downloaded_msg);
		builder.setPositiveButton(R.string.confirm, new BatchDeleteClickListener(ids, files, context));
		builder.setNegativeButton(R.string.cancel, null);
		builder.show();
	}
	
	public static void showDeleteConfirmDialog(Context context, final long id, final String mimeType, final String path) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.dialog_title);
		builder.setMessage(R.string.download_delete_downloaded_msg);
		builder.setPositiveButton(R.string.confirm, new DeleteClickListener2(context, id, mimeType, path));
		builder.setNegativeButton(R.string.cancel, null);
		builder.show();
	}
	
	public static void showDeleteDownloadedPrompt(Context context, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.dialog_title);
		builder.setMessage(R.string.download_delete_downloaded_prompt);
		builder.setPositiveButton(R.string.confirm, listener);
		builder.setNegativeButton(R.string.cancel, null);
		builder.show();
	}
	
	/**
	 * Removes the record through DownloadHelper.delete by id alone; no file on disk is touched
	 * here.
	 */
	static void deleteDownload(Context context, final long id, final String mimeType, final String path) {
		DownloadHelper.delete(context, id);
	}
	
	public static void deleteDownloadWithFile(Context context, final long id, final String mimeType, final String path) {
		// Only "video/mp4-local" with a non-empty path deletes a file; "video/dmp", for example,
		// goes straight to record removal. The delete result is just logged, so a failed file
		// delete never stops the record removal.
		if ("video/mp4-local".equals(mimeType)) {
			if (!TextUtils.isEmpty(path)) {
				File file = new File(path);
				boolean deleted = file.delete();
				LogUtils.verbose(path + " delete " + deleted);
			}
		}
		DownloadHelper.deleteDownloadByChannel(context, id);
	}
	
	public static void showCancelDownloadDialog(Context context, final DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.dialog_title);
		builder.setMessage(R.string.download_cancel_msg);
		builder.setPositiveButton(R.string.confirm, listener);
		builder.setNegativeButton(R.string.cancel, null);
		builder.show();
	}
	
	/**
	 * Deletes the file, then its rows in the MediaMetadata and external MediaStore video tables,
	 * both matched on the path, then its play history, and last the download record by id. An
	 * exception in any lookup, such as no row matching the path, is logged and skips the remaining
	 * cleanup, yet the record is still deleted.
	 */
	public static void deleteDownloadAndFile(Context context, long id, String path) {
		if (path != null && !TextUtils.isEmpty(path)) {
			File file = new File(path);
			boolean deleted = file.delete();
			LogUtils.verbose(path + " delete " + deleted);
			
			ContentResolver cr = context.getContentResolver();
			// MetaData
			Cursor c = null;
			try {
				String where = "_data = ?";
				String[] whereArgs = new String[] { path };
				c = context.getContentResolver().query(MediaMetadata.Video.CONTENT_URI, null, where, whereArgs, null);
				c.moveToFirst();
				int index = c.getColumnIndexOrThrow("_id");
				if (index >= c.getColumnCount()) {
					throw new Exception();
				}
				long videoId = c.getLong(index);
				cr.delete(ContentUris.withAppendedId(MediaMetadata.Video.CONTENT_URI, videoId), null, null);
				c.close();
				
				// MediaGallery
				where = MediaStore.MediaColumns.DATA + " = ?";
				c = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, where, whereArgs, null);
				c.moveToFirst();
				index = c.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID);
				if (index >= c.getColumnCount()) {
					throw new Exception();
				}
				videoId = c.getLong(index);
				cr.delete(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId), null, null);
				PlayHistoryDb.getInstance(context).getTable().removeByPath(path);
			} catch (Exception e) {
				LogUtils.error(e.toString());
			} finally {
				// Closes whichever cursor is current: the first if its step failed, otherwise the
				// second, the first having been closed above.
				if (c != null) {
					c.close();
				}
			}
		}
		
		DownloadHelper.delete(context, id);
	}
	
}
