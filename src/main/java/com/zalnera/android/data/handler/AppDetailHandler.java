package com.zalnera.android.data.handler;

import android.os.Bundle;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.AppMustRecommandResult;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AppDetailHandler extends BaseXmlHandler<Bundle, AppMustRecommandResult.AppMustRecommandItem> {
	private StringBuilder text;

	protected AppDetailHandler() {
		super(null);
	}

	/** params: softID, the app's id in the app store */
	public AppDetailHandler(Bundle params) {
		super(params);
		url = "http://static.g.video.example/game/ppstore/aph_v3/detail.xml?";
	}

	@Override
	public String getUrl() {
		// The common parameters are joined straight onto the query string with no separator. With
		// no params, neither the query string nor the common parameters are added.
		return (param != null && !param.isEmpty()) ? new StringBuffer().append(url).append(HttpUtils.toQueryString(param)).append(DataCommon.getCommonParams(appContext)).toString()
				.trim() : url;
	}

	@Override
	public void characters(final char[] ch, int start, int length) throws SAXException {
		// The buffer is created on the first start tag, so stray text before it is dropped.
		if (text != null) {
			text.append(ch, start, length);
		}
	}

	@Override
	public void endElement(final String uri, String localName, final String qName) throws SAXException {
		// A parser that is not namespace-aware may give an empty localName, so qName is used
		// instead.
		if (localName.length() == 0)
			localName = qName;
		try {
			// The buffer is reset at every start tag. At a leaf's end tag it holds only that
			// leaf's text.
			if (text != null) {
				if ("groupName".equals(localName)) {
					result.navName = text.toString().trim();
				} else if ("groupid".equalsIgnoreCase(localName)) {
					result.navId = text.toString().trim();
				} else if ("name".equals(localName)) {
					result.setName(text.toString().trim());
				} else if ("icon".equals(localName)) {
					result.setIcon(text.toString().trim());
				} else if ("recomPic".equals(localName)) {
					result.setRecomPic(text.toString().trim());
				} else if ("download".equals(localName)) {
					result.setDownload(text.toString().trim());
				} else if ("intro".equals(localName)) {
					result.setIntro(text.toString().trim());
				} else if ("content".equals(localName)) {
					result.setContent(text.toString().trim());
				} else if ("clicktype".equalsIgnoreCase(localName)) {
					result.setClickType(text.toString().trim());
				} else if ("activityName".equalsIgnoreCase(localName)) {
					result.setActivityName(text.toString().trim());
				} else if ("downloadCount".equalsIgnoreCase(localName)) {
					result.setDownloadCount(ParseUtil.parseInt(text.toString().trim()));
				} else if ("mark".equalsIgnoreCase(localName)) {
					result.setMark(ParseUtil.parseInt(text.toString().trim()));
				} else if ("detailPic".equalsIgnoreCase(localName)) {
					result.detailPics.add(text.toString().trim());
				} else if ("apkVersion".equalsIgnoreCase(localName)) {
					result.setApkVersion(text.toString().trim());
				} else if ("apkSize".equalsIgnoreCase(localName)) {
					result.setApkSize(text.toString().trim());
				}
			}
		} catch (Exception e) {
			LogUtils.error(e.toString().trim(), e);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		// A fresh result is created for each document, so values from an earlier parse do not
		// carry over.
		result = new AppMustRecommandResult.AppMustRecommandItem();
		super.startDocument();
	}

	@Override
	public void startElement(final String uri, String localName, final String qName, final Attributes atts) throws SAXException {
		if (localName.length() == 0)
			localName = qName;
		try {
			if ("list".equalsIgnoreCase(localName)) {
				// Each list start tag replaces result, so the last list in the document is the one
				// returned.
				result = new AppMustRecommandResult.AppMustRecommandItem();
				if(atts != null) {
					// getValue gives null for a missing attribute, and that null is stored as is.
					result.setIndex(atts.getValue("index"));
					result.setId(atts.getValue("id"));
					result.setSlotName(atts.getValue("soltName"));
					result.setPackageName(atts.getValue("package"));
				}

			} else if ("detailPics".equalsIgnoreCase(localName)) {
				result.detailPics = new ArrayList<String>();
			}
		} catch (Exception e) {
			LogUtils.error(e.toString().trim(), e);
		}
		text = new StringBuilder();
	}

}
