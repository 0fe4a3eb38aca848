/*
 * Shows a horizontal progress dialog scaled from 0 to 100, matching the whole percentages
 * ProgressUpdater computes, and starts a ProgressThread that feeds it and closes the activity when
 * the download ends.
 */
package com.zalnera.androidphone.update;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.LogUtils;
import com.zalnera.vas.gamecenter.R;

import java.lang.reflect.Field;

public class UpdateProgressActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setIcon(R.drawable.download_icon);
		dialog.setTitle(this.getString(R.string.update_title));
		dialog.setIndeterminate(false);
		dialog.setMessage(this.getString(R.string.update_ing));
		dialog.setMax(100);
		dialog.setProgress(0);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.show();
		// Cancelling the dialog finishes this activity, which is one of the two conditions that
		// stop ProgressThread's loop.
		dialog.setOnCancelListener(new ProgressCancelListener(this));
        // Reads the dialog's private mProgressNumber field by reflection to hide that text; if the
        // field is absent or inaccessible, the exception is only logged and the dialog keeps its
        // default look.
        try {
Field progressNumber = ProgressDialog.class
                    .getDeclaredField("mProgressNumber");
            progressNumber.setAccessible(true);
			TextView progressNumberText = (TextView) progressNumber.get(dialog);
			if (progressNumberText != null) {
				progressNumberText.setVisibility(TextView.INVISIBLE);
			}
		} catch (SecurityException e) {
            LogUtils.error(e.toString(), e);
        } catch (NoSuchFieldException e) {
			LogUtils.error(e.toString(), e);
		} catch (IllegalArgumentException e) {
			LogUtils.error(e.toString(), e);
		} catch (IllegalAccessException e) {
			LogUtils.error(e.toString(), e);
		}
		// 轮询下载进度并刷新进度条
		new ProgressThread(this, dialog).start();
	}

}
