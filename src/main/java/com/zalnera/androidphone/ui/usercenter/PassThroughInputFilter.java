/*
 * Input filter that blocks every edit: it returns the replaced range of dest, so the field's text
 * stays the same. ReplySubmitListener installs it while a reply is being posted.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.text.InputFilter;
import android.text.Spanned;

class PassThroughInputFilter implements InputFilter {
	final ReplySubmitListener owner;

	PassThroughInputFilter(ReplySubmitListener owner) {
		this.owner = owner;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		return dest.subSequence(dstart, dend);
	}
}
