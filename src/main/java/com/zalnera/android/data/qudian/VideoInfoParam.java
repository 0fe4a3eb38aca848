package com.zalnera.android.data.qudian;

/**
 * @desc : 用于获取视频信息的参数。
 */
public class VideoInfoParam {
	/** 数量。 */
	private int count;
	/** 最大Id。 */
	private String maxId;
	/** 栏目的编号。 */
	private int catalogId;

	/**
	 * @return 返回栏目编号。
	 */
	public int getCatalogID() {
		// The accessor ends in ID while the field is catalogId. catalogId and count default to 0,
		// and maxId stays null until set.
		return catalogId;
	}

	/**
	 * @return 返回数量。
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @return 返回最大Id。
	 */
	public String getMaxID() {
		return maxId;
	}

	/**
	 * @param catalogId
	 *            设置栏目编号。
	 */
	public void setCatalogID(int catalogId) {
		this.catalogId = catalogId;
	}

	/**
	 * @param count
	 *            设置数量。
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * @param maxId
	 *            设置最大Id。
	 */
	public void setMaxID(String maxId) {
		this.maxId = maxId;
	}
}
