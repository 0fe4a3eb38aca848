/*
 * Records one user behaviour under interface type 9. buildQuery clears both maps itself instead of
 * calling DacBaseInfo.buildQuery, so no Action key is added and C2 carries clientVer rather than
 * clientExtra.
 */
package com.zalnera.android.data.dac;

import android.text.TextUtils;

/**
 * 触发网络接口统计，用于统计用户行为
 * 
 * 
 */
public class DacBehaviorInfo extends DacBaseInfo {
	// E: 行为类型
	private int behavior;

	// F
	public String fValue;

	// G
	public String gValue;

	// H
	public String hValue;

	// E1
	public String e1Value;

	// DR
	public String drValue;

	// DRType
	public String drType;
	// I
	public int counter = 0;

	public DacBehaviorInfo() {
		setInterfaceType(9);
	}

	@Override
	public String buildQuery() {
		// Clear all parameters
		valueMaps.clear();
		metaMaps.clear();

		StringBuffer sb = new StringBuffer();
		appendMeta("A", Integer.toString(interfaceType), sb);
		appendMeta("B", Integer.toString(interfaceVer), sb);
		appendParam("C", Integer.toString(clientType), sb);
		appendParam("C1", clientId, sb);
		appendParam("C2", clientVer, sb);
		appendParam("D", imei, sb);

		// String concatenation turns a null d1Status into the text "null", so D1 is always
		// present.
		appendParam("D1", d1Status + "", sb);

		appendParam("E", behavior + "", sb);
		appendParam("E1", e1Value, sb);
		// F, G and H are skipped when null or empty, while E1, DR and DRType are skipped only when
		// null.
		if (!TextUtils.isEmpty(fValue))
			appendParam("F", fValue, sb);

		if (!TextUtils.isEmpty(gValue))
			appendParam("G", gValue, sb);

		if (!TextUtils.isEmpty(hValue))
			appendParam("H", hValue, sb);

		appendParam("DR", drValue, sb);
		appendParam("DRType", drType, sb);
		appendParam("K", getDistributionId(), sb);
		appendParam("I", counter + "", sb);
		return sb.toString();
	}

	public int getBeHavior() {
		return behavior;
	}

	public void setBeHavior(int behavior) {
		this.behavior = behavior;
	}

}
