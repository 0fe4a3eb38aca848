/*
 * Builds a tips query URL for one of two hosts and parses the XML reply into a TipApi holding a
 * flag, a message and one TipApiResult. startDocument creates the TipApi. startElement creates a
 * TipApiResult on a result tag and opens a fresh buffer for every tag. endElement copies the
 * buffered text into the TipApi or the current TipApiResult, then drops the buffer. Several text
 * fields are URL-decoded as UTF-8 through emptyIfNull.
 */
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
    /**
     * Non-null only between a start tag and its matching end, so characters arriving outside that
     * window are dropped.
     */
    private StringBuilder textBuffer;
    private TipApiResult currentResult;
    /**
     * Selects the host in getUrl.
     */
    private boolean useIspHost;

    // URL 解码，失败时返回原串
    private String emptyIfNull(String src) {
        // For example, "a%20b+c" decodes to "a b c".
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
        // Keys and values are appended as given, without encoding, in keySet order. The first pair
        // follows "?" and later pairs follow "&", so {a:1, b:2} gives ...?a=1&b=2.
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
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Matching uses only localName. When the parser does no namespace processing, SAX leaves
        // localName empty and none of these fields is set.
        if ("flag".equals(localName)) {
            result.setFlag(ParseUtil.parseInt(textBuffer.toString().trim()));
        } else if ("message".equals(localName)) {
            result.setMessage(emptyIfNull(textBuffer.toString().trim()));
        } else if ("result".equals(localName)) {
            // Attaches the current TipApiResult; a later result element replaces it.
            result.setResult(currentResult);
        } else if (currentResult != null && textBuffer != null) {
            if ("id".equals(localName)) {
                currentResult.setId(textBuffer.toString().trim());
            } else if ("tip__type".equals(localName)) {
                currentResult.setTip__type(textBuffer.toString().trim());
            } else if ("title".equals(localName)) {
                currentResult.setTitle(emptyIfNull(textBuffer.toString().trim()));
            } else if ("pic__path".equals(localName)) {
                currentResult.setPic__path(emptyIfNull(textBuffer.toString().trim()));
            } else if ("url".equals(localName)) {
                currentResult.setUrl(textBuffer.toString().trim());
            } else if ("description".equals(localName)) {
                currentResult.setDescription(emptyIfNull(textBuffer.toString().trim()));
            } else if ("username".equals(localName)) {
                currentResult.setUsername(emptyIfNull(textBuffer.toString().trim()));
            } else if ("expire__time".equals(localName)) {
                currentResult.setExpire__time(textBuffer.toString().trim());
            } else if ("is__deleted".equals(localName)) {
                currentResult.setIs__deleted(textBuffer.toString().trim());
            } else if ("create__time".equals(localName)) {
                currentResult.setCreate__time(textBuffer.toString().trim());
            } else if ("update__time".equals(localName)) {
                currentResult.setUpdate__time(textBuffer.toString().trim());
            } else if ("extern".equals(localName)) {
                currentResult.setExtern(emptyIfNull(textBuffer.toString().trim()));
            } else if ("tip__manage__id".equals(localName)) {
                currentResult.setTip__manage__id(textBuffer.toString().trim());
            }
        }
        // Clearing the buffer here discards any text between a closing tag and the next opening
        // tag.
        textBuffer = null;
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        result = new TipApi();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if ("result".equals(localName)) {
            currentResult = new TipApiResult();
        }
        textBuffer = new StringBuilder();

    }

    /**
     * Passes null params, so getUrl returns the bare host URL without a query.
     */
    protected TipApiHandler() {
        super(null);
    }

    /** The user's tips (tipInfo: what the caller shows them with). */
    public TipApiHandler(Bundle params, TipInfo tipInfo) {
        // Queries the passport host.
        this(params, tipInfo, false);
    }

    /** useIspHost: the tips of the carrier's (IMSI) service instead of the passport's */
    public TipApiHandler(Bundle params, TipInfo tipInfo, boolean useIspHost) {
        super(params);
        this.useIspHost = useIspHost;
    }
}
