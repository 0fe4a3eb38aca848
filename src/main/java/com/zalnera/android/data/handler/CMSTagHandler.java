/*
 * Parses an XML response into a list of CMSDimension objects, each holding its Tag objects, and
 * builds the request URL from the inherited url and param. startElement creates a new dimension or
 * tag and notes which one is open in currentElement; for any other element it starts a text
 * buffer. endElement uses currentElement to decide whether a leaf's text belongs to the dimension
 * or to the tag. A tag joins the dimension that is open when the tag closes, and a dimension joins
 * the result when it closes.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;

import com.zalnera.android.data.model.CMSDimension;
import com.zalnera.android.data.model.CMSDimension.Tag;
import com.zalnera.android.network.HttpUtils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

@SuppressWarnings("unchecked")
public class CMSTagHandler extends BaseXmlHandler<Bundle, ArrayList<CMSDimension>> {

	private StringBuilder textBuffer;
	private CMSDimension currentDimension;
	private Tag currentTag;
	/**
	 * Holds "dimension" or "tag" while that object's fields are read, and becomes null when a
	 * "dimension_list" or "tags" element opens or closes. Because closing "tags" sets it to null,
	 * only dimension fields placed before the tags list are read.
	 */
	private String currentElement;

	protected CMSTagHandler() {
		super(null);
	}

	@Override
	public String getUrl() {
		return new StringBuffer().append(url + "?")
				.append(HttpUtils.bundleToQueryString(param)).toString().trim();
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (textBuffer != null) {
			textBuffer.append(ch, start, length);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		currentElement = null;
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.length() > 0) {
			qName = localName;
		}

		// Wrapper elements reset the context, so leaves directly inside them match neither of the
		// field branches below.
		if ("dimension_list".equals(qName) || "tags".equals(qName)) {
			currentElement = null;
		} else if ("dimension".equals(qName)) {
			if (currentDimension != null) {
				result.add(currentDimension);
			}
		} else if ("tag".equals(qName)) {
			if (currentDimension != null && currentTag != null) {
				currentDimension.tags.add(currentTag);
			}
		} else if ("dimension".equals(currentElement)) {
			if (currentDimension != null) {
				if ("id".equals(qName)) {
					currentDimension.dimensionId = textBuffer.toString().trim();
				} else if ("title".equals(qName)) {
					currentDimension.dimensionName = textBuffer.toString()
							.trim();
				} else if ("default_tag".equals(qName)) {
					currentDimension.dimensionType = textBuffer.toString()
							.trim();
				} else if ("can_tag_delete".equals(qName)) {
					currentDimension.dimensionRemark = textBuffer.toString()
							.trim();
				}
			}
		} else if ("tag".equals(currentElement)) {
			if (currentTag != null) {
				if ("id".equals(qName)) {
					currentTag.tagId = textBuffer.toString().trim();
				} else if ("title".equals(qName)) {
					currentTag.tagName = textBuffer.toString().trim();
				} else if ("param".equals(qName)) {
					currentTag.tagType = textBuffer.toString().trim();
				}
			}
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.length() > 0) {
			qName = localName;
		}

		if ("dimension_list".equals(qName) || "tags".equals(qName)) {
			currentElement = null;
		} else if ("dimension".equals(qName)) {
			currentDimension = new CMSDimension();
			currentElement = qName;
		} else if ("tag".equals(qName)) {
			currentTag = new Tag();
			currentElement = qName;
		} else {
			// Only leaf elements get a new buffer. Stray text after the first leaf goes into the
			// old buffer, which the next leaf replaces.
			textBuffer = new StringBuilder();
		}

	}
}
