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
 * Get phone register params.
 */
public class PhoneRegister extends RequestHandler2<RegisterParams, ApiResult> {

    StringBuilder textBuffer = new StringBuilder();

    public PhoneRegister(RegisterParams values) {
        super(values);
        url = "https://api.passport.example/v3/register/phone_simple.do?";
    }


    /** "phone&code&password", each URL-encoded: the fields that go 3DES-encrypted as infovalue */
    protected String infoValue() throws Exception {
        RegisterParams p = params;
        return String.format("%s&%s&%s", URLEncoder.encode(p.phone, "UTF-8"), URLEncoder.encode(p.verifyCode, "UTF-8"),
                URLEncoder.encode(p.password, "UTF-8"));
    }

    @Override
    public String getUrl() {
        try {
            String data = infoValue();

            Random r = new Random();
            int index = r.nextInt(10) + 1;

            url += "infovalue=" + URLEncoder.encode(ThreeDESUtil.Encode(data, index), "UTF-8") + "&index=" + (index < 10 ? "0" + index : index);

            if(!TextUtils.isEmpty(params.from)) {
                url += "&from=" + params.from;
            }
            if(!TextUtils.isEmpty(params.appVersion)) {
                url += "&version=" + params.appVersion;
            }
            if(!TextUtils.isEmpty(params.deviceId)) {
                url += "&deviceid=" + params.deviceId;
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
        if ("errorCode".equals(localName)) {
            result.errorCode = textBuffer.toString().trim();
        } else if ("message".equals(localName)) {
            try {
                result.message = URLDecoder.decode(textBuffer.toString().trim(), "UTF-8");
            } catch (Exception e) {
                result.message = null;
            }
        }
        textBuffer.setLength(0);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        if (result == null) {
            result = new ApiResult();
        }
    }

}
