/*
 * Binds an email address to a passport account by sending one request and parsing the XML reply
 * into an ApiResult. getUrl appends the encoded parameters to the inherited url. fetchResult2
 * opens the connection, switching to a POST with the query as the body when HttpUtils.isPostUrl
 * says so, and then runs a SAX parse with this object as the content handler. The SAX callbacks
 * share textBuffer: characters collects text, startElement creates the result at root, and
 * endElement copies message or errorCode into it before clearing the buffer. The timing watch
 * starts before the request and is reported whether or not the request succeeds.
 */
package com.zalnera.android.data.passport;

import android.text.TextUtils;

import com.zalnera.android.data.DACService;
import com.zalnera.android.data.common.Log;
import com.zalnera.android.data.handler.BaseXmlHandler;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.UnicomHttpUtil;
import com.zalnera.android.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class BoundEmailHandler extends BaseXmlHandler<BoundEmailHandler$BoundEmailParams, ApiResult> {

	@Override
	public String getUrl() {

		try {
			// The token is inserted raw, while the other four values are URL-encoded as UTF-8.
			// These four must be non-null, because encode throws on null before url is changed.
			url += String.format(
					"token=%s&password=%s&usermail=%s&emailUrl=%s&username=%s",
					param.token, URLEncoder.encode(param.password, "UTF-8"),
					URLEncoder.encode(param.userMail, "UTF-8"),
					URLEncoder.encode(param.emailUrl, "UTF-8"),
					URLEncoder.encode(param.username, "UTF-8"));
			// from and version are added only when non-empty, and they are appended without
			// encoding.
			if (!TextUtils.isEmpty(param.from))
				url += "&from=" + param.from;
			if (!TextUtils.isEmpty(param.version))
				url += "&version=" + param.version;
			// preusermail is the only optional value that is URL-encoded.
			if (!TextUtils.isEmpty(param.preUserMail))
				url += "&preusermail=" + URLEncoder.encode(param.preUserMail, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		// For a POST URL, fetchResult2 cuts the address at the first '?', so the assembled url
		// must contain one in that case.
		return super.getUrl();
	}
	
	@Override
	public Object fetchResult() throws ParserConfigurationException,
			SAXException, IOException {
		// Delegates so that callers of the generic entry point get the same ApiResult as callers
		// of fetchResult2.
		return fetchResult2();
	}
	
	public ApiResult fetchResult2() throws ParserConfigurationException,
			SAXException, IOException {
		// Started before any other work, so the reported time covers parser setup, connection,
		// reading and parsing.
		this.dacWatch.start();
		SAXParserFactory sf = SAXParserFactory.newInstance();
		SAXParser sp = null;
		XMLReader xr = null;
		URL u = null;
		URL u2 = null;
		InputStream is = null;
		HttpURLConnection conn = null;
		ApiResult passportResult;
		try {
			sp = sf.newSAXParser();
			xr = sp.getXMLReader();
			// This handler receives the SAX events, and startElement and endElement fill result
			// from them.
			xr.setContentHandler(this);
			String url = getUrl();
			// the query carries the password and token, so only the address part is logged
			LogUtils.error("url:" + url.replaceAll("\\?.*", ""));
			u = new URL(url);
			// For a POST the query part is moved out of the URL and sent as the request body. For
			// example, address?token=t&x=y is requested at address with the body token=t&x=y.
			boolean post = HttpUtils.isPostUrl(u);
			String query = null;
			if (post) {
				query = u.getQuery();
				url = url.substring(0, url.indexOf("?"));
				u2 = new URL(url);
			}

			// The scheme of the possibly shortened address chooses the opener: https goes through
			// HttpUtils, and anything else goes through UnicomHttpUtil with the app context.
			if (new URL(url).getProtocol().toLowerCase().equals("https")) {
				conn = HttpUtils.openHttpsConnection(new URL(url));
			} else {
				conn = (HttpURLConnection) UnicomHttpUtil.openConnection(url, appContext);
			}
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			if (post) {
				conn.setRequestMethod("POST");
			}
			String method = conn.getRequestMethod();
			// Output is enabled only for PUT or POST, so a plain GET never opens a body stream.
			conn.setDoOutput("PUT".equals(method) || "POST".equals(method));
			conn.connect();

			// The body is written after connect, and only when the URL actually had a query.
			if (post) {
				if (query != null) {
					conn.getOutputStream().write(query.getBytes());
					conn.getOutputStream().flush();
					conn.getOutputStream().close();
				}
			}

			Log.debug("BaseXmlHandler", "conn.getResponseCode():"
					+ conn.getResponseCode());
			is = conn.getInputStream();
			// The whole reply is read into a string first, so it can be logged and then parsed
			// from memory.
			String xml = readStream(is);
			// 打印返回的内容
			Log.debug("BaseXmlHandler", xml);
			xr.parse(new InputSource(new StringReader(xml)));

			// result is still null here if the reply had no root element.
			passportResult = (ApiResult) getResult();
			conn.disconnect();
		} finally {
			// Runs on both success and failure, and reports success only when a result object was
			// created.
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


	/**
	 * Holds the text of the current element and is cleared at every end tag. Text before a child's
	 * start tag is kept too, and trim removes it when it is whitespace.
	 */
	private StringBuilder textBuffer = new StringBuilder();

	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		// SAX may split one text node over several calls, so chunks are appended rather than
		// assigned.
		textBuffer.append(ch, start, length);
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		// Until root has opened, result is null and the collected text is dropped.
		if (result != null)
			if ("message".equals(localName))
				result.message = textBuffer.toString().trim();
			else if ("errorCode".equals(localName))
				result.errorCode = textBuffer.toString().trim();

		textBuffer.setLength(0);
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Each root element starts a fresh ApiResult, so a second root would replace the first.
		if ("root".equals(localName))
			result = new ApiResult();
	}

	protected BoundEmailHandler() {
		super(null);
	}

}
