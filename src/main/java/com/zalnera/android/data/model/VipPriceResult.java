package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The VIP prices (VipPriceHandler): the fixed offers and the formulas that price any number of
 * months.
 */
public class VipPriceResult implements Serializable {

	private static final long serialVersionUID = 1L;

	/** A fixed offer: its price, units (counts) and unit type, label and the price without discount. */
	public static class VipPrice implements Serializable {
		private static final long serialVersionUID = 1L;
		public int price;
		public int unitType;
		public String label;
		public int originalPrice;
		public int duration;
	}

	/** A price formula for minMonth to maxMonth months: unit price and discount rate. */
	public static class VipPriceFormula implements Serializable {
		private static final long serialVersionUID = 1L;
		public int step;
		public int minMonth;
		public int maxMonth;
		public double unitPrice;
		public double discountRate;
	}

	public String priceDescription;
	public String title;
	public ArrayList<VipPrice> priceList;
	public ArrayList<VipPriceFormula> formulas;
}
