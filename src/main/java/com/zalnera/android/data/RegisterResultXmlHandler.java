package com.zalnera.android.data;

import com.zalnera.android.data.model.User;
import com.zalnera.android.network.ParseUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class RegisterResultXmlHandler extends DefaultHandler {
	
	   private User.RegisterResult registerResult;
	
	@Override
	public void characters(char[] arg0, int arg1,int arg2) throws SAXException {
		if (text != null) {
			text.append(arg0, arg1, arg2);
		}
	}
	
	@Override
	public void endElement(String arg0, String arg1, String arg2)
			throws SAXException {
		String name = arg1.length() > 0 ? arg1 : arg2;
		if ("State".equalsIgnoreCase(name)) {
			int state = ParseUtil.parseInt(text.toString());
			registerResult.setRegisterStatus(state);
		}
		if ("Msg".equalsIgnoreCase(name)) {
			registerResult.setMessage(text.toString());
		}
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		if (localName.length() <= 0) {
		}
		text = new StringBuilder();
	}

	StringBuilder text;
	
}
