/*
 * Builds the settings screen. It shows the size of downloaded .apk files and the app version, and
 * shows a logout button only while a username is stored. Taps lead to feedback, an update check,
 * logout or cache clearing. Clearing runs on the thread held in clearThread, which posts
 * CLEAR_FINISH with itself as the message object. The main-thread handler acts only if that object
 * is still the current clearThread, and stopClear nulls the field before interrupting. The field
 * dialog holds the last dialog shown, and the handler dismisses it when clearing ends.
 */
package com.zalnera.vas.gamecenter.activity;

import com.zalnera.vas.gamecenter.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.zalnera.vas.gamecenter.GCDownloadManager;
import com.zalnera.vas.gamecenter.VasBaseActivity;
import com.zalnera.vas.gamecenter.entity.GCAppUpdateData;
import com.zalnera.vas.gamecenter.interfaces.OnCustomDialogListener;
import com.zalnera.vas.gamecenter.task.GCAppUpdateTask;
import com.zalnera.vas.gamecenter.utils.AppUtils;
import com.zalnera.vas.gamecenter.utils.ClearAllDataUtils;
import com.zalnera.vas.gamecenter.utils.HttpRequestListener;
import com.zalnera.vas.gamecenter.utils.ToastUtil;
import com.zalnera.vas.gamecenter.utils.VasAccountUtil;
import com.zalnera.vas.gamecenter.utils.VasUpdateUtils;
import com.zalnera.vas.gamecenter.widget.GCChangeDialog;
import com.zalnera.vas.gamecenter.widget.GCColumnView;

public class GCSettingActivity extends VasBaseActivity {

	/**
	 * Value of Message.what that a clearing thread posts when it finishes; handleMessage matches
	 * this value together with the sending thread.
	 */
	public static final int CLEAR_FINISH = 1000;

	private GCColumnView feedbackItem, versionItem;
	GCColumnView clearCacheItem;
	private Button logoutButton;

