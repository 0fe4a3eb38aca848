/*
 * Builds a GET URL that asks whether a username exists, and parses the XML reply into a
 * UsernameExistResult. getUrl sends the URL-encoded param as username, plus a login type that
 * emptyIfNull derives from the same value. During parsing, characters collects text into
 * textBuffer. endElement then copies the trimmed text of errorCode and message into result and
 * clears the buffer.
 */
package com.zalnera.android.data.handler;

import android.text.TextUtils;

import com.zalnera.android.data.model.UsernameExistResult;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.PhoneUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 用户名是否存在数据解析类
 *
 */
public class UsernameExistHandler extends BaseXmlHandler<String, UsernameExistResult> {

    private StringBuffer textBuffer = new StringBuffer();

    /**
     * 配置HTTP请求URL
     */
    @Override
    public String getUrl() {
        StringBuffer urlBuilder = new StringBuffer(url);
        String t = param;
        try {
            // Encoding as UTF-8 lets characters such as "@" or "+" in an email pass through the
            // query string. If encoding throws, the raw param is sent instead.
            t = URLEncoder.encode(param, "UTF-8");
        } catch (Exception e) {
        	LogUtils.error("email error!");
        }
        urlBuilder.append("?username=").append(t).append("&logintype=").append(emptyIfNull(param))
                .append("&from=aph");
        return urlBuilder.toString().trim();
    }

    public String emptyIfNull(String username) {
        String loginType;
        if (!TextUtils.isEmpty(username)) {
            if (PhoneUtil.isPhoneNumber(username)) { //用户名为手机号码
                loginType = "mobilephoneno";
            } else if (username.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) { //用户名为邮箱
                loginType = "usermail";
            } else {
                loginType = "username"; //非手机、非邮箱，即为用户名
            }
        } else {
            loginType = null;
        }

        return loginType;

    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        String text = new String(ch, start, length);
        textBuffer.append(text);
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        // Store the end element, and clear the characters
        if (!textBuffer.toString().trim().equals("")) {
            if (name.equals("errorCode")) {
                result.setErrorCode(textBuffer.toString().trim());
            }
            else if (name.equals("message")) {
                try {
                    // The message arrives URL-encoded, so it is decoded as UTF-8; for example,
                    // "a%20b" becomes "a b".
                    result.setMessage(URLDecoder.decode(textBuffer.toString().trim(), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    LogUtils.error(e.toString().trim(), e);
                }
            }
        }
        // The buffer is reset after every closing tag, so each field sees only the text since the
        // previous end tag.
        textBuffer = new StringBuffer();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes)
            throws SAXException {
        super.startElement(uri, localName, name, attributes);
    }

    protected UsernameExistHandler() {
        super(null);
    }

}
