package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A price of the VIP purchase page: amount, count and unit.
 */
public class PriceDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	public float amount;
	public String channel;
	public int count;
	public int counts;
	public String detailId;
	public int economy;
	public int formatUnit;
	public double price;
	public int unit;

	/** The name of a price unit (the price list's formatUnit): 1 month, 2 day, 3 year (a month when unknown). */
	public static String getUnitName(int unit) {
		switch (unit) {
		case 2:
			return "天";
		case 3:
			return "年";
		default:
			return "个月";
		}
	}
}
