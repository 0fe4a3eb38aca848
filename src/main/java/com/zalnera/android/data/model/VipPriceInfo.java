package com.zalnera.android.data.model;

import com.zalnera.android.network.ParseUtil;

import java.io.Serializable;

/**
 * A VIP price offer.
 */
public class VipPriceInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String duration;
	public String price;
	public String priceCode;
	public String savedMoney;
	public String unit;

	public String getUnitName(String unit) {
		return PriceDetail.getUnitName(ParseUtil.parseInt(unit));
	}
}
