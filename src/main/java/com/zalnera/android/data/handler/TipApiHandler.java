package com.zalnera.android.data.handler;

import com.zalnera.android.data.model.TipInfo;
import android.os.Bundle;

import com.zalnera.android.data.model.TipApi;
import com.zalnera.android.data.model.TipApiResult;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 提示
 */
public class TipApiHandler extends BaseXmlHandler<Bundle, TipApi> {
    private StringBuilder textBuffer;
    private TipApiResult currentResult;
    private boolean useIspHost;

    // URL 解码，失败时返回原串
    private String emptyIfNull(String src) {
        String result = src;
        try {
            result = URLDecoder.decode(src, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.error(e.toString().trim(), e);
        }
        return result;
    }

    @Override
    public String getUrl() {
        StringBuffer sb = null;
        if (useIspHost) {
            sb = new StringBuffer("http://tips.isp.media.example/query");
        } else {
            sb = new StringBuffer("http://tips.passport.media.example/getUsertipAPI.do");
        }
        if (param != null) {
            int index = 0;
            Set<String> keys = param.keySet();
            for (String key : keys) {
                if (index == 0) {
                    sb.append("?");
                } else {
                    sb.append("&");
                }
                sb.append(key + "=" + param.getString(key));
                index++;
            }
        }
        return sb.toString().trim();
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (textBuffer != null) {
            textBuffer.append(ch, start, length);
        }
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        textBuffer = null;
    }

    @Override
    public void endElement(String s, String s1, String s2) throws SAXException {
        if ("flag".equals(s1)) {
            result.setFlag(ParseUtil.parseInt(textBuffer.toString().trim()));
        } else if ("message".equals(s1)) {
            result.setMessage(emptyIfNull(textBuffer.toString().trim()));
        } else if ("result".equals(s1)) {
            result.setResult(currentResult);
        } else if (currentResult != null && textBuffer != null) {
            if ("id".equals(s1)) {
                currentResult.setId(textBuffer.toString().trim());
            } else if ("tip__type".equals(s1)) {
                currentResult.setTip__type(textBuffer.toString().trim());
            } else if ("title".equals(s1)) {
                currentResult.setTitle(emptyIfNull(textBuffer.toString().trim()));
            } else if ("pic__path".equals(s1)) {
                currentResult.setPic__path(emptyIfNull(textBuffer.toString().trim()));
            } else if ("url".equals(s1)) {
                currentResult.setUrl(textBuffer.toString().trim());
            } else if ("description".equals(s1)) {
                currentResult.setDescription(emptyIfNull(textBuffer.toString().trim()));
            } else if ("username".equals(s1)) {
                currentResult.setUsername(emptyIfNull(textBuffer.toString().trim()));
            } else if ("expire__time".equals(s1)) {
                currentResult.setExpire__time(textBuffer.toString().trim());
            } else if ("is__deleted".equals(s1)) {
                currentResult.setIs__deleted(textBuffer.toString().trim());
            } else if ("create__time".equals(s1)) {
                currentResult.setCreate__time(textBuffer.toString().trim());
            } else if ("update__time".equals(s1)) {
                currentResult.setUpdate__time(textBuffer.toString().trim());
            } else if ("extern".equals(s1)) {
                currentResult.setExtern(emptyIfNull(textBuffer.toString().trim()));
            } else if ("tip__manage__id".equals(s1)) {
                currentResult.setTip__manage__id(textBuffer.toString().trim());
            }
        }
        textBuffer = null;
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        result = new TipApi();
    }

    @Override
    public void startElement(String s, String s1, String s2, Attributes attributes) throws SAXException {
        if ("result".equals(s1)) {
            currentResult = new TipApiResult();
        }
        textBuffer = new StringBuilder();

    }

    protected TipApiHandler() {
        super(null);
    }

    /** The user's tips (tipInfo: what the caller shows them with). */
    public TipApiHandler(Bundle params, TipInfo tipInfo) {
        this(params, tipInfo, false);
    }

    /** useIspHost: the tips of the carrier's (IMSI) service instead of the passport's */
    public TipApiHandler(Bundle params, TipInfo tipInfo, boolean useIspHost) {
        super(params);
        this.useIspHost = useIspHost;
    }
}
