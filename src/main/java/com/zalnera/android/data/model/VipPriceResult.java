package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * VipPriceResult
 */
public class VipPriceResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public String formulas;
	public String priceDescription;
	public String priceList;
	public String title;
}
