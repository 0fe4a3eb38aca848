/*
 * Holds a position, a policy string and two lengths as plain properties, with a default policy
 * name and value exposed as mutable statics. The setters take an int and widen it to the long
 * fields.
 */
package com.zalnera.android.ad.vast;

public class VastAdPolicyParser {
	
	public static  String defaultPolicy = "NO_STRATEGY";
	public static  String defaultPolicyValue = "maxc=1&maxl=60";
	
	private long vlen;
	private long slen;
	private String pos;
	private String policystr;
	
	public String getPolicystr() {
		return policystr;
	}



	public String getPos() {
		return pos;
	}
	
	public long getSlen() {
		return slen;
	}
	
	public long getVlen() {
		return vlen;
	}
	
	public void setPolicystr(String policystr) {
		this.policystr = policystr;
	}



	public void setPos(String pos) {
		this.pos = pos;
	}

	public void setSlen(int slen) {
		this.slen = slen;
	}
	
	public void setVlen(int vlen) {
		this.vlen = vlen;
	}

		
}
