/*
 * Opens the web category screen for a notification entry. The entry's avatar URL becomes the page
 * URL and a fixed string resource becomes the title, both carried in a CategoryInfo under the
 * "_type" extra. A click on an entry whose URL is null or empty does nothing.
 */
package com.zalnera.androidphone.layout.template.views;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalnera.android.data.achievement.TribeUser;
import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.vas.gamecenter.CategoryWebActivity;
import com.zalnera.vas.gamecenter.R;

class TribeNotifyClickListener implements View.OnClickListener {
    
    TribeNotifyClickListener(TribeDetailNotify notify, TribeUser notice) {
        this.notify = notify;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        String url = notice.getAvatarUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        
        Intent intent = new Intent();
        CategoryInfo category = new CategoryInfo();
        category.url = url;
        
        category.setTitle(notify.context.getResources().getString(R.string.tribe_notify_title));
        
        intent.setClass(notify.context, CategoryWebActivity.class);
        intent.putExtra("_type", category);
        notify.context.startActivity(intent);
        
    }
    
    /**
     * Supplies the Context used both for the title string and for starting the activity.
     */
    final TribeDetailNotify notify;
    private final TribeUser notice;
}
