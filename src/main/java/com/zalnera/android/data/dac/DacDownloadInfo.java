/*
 * Builds the query parameters for a download statistics record. Callers fill the public fields,
 * and the constructors fix the interface type at 5. buildQuery first runs the base class's
 * buildQuery, then passes each field under a short key to appendParam. String fields are skipped
 * when they are null or empty. The numeric fields and the U key are always passed.
 */
package com.zalnera.android.data.dac;

import android.text.TextUtils;

import com.zalnera.android.network.ParseUtil;

public class DacDownloadInfo extends DacBaseInfo {

	public String groupId;
	public String fileId;
	public int downloadTime;
	public int count1;
	public int count2;
	public int count3;
	public String fileType;
	public String fileName;
	public String pageUrl;
	public String pageRef1;
	public String pageRef2;
	public String pageRef3;
	public String quality;
	public String qualityTag;
	public String source;
	public String mode;
	public String sourceHash;
	public String itemCode;
	public String itemId;
	public String owner;
	public String resolution;
	public String type;
	public String userType;
	public String extra1;
	public String extra2;
	public String extra3;
	public String extra4;
	public String vvid;
    public String jumpCode;
    public String userTag;
    public String userCode;
    public String dataSource;
    public String paramH;
    public int abType;
	

	/**
	 * Both constructors set interface type 5. This one starts from default base state, while the
	 * other copies state from an existing DacBaseInfo through super(info).
	 */
	public DacDownloadInfo() {
		super();
		setInterfaceType(5);
	}

	public DacDownloadInfo(DacBaseInfo info) {
		super(info);
		setInterfaceType(5);
	}
	
	@Override
	public String buildQuery() {
		super.buildQuery();
		StringBuffer sbuf = new StringBuffer();
		
		// AB is always passed. The int is turned into text by concatenation, so abType 2 becomes
		// "2".
		appendParam("AB", abType + "", sbuf);
		
		// DN is passed only when imeiOverride is non-empty. Otherwise the key is left out, with no
		// fallback value.
		if (!TextUtils.isEmpty(imeiOverride)) {
		    appendParam("DN", imeiOverride, sbuf);
		}
		appendParam("D1", d1Status+"",sbuf);
		if ("1".equals(d1Status) || "2".equals(d1Status)) {
			appendParam("D2", d2Value,null);
		}
		
		if(!TextUtils.isEmpty(fileId)) {
			appendParam("F", fileId, sbuf);
		}
		
		if(!TextUtils.isEmpty(groupId)) {
			appendParam("G", groupId, sbuf);
		}
		
		if(!TextUtils.isEmpty(paramH)) {
			appendParam("H", paramH, sbuf);
		}
		
		// I, J, K and L are passed even when their values are zero. A record with no counts still
		// carries J=0, K=0 and L=0.
		appendParam("I", Long.toString(downloadTime), sbuf);
		appendParam("J", count1+"", sbuf);
		appendParam("K", count2+"", sbuf);
		appendParam("L", count3+"", sbuf);
		
		if(!TextUtils.isEmpty(fileType)) {
			appendParam("FT", fileType, sbuf);
		}
		
		if(!TextUtils.isEmpty(fileName)) {
			appendParam("FN", fileName, sbuf);
		}
		
		if(!TextUtils.isEmpty(pageUrl)) {
			appendParam("P", pageUrl, sbuf);
		}
		
		if(!TextUtils.isEmpty(pageRef1)) {
			appendParam("P1", pageRef1, sbuf);
		}
		
		if(!TextUtils.isEmpty(pageRef2)) {
			appendParam("P2", pageRef2, sbuf);
		}
		
		if(!TextUtils.isEmpty(pageRef3)) {
			appendParam("P3", pageRef3, sbuf);
		}
		
		if(!TextUtils.isEmpty(quality)) {
			appendParam("Q", quality, sbuf);
		}
		
		if(!TextUtils.isEmpty(qualityTag)) {
			appendParam("Q1", qualityTag, sbuf);
		}
		
		if(!TextUtils.isEmpty(source)) {
			appendParam("S", source, sbuf);
		}
		
		if(!TextUtils.isEmpty(mode)) {
			appendParam("M", mode, sbuf);
		}
		
		if(!TextUtils.isEmpty(sourceHash)) {
			appendParam("N", sourceHash, sbuf);
		}
		
		if(!TextUtils.isEmpty(itemCode)) {
			appendParam("IC", itemCode, sbuf);
		}
		
		if(!TextUtils.isEmpty(itemId)) {
			appendParam("II", itemId, sbuf);
		}
		
		if(!TextUtils.isEmpty(owner)) {
			appendParam("O", owner, sbuf);
		}
		
		if(!TextUtils.isEmpty(resolution)) {
			appendParam("R", resolution, sbuf);
		}
		
		if(!TextUtils.isEmpty(type)) {
			appendParam("T", type, sbuf);
		}
		
		// U is never omitted. When userType is null or empty, "0" is passed in its place.
		if(!TextUtils.isEmpty(userType)) {
			appendParam("U", userType, sbuf);
		}else{
			appendParam("U", "0", sbuf);
		}
		
		if(!TextUtils.isEmpty(extra1)) {
			appendParam("R1", extra1, sbuf);
		}
		
		if(!TextUtils.isEmpty(extra2)) {
			appendParam("R2", extra2, sbuf);
		}
		
		if(!TextUtils.isEmpty(extra3)) {
			appendParam("R3", extra3, sbuf);
		}
		
		if(!TextUtils.isEmpty(extra4)) {
			appendParam("R4", extra4, sbuf);
		}
		
		if (!TextUtils.isEmpty(vvid)) {
            appendParam("VVID", vvid, sbuf);
        }

        if (!TextUtils.isEmpty(jumpCode)) {
            appendParam("J1", jumpCode, sbuf);
        }
        
        // userTag is the only value here that goes through ParseUtil.encode before being passed.
        // The other values are handed over exactly as stored.
        if (!TextUtils.isEmpty(userTag)) {
            appendParam("U2", ParseUtil.encode(userTag), sbuf);
        }
        
        if(!TextUtils.isEmpty(userCode)) {
            appendParam("U1", userCode, sbuf);
        }
		return null;
	}

}
