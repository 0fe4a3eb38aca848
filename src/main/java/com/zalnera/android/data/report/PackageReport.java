package com.zalnera.android.data.report;

import com.zalnera.android.data.dac.DacBaseInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 软件安装统计: which of the known video apps are installed (1/0), and the user-installed packages.
 */
public class PackageReport extends ReportInfo {
	private final LinkedHashMap<String, Integer> apps = new LinkedHashMap<String, Integer>();
	private String installedPackages;

	public PackageReport(DacBaseInfo info) {
		super(info);
		setInterfaceType(8);
	}

	public void setYouku(int installed) { apps.put("youku", installed); }
	public void setIqiyi(int installed) { apps.put("iqiyi", installed); }
	public void setTencentVideo(int installed) { apps.put("tencent", installed); }
	public void setMangoTv(int installed) { apps.put("mango", installed); }
	public void setLetv(int installed) { apps.put("letv", installed); }
	public void setSohuVideo(int installed) { apps.put("sohu", installed); }
	public void setPps(int installed) { apps.put("pps", installed); }
	public void setFunshion(int installed) { apps.put("funshion", installed); }
	public void setStorm(int installed) { apps.put("storm", installed); }
	public void setKankan(int installed) { apps.put("kankan", installed); }
	public void setBaiduVideo(int installed) { apps.put("baidu", installed); }
	public void setTudou(int installed) { apps.put("tudou", installed); }

	public void setInstalledPackages(String installedPackages) {
		this.installedPackages = installedPackages;
	}

	@Override
	public String buildQuery() {
		String query = super.buildQuery();
		for (Map.Entry<String, Integer> app : apps.entrySet()) {
			append(app.getKey(), app.getValue());
		}
		append("packages", installedPackages);
		return query;
	}
}
