/*
 * Builds the query for a playback statistics record with interface type 3. Callers fill the fields
 * through setters or directly, then call buildQuery. buildQuery appends the keys after the base
 * class's query and returns the two strings joined. Some keys fall back to defaults when their
 * fields are empty. Others are skipped when their fields are empty or zero. The S status code is
 * derived from succeedPlay, jumpUrl and startupTime. The location keys read the shared AdLocation
 * instance, not this object's fields.
 */
package com.zalnera.android.data.dac;

import android.text.TextUtils;

import com.zalnera.android.ad.vast.AdLocation;

public class DacPlayBackInfo extends DacBaseInfo {

	private long startupTime;
	private int bufferTime;
	private int seekNum;
	private double latitude;
	private double accuracy;
	private double longitude;
	private String videoId;
	private String channelName;
	private int videoviewTime;
	public int pauseCount;
	private String channelType;
	private String channelId3;
	private String videoType;
	public String fileName;
	public int qualityLevel;
	public String dataType;
	public String fromModule;
	public String playMode;
	/**
	 * playType and playPosition start at "0" and are passed under PT and PP whether or not they
	 * are ever set.
	 */
	public String playType = "0";
	public String playPosition = "0";

	public int netState;
	public int playMode2;

	public long uid;
	private int averageDownloadSpeed;
	/**
	 * accountInfo starts empty and is always passed under AC, so the key is present even when no
	 * account is set.
	 */
	public String accountInfo = "";
	private String fileTypeCode;
	private String bitrate;
	public boolean succeedPlay;
	private String vvid;
	private String viewFrom;// K
	private int jumpTime;// U
	private String loadBalance;
	public String keyStage;
	public String jumpUrl;
	public int errorCode;
	public int warnInfo;
	public String lastHost;
	public String firstFrom;
	public String secondFrom;
	public String thirdFrom;
	public long gapTime;
	public String playerInfo;
	public String playerVersion;
	public String playWidth;
	public String playPackage;
	public String playDevice;
	public String pageView;
	public String reserveA;
	public String reserveB;
	public String reserveC;
	public String reserveD;
	public long waitTime;
	public String waitInfo;
	public String keyWord;
	public String keyInfo;
	public String dnsInfo;
	public String playHost;
	public String playUrl;
	public String redirectUrl;
	public String zoneType;
	public long lagValue;
	public long adRequest;
	public long adLoad1;
	public long adLoad2;
	public long uploadLength;

	/**
	 * The no-argument constructor sets interface type 3. Every query built from it carries that
	 * type.
	 */
	public DacPlayBackInfo() {
		super();
		setInterfaceType(3);
	}

