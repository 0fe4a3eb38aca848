/*
 * Holds the contents of unicom_wapurl.txt as UnicomService.parseWapUrlResult fills them: status
 * ints, the user host, an optional request description, back URLs and the free block.
 */
package com.zalnera.android.data.unicom.chinaunicom;

import android.os.Bundle;

public class UnicomWapUrlResult {

	public int result = -1;
	/**
	 * parseWapUrlResult never sets version, so it stays 0 and toString prints 0.
	 */
	public int version;
	public int step;
	public int from = 0;
	public String userHost;
	public int    netMob;
	public int	  subscribe;
	
	public BackInfo backInfo;
	public Data data;
	public Free free;
	public static class Data {
		
		public String url;
		public Bundle  getParameters = new Bundle();
		public Bundle postParameters = new Bundle();
		public String parseUrl;


	}
	
	
	public static class BackInfo {
		public String url;
		public String cancelUrl;
		public String submitUrl;
	}
	
	// 流量提示对应数据
	public static class Free {
		public int open;  
		public String ip; 
	}
	@Override
	public String toString(){
		return "ChinaUnicomGetNumberResult [result="+result+", version="+version+", step="+step+
				", from="+from+", userhost="+userHost+", data="+data+", backInfo="+(backInfo == null ? null : backInfo.url)+"]";
	}
}
