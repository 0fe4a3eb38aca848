package com.zalnera.android.data.passport;

/**
 * A user's grade, credit and points as the growth server gives them (getUserBilling), with the user's
 * id and avatar.
 */
public class BillingResponse extends ApiResult {
	public String userId;
	public String avatarUrl;
	public String grade;
	public String gradeBegin;
	public String gradeEnd;
	public String gradeMedal;
	public String credit;
	public String todayObtainCredit;
	public int totalPoints;
	public int availablePoints;
}
