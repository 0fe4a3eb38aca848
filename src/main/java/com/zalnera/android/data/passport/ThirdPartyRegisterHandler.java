/*
 * Builds an encrypted third-party registration request and parses the XML reply into an
 * AlipayTokenResult. getUrl joins username, token, third-party token, open id and nickname,
 * encodes them with 3DES under a random key index into infovalue, and then adds optional apptype,
 * from, version and deviceid fields. The SAX callbacks create the result on the first element and
 * fill its error, message, username, token and thirdPartyToken from the shared textBuffer.
 */
package com.zalnera.android.data.passport;

import android.text.TextUtils;

import com.zalnera.android.data.handler.RequestHandler2;
import com.zalnera.android.util.ThreeDESUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Random;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ThirdPartyRegisterHandler extends RequestHandler2<AlipayTokenRequest, AlipayTokenResult> {

    /**
     * Holds the text collected since the last closing tag.
     */
    StringBuilder textBuffer = new StringBuilder();

    public ThirdPartyRegisterHandler(AlipayTokenRequest request) {
        super(request);
        this.url = "https://api.passport.example/v3/register/thirdparty_simple.do?";
    }

    @Override
    public String getUrl() {
        try {
            AlipayTokenRequest tokenRequest = (AlipayTokenRequest) request;
            // Each of the five values is URL-encoded before joining with "&", so separators inside
            // values stay distinct; a null value makes encode throw, which the catch below
            // swallows.
            String data = String.format("%s&%s&%s&%s&%s", URLEncoder.encode(tokenRequest.username, "UTF-8"),
                    URLEncoder.encode(tokenRequest.token, "UTF-8"), URLEncoder.encode(tokenRequest.thirdPartyToken, "UTF-8"),
                    URLEncoder.encode(tokenRequest.openId, "UTF-8"), URLEncoder.encode(tokenRequest.nickname, "UTF-8"));
            Random r = new Random();
            int index = r.nextInt(10) + 1;
            // index is 1 to 10 and is sent zero-padded to two digits; for example, 7 becomes "07".
            this.url += "infovalue=" + URLEncoder.encode(ThreeDESUtil.Encode(data, index), "UTF-8") + "&index="
                    + (index < 10 ? "0" + index : index);
            // Each optional field is added only when non-empty and is appended as given, without
            // encoding.
            if(!TextUtils.isEmpty(tokenRequest.appType))
                url += "&apptype="+tokenRequest.appType;
            if(!TextUtils.isEmpty(tokenRequest.platform))
            url += "&from="+tokenRequest.platform;
            if(!TextUtils.isEmpty(tokenRequest.appVersion))
            url += "&version="+tokenRequest.appVersion;
            if(!TextUtils.isEmpty(tokenRequest.deviceId))
            url += "&deviceid="+tokenRequest.deviceId;
        } catch (Exception e) {
        }
        // If encoding failed, the url keeps only what was appended before the exception.
        return super.getUrl();
    }

    @Override
    public void characters(char ch[], int start, int length) throws SAXException {
        super.characters(ch, start, length);
        textBuffer.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        // Text is trimmed because the buffer also holds the whitespace between the previous
        // closing tag and this one.
        if ("errorCode".equals(localName)) {
            ((AlipayTokenResult) result).errorCode = textBuffer.toString().trim();
        } else if ("message".equals(localName)) {
            // A message that cannot be URL-decoded is stored as null.
            try {
                ((AlipayTokenResult) result).message = URLDecoder.decode(textBuffer.toString().trim(), "UTF-8");
            } catch (Exception e) {
                ((AlipayTokenResult) result).message = null;
            }
        } else if ("username".equals(localName)) {
            ((AlipayTokenResult) result).username = textBuffer.toString().trim();
        } else if ("token".equals(localName)) {
            ((AlipayTokenResult) result).token = textBuffer.toString().trim();
        } else if ("thirdPartyToken".equals(localName)) {
            ((AlipayTokenResult) result).thirdPartyToken = textBuffer.toString().trim();
        }
        textBuffer.setLength(0);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Created only once, on the first element, so endElement always has a result to write
        // into.
        if (result == null) {
            result = new AlipayTokenResult();
        }
    }

}
