/*
 * Parses an XML app list with SAX callbacks into AppDownloadItem objects, one per app element,
 * filling each from child elements such as sid, name, icon, link and version. The request URL is
 * built from the type field and the platform, so setType must be called before the URL is read to
 * change it from its default. Text is buffered per element and trimmed before being set.
 */
package com.zalnera.android.data.handler;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.AppDownloadItem;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AppListHandler2 extends RequestHandler2<Void, ArrayList<AppDownloadItem>>{
	
	/**
	 * Default list type passed to the bundled-app URL builder until setType replaces it.
	 */
	private String type = "1";

	private AppDownloadItem currentApp;
	
	private StringBuilder text;
	
	public AppListHandler2(Void params) {
		super(params);
	}
	
	@Override
	public String getUrl() {
		return DataCommon.getAppStoreBundled(type, DataCommon.platform);
	}
	
	public void setType(String type) {
		this.type = type;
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
		if(localName.length() > 0){
			name = localName;
		}
	
		// Closing app appends the item built since its start tag; any other tag is copied into the
		// matching field only once an app has been opened.
		if(name.equals("app")){
			result.add(currentApp);
			
		}else if(currentApp != null){
			if(name.equals("sid")){
				currentApp.setSid(text.toString().trim());
				
			}else if(name.equals("name")){
				currentApp.setName(text.toString().trim());
				
			}else if(name.equals("content")){
				currentApp.setContent(text.toString().trim());
				
			}else if(name.equals("icon")){
				currentApp.setIcon(text.toString().trim());
				
			}else if(name.equals("link")){
				currentApp.setLink(text.toString().trim());
				
			}else if(name.equals("grade")){
				currentApp.setGrade(text.toString().trim());
				
			}else if(name.equals("mode")){
				currentApp.setMode(text.toString().trim());
				
			}else if(name.equals("fileLength")){
				currentApp.setFileLength(text.toString().trim());
				
			}else if(name.equals("publicDate")){
				currentApp.setPublicDate(text.toString().trim());
				
			}else if(name.equals("supportDevice")){
				currentApp.setSupportDevice(text.toString().trim());
				
			}else if(name.equals("version")){
				currentApp.setVersion(text.toString().trim());
				
			}else if(name.equals("installedReport")){
				currentApp.setInstalledReport(text.toString().trim());
				
			}

		}
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		
		result = new ArrayList<AppDownloadItem>();
		
	}
	
	@Override
	public void startElement(String uri, String localName, String name,
							Attributes attributes) throws SAXException {
		if(localName.length() > 0){
			name = localName;
		}
		
		if(name.equals("app")){
			currentApp = new AppDownloadItem();
		}
		
		// A new buffer per start tag means nested text is not concatenated: a closing tag sees
		// only the text after the innermost opening tag.
		text = new StringBuilder();
	}
}
