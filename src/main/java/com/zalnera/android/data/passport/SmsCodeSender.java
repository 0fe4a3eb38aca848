package com.zalnera.android.data.passport;

import android.text.TextUtils;

import com.zalnera.android.data.handler.RequestHandler2;
import com.zalnera.android.util.ThreeDESUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Random;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Sends a verification code to a phone number.
 */
public class SmsCodeSender extends RequestHandler2<SmsCodeRequest, ApiResult> {

    StringBuilder textBuffer = new StringBuilder();

    public SmsCodeSender(SmsCodeRequest values) {
        super(values);

        url = "https://api.passport.example/v3/phonecode/send.do?";
        timeout = 30 * 1000;
    }


    @Override
    public String getUrl() {

        try {
            Random r = new Random();
            int index = r.nextInt(10) + 1;
            String strIndex = index < 10 ? "0" + index : index + "";
            String data = params.phone + "&" + strIndex;
            String infovalue = URLEncoder.encode(ThreeDESUtil.Encode(data, index), "UTF-8");
            url += String.format("phoneNum=%s&infovalue=%s&index=%s&from=%s&version=%s&type=%s&department=mobile",
                    params.phone, infovalue, strIndex, params.platform,
                    params.appVersion, params.codeType);

            if (!TextUtils.isEmpty(params.deviceId)) {
                url += "&" + "deviceid=" + params.deviceId;
            }

        } catch (Exception e) {
        }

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
        if (result != null) {
            if ("errorCode".equals(localName)) {
                result.errorCode = textBuffer.toString().trim();
            } else if ("message".equals(localName)) {
                try {
                    result.message = URLDecoder.decode(textBuffer.toString().trim(), "UTF-8");
                } catch (Exception e) {
                    result.message = "";
                }
            }
        }
        textBuffer.setLength(0);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        if ("root".equals(localName)) {
            result = new ApiResult();
        }
    }

}
