package com.zalnera.androidphone.ui.usercenter.revisepwd;

/**
 * 密码强度：1 不合格（长度不在 6-20 位或含空白），合格时按所含字符种类（小写、大写、数字、符号）数：
 * 一种 2 弱，两种 3 中，三种以上 4 强。
 */
public class PasswordStrengthChecker {
	private static final PasswordStrengthChecker INSTANCE = new PasswordStrengthChecker();

	public static PasswordStrengthChecker getInstance() {
		return INSTANCE;
	}

	public int getStrength(String password) {
		if (password == null || password.length() < 6 || password.length() > 20) {
			return 1;
		}
		boolean lower = false, upper = false, digit = false, other = false;
		for (int i = 0; i < password.length(); i++) {
			char c = password.charAt(i);
			if (Character.isWhitespace(c)) {
				return 1;
			} else if (c >= 'a' && c <= 'z') {
				lower = true;
			} else if (c >= 'A' && c <= 'Z') {
				upper = true;
			} else if (c >= '0' && c <= '9') {
				digit = true;
			} else {
				other = true;
			}
		}
		int kinds = (lower ? 1 : 0) + (upper ? 1 : 0) + (digit ? 1 : 0) + (other ? 1 : 0);
		return Math.min(4, kinds + 1);
	}
}