	@Override
	public String buildQuery() {
		// The base query string is kept separately in ret and placed in front of the new keys when
		// the method returns.
		String ret = super.buildQuery();
		StringBuffer sbuf = new StringBuffer();
		if (!TextUtils.isEmpty(channelType)) {
			appendParam("F", channelType, sbuf);
		}
		// S1 requires two things: a non-empty channelId3 and a videoType of exactly "22". Any
		// other videoType, including null, drops S1.
		if (!TextUtils.isEmpty(channelId3) && "22".equals(videoType)) { // S1 is only sent for video type 22
			appendParam("S1", channelId3, sbuf);
		}
		if (!TextUtils.isEmpty(videoId)) {
			appendParam("G", videoId, sbuf);
		}
		if (!TextUtils.isEmpty(channelName)) {
			appendParam("H", channelName, sbuf);
		}
		appendParam("I", Integer.toString(videoviewTime), sbuf);
		if (!TextUtils.isEmpty(fileName)) {
			appendParam("J", fileName, sbuf);
		}
		// LB and K are never omitted. An empty loadBalance sends "0", and an empty viewFrom sends
		// "-1".
		if (!TextUtils.isEmpty(loadBalance)) {
			appendParam("LB", loadBalance, sbuf);
		} else {
			appendParam("LB", "0", sbuf);
		}
		if (!TextUtils.isEmpty(viewFrom)) {
			appendParam("K", viewFrom, sbuf);
		} else {
			appendParam("K", "-1", sbuf);
		}
		if (!TextUtils.isEmpty(keyStage)) {
			appendParam("KS", keyStage, sbuf);
		}
		appendParam("L", startupTime, sbuf);
		appendParam("M", Integer.toString(bufferTime), sbuf);
		appendParam("N", netState + "", sbuf);
		appendParam("O", Integer.toString(seekNum), sbuf);
		appendParam("P", pauseCount + "", sbuf);
		appendParam("Q", qualityLevel + "", sbuf);
		appendParam("R", dataType, sbuf);
		// The status code is chosen in a fixed order. If succeedPlay is true, the code is 1.
		// Otherwise, a jumpUrl of "0" gives 0. Otherwise, startupTime decides. For example,
		// startupTime 20 gives 2 and startupTime 15 gives 3, because the test is strictly greater
		// than 15. A null jumpUrl also reaches the startupTime test.
		int statusRet = 0;
		if (succeedPlay){
			statusRet = 1;
		} else {
			if (jumpUrl != null && "0".equals(jumpUrl)) {
				statusRet = 0;
			} else {
				if (startupTime > 15) {
					statusRet = 2;
				} else {
					statusRet = 3;
				}
			}
		}
		appendParam("S", statusRet, sbuf);
		// When jumpUrl is non-empty, it is passed twice with jumpTime: once under T and U, and
		// once under L1 and L2. Both pairs carry identical values.
		if (!TextUtils.isEmpty(jumpUrl)) {
			appendParam("T", jumpUrl, sbuf);
			appendParam("U", jumpTime + "", sbuf);
			
			appendParam("L1", jumpUrl, sbuf);
			appendParam("L2", jumpTime + "", sbuf);
		}
		appendParam("V", Integer.toString(averageDownloadSpeed), sbuf);
		appendParam("W", errorCode + "", sbuf);
		// W is always passed. W3 carries warnInfo only when errorCode is 1.
		if (errorCode == 1) {
			appendParam("W3", warnInfo, sbuf);
		}
		appendParam("Y1", getDistributionId(), sbuf);
		appendParam("Y2", getDevice(), sbuf);
		if (!TextUtils.isEmpty(sdkVer)) {
			appendParam("Y3", sdkVer, sbuf);
		}
		if (!TextUtils.isEmpty(vvid)) {
			appendParam("VVID", vvid, sbuf);
		}
		appendParam("D1", d1Status, sbuf);
		if ("1".equals(d1Status) || "2".equals(d1Status)) {
			appendParam("D2", d2Value, null);
		}
		// -1 in d3Value means D3 is left out. Any other value, including 0, is passed.
		if (d3Value != -1) {
			appendParam("D3", d3Value+ "", sbuf);
		}
		if (!TextUtils.isEmpty(fileTypeCode)) {
			appendParam("FT", fileTypeCode, sbuf);
		}
		if (!TextUtils.isEmpty(bitrate)) {
			appendParam("FN", bitrate, sbuf);
		}

		if (!TextUtils.isEmpty(fromModule)) {
			appendParam("FM", fromModule, sbuf);
		}
		if (!TextUtils.isEmpty(playMode)) {
			appendParam("PM", playMode, sbuf);
		}
		appendParam("PT", playType, sbuf);
		appendParam("PP", playPosition, sbuf);

		appendParam("AC", accountInfo, sbuf);

		if (!TextUtils.isEmpty(lastHost)) {
			appendParam("LH", lastHost, sbuf);
		}

		if (!TextUtils.isEmpty(firstFrom)) {
			appendParam("F1", firstFrom,sbuf);
		}

		if (!TextUtils.isEmpty(secondFrom)) {
			appendParam("F2", secondFrom,sbuf);
		}

		if (!TextUtils.isEmpty(thirdFrom)) {
			appendParam("F3", thirdFrom,sbuf);
		}

		// G1 is omitted only when gapTime is exactly 0.
		if (gapTime != 0) {
			appendParam("G1", String.valueOf(gapTime), sbuf);
		}

		// G2 joins longitude, latitude and accuracy with colons. All three come from
		// AdLocation.getinstance(), and G3 takes the city code from the same instance.
		appendParam("G2", String.valueOf(AdLocation.getinstance().getLongitude())+":" +String.valueOf(AdLocation.getinstance().getLatitude())+":"
				+String.valueOf(AdLocation.getinstance().getAccuracy()), sbuf);
		appendParam("G3", AdLocation.getinstance().getCityCode(), sbuf);
		
		if (!TextUtils.isEmpty(imeiOverride)) {
			appendParam("Y5", imeiOverride, sbuf);
		}

		if (!TextUtils.isEmpty(playerInfo)) {
			appendParam("Y7", playerInfo, sbuf);
		}
		if (!TextUtils.isEmpty(playerVersion)) {
			appendParam("Y8", playerVersion, sbuf);
		}
		if (!TextUtils.isEmpty(playWidth)) {
			appendParam("PW", playWidth, sbuf);
		}
		if (!TextUtils.isEmpty(playPackage)) {
			appendParam("PK", playPackage, sbuf);
		}
		if (!TextUtils.isEmpty(playDevice)) {
			appendParam("PD", playDevice, sbuf);
		}
		
		if(!TextUtils.isEmpty(pageView)){
			appendParam("PV", pageView, sbuf);
		}

		if(!TextUtils.isEmpty(reserveA)){
			appendParam("R1", reserveA, sbuf);
		}

		if(!TextUtils.isEmpty(reserveB)){
			appendParam("R2", reserveB, sbuf);
		}
		
		if(!TextUtils.isEmpty(reserveC)){
			appendParam("R3", reserveC, sbuf);
		}
		
		if(!TextUtils.isEmpty(reserveD)){
			appendParam("R4", reserveD, sbuf);
		}

		// W1 is always passed, even when waitTime is 0. Its companion W2 is passed only when
		// waitInfo is non-empty.
		appendParam("W1", waitTime, sbuf);
		
		if(!TextUtils.isEmpty(waitInfo)){
			appendParam("W2", waitInfo, sbuf);
		}
		
		if (!TextUtils.isEmpty(clientExtra)) {
			appendParam("C2", clientExtra, sbuf);
		}
		
		if (!TextUtils.isEmpty(keyWord)) {
			appendParam("KW", keyWord, sbuf);
		}
		
		if (!TextUtils.isEmpty(keyInfo)) {
			appendParam("K1", keyInfo, sbuf);
		}
		
		if (!TextUtils.isEmpty(dnsInfo)) {
			appendParam("D5", dnsInfo, sbuf);
		}
		
		if (!TextUtils.isEmpty(playHost)) {
			appendParam("PH", playHost, sbuf);
		}
		
		if (!TextUtils.isEmpty(playUrl)) {
			appendParam("PU", playUrl, sbuf);
		}
		
		if (!TextUtils.isEmpty(redirectUrl)) {
			appendParam("RU", redirectUrl, sbuf);
		}
		
		if (!TextUtils.isEmpty(zoneType)) {
			appendParam("ZT", zoneType, sbuf);
		}
		
		// PM2, UI, L4, AR, AD1, AD2 and UL are numeric and always passed. Their default is 0 when
		// they were never set.
		appendParam("PM2", playMode2, sbuf);
		
		appendParam("UI", uid, sbuf);
		
        appendParam("L4", lagValue, sbuf);
        appendParam("AR", adRequest, sbuf);
        appendParam("AD1", adLoad1, sbuf);
        appendParam("AD2", adLoad2, sbuf);
        appendParam("UL", uploadLength, sbuf);
		return ret + sbuf.toString();
	}

