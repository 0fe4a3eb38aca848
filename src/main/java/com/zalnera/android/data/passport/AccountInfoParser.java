/*
 * Queries the passport account-info endpoint in XML and fills an AccountResult through SAX
 * callbacks. getRequestUrl adds the credentials and the optional from, version and deviceid
 * parameters to the base URL set in the constructor. While parsing, characters collects text into
 * one shared buffer. endElement stores that text in the field chosen by the tag name and then
 * clears the buffer.
 */
package com.zalnera.android.data.passport;

import android.text.TextUtils;

import com.zalnera.android.data.handler.RequestHandler2;

import java.net.URLEncoder;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AccountInfoParser extends RequestHandler2<BaseRequest, AccountResult> {

    /**
     * This buffer is created once and cleared after every end tag. It therefore holds all text
     * since the previous end tag, including whitespace between elements, which trim removes.
     */
    private StringBuilder textBuffer = new StringBuilder();

    public AccountInfoParser(BaseRequest c) {
        super(c);
        // The base URL ends in "?" so getRequestUrl can append parameters directly.
        url = "https://passport.api.example/v3/query/accountinfo.do?";
    }

    @Override
    public String getRequestUrl() {
        try {
            // appId is sent as username and appToken as token, and the token is not encoded. Any
            // exception here is ignored, so the optional parameters below are still appended.
            url += String.format("username=%s&token=%s&format=xml",
                    URLEncoder.encode(params.appId, "UTF-8"), params.appToken);
        } catch (Exception e) {
        }
        // Each optional parameter is added only when it is non-empty. With platform "android" and
        // an empty version, the URL ends "...&format=xml&from=android".
        if (!TextUtils.isEmpty(params.platform)) {
            url += "&from=" + params.platform;
        }
        if (!TextUtils.isEmpty(params.appVersion)) {
            url += "&version=" + params.appVersion;
        }
        if (!TextUtils.isEmpty(params.deviceId)) {
            url += "&deviceid=" + params.deviceId;
        }
        return super.getRequestUrl();
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
        textBuffer.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);
        // Tags that arrive before root have no result object to write into, so they are skipped.
        if (result != null) {
            // Each tag's trimmed text goes into the AccountResult field paired with it here, such
            // as securityLevel into userName and phoneNum into token. Code that reads
            // AccountResult depends on this exact pairing.
            if ("securityLevel".equals(localName)) {
                result.userName = textBuffer.toString().trim();
            } else if ("passwordStrength".equals(localName)) {
                result.password = textBuffer.toString().trim();
            } else if ("lastlogin".equals(localName)) {
                result.phone = textBuffer.toString().trim();
            } else if ("isPhoneBound".equals(localName)) {
                result.email = textBuffer.toString().trim();
            } else if ("phoneNum".equals(localName)) {
                result.token = textBuffer.toString().trim();
            } else if ("isMailBound".equals(localName)) {
                result.checkCode = textBuffer.toString().trim();
            } else if ("mail".equals(localName)) {
                result.aliToken = textBuffer.toString().trim();
            } else if ("isIdCardBound".equals(localName)) {
                result.aliRefreshToken = textBuffer.toString().trim();
            } else if ("idCard".equals(localName)) {
                result.newPassword = textBuffer.toString().trim();
            } else if ("message".equals(localName)) {
                result.message = textBuffer.toString().trim();
            } else if ("errorCode".equals(localName)) {
                result.errorCode = textBuffer.toString().trim();
            }
        }
        // The buffer is cleared on every end tag, matched or not, so the next element starts with
        // empty text.
        textBuffer.setLength(0);
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        String tagName = localName;
        // Only root creates the AccountResult that endElement fills.
        if ("root".equals(tagName)) {
            result = new AccountResult();
        }
    }
}
