package com.zalnera.androidphone.layout.graffiti;

public enum GraffitiType {
	/**
	 * 文字
	 */
	FACE_TEXT,
	/**
	 * 表情图片
	 */
	FACE_PIC,
	/**
	 * 涂鸦
	 */
	GRAFFITI,
	/**
	 * 背景
	 */
	BG
}
