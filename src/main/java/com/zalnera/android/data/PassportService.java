package com.zalnera.android.data;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.android.data.model.AuthCodeImage;
import com.zalnera.android.data.model.AuthCodeImageResult;
import com.zalnera.android.data.model.RegisterResult;
import com.zalnera.android.data.passport.ApiResult;
import com.zalnera.android.data.passport.EmailRegisterHandler;
import com.zalnera.android.data.passport.RegisterParams;
import com.zalnera.android.data.passport.UsernameRegister;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.PackageUtils;

/**
 * The passport requests DataService hands on: the image verification code and registration.
 */
public class PassportService {

	private final Context context;

	private PassportService(Context context) {
		this.context = context;
	}

	public static PassportService getInstance(Context context) {
		return new PassportService(context.getApplicationContext() != null ? context.getApplicationContext() : context);
	}

	/**
	 * The code image and the guid that names it; null when the server gave none.
	 */
	public AuthCodeImage getAuthCodeImage() {
		AuthCodeImageResult r = LoginService.create(context).getAuthCodeImg();
		if (r == null || r.bitmap == null) {
			return null;
		}
		AuthCodeImage image = new AuthCodeImage();
		image.bitmap = r.bitmap;
		image.key = r.guid;
		return image;
	}

	/**
	 * registerinfo: login name, password, email.
	 */
	public RegisterResult newRegister(String[] registerinfo) {
		if (registerinfo == null || registerinfo.length < 2) {
			return null;
		}
		return register(registerinfo[0], registerinfo[1], registerinfo.length > 2 ? registerinfo[2] : null);
	}

	/**
	 * Registers a user name with its password, or an email alone when no password is given.
	 */
	public RegisterResult register(String loginname, String password, String email) {
		RegisterParams request = new RegisterParams(context);
		request.username = loginname;
		request.account = loginname;
		request.password = password;
		request.email = email;
		request.packageName = context.getPackageName();
		request.appPlatform = "aph";
		request.appVersion = PackageUtils.getVersionName(context);
		try {
			ApiResult ar = TextUtils.isEmpty(password) ? new EmailRegisterHandler(request).execute()
					: new UsernameRegister(request).execute();
			if (ar == null) {
				return null;
			}
			RegisterResult result = new RegisterResult();
			result.errorCode = ar.errorCode;
			result.message = ar.message;
			return result;
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
			return null;
		}
	}
}
