/*
 * Fills a CIBNLoginUser from a login XML response by recording the most recently opened element
 * name in currentTag and, at each end tag, storing the buffered text in the field that name
 * selects. The handler never creates result itself, so nothing is stored unless result is already
 * set. addressList is created at an addressList element and collects CIBNAddress entries from type
 * and url attributes. getUrl appends the encoded params straight onto url.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;

import com.zalnera.android.data.model.cibn.CIBNAddress;
import com.zalnera.android.data.model.cibn.CIBNLoginUser;
import com.zalnera.android.network.HttpUtils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CIBNLoginHandler extends BaseXmlHandler<Bundle, CIBNLoginUser> {

	private StringBuffer textBuffer;
	
	/**
	 * Name of the latest start tag; reset to "" at each end tag so a parent's closing tag, which
	 * comes after its child's, matches no field.
	 */
	private String currentTag;
	// 地址列表
	private ArrayList<CIBNAddress> addressList;
	
	protected CIBNLoginHandler() {
		super(null);
	}

	@Override
	public String getUrl() {
		StringBuffer strBuffer=new StringBuffer(this.url);
		strBuffer.append(HttpUtils.buildQuery(this.param));
		return strBuffer.toString().trim();
	}

	@Override
	public void characters(char[] ch, int start, int length)throws SAXException {
		if (textBuffer != null) {
			String chars = new String(ch, start, length); 
			textBuffer.append(chars);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		this.currentTag=null;
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		String theQName = localName.length() > 0 ? localName : qName;
		// 解析用户信息
		if (this.result!=null) {
			// Matches on currentTag rather than the closing name: for <token>abc</token>
			// currentTag is "token" at the end tag, so setToken receives "abc".
			if ("state".equals(this.currentTag)) {
				this.result.setState(this.textBuffer.toString().trim());
			} else if ("accountId".equals(this.currentTag)) {
				this.result.setAccountId(this.textBuffer.toString().trim());
			} else if ("userId".equals(this.currentTag)) {
				this.result.setUserId(this.textBuffer.toString().trim());
			} else if ("password".equals(this.currentTag)) {
				this.result.setPassword(this.textBuffer.toString().trim());
			} else if ("customerCategory".equals(this.currentTag)) {
				this.result.setCustomerCategory(this.textBuffer.toString().trim());
			} else if ("regionId".equals(this.currentTag)) {
				this.result.setRegionId(this.textBuffer.toString().trim());
			} else if ("templateId".equals(this.currentTag)) {
				this.result.setTemplateId(this.textBuffer.toString().trim());
			} else if ("resultCode".equals(this.currentTag)) {
				this.result.setResultCode(this.textBuffer.toString().trim());
			} else if ("token".equals(this.currentTag)) {
				this.result.setToken(this.textBuffer.toString().trim());
			} else if ("resultCode".equals(this.currentTag)) {
				this.result.setResultCode(this.textBuffer.toString().trim());
			}
		}
		this.currentTag="";
	}

	@Override
	public void startElement(String uri, String localName, String qName,Attributes attributes) throws SAXException {
		String theQName = localName.length() > 0 ? localName : qName;
		if ("addressList".equals(theQName)) {
			this.addressList=new ArrayList<CIBNAddress>();
		}
		// Runs before currentTag is updated, so it catches the first element opened directly
		// inside an address element and reads that element's type and url attributes; the entry is
		// kept only once an addressList element has created the list.
		if("address".equals(this.currentTag)){
			CIBNAddress address=new CIBNAddress();
			address.setType(attributes.getValue("type"));
			address.setUrl(attributes.getValue("url"));
			if(this.addressList!=null){
				this.addressList.add(address);
			}
		}
		this.textBuffer = new StringBuffer();
		this.currentTag=theQName;
		
	}
}
