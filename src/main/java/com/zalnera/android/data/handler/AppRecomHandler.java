/*
 * SAX handler that fills an AppRecomResult from a recommendation XML feed. Each start tag resets
 * the text buffer. A Result tag creates the item list, an Item tag creates a new item and adds it
 * at once, and a TJ tag creates the tracking block and attaches it to the result. End tags copy
 * trimmed text into the result's state and message, into the open TJ block, or else into the
 * current item. A failure on one tag is logged and parsing continues.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;

import com.zalnera.android.data.model.AppRecomResult;
import com.zalnera.android.data.model.AppRecomResult.ResultItem;
import com.zalnera.android.data.model.AppRecomResult.TJ;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AppRecomHandler extends BaseXmlHandler<Bundle, AppRecomResult> {
	/**
	 * The item is already in result.items when created, so its fields are written in place.
	 */
	private AppRecomResult.ResultItem item;
	private StringBuilder text;
	/**
	 * Non-null only between a TJ start tag and its end tag; while it is set, end tags go to it
	 * instead of to the item.
	 */
	private AppRecomResult.TJ tj;

	public AppRecomHandler(String url, Bundle defValue) {
		super(defValue);
		this.url = url;
		dacId = 6;
	}

	@Override
	public String getUrl() {
		// With non-empty params the result is url, then "?", then the HttpUtils query string,
		// trimmed; String.valueOf turns a null url into the text "null". Null or empty params
		// return url unchanged, with no "?" added.
		return (param != null && !param.isEmpty()) ? new StringBuffer().append(new StringBuilder(String.valueOf(url)).append("?").toString()).append(HttpUtils.toQueryString(param)).toString().trim()
				: url;
	}

	@Override
	public void characters(final char[] ch, int start, int length) throws SAXException {
		if (text != null) {
			text.append(ch, start, length);
		}
	}

	@Override
	public void endElement(final String uri, String localName, final String qName) throws SAXException {
		if (localName.length() == 0)
			localName = qName;
		try {
			if (text != null) {
				// State and Message are tested first and ignore case, so they reach the result
				// even inside TJ or Item.
				if ("State".equalsIgnoreCase(localName)) {
					result.state = text.toString().trim();
				} else if ("Message".equalsIgnoreCase(localName)) {
					result.message = text.toString().trim();
				} else if (tj != null) {
					if ("modShow".equals(localName)) {
						tj.modShow = text.toString().trim();
					} else if ("appShow".equals(localName)) {
						tj.appShow = text.toString().trim();
					} else if ("locationCode".equals(localName)) {
						tj.locationCode = text.toString().trim();
					} else if ("TJ".equals(localName)) {
						tj = null;
					}
				} else if (item != null) {
					if ("id".equals(localName)) {
						item.id = text.toString().trim();
					} else if ("gid".equals(localName)) {
						item.gid = text.toString().trim();
					} else if ("title".equals(localName)) {
						item.title = text.toString().trim();
					} else if ("image".equals(localName)) {
						item.image = text.toString().trim();
					} else if ("link".equals(localName)) {
						item.link = text.toString().trim();
					} else if ("type".equals(localName)) {
						item.type = text.toString().trim();
					} else if ("location".equals(localName)) {
						item.location = text.toString().trim();
					} else if ("downloadReport".equalsIgnoreCase(localName)) {
						item.downloadReport = text.toString().trim();
					} else if ("tjClick".equals(localName)) {
						item.tjClick = text.toString().trim();
					} else if ("tjDownload".equals(localName)) {
						item.tjDownload = text.toString().trim();
					} else if ("tjDownsuc".equals(localName)) {
						item.tjDownsuc = text.toString().trim();
					} else if ("apk_package".equals(localName)) {
						item.apkPackage = text.toString().trim();
					} else if ("tjInstall".equals(localName)) {
						item.tjInstall = text.toString().trim();
					} else if ("tjInstallsuc".equals(localName)) {
						item.tjInstallsuc = text.toString().trim();
					}
				}
			}
		} catch (Exception e) {
			LogUtils.error(e.toString().trim(), e);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		// items stays null until a Result tag starts.
		result = new AppRecomResult();
		super.startDocument();
	}

	@Override
	public void startElement(final String uri, String localName, final String qName, final Attributes atts) throws SAXException {
		if (localName.length() == 0)
			localName = qName;
		try {
			if ("Result".equalsIgnoreCase(localName)) {
				result.items = new ArrayList<AppRecomResult.ResultItem>();
			} else if ("Item".equalsIgnoreCase(localName)) {
				item = new AppRecomResult.ResultItem();
				// If no Result tag has started, items is null: the add throws, the error is
				// logged, and the new item is still filled but never listed.
				result.items.add(item);
			} else if ("TJ".equals(localName)) {
				tj = new AppRecomResult.TJ();
				result.tj = tj;
			}
		} catch (Exception e) {
			LogUtils.error(e.toString().trim(), e);
		}
		// The buffer is reset for every tag, so it holds only the text after the latest start tag.
		text = new StringBuilder();
	}
}
