/*
 * Each "type" element starts a new ChannelType, and seven known leaf elements inside it fill its
 * fields from their trimmed text. The request URL is the inherited url followed by the param
 * bundle as a query string. All three callbacks share currentElement: startElement sets it to the
 * element just opened, characters keeps text only while it names a known leaf, and endElement uses
 * it to pick the field and then clears it.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;

import com.zalnera.android.data.model.ChannelType;
import com.zalnera.android.data.model.TagDimesion;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parse xml response into a list of {@link ChannelType}.
 *
 */
@SuppressWarnings("unchecked")
public class CMSTypesHandler extends BaseXmlHandler<Bundle, ArrayList<ChannelType>> {
	private StringBuilder textBuffer;
	private ChannelType currentType;
	private String currentElement;

	protected CMSTypesHandler() {
		super(null);
	}

	@Override
	public String getUrl() {
		return new StringBuffer().append(url + "?")
		                  .append(HttpUtils.bundleToQueryString(param))
		                  .toString().trim();
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// Keeps only the text of the seven known leaves. Whitespace read while currentElement is
		// "type" or "" is dropped.
		if ("tid".equals(currentElement)
				|| "name".equals(currentElement)
				|| "image".equals(currentElement)
				|| "tag_dimesion".equals(currentElement)
				|| "treeleft_support".equals(currentElement)
				|| "recType".equals(currentElement)
				|| "recTypeInfo".equals(currentElement)) {
			textBuffer.append(ch, start, length);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		currentElement = null;
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
	    if (localName.length() > 0) {
	        qName = localName;
	    }
	    // Dispatches on the last opened element, which the previous end tag cleared, so a
	    // container's closing tag matches nothing. For example, "<type><tid>5</tid></type>" sets
	    // id 5 at the closing "tid", and the closing "type" only adds the record.
	    if ("tid".equals(currentElement)) {
			currentType.setId(ParseUtil.parseInt(textBuffer.toString().trim()));
		} else if ("name".equals(currentElement)){
			currentType.setName(textBuffer.toString().trim());
		} else if ("image".equals(currentElement)){
			currentType.setImage(textBuffer.toString().trim());
		} else if ("tag_dimesion".equals(currentElement)) {
			// The text is parsed by TagDimesion.parse, and only its values list is stored.
			currentType.setTagDimesions(TagDimesion.parse(textBuffer.toString().trim()).values);
		} else if ("treeleft_support".equals(currentElement)) {
			currentType.setTreeleftSupport(ParseUtil.parseBoolean(textBuffer.toString().trim()));
		} else if ("recType".equals(currentElement)) {
			currentType.subtitle = textBuffer.toString().trim();
		} else if ("recTypeInfo".equals(currentElement)) {
			currentType.description = textBuffer.toString().trim();
		}
		if("type".equals(qName)){
			result.add(currentType);
		}
		// Cleared so that the next end tag, or stray text, is not credited to this leaf.
		currentElement = "";
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
	    if (localName.length() > 0) {
	        qName = localName;
	    }
	    if ("type".equals(qName)) {
			currentType = new ChannelType();
		}
		// This list must match the ones in characters and endElement; adding a new leaf means
		// changing all three.
		if ("tid".equals(qName)
				|| "name".equals(qName)
				|| "image".equals(qName)
				|| "tag_dimesion".equals(qName)
				|| "treeleft_support".equals(qName)
				|| "recType".equals(qName)
				|| "recTypeInfo".equals(qName)) {
			textBuffer = new StringBuilder();
		}
		currentElement = qName;
	}
}
