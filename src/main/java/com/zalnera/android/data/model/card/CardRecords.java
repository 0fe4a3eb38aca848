package com.zalnera.android.data.model.card;

/**
 * The user's daily cards (check-ins): the days in a row, and the month's log of card days.
 */
public class CardRecords {

	private int continuePcardDays;
	private String monthPcardLog;

	public void setContinuePcardDays(int continuePcardDays) {
		this.continuePcardDays = continuePcardDays;
	}

	/** Days carded in a row. */
	public int getContinueCount() {
		return continuePcardDays;
	}

	public void setMonthPcardLog(String monthPcardLog) {
		this.monthPcardLog = monthPcardLog;
	}

	/** The month's log of card days, as the server gives it. */
	public String getDailyRecord() {
		return monthPcardLog;
	}

	public String getRecords() {
		return monthPcardLog;
	}
}
