/*
 * Fills one ServerDtInfo from a Program reply as a SAX parser streams it. startElement empties the
 * buffer at every opening tag, characters appends text to it, and endElement copies that text into
 * the field named by the closing tag's local name. At server_time it also turns the text into
 * epoch milliseconds and records the device clock at that same moment. Unknown tags are ignored,
 * and a repeated tag overwrites the earlier value. Read the result through getServerDtInfo once
 * parsing has finished.
 */
package com.zalnera.android.data.video_segment;

import com.zalnera.android.data.common.Log;
import com.zalnera.android.network.ParseUtil;

import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ServerDtInfoHandler extends DefaultHandler {
	private ServerDtInfo serverDtInfo = new ServerDtInfo();
	/** 用于提供特定系统中的变字符序列。 */
	private StringBuilder buffer = new StringBuilder();

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		buffer.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if ("server_host".equals(localName)) {
			serverDtInfo.serverHost = buffer.toString();
		} else if ("server_time".equals(localName)) {
			serverDtInfo.serverTime = buffer.toString();
			// The pattern reads the text as year, month and day, then a space, then 24-hour hours,
			// minutes and seconds.
			Date date = ParseUtil.parseDate(serverDtInfo.serverTime, "yyyyMMdd HHmmss");
			serverDtInfo.serverTimeMillis = date.getTime();
			// Taking the device time together with the server time gives a pair the two clocks can
			// be compared by.
			serverDtInfo.localTimeMillis = (new Date()).getTime();
			Log.debug("ServerDtInfoHandler",Long.toString(serverDtInfo.serverTimeMillis));
		} else if ("id".equals(localName)) {
			serverDtInfo.id = buffer.toString();
		} else if ("BWType".equals(localName)) {
			serverDtInfo.bwType = ParseUtil.parseInt(buffer.toString());
		}
	}

	public ServerDtInfo getServerDtInfo() {
		return serverDtInfo;
	}

	public void setServerDtInfo(ServerDtInfo serverDtInfo) {
		this.serverDtInfo = serverDtInfo;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if ("server_host".equals(localName)) {

		} else if ("server_time".equals(localName)) {

		} else if ("id".equals(localName)) {

		} else if ("BWType".equals(localName)) {

		}
		// Resetting here means that at an end tag the buffer holds only the text since the latest
		// opening tag, which for a leaf element is its own content.
		buffer = new StringBuilder();
	}
}
