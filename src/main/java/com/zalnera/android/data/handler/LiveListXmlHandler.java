package com.zalnera.android.data.handler;

import android.content.Context;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.LiveList;
import com.zalnera.android.data.model.param.LiveListParam;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.XMLParseUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler that fills a LiveList page with LiveVideo entries.
 */
public class LiveListXmlHandler extends BaseXmlHandler<LiveListParam, LiveList> {
	protected LiveListXmlHandler() {
		super(null);
	}

	/** The live channels of the CMS live list (a page of a type). */
	public LiveListXmlHandler(Context context, LiveListParam param) {
		super(param);
		url = "http://" + DataCommon.getDomainEPG(context) + "/cms_live.api?format=xml";
	}

	private String currentTag;
	private LiveList.LiveVideo currentVideo;
	private StringBuilder textBuffer;

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (textBuffer != null) {
			String value = new String(ch, start, length);
			textBuffer.append(value);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		localName = XMLParseUtils.getTagName(localName, qName);

		// Dispatch uses currentTag, set at the start tag, not the end-tag name. After each end tag
		// it is cleared to "". So for </title></v>, the first end stores the title and the second
		// matches only the localName "v" check.
		if (currentTag != null) {
			if (currentTag.equals("count")) {
				result.setCount(ParseUtil.parseInt(textBuffer.toString()
						.trim()));
			} else if (currentTag
					.equals("page_count")) {
				result.setPageCount(ParseUtil.parseInt(textBuffer
						.toString().trim()));
			} else if (currentTag
					.equals("countInPage")) {
				result.setCountInPage(ParseUtil.parseInt(textBuffer
						.toString().trim()));
			} else if (currentTag
					.equals("page")) {
				result.setPage(ParseUtil.parseInt(textBuffer.toString().trim()));
			} else if (currentTag.equals("vid")) {
				currentVideo.setVid(ParseUtil.parseInt(textBuffer.toString()
						.trim()));
			} else if (currentTag
					.equals("playlink")) {

			} else if (currentTag
					.equals("title")) {
				currentVideo.setTitle(textBuffer.toString().trim());
			} else if (currentTag
					.equals("type")) {
				currentVideo.setType(ParseUtil.parseInt(textBuffer.toString()
						.trim()));
			} else if (currentTag
					.equals("imgurl")) {
				currentVideo.setImgUrl(textBuffer.toString().trim());
			} else if (currentTag
					.equals("sloturl")) {
				currentVideo.setSlotURL(textBuffer.toString().trim());
			} else if (currentTag
					.equals("tviconurl")) {
				currentVideo.setTVIconURL(textBuffer.toString().trim());
			} else if (currentTag
					.equals("note")) {
				currentVideo.setNote(textBuffer.toString().trim());
			} else if (currentTag
					.equals("mark")) {
				currentVideo.setMark(ParseUtil.parseFloat(textBuffer
						.toString().trim()));
			} else if (currentTag
					.equals("hot")) {
				currentVideo.setHot(ParseUtil.parseInt(textBuffer.toString()
						.trim()));
			} else if (currentTag
					.equals("pv")) {
				currentVideo.setPV(ParseUtil.parseLong(textBuffer
						.toString().trim()));
			} else if (currentTag
					.equals("bitrate")) {
				currentVideo.setBitrate(ParseUtil.parseInt(textBuffer.toString()
						.trim()));
			} else if (currentTag
					.equals("resolution")) {
				currentVideo.setResolution(textBuffer.toString().trim());
			} else if (currentTag
					.equals("flag")) {
				currentVideo.setFlag(textBuffer.toString().trim());
			} else if (currentTag
					.equals("content")) {
				currentVideo.setContent(textBuffer.toString().trim());
			} else if (currentTag
					.equals("onlinetime")) {
				currentVideo.setOnlineTime(textBuffer.toString().trim());
			} else if (currentTag
					.equals("nowplay")) {
				currentVideo.setNowPlayName(textBuffer.toString().trim());
			} else if (currentTag
					.equals("willplay")) {
				currentVideo.setWillPlayName(textBuffer.toString().trim());
			} else if (localName != null
					&& localName.equals("v")) {
				// Closing </v> commits the video and clears it for the next one.
				result.addVideo(currentVideo);
				currentVideo = null;
			}

			// Clearing it stops a following container end tag from reusing the last leaf's branch.
			currentTag = "";
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// result is created after the base class starts, and before any element arrives.
		result = new LiveList();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		textBuffer = new StringBuilder();
		localName = XMLParseUtils.getTagName(localName, qName);

		currentTag = localName;
		if (currentTag != null) {
			if (currentTag.equals("v")) {
				currentVideo = new LiveList.LiveVideo();
			} else if (currentTag
					.equals("willplay")) {
				// begin_time comes from the start tag's attribute. The programme name is stored
				// later from the element text. Both need an open <v>.
				String beginTime = attributes
						.getValue("begin_time");
				currentVideo.setWillPlayBeginTime(beginTime);
			} else if (currentTag
					.equals("nowplay")) {
				String beginTime = attributes
						.getValue("begin_time");
				currentVideo.setNowPlayBeginTime(beginTime);
			}
		}
	}

	@Override
	public String getUrl() {
		// For example, 20 per page on page 1 gives "&c=20&s=1". The platform and the extra params
		// follow.
		String aUrl = super.getUrl() + "&c=" + getParam().getCountPerPage()
				+ "&s=" + getParam().getPageNumber() + "&platform="
				+ DataCommon.platform.toString().trim() + "&vt="
				+ getParam().getVt() + "&type=" + getParam().getType()
				+ "&nowplay=" + getParam().getNowplay() + DataCommon.getExtraParams(appContext);
		LogUtils.error(aUrl);
		return aUrl;
	}
}
