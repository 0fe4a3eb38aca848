/*
 * Parses an XML category catalog with SAX callbacks into a list of AppCategory objects, one per
 * pos element, whose pid and name children fill the current category. startDocument creates the
 * result list, startElement opens a fresh category and text buffer, characters collects text, and
 * endElement stores the trimmed text or appends the finished category.
 */
package com.zalnera.android.data.handler;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.AppCategory;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AppCategoryHandler extends RequestHandler2<Void, ArrayList<AppCategory>>{

	private AppCategory currentCategory;
	
	private StringBuilder text;
	
	public AppCategoryHandler(Void params) {
		super(params);
	}
	
	@Override
	public String getUrl() {
		return DataCommon.getAppStoreCatelog(DataCommon.platform);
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
		text = null;
	}
	
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		// Uses the local name when namespace processing supplies one, otherwise keeps the
		// qualified name.
		if(localName.length() > 0){
			name = localName;
		}
	
		if(name.equals("pos")){
			result.add(currentCategory);
			
		}else if(currentCategory != null){
			if(name.equals("pid")){
				currentCategory.setPid(text.toString().trim());
				
			}else if(name.equals("name")){
				currentCategory.setName(text.toString().trim());
				
			}
		}
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		
		result = new ArrayList<AppCategory>();
	}
	
	@Override
	public void startElement(String uri, String localName, String name,
							Attributes attributes) throws SAXException {
		if(localName.length() > 0){
			name = localName;
		}
		
		if(name.equals("pos")){
			currentCategory = new AppCategory();
		}
		
		// Reset on every opening tag so each closing tag reads only the text gathered since the
		// latest start tag.
		text = new StringBuilder();
	}
}
