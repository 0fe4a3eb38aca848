package com.zalnera.android.data.handler;

import android.content.Context;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.Channel;
import com.zalnera.android.data.model.Channel$P;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parse xml response into a list of {@link Channel}.
 *
 */
@SuppressWarnings("unchecked")
public class ChannelCategoryHandler extends BaseXmlHandler<Void, ArrayList<Channel>> {

	private StringBuilder textBuffer;
	private Channel currentChannel;
	private Channel$P currentP;

	/**
	 * Creates Channels handler.
	 * 
	 * @param context the context.
	 * @param param the param.
	 */
	public ChannelCategoryHandler(Context context, Void param) {
		// result is created here rather than in startDocument. Parsing twice with one handler adds
		// to the same list.
		super(param);
		result = new ArrayList<Channel>();
		url = DataCommon.getChannelUrl(context);
		dacId = 2;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (textBuffer != null) {
			String s = new String(ch, start, length);
			textBuffer.append(s);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		int length = localName.length();
		// Any exception while storing a field is logged and parsing goes on with the next element.
		// One case is a field outside a channel, where currentChannel is null.
		try {
			if (length > 0) {
				qName = localName;
			}
			// name, id, imgtype and showcount are tested before currentP, so they always go to the
			// channel, even inside a p.
			if ("name".equals(qName)){//频道名
				currentChannel.setName(textBuffer.toString().trim());
			} else if ("id".equals(qName)) {//频道id
				currentChannel.setId(textBuffer.toString().trim());
			}
			else if ("imgtype".equals(qName)){
				currentChannel.setImgtype(ParseUtil.parseInt(textBuffer.toString().trim()));
			}
			else if ("showcount".equals(qName)){
				currentChannel.setShowcount(ParseUtil.parseInt(textBuffer.toString().trim()));
			} else if (currentP != null) {
				if ("cid".equals(qName)) {
					currentP.setCid(textBuffer.toString().trim());
				} else if ("title".equals(qName)) {
					currentP.setTitle(textBuffer.toString().trim());
				} else if ("img".equals(qName)) {
					currentP.setImg(textBuffer.toString().trim());
				} else if ("type".equals(qName)) {
					currentP.setType(ParseUtil.parseInt(textBuffer.toString().trim()));
				} else if ("tInfo".equals(qName)) {
					currentP.settInfo(textBuffer.toString().trim());
				} else if ("rec_id".equals(qName)) {
					currentP.setRecId(textBuffer.toString().trim());
				} else if ("clickType".equals(qName)) {
					currentP.setClickType(textBuffer.toString().trim());
				} else if ("display".equals(qName)) {
					currentP.setDisplay(ParseUtil.parseInt(textBuffer.toString().trim()));
				} else if ("editable".equals(qName)) {
					currentP.setEditable(ParseUtil.parseInt(textBuffer.toString().trim()));
				} else if ("p".equals(qName)) {
					currentChannel.entries.add(currentP);
					currentP = null;
				}
			} else if ("editable".equals(qName)) {
				currentChannel.setEditable(ParseUtil.parseInt(textBuffer.toString().trim()));
			}

			// This is checked after the field chain, so a channel is stored even if a p is still
			// open.
			if ("channel".equals(qName)) {
				result.add(currentChannel);
				currentChannel = null;
			}
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}

	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		if (localName.length() > 0) {
			qName = localName;
		}
		if ("channel".equals(qName)) {
			currentChannel = new Channel();
		} else if ("plist".equals(qName)) {
			// Each plist starts the channel's entries over with an empty list, which requires an
			// open channel.
			currentChannel.entries = new ArrayList<Channel$P>();
		} else if ("p".equals(qName)) {
			currentP = new Channel$P();
		}
		// Every start tag gets a fresh buffer, so a field reads only its own text.
		textBuffer = new StringBuilder();
	}

}
