package com.zalnera.android.data.passport;

import java.util.ArrayList;

/**
 * The VIP state of an account as the VIP server gives it ("1" for yes).
 */
public class VipResult {
	public String errorCode;
	public String message;
	/** "1" when the VIP is valid */
	public String isValid;
	public String vipStatus;
	public String isYearVip;
	public String vipType;
	public String validDate;
	public ArrayList<PrivilegeItem> privileges = new ArrayList<PrivilegeItem>();
}
