/*
 * Crop lifecycle states, each carrying the integer code stored in the crop table's status column.
 */
package com.zalnera.android.upload.videocrop;

public enum CropStatus {
	
	NOT_START(153),
	CROPPING(160),
	COMPLETED(161),
	ERROR(162),
	CANCEL(163);
	
	private int code;
	
	CropStatus(int ps) {
		this.code = ps;
	}
	
	public int getCode() {
		return this.code;
	}

}
