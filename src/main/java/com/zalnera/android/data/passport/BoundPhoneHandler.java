/*
 * Builds the request for binding a phone number to an account and turns the XML reply into an
 * ApiResult through SAX callbacks. getUrl extends the inherited url, and fetching is inherited
 * from the base class. The callbacks share textBuffer to collect element text and create the
 * result when root opens.
 */
package com.zalnera.android.data.passport;

import android.text.TextUtils;

import com.zalnera.android.data.handler.BaseXmlHandler;
import com.zalnera.android.util.LogUtils;

import java.net.URLEncoder;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BoundPhoneHandler
  extends BaseXmlHandler<BoundPhoneHandler$BoundPhoneParams, ApiResult>
{
  @Override
  public String getUrl()
  {
    try
    {
      // format=xml selects the XML reply that these callbacks parse, and the token is inserted
      // without encoding. If formatting throws, for example on a null value, the error is logged
      // and url gets no user fields, but from and version are still appended.
      url += String.format(
          "username=%s&password=%s&phonecheckcode=%s&phone=%s&token=%s"
              + "&format=xml",
          URLEncoder.encode(param.username, "UTF-8"),
          URLEncoder.encode(param.password, "UTF-8"),
          URLEncoder.encode(param.phoneCheckCode, "UTF-8"),
          URLEncoder.encode(param.phone, "UTF-8"), param.token);
    }
    catch (Exception e)
    {
      LogUtils.error(e.getMessage());
    }
    if (!TextUtils.isEmpty(param.from))
    {
      url += "&from=" + param.from;
    }
    if (!TextUtils.isEmpty(param.version))
    {
      url += "&version=" + param.version;
    }
    return super.getUrl();
  }

  /**
   * Collects element text across split characters calls and is cleared at each end tag.
   */
  private StringBuilder textBuffer = new StringBuilder();
  public void characters(char[] ch, int start, int length)
      throws SAXException
  {
    super.characters(ch, start, length);
    textBuffer.append(ch, start, length);
  }
  public void endElement(String uri, String localName, String qName)
      throws SAXException
  {
    super.endElement(uri, localName, qName);
    // A null result means root has not been seen yet, so the text is ignored.
    if (result != null)
    {
      if ("message".equals(localName))
      {
        result.message = textBuffer.toString().trim(); 
      }
      else if ("errorCode".equals(localName))
      {
        result.errorCode = textBuffer.toString().trim();
      } 
    }
    textBuffer.setLength(0);
  }
  public void startElement(String uri, String localName, String qName,
      Attributes attributes) throws SAXException
  {
    super.startElement(uri, localName, qName, attributes);
    // A root element creates the ApiResult that message and errorCode are later written into.
    if ("root".equals(localName))
    {
      result = new ApiResult();
    }
  }

  protected BoundPhoneHandler()
  {
    super(null);
  }

}
