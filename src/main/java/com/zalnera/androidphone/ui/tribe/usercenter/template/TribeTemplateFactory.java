/*
 * Builds the data list for a tribe user-center template, chosen by template name. The base-info
 * template gets a one-element list holding a freshly fetched user profile. The other-section
 * template gets the items loaded for the module's type, and unknown template names yield null. A
 * single shared instance is reached through getInstance, and it keeps no fields of its own.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.template;

import android.content.Context;
import android.os.Bundle;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.data.passport.UserMessageItem;
import com.zalnera.android.data.passport.UserProfileParser;
import com.zalnera.androidphone.ui.tribe.usercenter.TribeUserCenterActivity;
import com.zalnera.androidphone.ui.usercenter.template.UsercenterModule;
import com.zalnera.androidphone.utils.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class TribeTemplateFactory {

    private static TribeTemplateFactory instance = null;

    /**
     * Requests the profile of the user whose center is shown, read from a static field on
     * TribeUserCenterActivity, together with the app version and device id. parser.execute() runs
     * on the calling thread, and its result is cast to UserMessageItem.
     */
    private UserMessageItem buildUserMessage(Context context) {
        Bundle userBundle = new Bundle();
        userBundle.putString("username", TribeUserCenterActivity.targetUsername);
        userBundle.putString("version", AppHelper.getVersionName(context));
        userBundle.putString("deviceid", DataCommon.getDeviceId(context));
        UserProfileParser parser = new UserProfileParser(userBundle);
        return (UserMessageItem) parser.execute();
    }

    /**
     * Lazy creation with a second null check under the class lock, so threads that race past the
     * first check still create only one instance.
     */
    public static TribeTemplateFactory getInstance() {
        if (instance == null) {
            synchronized (TribeTemplateFactory.class) {
                if (instance == null) {
                    instance = new TribeTemplateFactory();
                }
            }
        }
        return instance;
    }

    public List<? extends BaseModel> getItems(Context context, String template, OverlapItem item) {
        List<? extends BaseModel> items = null;
        if ("t_tribe_usercenter_baseinfo".equals(template)) {
            items = new ArrayList<UserMessageItem>();
            ((ArrayList<UserMessageItem>) items).add(buildUserMessage(context));
        } else if ("t_tribe_usercenter_other".equals(template)) {
            // item must be non-null here. Its moduleType string is turned into a type number, and
            // that number picks the loader.
            items = TribeSectionHelper.loadSectionItems(UsercenterModule.parseType(item.moduleType), context, item);
        }

        return items;
    }
}
