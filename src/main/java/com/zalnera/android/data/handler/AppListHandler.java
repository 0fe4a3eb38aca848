/*
 * Turns an XML app-download list into an AppListResult through SAX callbacks, with the request URL
 * built from the target plus the Bundle params as a query string. startDocument creates the
 * result. startElement opens a new Item or TJ block and always starts a fresh text buffer.
 * characters collects text, and endElement copies the trimmed text into whichever object is open.
 * While a TJ block is open, its fields take precedence and item tags are ignored until the closing
 * TJ tag clears it.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;

import com.zalnera.android.data.model.AppItem;
import com.zalnera.android.data.model.AppListResult;
import com.zalnera.android.data.model.AppTjInfo;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 应用程序下载列表
 */
public class AppListHandler extends RequestHandler2<Bundle, AppListResult> {

	/**
	 * Text gathered since the most recent start tag; null before the first start tag, so text
	 * ahead of any element is dropped.
	 */
	private StringBuilder textBuffer;

	/**
	 * Open TJ block, set when TJ starts and cleared when it ends; while non-null it captures every
	 * non-State/Message tag.
	 */
	private AppTjInfo currentTj;

	/**
	 * Stays pointing at the last Item after it closes, so matching tags outside any Item still
	 * write into that last item.
	 */
	private AppItem currentItem;
	/**
	 * initialize the class
	 */
	public AppListHandler(String target, Bundle params) {
		super(params);
		url = target;
		requestType = 6;
	}

	@Override
	public String buildUrl() {
		// Null or empty params return url unchanged, so no dangling "?" is added; otherwise the
		// result is url, "?", then the encoded query.
		if (params != null && !params.isEmpty()) {
			StringBuffer sb = new StringBuffer(url+"?");
			sb.append(HttpUtils.generateQuery(params));
			String target = sb.toString().trim();
			return target;
		} else {
			return url;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (textBuffer != null)
			textBuffer.append(ch, start, length);

	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		// A parser that is not namespace-aware reports an empty localName, so the qualified name
		// is used instead.
		String tag = localName.length() > 0 ? localName : name;

		try {
			if (textBuffer == null)
				return;

			// State and Message are matched case-insensitively and tested first, so they reach the
			// result even while a TJ or Item is open.
			if("State".equalsIgnoreCase(tag)){
				result.state = textBuffer.toString().trim();
			} else if ("Message".equalsIgnoreCase(tag)) {
				result.message = textBuffer.toString().trim();
			} else if (currentTj != null){
				if("modShow".equals(tag)){
					currentTj.modShow = textBuffer.toString().trim();
				} else if("appShow".equals(tag)){
					currentTj.appShow = textBuffer.toString().trim();
				} else if("locationCode".equals(tag)){
					currentTj.locationCode = textBuffer.toString().trim();
				} else if("TJ".equals(tag)){
					// Clearing the TJ block routes later tags back to currentItem.
					currentTj = null;
				}
			} else if(currentItem != null){
				if("id".equals(tag)){
					currentItem.id = textBuffer.toString().trim();
				} else if("gid".equals(tag)){
					currentItem.gid = textBuffer.toString().trim();
				} else if("title".equals(tag)){
					currentItem.title = textBuffer.toString().trim();
				} else if("image".equals(tag)){
					currentItem.image = textBuffer.toString().trim();
				} else if("link".equals(tag)){
					currentItem.link = textBuffer.toString().trim();
				} 
				else if("type".equals(tag)){
					currentItem.type = textBuffer.toString().trim();
				} else if("location".equals(tag)){
					currentItem.location = textBuffer.toString().trim();
				}else if("downloadReport".equalsIgnoreCase(tag)){
					currentItem.downloadReport = textBuffer.toString().trim();
				}else if("tjClick".equals(tag)){
					currentItem.tjClick = textBuffer.toString().trim();
				}
				else if("tjDownload".equals(tag)){
					currentItem.tjDownload = textBuffer.toString().trim();
				}else if("tjDownsuc".equals(tag)){
					currentItem.tjDownsuc = textBuffer.toString().trim();
				}else if("apk_package".equals(tag)){
					currentItem.apkPackage = textBuffer.toString().trim();
				}
				else if("tjInstall".equals(tag)){
					currentItem.tjInstall = textBuffer.toString().trim();
				}
				else if("tjInstallsuc".equals(tag)){
					currentItem.tjInstallsuc = textBuffer.toString().trim();
				}
			}

		} catch (Exception re) {
			// Errors are logged and not rethrown, so one bad element does not stop the rest of the
			// parse.
			LogUtils.error(re.toString().trim(), re);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		result = new AppListResult();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {

		int length = localName.length();
		try {
			String tag = length > 0 ? localName : name;

			
			// Result must come before any Item, because it creates the items list that Item
			// appends to; a second Result replaces the list and drops earlier items.
			if("Result".equalsIgnoreCase(tag)){
				result.items = new ArrayList<AppItem>();
			} else if ("Item".equalsIgnoreCase(tag)) {
				currentItem = new AppItem();
				// An Item seen before Result makes add throw a NullPointerException, which the
				// catch below logs, so that item is lost.
				result.items.add(currentItem);
			} else if("TJ".equals(tag)){
				currentTj = new AppTjInfo();
				result.tjInfo = currentTj;
			}

		} catch (Exception re) {
			LogUtils.error(re.toString().trim(), re);
		}

		// Runs even after a caught exception, so each end tag sees only the text that followed the
		// latest start tag.
		textBuffer = new StringBuilder();
	}
}
