/*
 * Builds a list of CMSCatalog entries from nav elements: each nav start creates a catalog, the
 * text of navid and name sets its catalogId and catalogName, and the nav end tag appends it to
 * result. result must already hold a list, since this handler only adds to it. getUrl joins url
 * and the encoded params with "?".
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;

import com.zalnera.android.data.model.CMSCatalog;
import com.zalnera.android.network.HttpUtils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CMSCatalogHandler extends BaseXmlHandler<Bundle, ArrayList<CMSCatalog>> {

	protected CMSCatalogHandler() {
		super(null);
	}

	@Override
	public String getUrl() {
		StringBuffer strBuffer=new StringBuffer();
		strBuffer.append(this.url+"?");
		strBuffer.append(HttpUtils.buildQuery(this.param));
		return strBuffer.toString().trim();
	}

	/** service response data */
	private StringBuilder textBuffer;
	/** current xml build tree major tag */
	private String currentTag;
	/** current catalog entity */
	private CMSCatalog currentCatalog;

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// Text is kept only while navid or name is the latest tag; currentTag becomes "" at every
		// end tag, so whitespace after </name> is not added.
		if ("navid".equals(this.currentTag) || "name".equals(this.currentTag)) {
			this.textBuffer.append(ch, start, length);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		this.currentTag=null;
		super.endDocument();
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		String theQName = localName.length() > 0 ? localName : qName;
		if ("navid".equals(theQName)) {
			// Expects navid to sit inside a nav, whose start tag created currentCatalog.
			this.currentCatalog.catalogId = this.textBuffer.toString().trim();
		} else if ("name".equals(theQName)) {
			this.currentCatalog.catalogName = this.textBuffer.toString().trim();
		} else if ("nav".equals(theQName)) {
			this.result.add(this.currentCatalog);
		}
		this.currentTag="";
	}

	@Override
	public void startElement(String uri, String localName, String qName,Attributes attributes) throws SAXException {
		String theQName = localName.length() > 0 ? localName : qName;
		if ("nav".equals(theQName)) {
			this.currentCatalog = new CMSCatalog();
		}
		if ("navid".equals(theQName) || "name".equals(theQName)) {
			this.textBuffer = new StringBuilder();
		}
		this.currentTag = theQName;
	}
	
}
