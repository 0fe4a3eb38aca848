/*
 * Performs the authenticate request and parses its XML reply into an AuthResult. getUrl builds a
 * query from AuthParam and appends the token, encrypted and hex-encoded by STBThreeDES.
 * fetchAuthResult opens the connection, gathers Set-Cookie headers, buffers the body, and runs a
 * SAX parse with this object as the content handler. startElement creates the result on
 * authenticateResponse, characters collects text into textBuffer, and endElement copies that text
 * into the matching field and clears the buffer. Cookies are attached only after parsing, and
 * timing is recorded through DACService whether the call returns or throws.
 */
package com.zalnera.android.data.stb;

import android.text.TextUtils;

import com.zalnera.android.data.DACService;
import com.zalnera.android.data.handler.BaseXmlHandler;
import com.zalnera.android.network.UnicomHttpUtil;
import com.zalnera.android.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class STBAuthHandler extends BaseXmlHandler{

	@Override
	public String getUrl(){
		
		// baseUrl and param come from BaseXmlHandler; data= is left open so the encrypted block
		// can be appended after it.
		String url = String.format(baseUrl + "?type=%s&uid=%s&serial=%s&data=", 
				((AuthParam)param).type,((AuthParam)param).uid,((AuthParam)param).serial);
		String data = "";
		String key = "CLIENT_PASSWORD_PLACEHOLDER";
		StringBuilder sb = new StringBuilder();
		sb.append("clientpwd=").append(key).append("#token=").append(((AuthParam)param).token);

		STBThreeDES des = new STBThreeDES();
		String content = "DES_KEY_PLACEHOLDER";
		try {
			// On an encryption failure the exception is logged and data stays empty, so the URL
			// ends in a bare data= value.
			data = des.encrypt(sb.toString(), content);
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		url+=data;
		// channel_id is added only for a non-null, non-empty channelId.
		if(!TextUtils.isEmpty(((AuthParam)param).channelId)){
			url+="&channel_id="+((AuthParam)param).channelId;
		}
		return url;
		
	}

	@Override
	public Object fetchResult() throws ParserConfigurationException,
			SAXException, IOException {
		return fetchAuthResult();
	}

	public AuthResult fetchAuthResult() throws ParserConfigurationException, SAXException, IOException{
		// Started before any network work; the finally block stops it with success meaning a
		// result was produced, then records the duration.
		dacWatch.start();
		SAXParserFactory spf = SAXParserFactory.newInstance();
		InputStream in = null;
		HttpURLConnection httpCon =null;
		try {
			SAXParser paser = spf.newSAXParser();
			XMLReader reader = paser.getXMLReader();
			try {
				// Turns off loading of external entities; a parser that lacks these features
				// throws SAXException, which is ignored so parsing still goes ahead.
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				// parser does not support these features
			}
			reader.setContentHandler(this);

			String url = getUrl();
			LogUtils.error(url);
			httpCon = (HttpURLConnection) UnicomHttpUtil.openConnection(url,null);

			httpCon.setDoInput(true);
			
			httpCon.setConnectTimeout(30000);
			httpCon.setReadTimeout(30000);

			httpCon.connect();
			ArrayList<String> cookies = new ArrayList<String>();

			// Index 0 usually holds the status line, whose key is null, so the scan starts at 1
			// and ends at the first missing key.
			int i =1;
			while(true){
				String order = httpCon.getHeaderFieldKey(i);
				if(order==null){
					break;
				}
				// A case-insensitive match collects every Set-Cookie value in header order,
				// duplicates included.
				if(order.equalsIgnoreCase("set-cookie")){
					cookies.add(httpCon.getHeaderField(i));
				}
				i++;
			}

			in = httpCon.getInputStream();
			// The whole body is read into a string by the base class's readStream and then parsed
			// from memory.
			String responseBody = readStream(in);
			InputSource inputSource = new InputSource(new StringReader(responseBody));
			reader.parse(inputSource);
			// Null if no authenticateResponse element appeared; in that case null is returned and
			// the cookies are dropped.
			AuthResult result = (AuthResult) getResult();
			if(result!=null){
				result.cookies = cookies;
			}
			httpCon.disconnect();
			return result;
		}finally {
			dacWatch.stop(getResult()==null?false:true);
			DACService.recordWatchDuration(dacId, dacWatch);
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
					LogUtils.error(e.toString(), e);
				}
			if (httpCon != null)
				httpCon.disconnect();
		}
	}
	/**
	 * Holds the characters seen since the last end tag; endElement empties it, so a field gets
	 * only the text after the previous closing tag.
	 */
	StringBuilder textBuffer;

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		textBuffer.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		// Uses the local name when namespaces report one, otherwise the qualified name.
		if (!TextUtils.isEmpty(localName)) {
			name = localName;
		}
		// Requires startElement to have created result already, so a flag, msg, url or channel_url
		// tag must sit inside authenticateResponse.
		if ("flag".equals(name)) {
			((AuthResult) this.result).flag =  textBuffer.toString()
					.trim();
		}else if ("msg".equals(name)) {
			((AuthResult) this.result).msg =  textBuffer.toString()
					.trim();
		}else if ("url".equals(name)) {
			((AuthResult) this.result).url =  textBuffer.toString()
					.trim();
		}else if ("channel_url".equals(name)) {
			((AuthResult) this.result).channelUrl =  textBuffer.toString()
					.trim();
		}
		this.textBuffer.setLength(0);
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		if (!TextUtils.isEmpty(localName)) {
			name = localName;
		}
		if ("authenticateResponse".equals(name)) {
			this.result = new AuthResult();
		} 
	}

	/**
	 * Passes null to the base constructor; textBuffer must exist before any SAX callback runs.
	 */
	protected  STBAuthHandler() {
		super(null);

		this.textBuffer = new StringBuilder();
	}
}
