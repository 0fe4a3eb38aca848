package com.zalnera.android.data.video_segment;

import java.util.ArrayList;

/**
 * <segments>
 * <segment no="0" offset="0" duration="29.72" headlength="12201" filesize="2199802" varid="..."/>
 * .... </segments>
 * <drag allowdrag="1" draginterval="0">5</drag>
 * */
public class VideoSegmentInfo {

	public int errorCode;

	/**
	 * Created up front so the handler can fill meta and add segments without null checks.
	 */
	public VideoMeta meta = new VideoMeta();
	public ArrayList<VideoSegment> segments = new ArrayList<VideoSegment>();
	/**
	 * Replaced by the parsed object when a <drag> element ends.
	 */
	public VideoDrag drag = new VideoDrag();
}
