/*
 * Builds the query for a graffiti event with interface type 13. buildQuery takes the base class's
 * query string and adds the device fields and this object's own fields under keys F through M. It
 * logs the combined text and returns it.
 */
package com.zalnera.android.data.dac;

import android.ppmedia.util.LogUtils;

public class DacGraffitiInfo extends DacBaseInfo{
	
	/**
	 * These defaults are passed when the setters are not called: -1 for M, empty strings for J and
	 * K, and 0 for L.
	 */
	private int clickShare = -1;
	private String vid = "";
	private String vName = "";
	private int success = 0;
	
	@Override
	public String buildQuery() {
		// The base query comes first. It is concatenated in front of the keys added to sbuf.
		String ret = super.buildQuery();
		StringBuffer sbuf =new StringBuffer();
		appendParam("F", imei, sbuf);
		appendParam("G", device, sbuf);
		appendParam("H", sdkVer,sbuf);
		appendParam("I", d2Value,sbuf);
		appendParam("J", vid,sbuf);
		appendParam("K", vName,sbuf);
		appendParam("L", success,sbuf);
		appendParam("M",clickShare,sbuf);
		LogUtils.error("graffiti log: "+ ret+ sbuf.toString());
		return ret+ sbuf.toString();
	}
	
	
	
	public DacGraffitiInfo() {
		super();
		setInterfaceType(13);
	}



	public int getClickShare() {
		return clickShare;
	}


	public int getSuccess() {
		return success;
	}
	
	
	
	public String getVid() {
		return vid;
	}


	
	public String getvName() {
		return vName;
	}

	public void setClickShare(int clickShare) {
		this.clickShare = clickShare;
	}

	public void setSuccess(int success) {
		this.success = success;
	}
	
	public void setVid(String vid) {
		this.vid = vid;
	}

	public void setvName(String vName) {
		this.vName = vName;
	}

	

	

}
