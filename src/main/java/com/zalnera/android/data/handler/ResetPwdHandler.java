package com.zalnera.android.data.handler;

import com.zalnera.android.data.model.resertpwd.ResertPwdParams;
import com.zalnera.android.data.model.resertpwd.ResertPwdResult;

import java.net.URLDecoder;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ResetPwdHandler extends BaseXmlHandler<ResertPwdParams, ResertPwdResult> {
  
  protected ResetPwdHandler() {
    super(null);
  }

  public ResetPwdHandler(ResertPwdParams param) {
    super(param);
    url = "https://api.passport.example/v3/password/reset.do?username=" + java.net.URLEncoder.encode(String.valueOf(param.username))
        + "&token=" + param.token + "&oldpassword=" + java.net.URLEncoder.encode(String.valueOf(param.oldPassword))
        + "&newpassword=" + java.net.URLEncoder.encode(String.valueOf(param.newPassword)) + "&from=" + param.from
        + "&checkcode=" + java.net.URLEncoder.encode(String.valueOf(param.authCode))
        + "&guid=" + java.net.URLEncoder.encode(String.valueOf(param.authCodeKey))
        + "&version=" + param.version + "&format=xml";
  }

  @Override
  public String getUrl() {
    return super.getUrl();
  }

  private StringBuilder   textBuffer;

  @Override
  public void characters(char[] ch, int start, int length) throws SAXException {
    String text;
    // Text that comes before any start tag has no buffer yet and is dropped.
    if (textBuffer != null) {
      text = new String(ch, start, length);
      textBuffer.append(text);
    }
  }


  @Override
  public void endElement(String uri, String localName, String name) throws SAXException {
    name = (localName.length()>0) ? localName : name;
    // Fields are set only after a root element has created the result.
    if(null != result){
      if ("errorCode".equals(name)) {
        result.code = textBuffer.toString();
      }else if( "message".equals(name) ){
        result.message = URLDecoder.decode(textBuffer.toString()) ;
      }else if( "token".equals(name) ){
        // The value of the token element is stored as status.
        result.status = URLDecoder.decode(textBuffer.toString()) ;
      }
    }
  }

  @Override
  public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
    name = (localName.length()>0) ? localName : name;
    if ("root".equals(name)) {
      result = new ResertPwdResult();
    }
    // The buffer is reset at every start tag, so an end tag sees only the text since the latest
    // start tag.
    textBuffer = new StringBuilder();
  }

  

}
