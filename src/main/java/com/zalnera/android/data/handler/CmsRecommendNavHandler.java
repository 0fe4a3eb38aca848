/*
 * Parses a recommendation navigation XML feed with SAX into a list of RecommendNav entries, each
 * holding the ChannelInfo items found under its vlist. startElement opens a nav, its channel list
 * or a channel, and restarts the text buffer. endElement writes the buffered text into the open
 * channel or nav by tag name, then appends a closed v to its nav and a closed nav to the result.
 * getUrl adds the Bundle's query to the configured URL.
 */
package com.zalnera.android.data.handler;

import android.content.Context;
import com.zalnera.android.data.common.DataCommon;
import android.os.Bundle;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.RecommendNav;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CmsRecommendNavHandler extends
		BaseXmlHandler<Bundle, ArrayList<RecommendNav>> {
	/**
	 * Replaced at every start tag and never cleared, so text after a child's end is appended to
	 * that child's buffer.
	 */
	private StringBuilder text;
	private RecommendNav currentNav;
	private ChannelInfo currentChannel;

	/**
	 * Leaves url and result unset.
	 */
	protected CmsRecommendNavHandler() {
		super(null);
	}

	public CmsRecommendNavHandler(Context context, Bundle params) {
		super(params);
		url = DataCommon.getRecommendNavUrl(context);
		result = new ArrayList<RecommendNav>();
	}

	/** v2: the navigation of the second (2.x) page layout */
	public CmsRecommendNavHandler(Context context, Bundle params, boolean v2) {
		this(context, params);
		if (v2) {
			// The entry is written into the Bundle passed in, the same object handed to the base
			// constructor.
			params.putString("ver", "2");
		}
	}

	@Override
	public String getUrl() {
		// A & is always appended. With a null or empty bundle the URL is returned ending in it;
		// otherwise the query rendered by HttpUtils.generateQuery follows and the whole string is
		// trimmed.
		String urlTmp = url + "&";
		if (param != null && !param.isEmpty()) {
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(urlTmp).append(HttpUtils.generateQuery(param));
			return stringBuffer.toString().trim();
		}
		return urlTmp;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (text != null) {
			String temp = new String(ch, start, length);
			text.append(temp);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		if (localName.length() > 0)
			name = localName;
		// Tags are matched by name alone, so nav fields need an open nav and channel fields an
		// open v. recid and recIcon also match in any letter case.
		if ("navid".equals(name)) {
			currentNav.setId(ParseUtil.parseInt(text.toString().trim()));
		} else if ("name".equals(name)) {
			currentNav.setName(text.toString().trim());
		} else if ("image".equals(name)) {
			currentNav.setImageUrl(text.toString().trim());
		} else if ("showcount".equals(name)) {
			currentNav.setCount(ParseUtil.parseInt(text.toString().trim()));
		} else if ("clicktype".equals(name)) {
			currentNav.setClicktype(text.toString().trim());
		} else if ("clickid".equals(name)) {
			currentNav.setClickid(text.toString().trim());
		} else if ("clickname".equals(name)) {
			currentNav.setClickname(text.toString().trim());
		} else if ("imgtype".equals(name)) {
			currentNav.setImgtype(ParseUtil.parseInt(text.toString().trim()));
		} else if ("vid".equals(name)) {
			currentChannel.setVid(ParseUtil.parseLong(text.toString().trim()));
		} else if ("title".equals(name)) {
			currentChannel.setTitle(text.toString().trim());
		} else if ("imgurl".equals(name)) {
			currentChannel.setImgurl(text.toString().trim());
		} else if ("pv".equals(name)) {
			currentChannel.setPv(ParseUtil.parseInt(text.toString().trim()));
		} else if ("recType".equals(name)) {
			currentChannel.setRecType(ParseUtil.parseInt(text.toString().trim()));
		} else if ("recTypeInfo".equals(name)) {
			currentChannel.setRecTypeInfo(text.toString().trim());
		} else if ("vtype".equals(name)) {
			currentChannel.setVtype(text.toString().trim());
		} else if ("subtitle".equals(name)) {
			currentChannel.setSubtitle(text.toString().trim());
		} else if ("flagurl".equals(name)) {
			currentChannel.setFlagurl(text.toString().trim());
		}else if("recid".equalsIgnoreCase(name)){
			currentChannel.recid=text.toString().trim();
		}else if("recIcon".equalsIgnoreCase(name)){
			currentChannel.recIcon=text.toString().trim();
		} 
		 else if ("v".equals(name)) {
			// A closed v joins the open nav's list, and the slot is cleared for the next one.
			currentNav.channelInfos.add(currentChannel);
			currentChannel = null;
		}
		// Checked apart from the chain above. The nav's channels point to the same list that
		// collected its entries.
		if ("nav".equals(name)) {
			currentNav.channels = currentNav.channelInfos;
			result.add(currentNav);
			currentNav = null;
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		if (localName.length() > 0)
			name = localName;

		if ("nav".equals(name)) {
			currentNav = new RecommendNav();
		} else if ("vlist".equals(name)) {
			// A nav gets its channel list only when vlist opens, so v entries must come inside a
			// vlist.
			currentNav.channelInfos = new ArrayList<ChannelInfo>();
		} else if ("v".equals(name)) {
			currentChannel = new ChannelInfo();

		} 
		text = new StringBuilder();
	}

}
