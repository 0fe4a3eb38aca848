/*
 * Fills a VideoSegmentInfo from a segment-list reply as a SAX parser streams it. startElement
 * empties the text buffer and handles tags whose data is in attributes: video gives the file name,
 * each segment becomes a VideoSegment that is added to the list, and drag builds a VideoDrag.
 * endElement handles tags whose data is text: errorcode, the drag content, and the video's child
 * fields. currentElement records whether the parser is inside video, segment or drag, so child
 * fields such as duration go to meta only while video is the latest of those three tags.
 */
package com.zalnera.android.data.video_segment;

import com.zalnera.android.network.ParseUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class VideoSegmentInfoHandler extends DefaultHandler {
	private VideoSegmentInfo videoSegmentInfo = new VideoSegmentInfo();
	/** 用于提供特定系统中的变字符序列。 */
	private StringBuilder buffer = new StringBuilder();
	/**
	 * Holds null until the first video, segment or drag tag opens, then that tag's name; closing a
	 * tag never clears it.
	 */
	private String currentElement;
	/**
	 * The segment opened most recently, already in the list; it is built only from attributes and
	 * no text is added to it.
	 */
	private VideoSegment segment;
	/**
	 * Built when a drag tag opens; its text content is set when the matching tag closes.
	 */
	private VideoDrag drag;

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		buffer.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if ("errorcode".equals(localName)) {
			videoSegmentInfo.errorCode = ParseUtil.parseInt(buffer.toString());
		} else if ("video".equals(localName)) {
		} else if ("segments".equals(localName)) {

		} else if ("drag".equals(localName)) {
			// This replaces the default VideoDrag with the parsed one; it is the same object that
			// setContent fills just below, so the content still reaches the result.
			videoSegmentInfo.drag = drag;
		}

		// Before any video, segment or drag tag has opened there is no context, so text-bearing
		// tags other than errorcode are skipped.
		if (currentElement != null) {
			if (currentElement.equalsIgnoreCase("drag") && "drag".equals(localName)) {
				drag.setContent(buffer.toString());
			}

			// Meta fields are matched case-insensitively, and only while video is the latest
			// context; after a segment or drag tag opens, a type or duration tag no longer reaches
			// meta.
			if (currentElement.equalsIgnoreCase("video")) {
				if ("type".equalsIgnoreCase(localName)) {
					videoSegmentInfo.meta.type = buffer.toString();
				} else if ("hasvideo".equalsIgnoreCase(localName)) {
					videoSegmentInfo.meta.hasVideo = ParseUtil.parseBoolean(buffer
							.toString());
				} else if ("hasaudio".equalsIgnoreCase(localName)) {
					videoSegmentInfo.meta.hasAudio = ParseUtil.parseBoolean(buffer
							.toString());
				} else if ("bitrate".equalsIgnoreCase(localName)) {
					videoSegmentInfo.meta.bitrate = ParseUtil.parseInt(buffer
							.toString());
				} else if ("filesize".equalsIgnoreCase(localName)) {
					videoSegmentInfo.meta.fileSize = ParseUtil.parseLong(buffer
							.toString());
				} else if ("duration".equalsIgnoreCase(localName)) {
					videoSegmentInfo.meta.duration = ParseUtil
							.parseFloat(buffer.toString());
				} else if ("antisteal".equalsIgnoreCase(localName)) {
					videoSegmentInfo.meta.antiSteal = ParseUtil.parseBoolean(buffer
							.toString());
				} else if ("width".equalsIgnoreCase(localName)) {
					videoSegmentInfo.meta.width = ParseUtil.parseInt(buffer.toString());
				} else if ("height".equalsIgnoreCase(localName)) {
					videoSegmentInfo.meta.height = ParseUtil.parseInt(buffer
							.toString());
				}
			}
		}

	}

	public VideoSegmentInfo getVideoSegmentInfo() {
		return videoSegmentInfo;
	}

	public void setVideoSegmentInfo(VideoSegmentInfo videoSegmentInfo) {
		this.videoSegmentInfo = videoSegmentInfo;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if ("errorcode".equals(localName)) {
		} else if ("video".equals(localName)) {
			// The name attribute becomes the video's name; the child tags supply the other meta
			// fields when they close.
			videoSegmentInfo.meta.name = attributes.getValue("name");
			currentElement = localName;
		} else if ("segment".equals(localName)) {
			// A new object is made for each segment tag, so every list entry is a separate
			// instance, in document order.
			segment = new VideoSegment();
			segment.no = ParseUtil.parseInt(attributes.getValue("no"));
			segment.offset = ParseUtil.parseInt(attributes.getValue("offset"));
			segment.duration = ParseUtil.parseFloat(attributes
					.getValue("duration"));
			segment.headLength = ParseUtil.parseInt(attributes
					.getValue("headlength"));
			segment.fileSize = ParseUtil.parseLong(attributes.getValue("filesize"));
			segment.varId = attributes.getValue("varid");

			videoSegmentInfo.segments.add(segment);
			currentElement = localName;
		} else if ("drag".equals(localName)) {
			drag = new VideoDrag();
			drag.allowDrag = ParseUtil.parseBoolean(attributes.getValue("allowdrag"));
			drag.dragInterval = ParseUtil.parseInt(attributes
					.getValue("draginterval"));
			currentElement = localName;
		}
		// Because the buffer is cleared at every opening tag, text met before a child tag is
		// dropped and each end tag sees only its own leaf text.
		buffer = new StringBuilder();
	}
}
