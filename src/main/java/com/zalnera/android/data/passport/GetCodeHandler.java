/*
 * Requests a verification code for a mobile number and parses the XML reply into an ApiResult.
 * getUrl adds the number, plus optional from and version values, to the inherited url.
 * fetchResult3 opens a connection through UnicomHttpUtil, reads the whole reply and parses it with
 * this object as the SAX handler. The callbacks fill result through the shared textBuffer. The
 * timing watch runs around the whole exchange and is reported whether or not it succeeds.
 */
package com.zalnera.android.data.passport;

import android.text.TextUtils;

import com.zalnera.android.data.DACService;
import com.zalnera.android.data.handler.BaseXmlHandler;
import com.zalnera.android.network.UnicomHttpUtil;
import com.zalnera.android.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class GetCodeHandler extends BaseXmlHandler<GetCodeHandler$GetCodeParams, ApiResult> {
	private StringBuilder textBuffer = new StringBuilder();
	@Override
	public String getUrl() {
		// mobile is inserted exactly as given, without URL encoding.
		url += String.format("mobile=%s", param.mobile );
		if (!TextUtils.isEmpty(param.from))
			url += "&from=" + param.from;
		if(!TextUtils.isEmpty(param.version))
			url += "&version=" +param.version;
		return super.getUrl();
	}
	
	@Override
	public Object fetchResult() throws ParserConfigurationException,
			SAXException, IOException {
		return fetchResult3();
	}
	
	public ApiResult fetchResult3() throws ParserConfigurationException,
			SAXException, IOException {

		// Timing starts before parser setup, so the report covers the full exchange.
		dacWatch.start();
		SAXParserFactory sf = SAXParserFactory.newInstance();
		SAXParser sp = null;
		XMLReader xr = null;
		InputStream is = null;
		HttpURLConnection conn = null;
		ApiResult passportResult;
		try {
			sp = sf.newSAXParser();
			xr = sp.getXMLReader();
			xr.setContentHandler(this);
			String url = getUrl();
			LogUtils.error("url:" + url);

			// Unlike the email binding request, this always opens through UnicomHttpUtil as a
			// plain GET whatever the scheme. The read timeout of 60 seconds is twice the connect
			// timeout.
			conn = (HttpURLConnection) UnicomHttpUtil.openConnection(url, appContext);
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(60 * 1000);
			conn.connect();

			is = conn.getInputStream();
			// The reply is read fully into memory before parsing, so a failed read throws before
			// any SAX event.
			String xml = readStream(is);
			xr.parse(new InputSource(new StringReader(xml)));

			passportResult = (ApiResult) getResult();
			conn.disconnect();
		} finally {
			// Runs on success and failure, and marks success only when root produced a result.
			this.dacWatch
					.stop(getResult() == null ? false : true);
			DACService.report(this.dacId, this.dacWatch);
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					LogUtils.error(e.toString(), e);
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return passportResult;

	}
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		textBuffer.append(ch, start, length);
	}
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		// Text that ends before root has opened is dropped.
		if(result != null){
			if("errorCode".equals(localName))
				result.errorCode = textBuffer.toString().trim();
			else if("message".equals(localName))
				result.message = textBuffer.toString().trim();
		}
		textBuffer.setLength(0);
	}
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Here result is created before the base handler sees the start tag, which is the reverse
		// of the order the other handlers use.
		if("root".equals(localName))
			result = new ApiResult();
		super.startElement(uri, localName, qName, attributes);
	}

	protected GetCodeHandler() {
		super(null);
	}
}
