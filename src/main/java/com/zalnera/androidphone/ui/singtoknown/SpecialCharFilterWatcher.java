/*
 * Rejects typed special characters in the song name field by restoring the previous text.
 * beforeTextChanged saves the text unless a restore is under way. onTextChanged checks only the
 * inserted span; on a bad character it warns, puts the saved text back and moves the cursor to
 * where the insertion began.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

import com.zalnera.android.util.ToastUtil;

class SpecialCharFilterWatcher implements TextWatcher {

	private String lastText;
	private boolean restoring;

	final VideoUpLoadActivity activity;

	SpecialCharFilterWatcher(VideoUpLoadActivity activity) {
		this.activity = activity;
		lastText = "";
		restoring = false;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start,
			int before, int count) {
		if (!restoring) {
			lastText = charSequence.toString();
		}
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start,
			int before, int count) {
		// The flag skips the change event raised by setText itself, so that event neither runs the
		// check again nor overwrites lastText; the flag is then cleared.
		if (restoring) {
			restoring = false;
		} else if (count != 0
				&& VideoUpLoadActivity.containsInvalidChar(charSequence.subSequence(start,
						start + count).toString())) {
			restoring = true;
			ToastUtil.showLongMsg(activity, "不支持输入特殊符号");
			activity.etSongName.setText(lastText);
			Editable editable = activity.etSongName.getText();
			if (editable instanceof Spannable) {
				Selection.setSelection((Spannable) editable, start);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
