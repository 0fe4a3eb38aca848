/*
 * Handles the reply-count request of a CommentItemView. A successful result, which has to be a
 * String, is parsed as JSON and its count is shown next to the reply icon. A failure shows the
 * server-no-response toast.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.text.TextUtils;

import com.zalnera.android.util.HttpResultListener;
import com.zalnera.android.util.ToastUtil;
import com.zalnera.vas.gamecenter.R;

import org.json.JSONException;
import org.json.JSONObject;

class ReplyCountListener implements HttpResultListener {

	final CommentItemView owner;

	ReplyCountListener(CommentItemView owner){
		this.owner = owner;
	}

	public void parseReplyCount(String value){
		try {
			JSONObject object = new JSONObject(value);
			// optInt yields 0 when "data" is missing, so {} shows "0", while {"data":12} stores
			// "12" and displays "12  ". After a parse error, time keeps its earlier value, which
			// is still shown if non-empty.
			owner.comment.time = object.optInt("data")+"";
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (!TextUtils.isEmpty(owner.comment.time)) {
			owner.dingView.setText(owner.comment.time+"  ");
			owner.dingImage.setBackgroundResource(R.drawable.reply_normal);
		}
	}

	@Override
	public void onFail(Throwable e) {
		ToastUtil.showShortMsg(owner.getContext(), R.string.server_no_response);
	}

	@Override
	public void onSuccess(Object o) {
		parseReplyCount((String)o);
	}

}
