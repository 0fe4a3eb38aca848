package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The VIP price list: the offers, the price ranges and the default unit price.
 */
public class PriceList implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean allowCustom;
	public boolean customEnabled;
	public double defaultUnitPrice;
	public ArrayList<PriceDetail> details;
	public String errorCode;
	public ArrayList<PriceDetail> items;
	public String message;
	public ArrayList<PriceOtherItem> others;
	public ArrayList<VipPriceInfo> priceList;
	public ArrayList<PriceDetail> prices;
	public String resultCode;
	public boolean showDefaultUnit;

	/**
	 * The price of count units: the unit price of the "other" range [start, end] that holds
	 * count (end 0: no upper bound), else the default unit price.
	 */
	public double getTotalPrice(int count) {
		if (others != null) {
			for (PriceOtherItem other : others) {
				if (count >= other.start && (other.end <= 0 || count <= other.end)) {
					return other.unitPrice * count;
				}
			}
		}
		return defaultUnitPrice * count;
	}
}
