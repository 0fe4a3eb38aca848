/*
 * Sends one user profile change as query parameters and reads the XML reply into an ApiResult. The
 * constructor fixes the base address in url, buildUrl appends the query and hands over to
 * RequestHandler2, and the SAX callbacks below fill result, which the base class holds.
 */
package com.zalnera.android.data.passport;

import android.text.TextUtils;

import com.zalnera.android.data.handler.RequestHandler2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ProfileUpdater extends RequestHandler2<UserExtraInfo, ApiResult> {

    /**
     * Text collected since the last end tag, trimmed when errorCode or message closes.
     */
    private StringBuffer textBuffer = new StringBuffer();

    public ProfileUpdater(UserExtraInfo request) {
        super(request);
        url = "https://account.example/v3/update/userprofile.do";
    }

    @Override
    public String buildUrl() {
        String query = "";
        try {
            // appId fills username; appToken, platform and appVersion fill token, from and
            // version.
            query = String.format("?username=%s&token=%s&from=%s&version=%s",
                    URLEncoder.encode(params.appId, "UTF-8"),
                    params.appToken,
                    params.platform,
                    params.appVersion);
            // Only the first non-empty choice is sent, in this order: params.url as nickname,
            // title as gender, code with message as province and city, content as birthday.
            // Example: with url and title both set, only nickname is added.
            if (!TextUtils.isEmpty(params.url)) {
                query += "&nickname=" + URLEncoder.encode(params.url, "UTF-8");
            } else if (!TextUtils.isEmpty(params.title)) {
                query += "&gender=" + params.title;
            } else if (!TextUtils.isEmpty(params.code)&&!TextUtils.isEmpty(params.message)) {
                query += "&province=" + URLEncoder.encode(params.code, "UTF-8") + "&city=" + URLEncoder.encode(params.message, "UTF-8");
            } else if (!TextUtils.isEmpty(params.content)) {
                query += "&birthday=" + params.content;
            }
            // deviceid is appended whichever profile field was chosen.
            if (!TextUtils.isEmpty(params.deviceId)) {
                query += "&deviceid=" + params.deviceId;
            }
        } catch (UnsupportedEncodingException e) {
        }
        // url is extended in place, so each call to buildUrl appends the query again.
        url += query;
        return super.buildUrl();
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
        textBuffer.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String name, String qName)
            throws SAXException {
        super.endElement(uri, name, qName);
        // The null check skips an errorCode or message seen before a root element.
        if(result != null)  {
            if ("errorCode".equals(name)) {
                result.errorCode = textBuffer.toString().trim();
            } else if ("message".equals(name)) {
                result.message = textBuffer.toString().trim();
            }
        }
        textBuffer.setLength(0);
    }

    @Override
    public void startElement(String uri, String local, String qName,
                             Attributes attrs) throws SAXException {
        super.startElement(uri, local, qName, attrs);
        // result is created at root and filled by endElement.
        if ("root".equals(local)) {
            result = new ApiResult();
        }

    }
}
