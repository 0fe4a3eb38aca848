/*
 * Publishes a new post for the stored account. It reads the nickname, avatar and login token from
 * AccountPreferences, and uploads an optional image first to get a cover value. It then sends all
 * fields as an encoded query to the publish endpoint, with a verify header signed over that query.
 * The result is true only when the reply's code is the string "200".
 */
package com.zalnera.android.data.achievement;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

public class PostPublisher {

	private String loginToken;
	private Context context;

	public PostPublisher(Context context) {
		this.context = context;
		// The token is read once at construction, so a token change after that is not seen by this
		// instance.
		loginToken = AccountPreferences.getLoginToken(context);
	}

	public boolean publishPost(String description, 
			String imagePath,
			String tribeId, String videoLink) {
		String nickname;

		nickname = AccountPreferences.getNickName(context);

		// Falls back to the username when no nickname is stored.
		if (TextUtils.isEmpty(nickname))
			nickname = AccountPreferences.getUsername(context);

		String avatar = AccountPreferences.getAvatarURL(context);

		String cover = "";
		if (!TextUtils.isEmpty(imagePath))
		{
			// The upload runs before the request, and the value it returns becomes the cover
			// param.
			cover = TribeImageCache.uploadImage(context, imagePath);
		}
		
		try {
			// Every value goes through URLEncoder.encode, which throws on null. A null argument or
			// stored value therefore ends in the catch and a false result.
			String params = String.format("nickname=%s&avatar=%s&content=%s&cover=%s&tribeid=%s&videolink=%s",
					URLEncoder.encode(nickname),
					URLEncoder.encode(avatar),
					URLEncoder.encode(description),
					URLEncoder.encode(cover),
					URLEncoder.encode(tribeId),
					URLEncoder.encode(videoLink));

			BaseLocalModel baseLocalModel = HttpUtils.httpGet(null,
					"http://share.mobile.example/cobra/post/v1/publish",
					params,
					30000,
					true,
					HttpUtils.addVerifyHearder(loginToken, params),
					false,
					null,
					null,
					0,
					false);
			// A null model leaves cont empty, and new JSONObject("") throws, so a failed request
			// also returns false through the catch.
			String cont = "";
			if (null != baseLocalModel) {
				cont = baseLocalModel.getData();
			}
			JSONObject jsonObj = new JSONObject(cont);
			if (jsonObj.has("code") && jsonObj.getString("code").equals("200"))
				return true;
		} catch (Exception e){
			LogUtils.error(e.toString());
		}
		return false;
	}

}
