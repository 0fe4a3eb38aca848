/*
 * Applies CheckActivity's callback messages to the activity's fields and views. what 0 adds one
 * check result, what 1 ends the check phase and what 2 ends the upload. The state each one leaves
 * tells the OK button what to do next.
 */
package com.zalnera.androidphone.ui.check;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.vas.gamecenter.R;

class CheckHandler extends Handler {

	final CheckActivity activity;

	CheckHandler(CheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			CheckResult result = (CheckResult) msg.obj;
			if (result.success)
				activity.passedCount++;
			// For example, with 5 units the third result sets progress to 3 * 100 / 5 = 60;
			// integer division rounds down, so 2 of 3 units shows 66.
			activity.completedCount++;
			// 修改进度
			activity.progressBar.setProgress(activity.completedCount * 100 / activity.checkUnits.length);
			// 添加消息
			activity.resultList.add(result.message);
			// 通知adapter
			activity.resultAdapter.notifyDataSetChanged();

		} else if (msg.what == 1) {// 检测完毕
			activity.okButton.setEnabled(true);
			// A null or empty path means failure: state FAILED and OK reads retry. Otherwise the
			// contact layout shows and OK offers to submit the report.
			activity.resultCode = (null == msg.obj) ? "" : msg.obj.toString();
			if (TextUtils.isEmpty(activity.resultCode)) {
				activity.state = CheckState.STATE_FAILED;
				activity.okButton.setText("重新检测");
			} else {
				activity.state = CheckState.STATE_CHECK_FINISH;
				activity.findViewById(R.id.connect_layour).setVisibility(View.VISIBLE);
				activity.okButton.setText("提交测试报告");
			}
		} else if (msg.what == 2) {// 上传结束

			activity.findViewById(R.id.progress).setVisibility(View.GONE);
			activity.okButton.setEnabled(true);
			// An empty reply leaves state UPLOAD_FIELD so the next OK click uploads again. A
			// non-empty reply is the code shown to the user, and state END makes OK close the
			// screen.
			if (null == msg.obj || TextUtils.isEmpty(msg.obj.toString())) {
				activity.state = CheckState.STATE_UPLOAD_FIELD;
				activity.okButton.setText("重新提交");
				Toast.makeText(activity.getApplicationContext(), "提交数据失败", Toast.LENGTH_SHORT).show();
			} else {
				activity.okButton.setText("完成");
				activity.cancelButton.setVisibility(View.GONE);
				activity.state = CheckState.STATE_END;
				activity.findViewById(R.id.layout_working).setVisibility(View.GONE);
				activity.findViewById(R.id.connect_layour).setVisibility(View.GONE);
				activity.findViewById(R.id.check_finish).setVisibility(View.VISIBLE);
				// 显示CODE码
				((TextView) activity.findViewById(R.id.check_code)).setText(activity.getString(R.string.check_belt) + msg.obj.toString());
			}
		}

	}
}
