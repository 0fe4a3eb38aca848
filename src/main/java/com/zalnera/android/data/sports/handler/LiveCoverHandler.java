/*
 * Acts as a SAX handler that reads cover entries from a fixed URL into a list. startDocument
 * creates the list. Each start tag begins a fresh text builder, so only text after the latest
 * start tag is collected. A portal start creates a cover, the child end tags set its fields, and
 * the portal end appends the cover and clears it. endDocument drops the builder so any later
 * characters are ignored.
 */
package com.zalnera.android.data.sports.handler;

import com.zalnera.android.data.handler.BaseXmlHandler;
import com.zalnera.android.data.sports.model.LiveCover;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LiveCoverHandler extends BaseXmlHandler<Void, ArrayList<LiveCover>> {

	public LiveCoverHandler(Void param) {
		super(param);
		url = "http://sports.api.example/ios_sports/home_big/";
	}

	/**
	 * Returns the fixed URL as is, without calling the parent's getUrl.
	 */
	@Override
	public String getUrl() {
		return url;
	}

	private LiveCover currentCover;
	private StringBuilder textBuilder;

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (textBuilder != null) {
			textBuilder.append(ch, start, length);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		textBuilder = null;
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		// The local name is preferred when it is non-empty, with the qualified name used as the
		// fallback.
		if(localName.length() > 0) {  
			name = localName;  
		}  
		if ("portal".equals(name)) {
			result.add(currentCover);
			currentCover = null;
		} else if ("imgurl".equals(name)) {
			// Child fields are set on the current cover, so they must appear inside a portal
			// element.
			currentCover.setImgurl(textBuilder.toString().trim());
		} else if ("target".equals(name)) {
			currentCover.setTarget(textBuilder.toString().trim());
		} else if ("targettype".equals(name)) {
			// The target type text is trimmed and converted with ParseUtil before it is stored as
			// an int.
			currentCover.setTargettype(ParseUtil.parseInt(textBuilder.toString()
					.trim()));
		} else if ("imagedescription".equals(name)) {
			currentCover.setImagedescription(textBuilder.toString().trim());
		} 
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		result = new ArrayList<LiveCover>();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes)
			throws SAXException {
		if(localName.length() > 0) {  
			name = localName;  
		} 
		if ("portal".equals(name)) {
			currentCover = new LiveCover();
		}
		// A new builder is started for every element, which discards text gathered before this
		// start tag.
		textBuilder = new StringBuilder();
	}

}
