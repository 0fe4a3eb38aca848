/*
 * Requests the user's billing and points data as XML and parses it into a BillingResponse.
 * getRequestUrl builds the query from BaseRequest. It uses the token when one is set, and
 * otherwise an encrypted username with a random index. characters feeds a shared buffer, and
 * endElement copies that buffer into the field named by the tag and then clears it.
 */
package com.zalnera.android.data.passport;

import android.text.TextUtils;

import com.zalnera.android.data.handler.RequestHandler2;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.ThreeDESUtil;

import java.net.URLEncoder;
import java.util.Random;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BillingParser extends RequestHandler2<BaseRequest, BillingResponse> {

    private StringBuilder textBuffer = new StringBuilder();

    public BillingParser(BaseRequest c) {
        super(c);
        // The base URL has no "?", because the query string built in getRequestUrl begins with
        // one.
        url = "https://growth.api.example/getUserBilling";
    }

    @Override
    public String getRequestUrl() {
        // param stays empty if anything below throws, which leaves the URL without a query string.
        String param = "";
        try {
            // format is always xml, to match this SAX parser.
            param = String.format("?username=%s&from=%s&version=%s&format=%s",
                    URLEncoder.encode(params.appId, "UTF-8"), params.platform, params.appVersion, "xml");
            // 没有token时，用3DES加密的用户名代替
            if (TextUtils.isEmpty(params.appToken)) {
                String infoValue = "";
                // The username is URL-encoded before encryption, and the result is encoded again
                // because the ciphertext goes into the query.
                infoValue = String.format("%s", URLEncoder.encode(params.appId, "UTF-8"));
                // nextInt(10) returns 0 to 9, so index falls between 1 and 10 and is passed to
                // Encode as well as sent in the URL.
                int index = new Random().nextInt(10) + 1;
                infoValue = ThreeDESUtil.Encode(infoValue, index);
                infoValue = URLEncoder.encode(infoValue, "UTF-8");
                param += "&infoValue=" + infoValue
                        // index索引值（01~10）
                        + "&index="
                        + (index < 10 ? ("0" + index) : index);
            } else {
                // The token is appended without encoding.
                param += "&token=" + params.appToken;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        url += param;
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

        // This expects root to come first, because result is created only there.
        if ("errorCode".equals(localName)) {
            result.errorCode = textBuffer.toString().trim();
        } else if ("message".equals(localName)) {
            result.message = textBuffer.toString().trim();
        } else if ("gradeBegin".equals(localName)) {
            result.gradeBegin = textBuffer.toString().trim();
        } else if ("gradeEnd".equals(localName)) {
            result.gradeEnd = textBuffer.toString().trim();
        } else if ("userCredit".equals(localName)) {
            result.credit = textBuffer.toString().trim();
        } else if ("gradeMedal".equals(localName)) {
            result.gradeMedal = textBuffer.toString().trim();
        } else if ("userGrade".equals(localName)) {
            result.grade = textBuffer.toString().trim();
        } else if ("todayObtainCredit".equals(localName)) {
            result.todayObtainCredit = textBuffer.toString().trim();
        } else if ("userTotalPoint".equals(localName)) {
            // The two point totals are converted to int through ParseUtil.parseInt. Every other
            // field stays as trimmed text.
            result.totalPoints = ParseUtil.parseInt(textBuffer.toString().trim());
        } else if ("userAvailablePoint".equals(localName)) {
            result.availablePoints = ParseUtil.parseInt(textBuffer.toString().trim());
        } else if ("userId".equals(localName)) {
            result.userId = textBuffer.toString().trim();
        } else if ("avatarUrl".equals(localName)) {
            result.avatarUrl = textBuffer.toString().trim();
        }

        // The buffer is cleared after every end tag so each element's text starts empty.
        textBuffer.setLength(0);
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        String tagName = localName;
        if ("root".equals(tagName)) {
            result = new BillingResponse();
        }
    }
}
