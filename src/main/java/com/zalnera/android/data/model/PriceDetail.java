package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * PriceDetail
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
}
