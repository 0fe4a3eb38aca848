/*
 * Request values for a TV cover query, with defaults set in the constructor. The accessor names
 * differ from the field names: getC and setC work on type, getS and setS on size, and
 * getChannel_id and getNav_id on channelId and navId.
 */
package com.zalnera.android.data.model.param;

public class TVCoverParam {

	    private int size;
		private int conlen;
	    private int type;
	    private String channelId;
	    private String lang;
	    private String platform;
		private int userLevel;
		private int navId;
		
		/**
		 * Defaults are type 6, an empty channel id, "zh_cn", "atv" and conlen 50; size, userLevel
		 * and navId start at 0.
		 */
		public TVCoverParam() {
			type = 6;
			channelId = "";
			lang = "zh_cn";
			platform = "atv";
			conlen = 50;
		}

		
		
		public int getC() {
			return type;
		}

		public String getChannel_id() {
			return channelId;
		}

		public int getConlen() {
			return conlen;
		}

		public String getLang() {
			return lang;
		}

		public int getNav_id() {
			return navId;
		}

		public String getPlatform() {
			return platform;
		}

		public int getS() {
			return size;
		}

		public int getUserLevel() {
			return userLevel;
		}

		public void setC(int type) {
			this.type = type;
		}

		public void setChannel_id(String channel_id) {
			this.channelId = channel_id;
		}

		public void setConlen(int conlen) {
			this.conlen = conlen;
		}

		public void setLang(String lang) {
			this.lang = lang;
		}

		public void setNav_id(int nav_id) {
			this.navId = nav_id;
		}

		public void setPlatform(String platform) {
			this.platform = platform;
		}

		public void setS(int size) {
			this.size = size;
		}

		public void setUserLevel(int userLevel) {
			this.userLevel = userLevel;
		}



		@Override
		public String toString() {
			// Uses the accessor-style labels c and s, and leaves out channelId.
			return "TVCoverParam [platform=" + platform + ", lang=" + lang
					+ ", c=" + type + ", userLevel="
					+ userLevel + ", nav_id=" + navId + ", conlen=" + conlen
					+ ", s=" + size + "]";
		}
		
	}
