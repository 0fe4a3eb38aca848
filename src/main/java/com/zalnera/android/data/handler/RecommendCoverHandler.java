/*
 * Requests recommended covers and parses the XML reply into a list of Cover objects. getUrl
 * appends rec_id and the trimmed platform to the stored url. startDocument creates the list, and
 * each c element starts a new Cover. Each child element opens a fresh text buffer, and its end tag
 * copies the trimmed text into the matching Cover field. The closing c then adds the Cover to the
 * list.
 */
package com.zalnera.android.data.handler;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.Cover;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;


public class RecommendCoverHandler extends
		BaseXmlHandler<Void, ArrayList<Cover>> {

	private String currentTag;
	private StringBuilder textBuffer;
	private String recId;
	private Cover currentCover;

	protected RecommendCoverHandler() {
		super(null);
	}

	public RecommendCoverHandler(String url, String recId) {
		super(null);
		this.url = url;
		this.recId = recId;
	}

	@Override
	public String getUrl() {
		return url + "&rec_id=" + recId + "&platform="
				+ DataCommon.platform.toString().trim();
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// The buffer is null after a child element closes, so whitespace between tags is dropped
		// until the next start tag.
		if (textBuffer == null)
			return;
		String s = new String(ch, start, length);
		textBuffer.append(s);
	}

	@Override
	public void endDocument() throws SAXException {
		currentTag = null;
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// A parser without namespace support reports an empty localName, so qName is used instead.
		if (localName.length() > 0)
			qName = localName;
		if ("c".equals(qName)) {
			result.add(currentCover);
			currentTag = "";
		} else {
			// Fields are matched on currentTag, not on qName. For <c><title> A </title></c>, the
			// end of title sets the title to A, and the end of c then adds the Cover.
			if ("title".equals(this.currentTag)) {
				this.currentCover.setTitle(this.textBuffer.toString().trim());
			} else if ("note".equals(this.currentTag)) {
				this.currentCover.setNote(this.textBuffer.toString().trim());
			} else if ("channelid".equals(this.currentTag)) {
				this.currentCover.setChannelId(ParseUtil
						.parseInt(this.textBuffer.toString().trim()));
			} else if ("vid".equals(this.currentTag)) {
				this.currentCover.setVid(ParseUtil.parseInt(this.textBuffer.toString()
						.trim()));
			} else if ("vtype".equals(this.currentTag)) {
				this.currentCover.setVtype(this.textBuffer.toString().trim());
			} else if ("cover_imgurl".equals(this.currentTag)) {
				this.currentCover.setCover_imgurl(this.textBuffer.toString()
						.trim());
			} else if ("onlinetime".equals(this.currentTag)) {
				this.currentCover.setOnlinetime(this.textBuffer.toString()
						.trim());
			} else if ("recType".equals(this.currentTag)) {
				this.currentCover.setRecType(this.textBuffer.toString().trim());
			} else if ("recTypeInfo".equals(this.currentTag)) {
				this.currentCover.setRecTypeInfo(this.textBuffer.toString()
						.trim());
			} else if ("recid".equalsIgnoreCase(this.currentTag)) {
				this.currentCover.recid = this.textBuffer.toString().trim();
			} else if ("recIcon".equalsIgnoreCase(this.currentTag)) {
				this.currentCover.recIcon = this.textBuffer.toString().trim();
			}
			this.textBuffer = null;
			currentTag = "";
		}
	}

	@Override
	public void startDocument() throws SAXException {
		result = new ArrayList<Cover>();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.length() > 0)
			qName = localName;
		if ("c".equals(qName)) {
			currentCover = new Cover();
		}
		// Every start tag, c included, replaces the buffer, so text under an unknown tag is read
		// but never stored.
		currentTag = qName;
		this.textBuffer = new StringBuilder();
	}

}