	public double getAccuracy() {
		return accuracy;
	}

	public String getChannelType() {
		return channelType;
	}

	public String getLB() {
		return loadBalance;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public int getVideoviewTime() {
		return videoviewTime;
	}
 
	public void setAverageDownloadSpeed(int speed) {
		averageDownloadSpeed = speed;
	}

	public void setBitrate(String bitrate) {
		this.bitrate = bitrate;
	}

	public void setBufferTime(int bufferTime) {
		this.bufferTime = bufferTime;
	}

	/**
	 * Both setChannelId overloads write channelId3. This one turns a long into text, so 1024
	 * becomes "1024". The value is sent as S1 only for videoType "22".
	 */
	public void setChannelId(long channelId) {
		this.channelId3 = channelId + "";
	}

	public void setChannelId(String channelId) {
		this.channelId3 = channelId;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public void setChannelType(String ps) {
		this.channelType = ps;
	}
	
	public void setDataType(String ps) {
		this.dataType = ps;
	}
	
	/**
	 * Writes the same errorCode field that is public and is read for W and W3.
	 */
	@Deprecated
	public void setErrorCodeVideoPlay(int errorCodeVideoPlay) {
		this.errorCode = errorCodeVideoPlay;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFt(String fileTypeCode) {
		this.fileTypeCode = fileTypeCode;
	}

	public void setLB(String loadBalance) {
		this.loadBalance = loadBalance;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setSeekNum(int seekNum) {
		this.seekNum = seekNum;
	}

	/**
	 * startupTime is passed under L. It also sets the threshold for status codes 2 and 3 when
	 * playback did not succeed.
	 */
	public void setStartuptimeVideoplay(long startuptimeVideoplay) {
		this.startupTime = startuptimeVideoplay;
	}

	/**
	 * jumpUrl controls whether T, U, L1 and L2 are sent, and a value of "0" forces status 0.
	 */
	public void setSucceedJumpVideoUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public void setSucceedVideoPlay(boolean succeedVideoPlay) {
		this.succeedPlay = succeedVideoPlay;
	}

	public void setTimeJumpVideoUrl(int timeJumpVideoUrl) {
		this.jumpTime = timeJumpVideoUrl;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}

	public void setVideoviewTime(int videoviewTime) {
		this.videoviewTime = videoviewTime;
	}
	
	public void setViewFrom(String value) {
		this.viewFrom = value;
	}
	
	public void setVvid(String value) {
		this.vvid = value;
	}
}
