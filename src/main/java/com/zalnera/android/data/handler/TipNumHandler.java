/*
 * Fetches a number from a fixed HTTP endpoint and returns it as an Integer through fetchResult.
 * getUrl turns the constructor's Bundle into a query string, and fetchTipNum opens the connection,
 * reads the whole body as text and passes it to emptyIfNull, which pulls the number out of a
 * callback(...) wrapper. Each request reports its outcome and duration through the inherited
 * dacWatch and dacId. The SAX callbacks only delegate, so the body is never parsed as XML here.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;

import com.zalnera.android.data.DACService;
import com.zalnera.android.data.common.Log;
import com.zalnera.android.network.UnicomHttpUtil;
import com.zalnera.android.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TipNumHandler extends BaseXmlHandler {

	@Override
	public String getUrl() {
		StringBuffer stringBuffer = new StringBuffer("http://tips.passport.media-portal.example/getUsertipNum.do");
		// With no parameters the bare endpoint is returned; otherwise keys follow the Bundle's
		// keySet order, the first after "?" and the rest after "&", so a=1, b=2 gives
		// "...do?a=1&b=2".
		if (null != param) {
			int i = 0;
			Bundle bundle = (Bundle) param;
			for (String p : bundle.keySet()) {
				if (i == 0) {
					stringBuffer.append("?");
				} else {
					stringBuffer.append("&");
				}
				stringBuffer.append(p + "=" + bundle.getString(p));
				i++;
			}
		}
		return stringBuffer.toString().trim();
	}

	// Extracts the number wrapped in a JSONP callback, 0 if none is found
	int emptyIfNull(String content) {
		if (content.contains("callback")) {
			// The greedy prefix makes the group the last parenthesised part, so "callback(12)"
			// yields 12; a non-numeric group makes Integer.valueOf throw NumberFormatException.
			Pattern pattern = Pattern.compile(".+\\((.+)\\)");
			Matcher matcher = pattern.matcher(content);
			if(matcher.find()){
				return Integer.valueOf(matcher.group(1));
			}
		}
		return 0;
	}

	/**
	 * Leaves param null, so getUrl adds no query string.
	 */
	protected TipNumHandler() {
		super(null);
	}

	public TipNumHandler(Bundle params) {
		super(params);
	}

	@Override
	public Object fetchResult() throws ParserConfigurationException, SAXException,
			IOException {
		return fetchTipNum();
	}

	public Integer fetchTipNum() throws ParserConfigurationException,
			IOException {
		boolean success = true;
		HttpURLConnection connection = null;
		InputStream inputStream = null;
		Integer ret = null;
		try {
			String url = getUrl();
			LogUtils.error("url:"+url);
			connection = (HttpURLConnection) UnicomHttpUtil.openConnection(url,appContext);
			connection.setDoInput(true);
			connection.setConnectTimeout(30 * 1000);
			connection.setReadTimeout(30 * 1000);
			connection.connect();
			Log.info("BaseXmlHandler","conn.getResponseCode():" + connection.getResponseCode());
			inputStream = connection.getInputStream();

			String buffer = readStream(inputStream);
			Log.info("TipNumHandler",buffer);
			connection.disconnect();
			// emptyIfNull returns a plain int, so ret becomes non-null only when every step above
			// finished without throwing.
			ret = emptyIfNull(buffer);
		} finally {
			// Runs even when an exception propagates, so a failed request is still timed and
			// marked unsuccessful because ret stays null.
			super.dacWatch.setSucceed(null == ret ? false : success);
			DACService.recordWatchDuration(this.dacId, super.dacWatch);
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					LogUtils.error(e.toString().trim(),e);
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		return ret;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
	}
}
