package com.zalnera.android.data.order;

import java.io.Serializable;

/**
 * An order as the bank-card payment takes it: its transaction number.
 */
public class UnionPayOrder implements Serializable {
	private static final long serialVersionUID = 1L;

	private String transactionNumber;

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}
}
