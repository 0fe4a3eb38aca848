package com.zalnera.android.data.handler;

import android.content.Context;

import com.zalnera.android.data.model.Topic;
import com.zalnera.android.data.model.param.TopicParam;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 专题信息
 */
public class TopicListHandler extends BaseXmlHandler<TopicParam, ArrayList<Topic>> {

	private StringBuilder textBuffer;
	private Topic currentTopic;
	private String currentTag = "";

	public TopicListHandler(Context context, TopicParam topicParam) {
		super(topicParam);
		url = "http://cover.api.media-portal.example/zt_list?";
	}

	@Override
	public String getUrl() {
		return url + "platform=" + getParam().getPlatform() + "&lang="
				+ getParam().getLang() + "&c=" + getParam().getC() + "&ver="
				+ getParam().getVer();
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Text is collected only between an element's start and the next end, since textBuffer is
		// null otherwise.
		if (null != textBuffer) {
			String content = new String(ch, start, length);
			textBuffer.append(content);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		currentTag = null;
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		// Fields are keyed by currentTag, the last element started, so only a leaf's own close
		// sets a value. The enclosing close finds "" and does nothing. Leaf tags must sit inside a
		// <zt>, because currentTopic is created only there.
		if ((localName.length() > 0 ? localName : name).equals("zt")) {
			result.add(currentTopic);
			currentTag = "";
			return;
		} else if ("title".equals(currentTag)) {
			currentTopic.setTitle(textBuffer.toString().trim());
		} else if ("ztype".equals(currentTag)) {
			currentTopic.setZtype(ParseUtil.parseInt(textBuffer.toString()
					.trim()));
		} else if ("url".equals(currentTag)) {
			currentTopic.setUrl(textBuffer.toString().trim());
		} else if ("chid".equals(currentTag)) {
			currentTopic.setChannelId(ParseUtil.parseInt(textBuffer
					.toString().trim()));
		} else if ("vid".equals(currentTag)) {
			currentTopic.setEpgId(ParseUtil.parseInt(textBuffer.toString().trim()));
		} else if ("icon".equals(currentTag)) {
			currentTopic.setIconUrl(textBuffer.toString().trim());
		} else if ("link_img".equals(currentTag)) {
			currentTopic.setLinkImageUrl(textBuffer.toString().trim());
		}
		textBuffer = null;
		currentTag = "";
	}

	@Override
	public void startDocument() throws SAXException {
		// A fresh list per document keeps a reused handler from mixing results.
		result = new ArrayList<Topic>();
		super.startDocument();

	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		if (localName.length() > 0) {
			name = localName;
		}
		if ("zt".equals(name)) {
			currentTopic = new Topic();
		}
		this.currentTag = name;
		textBuffer = new StringBuilder();
	}
}
