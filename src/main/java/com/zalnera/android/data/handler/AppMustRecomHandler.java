/*
 * SAX handler that builds an AppMustRecommandResult from the must-recommend XML feed.
 * startDocument creates the result and its empty item list. Each start tag resets a text buffer
 * that characters fills, and each end tag copies the trimmed buffer into the result or into the
 * current item. A list start tag creates an item from its attributes and stamps it with the last
 * nav name seen; the list end tag appends that item. A failure on one tag is logged and parsing
 * goes on.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.AppMustRecommandResult;
import com.zalnera.android.data.model.AppMustRecommandResult.AppMustRecommandItem;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AppMustRecomHandler extends BaseXmlHandler<Bundle, AppMustRecommandResult> {
	/**
	 * Item under construction; a new one is made at each list start and added to result.items at
	 * the matching list end.
	 */
	private AppMustRecommandResult.AppMustRecommandItem item;
	private StringBuilder text;
	/**
	 * Last name text read while the section was nav; each new item copies it.
	 */
	private String navName;
	/**
	 * Holds the name of the latest slist or nav start tag, as spelled in the feed; null until one
	 * starts.
	 */
	private String currentSection;

	/**
	 * Does not assign url; the Bundle constructor sets the feed address.
	 */
	protected AppMustRecomHandler() {
		super(null);
	}

	public AppMustRecomHandler(Bundle params) {
		super(params);
		url = "http://static.g.video.example/game/ppstore/aph_v3/must_recom.xml?";
	}

	@Override
	public String getUrl() {
		// With non-empty params, the base url (which ends in "?") gets the HttpUtils query string,
		// is trimmed, then gets DataCommon's common params for appContext. With null or empty
		// params the bare url comes back without common params.
		if (param != null && !param.isEmpty()) {
			StringBuffer buffer = new StringBuffer();
			buffer.append(url);
			buffer.append(HttpUtils.toQueryString(param));
			String urlStr = buffer.toString().trim();
			urlStr = new StringBuilder(urlStr).append(DataCommon.getCommonParams(appContext)).toString();
			return urlStr;
		}
		return url;
	}

	@Override
	public void characters(final char[] ch, int start, int length) throws SAXException {
		if (text != null) {
			text.append(ch, start, length);
		}
	}

	@Override
	public void endElement(final String uri, String localName, final String qName) throws SAXException {
		// A parser without namespace support may pass an empty localName, so the qualified name is
		// used instead.
		if (localName.length() == 0)
			localName = qName;
		try {
			if (text != null) {
				// Checks run in order, so result-level tags win: a result, position or count tag
				// inside a list still goes to the result and not to the item.
				if ("list".equalsIgnoreCase(localName)) {
					result.items.add(item);
				} else if ("result".equalsIgnoreCase(localName)) {
					result.setResult(text.toString().trim());
				} else if ("position".equalsIgnoreCase(localName)) {
					result.setPosition(text.toString().trim());
				} else if ("count".equalsIgnoreCase(localName)) {
					result.setCount(text.toString().trim());
				} else if ("nav".equalsIgnoreCase(currentSection) && "name".equals(localName)) { // 2跳标签解析重复，相同localName进不同的分支
					navName = text.toString().trim();
				} else if (item != null) {
					if ("name".equals(localName)) {
						item.setName(text.toString().trim());
					} else if ("icon".equals(localName)) {
						item.setIcon(text.toString().trim());
					} else if ("recomPic".equals(localName)) {
						item.setRecomPic(text.toString().trim());
					} else if ("download".equals(localName)) {
						item.setDownload(text.toString().trim());
					} else if ("intro".equals(localName)) {
						item.setIntro(text.toString().trim());
					} else if ("content".equals(localName)) {
						item.setContent(text.toString().trim());
					} else if ("clicktype".equalsIgnoreCase(localName)) {
						item.setClickType(text.toString().trim());
					} else if ("activityName".equalsIgnoreCase(localName)) {
						item.setActivityName(text.toString().trim());
					} else if ("downloadCount".equalsIgnoreCase(localName)) {
						// downloadCount and mark go through ParseUtil.parseInt; every other item
						// value stays a string.
						item.setDownloadCount(ParseUtil.parseInt(text.toString().trim()));
					} else if ("mark".equalsIgnoreCase(localName)) {
						item.setMark(ParseUtil.parseInt(text.toString().trim()));
					} else if ("apkSize".equalsIgnoreCase(localName)) {
						item.setApkSize(text.toString().trim());
					}
				}
			}
		} catch (Exception e) {
			LogUtils.error(e.toString().trim(), e);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		result = new AppMustRecommandResult();
		result.items = new ArrayList<AppMustRecommandResult.AppMustRecommandItem>();
		super.startDocument();
	}

	@Override
	public void startElement(final String uri, String localName, final String qName, final Attributes atts) throws SAXException {
		if (localName.length() == 0)
			localName = qName;
		try {
			if ("slist".equalsIgnoreCase(localName)) {
				currentSection = localName;
			} else if ("list".equalsIgnoreCase(localName)) {
				item = new AppMustRecommandResult.AppMustRecommandItem();
				// The nav name is taken at the list's start, so a nav section that closes later
				// does not change this item.
				item.navName = navName;
				if (atts != null) {
					item.setIndex(atts.getValue("index"));
					item.setId(atts.getValue("id"));
					item.setSlotName(atts.getValue("soltName"));
					item.setPackageName(atts.getValue("package"));
				}

			} else if ("nav".equalsIgnoreCase(localName)) {
				currentSection = localName;

			}
		} catch (Exception e) {
			LogUtils.error(e.toString().trim(), e);
		}
		// The buffer is reset for every tag, handled or not, so at a parent's end tag it holds
		// only the text after its last child started.
		text = new StringBuilder();
	}
}
