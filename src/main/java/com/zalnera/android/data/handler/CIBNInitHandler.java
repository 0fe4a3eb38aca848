/*
 * Reads a device-initialization XML response into a CIBNDevice: an online element creates the
 * result, and the text of deviceId and resultCode elements is stored on it at their end tags. A
 * new text buffer at every start tag limits each value to its own element's text. getUrl appends
 * the encoded params directly to url without adding a separator.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.model.cibn.CIBNDevice;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CIBNInitHandler extends BaseXmlHandler<Bundle, CIBNDevice> {

	protected CIBNInitHandler() {
		super(null);
	}

	@Override
	public String getUrl() {
		StringBuffer strBuffer=new StringBuffer(this.url);
		strBuffer.append(HttpUtils.buildQuery(this.param));
		return strBuffer.toString().trim();
	}

	/* service response data */
	private StringBuffer textBuffer;

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (textBuffer != null) {
			String chars = new String(ch, start, length); 
			textBuffer.append(chars);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)throws SAXException {
		String theQName = localName.length() > 0 ? localName : qName;
		LogUtils.debug("endElement:"+theQName);
		if ("deviceId".equalsIgnoreCase(theQName)) {
			LogUtils.debug("deviceId:"+textBuffer.toString().trim());
			// Values whose elements close before an online element opens are dropped, because
			// result is still null then.
			if(this.result!=null){
				result.setDeviceId(textBuffer.toString().trim());
			}
		} else if ("resultCode".equalsIgnoreCase(theQName)) {
			if(this.result!=null){
				this.result.resultCode = textBuffer.toString().trim();
			}
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,Attributes attributes) throws SAXException {
		String theQName = !TextUtils.isEmpty(localName) ? localName : qName;
		if ("online".equalsIgnoreCase(theQName)) {
			this.result = new CIBNDevice();
		}
		this.textBuffer = new StringBuffer();
	}

}
