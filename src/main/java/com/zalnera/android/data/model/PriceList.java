package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * PriceList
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
}
