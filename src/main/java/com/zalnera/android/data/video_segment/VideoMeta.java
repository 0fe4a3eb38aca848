package com.zalnera.android.data.video_segment;

/**
 * <video name="...">
 *  <type>flv</type>
 *  <hasvideo>1</hasvideo>
 *  <hasaudio>1</hasaudio>
 *  <bitrate>151</bitrate>
 *  <filesize>29244089</filesize>
 *  <duration>1547.120</duration>
 *  <antisteal>1</antisteal>
 *  <width>320</width>
 *  <height>240</height>
 * </video>
 * */
public class VideoMeta {
	// 文件名
	public String name;
	// 文件类型
	public String type;
	// 是否包含视频流
	public boolean hasVideo;
	// 是否包含音频流
	public boolean hasAudio;
	// 码率
	public int bitrate;
	// filesize
	public long fileSize;
	// 总时长
	public float duration;
	// 是否支持防盗链
	public boolean antiSteal;
	// 横向分辨率
	public int width;
	// 纵向分辨率
	public int height;
}
