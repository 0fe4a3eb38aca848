/*
 * Turns a clicked model (an OverlapItem, an ActionParams or a Promotion) into a navigation action
 * and reports whether a route was taken. openItem copies the needed fields into one ActionParams
 * and falls back from target to linkType. It then dispatches on the target: "web" goes to the
 * system browser, "html5" to the in-app web screen, and "native" to SingRouter or LinkRouter. Any
 * other target, or a missing target or link, returns false so the caller can react.
 */
package com.zalnera.androidphone.ui.category;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.data.promotion.Promotion;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.androidphone.ui.singtoknown.SingRouter;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.androidphone.utils.LinkRouter;
import com.zalnera.vas.gamecenter.CategoryWebActivity;

import java.net.URLEncoder;

public class CategoryJumper {

	public static int[] typeMap = new int[] {
			0,
			1,
			2,
			3,
			4,
			7,
			8
	};

	/**
	 * For "web" and "html5" the result is true once the target matched and a link was present,
	 * even if starting the browser threw; for "native" it is whatever the router returns.
	 */
	public static boolean openItem(Context context, BaseModel baseModel, int viewFrom) {
		if (baseModel == null) {
			return false;
		}

		// A fresh ActionParams is filled for OverlapItem and Promotion, but an ActionParams
		// argument is used itself, so the target fallback and the linkType assignment below write
		// into the caller's object.
		ActionParams actionParams = new ActionParams();
		if (baseModel instanceof OverlapItem) {
			OverlapItem oi = (OverlapItem) baseModel;
			actionParams.name = oi.name;
			actionParams.title = oi.title; // LinkRouter names the screen it opens from title
			actionParams.target = oi.target;
			actionParams.link = oi.link;
		} else if (baseModel instanceof ActionParams) {
			actionParams = (ActionParams) baseModel;
		} else if (baseModel instanceof Promotion) {
			Promotion promotion = (Promotion) baseModel;
			actionParams.icon = promotion.icon;
			actionParams.name = promotion.name;
			actionParams.target = promotion.target;
			actionParams.link = promotion.link;
		}

		if (TextUtils.isEmpty(actionParams.target)) {
			actionParams.target = actionParams.linkType; // the kind of link, as LinkRouter's built-in entries name it
		}
		String target = actionParams.target;
		String link = actionParams.link;
		// Both values are required; for example, a Promotion with target "html5" but an empty link
		// returns false before any screen opens.
		if (TextUtils.isEmpty(target) || TextUtils.isEmpty(link)) {
			return false;
		}

		if ("web".equals(target)) {// 打开浏览器
			try {
				// On a mobile network the link is not opened here; the dialog gets a
				// ViewUrlClickListener holding it. On other networks it opens at once through an
				// ACTION_VIEW intent.
				if (NetworkUtils.isMobileNetwork(context)) {
					AppHelper.showVirtualNetworkDialog(context, new ViewUrlClickListener(link, context));
				} else {
					Uri uri = Uri.parse(link);
					context.startActivity(new Intent("android.intent.action.VIEW", uri));
				}
			} catch (Exception e) {
				LogUtils.error(e.toString(), e);
			}

			return true;

		} else if ("html5".equals(target)) {// 打开webview

			// Only the three listed categories get the mobile-data dialog; every other html5 link
			// opens directly even on mobile data.
			if (NetworkUtils.isMobileNetwork(context) && ("huodong".equals(actionParams.category) || "suningstore".equals(actionParams.category) || "financial".equals(actionParams.category))) {
				// 商城提示运营商流量 || 金融频道 || 活动
				AppHelper.showVirtualNetworkDialogWithClose(context, new ChannelWebClickListener(context, actionParams, viewFrom), null);
			} else {
				Intent intent = new Intent(context, CategoryWebActivity.class);
				CategoryInfo categoryInfo = new CategoryInfo();
				categoryInfo.url = actionParams.link;
				categoryInfo.setName(actionParams.name);
				
				// Game pages hide both bars, and for a logged-in user get the account appended: a
				// link without '?' gains "?username=…&tk=…", one with '?' gains
				// "&username=…&tk=…". The username is URL-encoded, the token appended as stored.
				if ("game".equals(actionParams.category)) {
					intent.putExtra("extra_title_bar_show", false);
					intent.putExtra("extra_tool_bar_show", false);
					if (AccountPreferences.getLogin(context)) {
						String gameLink = actionParams.link;
						if (!gameLink.contains("?")) {
							gameLink += "?";
						} else {
							gameLink += "&";
						}

						try {
							gameLink += "username=" + URLEncoder.encode(AccountPreferences.getUsername(context), "UTF-8");
							gameLink += "&tk=" + AccountPreferences.getLoginToken(context);
						} catch (Exception e) {
						}
						categoryInfo.url = gameLink;
					}
				}
				// BipManager.sendInfo runs after the url is final, so it sees the link including
				// any account parameters.
				intent.putExtra("_type", categoryInfo);
				intent.putExtra("view_from", viewFrom);
				BipManager.sendInfo(intent, context, categoryInfo.url);
				context.startActivity(intent);
			}
			return true;

		} else if ("native".equals(target)) {// 打开客户端

			// Links containing "activity=singtofame" go to SingRouter; every other native link
			// goes to LinkRouter.
			boolean isSingrouteable = false;
			if (!TextUtils.isEmpty(actionParams.link)) {
				if (actionParams.link.indexOf("activity=singtofame") != -1) {
					isSingrouteable = true;
				}
			}
			if (isSingrouteable) {
				return SingRouter.jumpByAddress(context, actionParams.link, viewFrom);
			} else {
				// LinkRouter reads the kind of link from linkType, which a module or promotion gives as target.
				actionParams.linkType = target;
				return LinkRouter.handleNativeLink(context, actionParams, viewFrom);
			}
		} else {
			return false;
		}
	}

}
