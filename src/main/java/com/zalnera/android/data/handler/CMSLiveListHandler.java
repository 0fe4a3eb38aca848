/*
 * Parses a liveList XML response into CMSLiveList: the liveList element creates the result, each
 * live element starts a Live whose fields come from the text of its child elements, and the live
 * end tag adds it to the result. currentTag holds the latest start tag and is cleared to "" after
 * each end tag, which routes child text to fields and lets the enclosing live tag reach the add
 * branch. A result with a null or empty list becomes null at the end of the document.
 */
package com.zalnera.android.data.handler;

import com.zalnera.android.data.model.CMSLiveList;
import com.zalnera.android.data.model.CMSLiveList.Live;
import com.zalnera.android.data.model.CMSLiveList.Param;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.XMLParseUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CMSLiveListHandler extends BaseXmlHandler<Param, CMSLiveList> {
	public static class Constant {}

	protected CMSLiveListHandler() {
		super(null);
	}

	@Override
	public String getUrl() {
		// Adds the Param's type and date as query parameters after the base URL and logs the
		// result at error level.
		String urlRequest = super.getUrl() + "&type="+getParam().getType()+"&date="+getParam().getDate();
		LogUtils.error(urlRequest);
		return urlRequest;
	}

	private StringBuilder textBuffer;
	private String currentTag;
	// current live branch of xml
	private Live currentLive;

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (textBuffer != null) {
			String chars = new String(ch, start, length); 
			textBuffer.append(chars);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		// Callers therefore get null rather than an empty object when no live entries were parsed.
		if (result != null && (result.getCMSList() == null || result.getCMSList().size() == 0))
			result = null;
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		String theQName = XMLParseUtils.getTagName(localName, qName);
		if(currentTag != null){			
			if(currentTag.equals("id")){
				currentLive.setID(textBuffer.toString().trim());
			}else if(currentTag.equals("title")){
				currentLive.setTitleChain(textBuffer.toString().trim());
			}else if(currentTag.equals("subTitle")){
				currentLive.setSubTitleChain(textBuffer.toString().trim());
			}else if(currentTag.equals("type")){
				currentLive.setTypeChain(textBuffer.toString().trim());
			}else if(currentTag.equals("startTime")){
				currentLive.setStartTimeChain(textBuffer.toString().trim());
			}else if(currentTag.equals("endTime")){
				currentLive.setEndTimeChain(textBuffer.toString().trim());
			}else if(currentTag.equals("imgurl")){
				currentLive.setImgURL(textBuffer.toString().trim());
			}else if(theQName != null && theQName.equals("live")){
				result.addLive(currentLive);
				currentLive = null;
			}
			currentTag = "";
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		textBuffer = new StringBuilder();
		String theQName = XMLParseUtils.getTagName(localName, qName);
		currentTag = theQName;
		if(theQName != null){
			if(theQName.equals("liveList")){
				result = new CMSLiveList();
			}else if(theQName.equals("live")){
				currentLive = new Live();
			}
		}
	}
}
