/*
 * Upload stages with int codes; upload() masks ERROR and CANCEL off a stored status to recover its
 * stage.
 */
package com.zalnera.android.upload;

public enum UploadStatus {
	CROPPING(0X00A0), CROPPED(0X00A1), START(0x00f0), INITED(0x00f1), IN_PROGRESS(
			0X00f2), ON_SAVED(0X00f3), SAVED_INFO(0X00f4), COMPLETED(0X00ff), ERROR(
			0XFF00), CANCEL(0XFF0000);

	private int code;

	UploadStatus(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
