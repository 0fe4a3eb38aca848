package com.zalnera.android.data.video_segment;

/**
 * One <segment> entry. VideoSegmentInfoHandler fills every field from its attributes, not from
 * text.
 */
public class VideoSegment {
	/** 片段序号 */
	public int no;
	/** 文件偏移 */
	public int offset;
	/** 文件时长 */
	public float duration;
	/** 文件头长度 */
	public int headLength;
	/** 文件总大小 */
	public long fileSize;
	/** varid 属性 */
	public String varId;
}
