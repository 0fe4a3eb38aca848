/*
 * Builds the card list for a user center page from its template type. The login template yields a
 * single UserCenterInfo filled from the account, the daily sign records and the fetched user
 * message, and the local template delegates to UsercenterItemHelper. Any other type returns null,
 * so callers must handle a null list.
 */
package com.zalnera.androidphone.ui.usercenter.actions;

import android.content.Context;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.LoginResult;
import com.zalnera.android.data.model.card.CardRecords;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.data.passport.UserMessageFetcher;
import com.zalnera.androidphone.ui.usercenter.template.UserCenterInfo;
import com.zalnera.androidphone.ui.usercenter.template.UsercenterItemHelper;
import com.zalnera.androidphone.ui.usercenter.template.UsercenterModule;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserCenterDataProvider {

	private static UserCenterDataProvider instance = null;

	public static UserCenterDataProvider getInstance() {
		// The outer check skips locking once the instance exists; the inner one stops two threads
		// that both saw null from each creating one.
		if (instance == null) {
			synchronized (UserCenterDataProvider.class) {
				if (instance == null) {
					instance = new UserCenterDataProvider();
				}
			}
		}
		return instance;
	}

	public List<? extends BaseModel> getCards(Context context, String ut,
			OverlapItem overlapItem) {
		List<? extends BaseModel> res = null;
		if ("t_usercenter_login".equals(ut)) {
			// The wildcard list type rejects add, so the raw cast is what lets the single login
			// card go in.
			res = new ArrayList<>();
			((List) res).add(buildLoginCard(context));
		} else if ("t_usercenter_local".equals(ut)) {
			res = UsercenterItemHelper.loadItems(
					UsercenterModule.parseType(overlapItem.type), context,
					overlapItem);
		}
		return res;
	}

	private UserCenterInfo buildLoginCard(Context context) {
		UserCenterInfo info = UserCenterInfo.fromContext(context);
		if (info.isLoggedIn()) {
			CardRecords records = DataService.get(context).getDailyCardRecords();
			if (records != null) {
				String str = records.getRecords();
				if (str != null) {
					// one character per day of the month, '1' marks today's record
					Date date = new Date();
					// getDate gives the day of the month counting from 1, so on the 5th the
					// character at index 4 decides; the string needs at least that many characters
					// or charAt throws.
					int i = date.getDate();
					info.setBindingRequired(str.charAt(i - 1) == '1');
					info.setUserId(str);
					UsercenterHelper.saveSignRecords(context, str);
				} else {
					info.setBindingRequired(false);
				}
			} else {
				info.setBindingRequired(false);
			}
			// fetch login result
			LoginResult result = new UserMessageFetcher(context).fetchUserMessage();
			AccountManager.saveNicknameAndAvatar(context, result);
			if (result != null) {
				info.avatarStatus = result.facePicStatus;
				info.pendingAvatarUrl = result.pendingFacePic;
				info.nickNameStatus = result.nicknameStatus;
				info.pendingNickName = result.pendingNickname;
			}
		} else {
			info.setBindingRequired(false);
			info.setBound(false);
		}
		return info;
	}
}
