/*
 * Request values for a recommended navigator, defaulting to platform "atv", language "zh_cn" and
 * navigator id "1".
 */
package com.zalnera.android.data.model.param;

public class TVRecommendNavigatorParam {

    private String platform;
    private String lang;
    /**
     * A public field with no accessors; toString leaves it out.
     */
    public String navigatorId;//推荐导航栏id

	public TVRecommendNavigatorParam() {
		platform = "atv";
		lang = "zh_cn";
		navigatorId="1";
	}

	
	public String getLang() {
		return lang;
	}

	public String getPlatform() {
		return platform;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}


	@Override
	public String toString() {
		return "TVRecommendNavigatorParam [platform=" + platform + ", lang="
				+ lang + "]";
	}

}
