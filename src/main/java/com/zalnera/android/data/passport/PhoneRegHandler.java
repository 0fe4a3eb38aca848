/*
 * Registers an account by phone number. getUrl joins the phone, check code and password with &,
 * encrypts that string with ThreeDESUtil under a randomly chosen index, and sends it as infovalue
 * together with the two-digit index. The SAX callbacks then build an ApiResult from the reply,
 * URL-decoding the message text.
 */
package com.zalnera.android.data.passport;

import android.text.TextUtils;
import android.util.Log;

import com.zalnera.android.data.handler.BaseXmlHandler;
import com.zalnera.android.util.ThreeDESUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Random;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 手机号注册接口
 */
public class PhoneRegHandler extends BaseXmlHandler<PhoneRegParam, ApiResult>
{
    
    @Override
    public String getUrl()
    {
        try
        {
            // Each part is URL-encoded before joining, so an & inside a value cannot be confused
            // with a separator. For example, phone 123, code 45 and password a&b give
            // 123&45&a%26b.
            String paramStr = String.format("%s&%s&%s",
                    URLEncoder.encode(param.phone, "UTF-8"),
                    URLEncoder.encode(param.checkCode, "UTF-8"),
                    URLEncoder.encode(param.password, "UTF-8")
                    );
            
            // nextInt(10) yields 0 to 9, so index runs from 1 to 10. The same index is sent padded
            // to two digits, so 3 goes out as 03 and 10 as 10.
            int index = new Random().nextInt(10) + 1;
            url += "infovalue=" + URLEncoder.encode(ThreeDESUtil.encrypt(paramStr, index), "UTF-8") + "&index=" + (index < 10 ? "0" + index : index);
            // from2, not the inherited from field, is the value sent as from here.
            if (!TextUtils.isEmpty(param.from2))
            {
                url += "&from=" + param.from2;
            }
            
            if (!TextUtils.isEmpty(param.version))
            {
                url += "&version=" + param.version;
            }
        }
        catch (Exception e)
        {
            // On any failure the error is logged, and the base url is returned with whatever was
            // appended before the failure.
            Log.e("PhoneRegHandler", "failed to build registration url", e);
            
        }
        return super.getUrl();
    }
    
    StringBuilder textBuffer = new StringBuilder();
    
    @Override
    public void characters(char[] ch, int start, int length)
        throws SAXException
    {
        super.characters(ch, start, length);
        textBuffer.append(ch, start, length);
    }
    
    @Override
    public void endElement(String uri, String localName, String qName)
        throws SAXException
    {
        super.endElement(uri, localName, qName);
        
        // result needs no null check, because startElement creates it at the first element, before
        // any end tag.
        if ("errorCode".equals(localName))
        {
            result.errorCode = textBuffer.toString().trim();
        }
        else if ("message".equals(localName))
        {
            try
            {
                // The message arrives URL-encoded, so a+b%21 becomes "a b!". A malformed escape
                // sets message to null instead of failing the parse.
                result.message = URLDecoder.decode(textBuffer.toString().trim(), "UTF-8");
            }
            catch (Exception e)
            {
                result.message = null;
            }
        }
        
        textBuffer.setLength(0);
    }
    
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
        throws SAXException
    {
        super.startElement(uri, localName, qName, attributes);
        // Unlike the other handlers, result is created at whichever element comes first, not only
        // at root, and it is kept for the rest of the parse.
        if (result == null)
        {
            result = new ApiResult();
        }
        
    }
    
    protected PhoneRegHandler()
    {
        super(null);
    }
    
}
