/*
 * Parses an XML recommendation feed with SAX callbacks into RecommendItem2 objects, one per item
 * element, fetched from the fixed address returned by getUrl. startDocument creates the result
 * list, startElement opens a new item on item and resets the text buffer, characters appends text,
 * and endElement either appends the finished item or stores trimmed text in name, pic, url, order,
 * client_num or summary.
 */
package com.zalnera.android.data.handler;

import com.zalnera.android.data.model.RecommendItem2;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RecommendHandler  extends RequestHandler2<Void, ArrayList<RecommendItem2>>{
	

	private RecommendItem2 currentItem;
	
	private StringBuilder text;
	
	public RecommendHandler(Void params) {
		super(params);
	}
	
	@Override
	public String getUrl() {
		return "http://app.aplus.videoapp.example/mtbu/android/";
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if(text != null){
			text.append(ch, start, length);
		}
	}
	
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		// Dropping the buffer after the document makes later characters calls no-ops.
		text = null;
	}
	
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		// Prefers the namespace local name and falls back to the qualified name when it is empty.
		if(localName.length() > 0){
			name = localName;
		}
	
		if(name.equals("item")){
			result.add(currentItem);
			
		}else if(currentItem != null){
			if(name.equals("name")){
				currentItem.setName(text.toString().trim());
				
			}else if(name.equals("pic")){
				currentItem.setPic(text.toString().trim());
				
			}else if(name.equals("url")){
				currentItem.setUrl(text.toString().trim());
				
			}else if(name.equals("order")){
				currentItem.setOrder(text.toString().trim());
				
			}else if(name.equals("client_num")){
				currentItem.setClientNum(text.toString().trim());
				
			}else if(name.equals("summary")){
				currentItem.setSummary(text.toString().trim());
				
			}
			
		}
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		
		result = new ArrayList<RecommendItem2>();
		
	}
	
	@Override
	public void startElement(String uri, String localName, String name,
							Attributes attributes) throws SAXException {
		if(localName.length() > 0){
			name = localName;
		}
		
		if(name.equals("item")){
			currentItem = new RecommendItem2();
			
		}
		
		text = new StringBuilder();
	}
}
