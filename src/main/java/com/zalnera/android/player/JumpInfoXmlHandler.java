/*
 * Pulls the text of server_host out of an XML document during a SAX parse. startElement records
 * the current tag name and starts a new builder, characters appends trimmed text only while that
 * tag is current, and endElement stores the result and clears the current tag. Read the value
 * through getServerHost after parsing.
 */
package com.zalnera.android.player;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析 xml 文档，读取 <server_host> 的值
 */
public class JumpInfoXmlHandler extends DefaultHandler {

	/** 用于提供特定系统中的变字符序列 */
	private StringBuilder builder;

	/**
	 * Stays empty when no server_host element occurs; if the tag occurs more than once, the last
	 * one wins.
	 */
	private String serverHost = "";

	/** 当前元素 */
	private String currentElement = "";

	/**
	 * 当读到字符数据时就调用这个方法
	 * 
	 * @ch 字符数组 start 起始位置 length 长度
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// A run of text can arrive in several chunks, and each chunk is trimmed separately, so
		// spaces at a chunk boundary are lost.
		if ("server_host".equals(currentElement)) {
			String new_str = new String(ch, start, length);
			builder.append(new_str.trim());
		}
	}

	public void endDocument() throws SAXException {
		currentElement = null;
	}

	/**
	 * 标签结束时的回调
	 * 
	 * uri 命名空间 localname 无前缀标签名 qName 带前缀标签名
	 */
	@Override
	public void endElement(String uri, String localname, String qName)
			throws SAXException {
		if ("server_host".equals(currentElement)) {
			serverHost = builder.toString();
		}
		// Clearing the name stops text that follows the closing tag from being appended.
		currentElement = "";
	}

	public String getServerHost() {
		return serverHost;
	}

	@Override
	public void startElement(String uri, String localname, String qName,
			Attributes attrs) throws SAXException {
		// Parsers that do not track namespaces can pass an empty local name, so the qualified name
		// is used instead.
		this.currentElement = localname;
		if (this.currentElement.length() == 0)
			this.currentElement = qName;
		builder = new StringBuilder();
	}

}
