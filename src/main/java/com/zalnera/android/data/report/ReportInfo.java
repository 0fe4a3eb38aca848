package com.zalnera.android.data.report;

import android.text.TextUtils;

import com.zalnera.android.data.dac.DacBaseInfo;

/**
 * The base of every statistics report: who sends it (platform, product, terminal, device id,
 * channel, version, device, sdk, login). A report built from it copies these and adds its own
 * values in buildQuery().
 */
public class ReportInfo extends DacBaseInfo {
	/** "uuid|mac", sent as F */
	public String uuidAndMac;
	public String osVersion;
	public String loginStatus = "0";
	public String username;
	public int accountId = -1;

	public ReportInfo() {
	}

	/** A report from the base info (AppHelper.buildBaseInfo, or a request's BaseXmlHandler.buildBaseInfo). */
	public ReportInfo(DacBaseInfo info) {
		super(info);
		if (info instanceof ReportInfo) {
			ReportInfo r = (ReportInfo) info;
			uuidAndMac = r.uuidAndMac;
			osVersion = r.osVersion;
			loginStatus = r.loginStatus;
			username = r.username;
			accountId = r.accountId;
		} else {
			uuidAndMac = info.imeiOverride;
			loginStatus = info.d1Status;
			username = info.d2Value;
			accountId = info.d3Value;
		}
	}

	public void setPlatform(int platform) {
		setInterfaceType(platform);
	}

	public void setProductType(int productType) {
		setInterfaceVer(productType);
	}

	public void setTerminalType(int terminalType) {
		setClientType(terminalType);
	}

	public void setUuid(String uuid) {
		setImei(uuid);
	}

	public void setChannel(String channel) {
		setDistributionId(channel);
	}

	public void setVersion(String version) {
		setClientVer(version);
	}

	public void setSdkVersion(int sdkVersion) {
		setSdkVer(sdkVersion);
	}

	/**
	 * The base values, then F (uuid|mac), the login (D1, D2 when logged in, D3), G (device),
	 * H (sdk), K (channel) and O1 (os).
	 */
	@Override
	public String buildQuery() {
		String query = super.buildQuery();
		append("F", TextUtils.isEmpty(uuidAndMac) ? imei : uuidAndMac);
		append("D1", loginStatus);
		if (!"0".equals(loginStatus)) {
			append("D2", username);
		}
		if (accountId != -1) {
			append("D3", String.valueOf(accountId));
		}
		append("G", device);
		append("H", sdkVer);
		append("K", distributionId);
		append("O1", osVersion);
		return query;
	}

	protected void append(String key, Object value) {
		if (value != null) {
			appendParam(key, String.valueOf(value), null);
		}
	}
}
