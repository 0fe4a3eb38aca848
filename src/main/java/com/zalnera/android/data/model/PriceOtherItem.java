package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A price range: from start to end units, its unit price and discount.
 */
public class PriceOtherItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public double discount;
	public int end;
	public int id;
	public int start;
	public double unitPrice;
}