	GCChangeDialog dialog;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Identity check: after stopClear the field is null or holds a newer thread, so a late
			// message from a cancelled run fails here and no completion dialog appears.
			if (msg.what == CLEAR_FINISH && msg.obj == clearThread) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				// Nulls the field so the next confirm builds a fresh thread, since a Thread that
				// has finished cannot be started again.
				stopClear();
				showClearCompleteDialog();
			}
		}
	};

	/**
	 * The first clearing run uses this pre-built thread, which passes true to clearDownloadData.
	 * Later runs use the thread built in onConfirm, which passes false.
	 */
	Thread clearThread = new Thread() {
		public void run() {
			ClearAllDataUtils.clearDownloadData(".apk", true);
			handler.obtainMessage(CLEAR_FINISH, this).sendToTarget();
		}
	};

	/**
	 * 初始化视图
	 */
	private void initViews() {
		topBar.getTitleView().setText("系统设置");
		versionItem = (GCColumnView) findViewById(R.id.vas_setting_version);
		feedbackItem = (GCColumnView) findViewById(R.id.vas_setting_feedback);
		clearCacheItem = (GCColumnView) findViewById(R.id.vas_setting_clear);
		logoutButton = (Button) findViewById(R.id.vas_setting_logout);
		updateCacheSize();
		updateLogoutButton();
		updateVersionText();
	}

	/**
	 * 为视图绑定监听器
	 */
	private void bindListeners() {
		// 清除缓存
		clearCacheItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// updateCacheSize writes the text as "(" + size + ")", so a size starting with 0
				// gives a "(0" prefix. In that case only a toast is shown and no dialog opens.
				if (!clearCacheItem.getRightTextView().getText().toString().startsWith("(0")) {
					showClearCacheDialog();
				} else
					ToastUtil.showToast(GCSettingActivity.this, "已经很干净了~");
			}
		});

		// 退出登录
		logoutButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showLogoutDialog();
			}
		});

		// 意见反馈
		feedbackItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GCSettingActivity.this, GCFeedbackActivity.class);
				startActivity(intent);
			}
		});

		// 版本更新
		versionItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The loading view is hidden on both success and failure. A null result on success
				// ends without any update prompt.
				loadingView.setVisibility(View.VISIBLE);
				new GCAppUpdateTask(GCSettingActivity.this).requestAsyncResponse(GCSettingActivity.this,
						new HttpRequestListener() {

							@Override
							public void onSuccess(Object result) {
								GCAppUpdateData appUpdateData = (GCAppUpdateData) result;
								loadingView.setVisibility(View.GONE);
								if (appUpdateData != null) {
									new VasUpdateUtils(GCSettingActivity.this).handleUpdateCheck(appUpdateData,
											10002);
								}
							}

							@Override
							public void onFailure(Object result) {
								loadingView.setVisibility(View.GONE);
							}

						});
			}
		});
	}

	/**
	 * 显示清除缓存的对话框
	 */
	final void showClearCacheDialog() {
		OnCustomDialogListener listener = new OnCustomDialogListener() {

			@Override
			public void onConfirm() {
				// The field is null after a finished or cancelled run, so a new thread is built
				// here before starting.
				if (clearThread == null) {
					clearThread = new Thread() {
						public void run() {
							ClearAllDataUtils.clearDownloadData(".apk", false);
							handler.obtainMessage(CLEAR_FINISH, this).sendToTarget();
						}
					};
				}
				clearThread.start();
				// Download tasks are deleted right away on the UI thread while files are removed
				// in the background. The progress dialog then replaces dialog, so the handler
				// dismisses it on completion.
				GCDownloadManager.deleteAllGameTasks(context);
				showDeleteDataDialog();
			}

			@Override
			public void onCancel() {

			}
		};
		Bundle bundle = new Bundle();
		bundle.putString("content", getString(R.string.dialog_clear_cache_content));
		bundle.putString("extra_confirm_text", "立即清除");
		bundle.putString("extra_cancel_text", "等会再说");
		bundle.putInt("cancel_back_resource", R.drawable.vas_selector_btn_cancel);
		bundle.putInt("confirm_back_resource", R.drawable.vas_selector_btn_download_continue);
		dialog = new GCChangeDialog(this, listener, bundle);
		dialog.show();
	}

	/**
	 * 显示删除数据的对话框
	 */
	final void showDeleteDataDialog() {
		OnCustomDialogListener listener = new OnCustomDialogListener() {

			@Override
			public void onConfirm() {

			}

			@Override
			public void onCancel() {
				// Cancelling interrupts the clearing thread, and its later finish message is
				// ignored. The size is read again to show what remains.
				stopClear();
				updateCacheSize();
			}
		};
		Bundle bundle = new Bundle();
		bundle.putString("content", getString(R.string.dialog_clear_msg));
		bundle.putString("extra_cancel_text", "取消删除");
		bundle.putBoolean("confirm", false);
		bundle.putInt("cancel_back_resource", R.drawable.vas_selector_btn_cancel);
		dialog = new GCChangeDialog(this, listener, bundle);
		dialog.show();
	}

	/**
	 * 显示清除完成的对话框
	 */
	final void showClearCompleteDialog() {
		OnCustomDialogListener listener = new OnCustomDialogListener() {

			@Override
			public void onConfirm() {
				// Reads the folder size again once the user acknowledges, so the row shows the
				// result of the clear.
				updateCacheSize();
			}

			@Override
			public void onCancel() {

			}
		};
		Bundle bundle = new Bundle();
		bundle.putString("content", getString(R.string.dialog_clear_complete_content));
		bundle.putBoolean("cancel", false);
		bundle.putString("extra_confirm_text", "确定");
		bundle.putInt("confirm_back_resource", R.drawable.vas_selector_btn_download_continue);
		dialog = new GCChangeDialog(this, listener, bundle);
		dialog.show();
	}

	/**
	 * 更新缓存大小显示
	 */
	final void updateCacheSize() {
		// Only files ending in .apk under the download directory are counted, matching what the
		// clear removes.
		clearCacheItem.getRightTextView().setText(
				"(" + ClearAllDataUtils.calculateFolderSize(GCDownloadManager.downloadDir, ".apk", false) + ")");
	}

	/**
	 * 更新版本号显示
	 */
	private void updateVersionText() {
		versionItem.getRightTextView().setVisibility(View.VISIBLE);
		versionItem.getRightTextView().setText("V" + AppUtils.getVersionName(this));
	}

	/**
	 * 更新退出登录按钮状态
	 */
	final void updateLogoutButton() {
		// A null or empty username both count as logged out and hide the button.
		if (VasAccountUtil.getUsername(this) != null && !VasAccountUtil.getUsername(this).equals("")) {
			logoutButton.setVisibility(View.VISIBLE);
		} else {
			logoutButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示退出登录对话框
	 */
	final void showLogoutDialog() {
		OnCustomDialogListener listener = new OnCustomDialogListener() {

			@Override
			public void onConfirm() {
				VasAccountUtil.clearUserInfo(GCSettingActivity.this);
				ToastUtil.showToast(GCSettingActivity.this, "已退出当前账号");
				// Checks the stored username again so the button's visibility follows the logout.
				updateLogoutButton();
			}

			@Override
			public void onCancel() {

			}
		};
		Bundle bundle = new Bundle();
		bundle.putString("content", getString(R.string.dialog_logout_content));
		bundle.putString("extra_confirm_text", "退出登录");
		bundle.putString("extra_cancel_text", "点错了");
		bundle.putInt("cancel_back_resource", R.drawable.vas_selector_btn_cancel);
		bundle.putInt("confirm_back_resource", R.drawable.vas_selector_btn_download_continue);
		dialog = new GCChangeDialog(this, listener, bundle);
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vas_gamecenter_setting_activity);
		initViews();
		bindListeners();
	}

	/**
	 * The field is nulled before the interrupt, so the handler's identity check rejects any
	 * message the interrupted thread still sends. Whether the clearing work reacts to the
	 * interrupt depends on clearDownloadData.
	 */
	public synchronized void stopClear() {
		if (clearThread != null) {
			Thread moribund = clearThread;
			clearThread = null;
			moribund.interrupt();
		}
	}

}
