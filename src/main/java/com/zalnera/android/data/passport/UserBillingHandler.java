/*
 * Requests a user's billing and grade data and parses the XML reply into a UserBillingInfo with
 * SAX. The query holds the username, from, version and an xml format. It authenticates with either
 * the session token or an encrypted username plus its key index. Character callbacks fill a shared
 * buffer, a root start tag creates the result, and each closing tag of a known field copies the
 * trimmed buffer into the matching field.
 */
package com.zalnera.android.data.passport;

import android.text.TextUtils;

import com.zalnera.android.data.handler.BaseXmlHandler;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.ThreeDESUtil;

import java.net.URLEncoder;
import java.security.SecureRandom;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class UserBillingHandler extends BaseXmlHandler<BasePassportParams, UserBillingInfo>
{
  private StringBuilder textBuffer = new StringBuilder();
  
  @Override
  public String getUrl()
  {
    String params = "";
    try
    {
      params = String.format("?username=%s&from=%s&version=%s&format=%s", new Object[] { URLEncoder.encode(this.param.username, "UTF-8"), this.param.from, this.param.version, "xml" });
      if (TextUtils.isEmpty(this.param.token))
      {
        // without a token the encrypted user name and its key index are sent instead
        String userName = String.format("%s", new Object[] { URLEncoder.encode(this.param.username, "UTF-8") });
        // The index is drawn from 1 to 10 and passed to the encryption. It is sent as two digits,
        // so 3 becomes 03 and 10 stays 10.
        int index = new SecureRandom().nextInt(10) + 1;
        params = params + "&infoValue=" + URLEncoder.encode(ThreeDESUtil.encrypt(userName, index), "UTF-8") + "&index=" + (index < 10 ? "0" + index : Integer.valueOf(index));
        params = params + "9999";
      }
      else
      {
        params = params + "&token=" + this.param.token;
      }
    }
    catch (Exception e)
    {
      // Any failure here, including one from the encryption, is printed, and the URL is built from
      // whatever params held at that moment.
      e.printStackTrace();
    }
    this.url = this.url + params;
    return super.getUrl();
  }
  
  @Override
  public void characters(char[] ch, int start, int length)
    throws SAXException
  {
    super.characters(ch, start, length);
    this.textBuffer.append(ch, start, length);
  }
  
  @Override
  public void endElement(String uri, String localName, String qName)
    throws SAXException
  {
    super.endElement(uri, localName, qName);
    // These branches write into result without a null check, so they depend on the root element
    // having been opened first.
    if ("errorCode".equals(localName)) {
      this.result.errorCode = this.textBuffer.toString().trim();
    } else if ("message".equals(localName)) {
      this.result.message = this.textBuffer.toString().trim();
    } else if ("gradeBegin".equals(localName)) {
      this.result.gradeBegin = this.textBuffer.toString().trim();
    } else if ("gradeEnd".equals(localName)) {
      this.result.gradeEnd = this.textBuffer.toString().trim();
    } else if ("userCredit".equals(localName)) {
      this.result.userCredit = this.textBuffer.toString().trim();
    } else if ("gradeMedal".equals(localName)) {
      this.result.gradeMedal = this.textBuffer.toString().trim();
    } else if ("userGrade".equals(localName)) {
      this.result.userGrade = this.textBuffer.toString().trim();
    } else if ("todayObtainCredit".equals(localName)) {
      this.result.todayObtainCredit = this.textBuffer.toString().trim();
    } else if ("userTotalPoint".equals(localName)) {
      // The two point totals are converted to int through ParseUtil; every other field stays a
      // trimmed string.
      this.result.userTotalPoint = ParseUtil.parseInt(this.textBuffer.toString().trim());
    } else if ("userAvailablePoint".equals(localName)) {
      this.result.userAvailablePoint = ParseUtil.parseInt(this.textBuffer.toString().trim());
    }
    // Resetting after each end tag keeps each field's text separate.
    this.textBuffer.setLength(0);
  }
  
  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes)
    throws SAXException
  {
    super.startElement(uri, localName, qName, attributes);
    if ("root".equals(localName)) {
      this.result = new UserBillingInfo();
    }
  }
  
  protected UserBillingHandler()
  {
    super(null);
  }
}
