/*
 * SAX handler that fills a RecommendAppDetail for one app. Each start tag resets the text buffer,
 * and a screenslot start opens a new screenshot list. End tags copy trimmed text into the matching
 * detail field, image ends add an entry to the list, and the screenslot end stores the list on the
 * result. With no try/catch here, any exception in these callbacks propagates to the parser.
 */
package com.zalnera.android.data.handler;

import com.zalnera.android.data.model.RecommendAppDetail;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AppRecommendDetailHandler extends BaseXmlHandler<String, RecommendAppDetail> {
	private StringBuilder text;
	private ArrayList<String> screenshots;

	protected AppRecommendDetailHandler() {
		super(null);
	}

	@Override
	public String getUrl() {
		// Appends sid= and param directly to url, with no separator added; for example, a base
		// ending in "detail?" and param "42" give "detail?sid=42". A null url or param becomes the
		// text "null".
		return new StringBuilder(String.valueOf(url)).append("sid=").append(param).toString();
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (text != null) {
			// Large text can arrive in several chunks, and each chunk is appended.
			text.append(new String(ch, start, length));
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// A parser without namespace support may pass an empty localName, so the qualified name is
		// used instead.
		if (localName.length() == 0)
			localName = qName;
		// text is non-null here because every start tag, including this element's own, sets it
		// first.
		if ("sid".equals(localName)) {
			result.setSid(text.toString().trim());
		} else if ("name".equals(localName)) {
			result.setName(text.toString().trim());
		} else if ("content".equals(localName)) {
			result.setContent(text.toString().trim());
		} else if ("icon".equals(localName)) {
			result.setIcon(text.toString().trim());
		} else if ("grade".equals(localName)) {
			result.setGrade(text.toString().trim());
		} else if ("mode".equals(localName)) {
			result.setMode(text.toString().trim());
		} else if ("fileLength".equals(localName)) {
			result.setFileLength(text.toString().trim());
		} else if ("publicDate".equals(localName)) {
			result.setPublicDate(text.toString().trim());
		} else if ("supportDevice".equals(localName)) {
			result.setSupportDevice(text.toString().trim());
		} else if ("version".equals(localName)) {
			result.setVersion(text.toString().trim());
		} else if ("link".equals(localName)) {
			result.setLink(text.toString().trim());
		} else if ("installedReport".equals(localName)) {
			result.setInstalledReport(text.toString().trim());
		} else if ("info".equals(localName)) {
			result.setInfo(text.toString().trim());
		} else if ("screenslot".equals(localName)) {
			// Stores the same list object, so images that end after this tag and before another
			// screenslot start still land in it.
			result.setScreenslot(screenshots);
		} else if ("image".equals(localName)) {
			// Images that come before the first screenslot start are dropped, because the list
			// does not exist yet.
			if (screenshots != null)
				screenshots.add(text.toString().trim());
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		// The superclass handles the start tag before this class does its own work.
		super.startElement(uri, localName, qName, atts);
		if (localName.length() == 0)
			localName = qName;
		if ("screenslot".equals(localName)) {
			screenshots = new ArrayList<String>();
		}
		text = new StringBuilder();
	}
}
