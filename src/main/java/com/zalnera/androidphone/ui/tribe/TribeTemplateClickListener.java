/*
 * Handles clicks on category filter items by the item's id. "recommendation" reloads the home
 * feed. "login" shows a toast when already logged in and otherwise opens LoginActivity for a
 * result. Any other non-empty id loads that tribe's posts. The clicked object is cast to
 * CategoryItem, and an empty id does nothing.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.CategoryItem;
import com.zalnera.androidphone.layout.template.TemplateCallback;
import com.zalnera.androidphone.ui.login.LoginActivity;
import com.zalnera.vas.gamecenter.R;

/**
 * 用于处理 category 的点击事件
 */
class TribeTemplateClickListener extends TemplateCallback {
	final TribeContainerListener containerListener;

	TribeTemplateClickListener(TribeContainerListener containerListener) {
	    this.containerListener = containerListener;
	}

	@Override
    public void onActionWithResult(String action, Bundle extra, Object object, boolean async) {
        String id = ((CategoryItem) object).id;
        if (!TextUtils.isEmpty(id)) {
            if ("recommendation".equals(id)) {
                containerListener.fragment.loadIndex();
            } else if ("login".equals(((CategoryItem) object).id)) {
                // 登录
                if (AccountPreferences.getLogin(containerListener.fragment.getActivity())) {
                    Toast.makeText(containerListener.fragment.getActivity(), R.string.logined, 3000).show();
                } else {
                    Intent intent = new Intent(containerListener.fragment.getActivity(), LoginActivity.class);
                    // Started from the fragment, so the result returns to the fragment's
                    // onActivityResult with request code 100.
                    containerListener.fragment.startActivityForResult(intent, 100);
                }
            } else {
                containerListener.fragment.loadTribePosts(id);
            }
        }
    }
}
