/*
 * Parses a live-center collection response with SAX into a Collection of Sections, each holding
 * Streams. startElement creates the Collection, then creates each section or stream and attaches
 * it to its parent at once. It also sets currentContainer so that endElement knows whether a leaf
 * element's text belongs to the open section or the open stream. getUrl adds the param's platform,
 * id and start, plus end and recommend when they are set, to the fixed base url.
 */
package com.zalnera.android.data.handler;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.livecenter.Collection;
import com.zalnera.android.data.model.livecenter.Collection.Param;
import com.zalnera.android.data.model.livecenter.Section;
import com.zalnera.android.data.model.livecenter.Stream;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.XMLParseUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LiveCenterCollectionHandler extends
		BaseXmlHandler<Collection.Param, Collection> {
	public LiveCenterCollectionHandler(Collection.Param param) {
		super(param);
		// The base url already carries a query, so getUrl appends with '&'.
		url = "http://livecenter.videoportal.example/api/v1/collection?auth=YOUR_AUTH_KEY";
	}

	private String currentElement = "";
	/**
	 * Selects which object leaf ends fill: section, stream, or catalogs, where leaf text is
	 * dropped.
	 */
	private String currentContainer;
	private Stream currentStream;
	private Section currentSection;
	private StringBuilder textBuffer;

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Null before the first start tag; each start tag replaces it.
		if (textBuffer != null) {
			String value = new String(ch, start, length);
			textBuffer.append(value);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		localName = XMLParseUtils.getTagName(localName, qName);
		// currentElement is null only if getTagName gave null at the last start; after each end it
		// is an empty string, so later ends are still handled.
		if (currentElement != null) {
			if ("catalogs".equals(localName)) {
				// After catalogs closes, later leaf elements go back to the open section.
				currentContainer = "section";
			} else if ("section".equals(currentContainer)) {
				if ("id".equals(localName)) {
					currentSection.id = textBuffer.toString().trim();
				} else if ("start_time".equals(localName)) {
					currentSection.startTime = textBuffer.toString().trim();
				} else if ("end_time".equals(localName)) {
					currentSection.endTime = textBuffer.toString().trim();
					// updateStatus runs once end_time is stored, using whatever start_time was
					// read before it.
					currentSection.updateStatus();
				} else if ("title".equals(localName)) {
					currentSection.title = textBuffer.toString().trim();
				} else if ("visible".equals(localName)) {
					// Text is stored as the code maps it: visible into channelId, isjump into
					// priority, vip_pay into type.
					currentSection.channelId = textBuffer.toString().trim();
				} else if ("isjump".equals(localName)) {
					currentSection.priority = ParseUtil
							.parseInt(textBuffer.toString().trim());
				} else if ("vip_pay".equals(localName)) {
					currentSection.type = ParseUtil.parseInt(textBuffer.toString()
							.trim());
				}
			} else if ("stream".equals(currentContainer)) {
				if ("id".equals(localName)) {
					currentStream.id = textBuffer.toString().trim();
				} else if ("title".equals(localName)) {
					currentStream.title = textBuffer.toString().trim();
				} else if ("channel_id".equals(localName)) {
					currentStream.channelId = textBuffer.toString().trim();
				} else if ("position".equals(localName)) {
					currentStream.position = ParseUtil.parseInt(textBuffer.toString()
							.trim());
				}
			}
			currentElement = "";
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		LogUtils.error("startDocument");
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		textBuffer = new StringBuilder();
		localName = XMLParseUtils.getTagName(localName, qName);
		currentElement = localName;
		if (currentElement != null) {
			if ("collection".equals(localName)) {
				result = new Collection();
			} else if ("sections".equals(localName)) {

			} else if ("section".equals(localName)) {
				currentContainer = "section";
				currentSection = new Section();
				// The section is added to the result before its fields arrive, so a collection
				// start must come first or result is still unset.
				result.addSection(currentSection);
			} else if ("catalogs".equals(localName)) {
				currentContainer = "catalogs";
			} else if ("stream".equals(localName)) {
				currentContainer = "stream";
				currentStream = new Stream();
				// The stream is attached to the most recent section, so streams must appear after
				// a section start.
				currentSection.addStream(currentStream);
			}
		}
	}

	@Override
	public String getUrl() {
		String aUrl = url + "&platform=" + getParam().platform + "&id="
				+ getParam().id + "&start=" + getParam().start
				+ DataCommon.getExtraParams(appContext);
		// end and recommend are sent only when non-null: platform p, id 5, start 0 and no end give
		// &platform=p&id=5&start=0 plus the extra params.
		if (getParam().end != null) {
			aUrl += "&end=" + getParam().end;
		}
		if (getParam().recommend != null) {
			aUrl += "&recommend=" + getParam().recommend;
		}
		LogUtils.error(aUrl);
		return aUrl;
	}

}
