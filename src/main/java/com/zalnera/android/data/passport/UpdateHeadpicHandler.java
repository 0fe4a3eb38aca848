/*
 * Parses the XML reply to an avatar upload into an ApiResult, which getResult returns once parsing
 * is done. Text is buffered across characters calls, and endElement stores it as errorCode or
 * message, with no URL decoding.
 */
package com.zalnera.android.data.passport;

import java.util.Random;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 *	上传用户头像Handler 
 */

public class UpdateHeadpicHandler extends DefaultHandler {

	private StringBuilder textBuffer = new StringBuilder();
	private ApiResult result;

	public ApiResult getResult() {
		return result;
	}

	/**
	 * 获取随机数字字母串
	 */
	private String getRandomStrings(int strBits) {
		// Picks strBits characters uniformly from the 36 digits and lower-case letters, for
		// example 4 may give "a9k2". Zero or a negative count yields "".
		if (strBits > 0) {
			char mLetters[] = new char[strBits];
			String mBases = "1234567890abcdefghijklmnopqrstuvwxyz";
			Random mRandom = new Random();
			for (int i = 0; i < mLetters.length; i++) {
				mLetters[i] = mBases.charAt(mRandom.nextInt(mBases.length()));
			}
			return new String(mLetters);
		} else {
			return "";
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		textBuffer.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		// Writing here requires that a root element has already created result.
		if ("errorCode".equals(localName)) {
			result.errorCode = textBuffer.toString().trim();
		} else if ("message".equals(localName)) {
			result.message = textBuffer.toString().trim();
		} 
		// Reset after each element so that text from different elements is not mixed.
		textBuffer.setLength(0);
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if ("root".equals(localName)) {

			result = new ApiResult();
		}
	}

}
