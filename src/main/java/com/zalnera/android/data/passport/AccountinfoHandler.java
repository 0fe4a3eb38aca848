/*
 * SAX handler that builds an account-info request URL from passport parameters and parses the XML
 * reply into an AccountinfoResult. getUrl appends user name, token and format to the url field,
 * then from and version when present. During parsing, a root start element creates the result,
 * characters gathers text, and each end element copies the trimmed text into the matching field
 * before clearing the buffer. Text is stored only while result is non-null, which the root start
 * element ensures in this class.
 */
package com.zalnera.android.data.passport;

import android.text.TextUtils;

import com.zalnera.android.data.handler.BaseXmlHandler;

import java.net.URLEncoder;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 取用户信息
 *
 */
public class AccountinfoHandler extends BaseXmlHandler<BasePassportParams, AccountinfoHandler$AccountinfoResult> {
    /**
     * Matching against localName is case-sensitive, so the reply must use lastlogin in lower case
     * for it to reach lastLogin.
     */
    private static final String 
        ROOT = "root",
        
        SECURITY_LEVEL = "securityLevel",
        PASSWORD_STRENGTH = "passwordStrength",
        LAST_LOGIN = "lastlogin",
        
        IS_PHONE_BOUND = "isPhoneBound",
        PHONE_NUM = "phoneNum",
        
        IS_MAIL_BOUND = "isMailBound",
        MAIL = "mail",
        
        IS_IDCARD_BOUND = "isIdCardBound",
        ID_CARD = "idCard",
        
        MESSAGE = "message",
        ERROR_CODE = "errorCode";
    
    /**
     * Protected, so instances are made by subclasses or code in this package.
     */
    protected AccountinfoHandler() {
        super(null);
    }

    @Override
    public String getUrl() {
        try {
            // The user name is URL-encoded as UTF-8 while the token goes in as is; an encoding
            // failure or a null user name skips this whole segment silently. Appends to the url
            // field, so each call extends it further.
            url += String.format("username=%s&token=%s&format=xml",
                    URLEncoder.encode(param.username, "UTF-8"), param.token);
        } catch (Exception e) {
        }

        // from and version join only when non-empty, and neither is URL-encoded.
        if (!TextUtils.isEmpty(param.from))
            url += "&from=" + param.from;

        if (!TextUtils.isEmpty(param.version))
            url += "&version=" + param.version;

        return super.getUrl();
    }

    /**
     * A parser may deliver one element's text in several chunks, so the buffer gathers them and is
     * cleared only at each element end.
     */
    private StringBuilder textBuffer = new StringBuilder();
    
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Base handling runs first, then the chunk is added to the buffer.
        super.characters(ch, start, length);
        
        textBuffer.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);
        
        // Unmatched elements leave the result untouched, but their text is still discarded below.
        if (result != null) {
            if (SECURITY_LEVEL.equals(localName)) {
                result.securityLevel = textBuffer.toString().trim();
            } else if (PASSWORD_STRENGTH.equals(localName)) {
                result.passwordStrength = textBuffer.toString().trim();
            } else if (LAST_LOGIN.equals(localName)) {
                result.lastLogin = textBuffer.toString().trim();
            } else if (IS_PHONE_BOUND.equals(localName)) {
                result.isPhoneBound = textBuffer.toString().trim();
            } else if (PHONE_NUM.equals(localName)) {
                result.phoneNum = textBuffer.toString().trim();
            } else if (IS_MAIL_BOUND.equals(localName)) {
                result.isMailBound = textBuffer.toString().trim();
            } else if (MAIL.equals(localName)) {
                result.mail = textBuffer.toString().trim();
            } else if (IS_IDCARD_BOUND.equals(localName)) {
                result.isIdCardBound = textBuffer.toString().trim();
            } else if (ID_CARD.equals(localName)) {
                result.idCard = textBuffer.toString().trim();
            }  else if (MESSAGE.equals(localName)) {
                result.message = textBuffer.toString().trim();
            } else if (ERROR_CODE.equals(localName)) {
                result.errorCode = textBuffer.toString().trim();
            }
        }
        
        // Reset after every end tag, matched or not, so one element's text never joins the next;
        // whitespace gathered between tags is removed by trim.
        textBuffer.setLength(0);
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        
        // Each root start creates a new result, replacing any earlier one.
        if (ROOT.equals(localName)) {
            result = new AccountinfoHandler$AccountinfoResult();
        }
    }
}
