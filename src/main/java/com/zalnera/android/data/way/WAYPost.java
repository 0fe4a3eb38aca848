/*
 * Plain record with public fields and no logic: a rowId, a string id and data, and a group of int
 * counters. Only toString has a body, and it formats the int counters alone.
 */
package com.zalnera.android.data.way;

public class WAYPost {
	/** The row's _id in way_post. */
	public long rowId;

	public String id;

	public String data;

	public int mtime;

	public int dtime;

	public int ctime;

	public int stime;

	public int matime;

	public int datime;

	public int catime;

	public int satime;

	public int mvv;

	public int dvv;

	public int cvv;

	public int svv;

	public int nightvv;

	public int holidayvv;

	public int sharenum;

	public int feedbacknum;

	public int maxlivetime;

	public int livebacknum;

	public int seeknum;

	/**
	 * Lists only the int fields; rowId, id and data are left out, so two posts that differ only in
	 * those print the same.
	 */
	@Override
	public String toString() {
		return "WAYPost [mtime=" + mtime + ", dtime=" + dtime + ", ctime="
				+ ctime + ", stime=" + stime + ", matime=" + matime
				+ ", datime=" + datime + ", catime=" + catime + ", satime="
				+ satime + ", mvv=" + mvv + ", dvv=" + dvv + ", cvv=" + cvv
				+ ", svv=" + svv + ", nightvv=" + nightvv + ", holidayvv="
				+ holidayvv + ", sharenum=" + sharenum + ", feedbacknum="
				+ feedbacknum + ", maxlivetime=" + maxlivetime
				+ ", livebacknum=" + livebacknum + ", seeknum=" + seeknum + "]";
	}
	
	
}
