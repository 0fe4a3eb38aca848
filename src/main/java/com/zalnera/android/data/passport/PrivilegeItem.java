package com.zalnera.android.data.passport;

/**
 * A VIP privilege of the account ("noad", "ugsup"...); status "1" means it is granted.
 */
public class PrivilegeItem {
	public String name;
	public String status;
}
