/*
 * Snapshot of the current account for the user centre, built by fromContext from account
 * preferences and UsercenterHelper. When the preferences say the user is logged out, every other
 * field keeps its default, so readers should check isLoggedIn first. The setters let callers
 * change the binding flags and user id after the snapshot is built, as UserBaseInfoHandler does
 * after a successful sign.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.content.Context;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.androidphone.ui.usercenter.actions.UsercenterHelper;

public class UserCenterInfo extends BaseModel {

    private boolean loggedIn;
    private String username;
    private String loginToken;
    private int level;
    private int score;
    private String avatarUrl;
    private boolean bound;

    private String userId;

    public int nickNameStatus = 1;
    private boolean vip = false;
    private boolean yearVip = false;

    public String pendingNickName;
    public String pendingAvatarUrl;

    /**
     * Each call builds a new instance from the preferences as they are at that moment, so a later
     * account change is not reflected in an existing snapshot.
     */
    public static UserCenterInfo fromContext(Context context) {
        UserCenterInfo userInfo = new UserCenterInfo();
        userInfo.loggedIn = AccountPreferences.getLogin(context);
        if (userInfo.loggedIn) {
            userInfo.username = AccountManager.getDisplayName(context);
            userInfo.vip = AccountPreferences.isVip(context);
            userInfo.yearVip = AccountPreferences.isYearVip(context);
            userInfo.level =  ParseUtil.parseInt(AccountPreferences.getLevel(context), 1);
            userInfo.score =  ParseUtil.parseInt(AccountPreferences.getScore(context),0);
            userInfo.avatarUrl = AccountPreferences.getAvatarURL(context);
            userInfo.loginToken = AccountPreferences.getLoginToken(context);
            userInfo.bound = UsercenterHelper.isBound(context);

            // bindingRequired is separate from bound: LoginClickListener reads it to choose
            // between opening the sign page and requesting user data.
            userInfo.setBindingRequired(UsercenterHelper.isBindingRequired(context));
            userInfo.userId = UsercenterHelper.getUserId(context);
            userInfo.nickNameStatus = AccountPreferences.getNickNameStatus(context);
            userInfo.avatarStatus = AccountPreferences.getAvatarStatus(context);
            userInfo.pendingNickName = AccountPreferences.getPendingNickName(context);
            userInfo.pendingAvatarUrl = AccountPreferences.getPendingAvatarURL(context);

        }

        return userInfo;
    }
    /**
     * Starts at 1, like nickNameStatus, and stays 1 in a logged-out snapshot.
     */
    public int        avatarStatus = 1;
    public String getUsername() {
        return username;
    }

    @Override
    public String toString() {
        // Always returns an empty string, so logging an instance shows none of its fields.
        return "";
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    /**
     * Starts false; fromContext sets it from UsercenterHelper, and UserBaseInfoHandler sets it to
     * true after a successful sign.
     */
    private boolean bindingRequired = false;

    public void setBindingRequired(boolean bindingRequired) {
        this.bindingRequired = bindingRequired;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isYearVip()
    {
        return yearVip;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public boolean isBindingRequired() {
        return bindingRequired;
    }

    public String getUserId() {
        return userId;
    }
}
