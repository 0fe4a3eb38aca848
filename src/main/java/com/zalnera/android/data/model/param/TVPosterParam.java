/*
 * Holds platform, language, user level and version for a TV poster request, defaulting to "atv",
 * "zh_cn", level 0 and an empty version.
 */
package com.zalnera.android.data.model.param;

public class TVPosterParam {

    private String platform;
	private int userLevel;
    private String lang;
    private String ver; 
    
   
	public TVPosterParam() {
		platform = "atv";
		lang = "zh_cn";
        ver = "";
    }

	
	public String getLang() {
		return lang;
	}

	public String getPlatform() {
		return platform;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public String getVer() {
		return ver;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}



	@Override
	public String toString() {
		// The printed label reads TVCoverParam, so log lines from this class show that name.
		return "TVCoverParam [platform=" + platform + ", lang=" + lang
				+ ", userLevel=" + userLevel + ", ver=" + ver + "]";
	}
    
    


}
