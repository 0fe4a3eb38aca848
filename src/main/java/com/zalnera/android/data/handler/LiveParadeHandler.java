/*
 * Parses a parade (programme schedule) response with SAX into a list of LiveParade, one for each
 * parade_list element. vid and title are remembered from their elements and copied into each
 * LiveParade when its parade_list starts, so they must come before it. Inside a list, each parade
 * start reads begin_time, end_time and no_playback from attributes. The parade's text becomes its
 * title, and its end adds it to the open list. An err element aborts parsing.
 */
package com.zalnera.android.data.handler;

import android.content.Context;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.LiveParade;
import com.zalnera.android.data.model.LiveParade.Parade;
import com.zalnera.android.data.model.LiveParade.Param;
import com.zalnera.android.util.XMLParseUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LiveParadeHandler extends BaseXmlHandler<LiveParade.Param, List<LiveParade>> {
	public static final String TAG = LiveParadeHandler.class.getSimpleName();

	private LiveParade currentLive;
	private LiveParade.Parade currentParade;
	private String vid, title;
	private StringBuilder textBuffer;
	/**
	 * Name of the last start tag, reset to an empty string at every end tag; endElement uses it to
	 * pick up leaf text.
	 */
	private String currentTag;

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

		if (currentTag != null) {
			if(currentTag.equals("parade")){
				currentParade.setTitle(textBuffer.toString().trim());
			}else if (currentTag.equals("vid")) {
				vid = textBuffer.toString().trim();
			} else if (currentTag.equals("title")) {
				title = textBuffer.toString().trim();
			} else if ("parade_list".equals(localName)) {
				result.add(currentLive);
			}
			if (localName != null
					&& localName
							.equals("parade")) {
				currentLive.addParade(currentParade);
				currentParade = null;
			}
			currentTag = "";
		}

	}

	@Override
	public void startDocument() throws SAXException {

		// A fresh list is made for each document, before the base startDocument runs.
		result = new ArrayList<LiveParade>();
		super.startDocument();

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		textBuffer = new StringBuilder();
		localName = XMLParseUtils.getTagName(localName, qName);
		currentTag = localName;
		if (currentTag != null) {
			if (currentTag.equals("err")) {
				throw new SAXException("指定日期的节目单不存在");
			} else if (currentTag
					.equals("parade")) {
				currentParade = new LiveParade.Parade();
				String value = attributes.getValue(
						"begin_time");
				currentParade.setBeginTime(value);
			    value = attributes.getValue(
						"end_time");
				currentParade.setEndTime(value);
				value = attributes.getValue( "no_playback");
				currentParade.setNoPlayBack(value);
			} else if ("parade_list".equals(currentTag)) {
				currentLive = new LiveParade();
				currentLive.setParadeDate(attributes.getValue("date"));
				currentLive.setVid(vid);
				currentLive.setTitle(title);
			}
		}
	}

	@Override
	public String getUrl() {
		String aUrl = super.getUrl() + "&platform="
				+ DataCommon.platform.toString().trim() + "&vid="
				+ param.getVid() + "&date=" + param.getFormattedDate();
		// start and end are added only when page or pageSize is non-zero: page 0 with pageSize 20
		// adds just &end=20.
		if (param.page != 0)
			aUrl += "&start=" + param.page;
		if (param.pageSize != 0)
			aUrl += "&end=" + param.pageSize;
		return aUrl;
	}

	protected LiveParadeHandler() {
		// Passes a null param to the base and sets no url.
		super(null);
	}

	/** A live channel's programmes of a day (its parade). */
	public LiveParadeHandler(Context context, LiveParade.Param param) {
		super(param);
		// getUrl appends further parameters to this base with '&'.
		url = "http://" + DataCommon.getDomainEPG(context) + "/parade.api?format=xml";
	}

}
