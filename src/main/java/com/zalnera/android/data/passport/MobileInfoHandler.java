/*
 * Looks up passport information for a mobile number over HTTP and parses the XML reply into an
 * ApiResult. fetch delegates to fetchResult, which builds the URL through getUrl, opens the
 * connection, reads the whole body into a string and runs the SAX parser over it with this object
 * as the content handler. startElement creates the result when the root element opens, and
 * endElement copies errorCode and message from the shared textBuffer into it. The timing and
 * success of each call are recorded and saved under recordKey whether or not the request succeeds.
 */
package com.zalnera.android.data.passport;

import android.text.TextUtils;

import com.zalnera.android.data.ContentRecordManager;
import com.zalnera.android.data.handler.RequestHandler2;
import com.zalnera.android.network.UnicomHttpUtil;
import com.zalnera.android.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Queries passport information for a mobile number.
 */
public class MobileInfoHandler extends RequestHandler2<MobileInfoParams, ApiResult> {

    /**
     * Text gathered since the last closing tag; it is cleared after each one.
     */
    private StringBuilder textBuffer = new StringBuilder();

    /**
     * Passes no parameters to the superclass; getUrl reads params cast to MobileInfoParams.
     */
    protected MobileInfoHandler() {
        super(null);
    }


    @Override
    public String getUrl() {
        // The mobile number is inserted without URL encoding; from and version are added only when
        // non-empty.
        url += String.format("mobile=%s", ((MobileInfoParams) params).mobile);
        if (!TextUtils.isEmpty(((MobileInfoParams) params).platform)) {
            url += "&from=" + ((MobileInfoParams) params).platform;
        }
        if (!TextUtils.isEmpty(((MobileInfoParams) params).appVersion)) {
            url += "&version=" + ((MobileInfoParams) params).appVersion;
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
        // Elements before root, or in a reply with no root element, leave result null and are
        // skipped.
        if (result != null) {
            if ("errorCode".equals(localName)) {
                ((ApiResult) result).errorCode = textBuffer.toString().trim();
            } else if ("message".equals(localName)) {
                ((ApiResult) result).message = textBuffer.toString().trim();
            }
        }
        // Cleared on every closing tag, so each element's text starts fresh; the trim above
        // removes whitespace left from between tags.
        textBuffer.setLength(0);
    }

    @Override
    public Object fetch() throws ParserConfigurationException, SAXException, IOException {
        return fetchResult();
    }

    public ApiResult fetchResult() throws ParserConfigurationException, SAXException, IOException {
        record.start();

        InputStream is = null;
        SAXParserFactory factory = SAXParserFactory.newInstance();
        HttpURLConnection connection = null;

        try {
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            reader.setContentHandler(this);
            // External entities resolve to nothing instead of being fetched
            reader.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });

            String urlString = getUrl();

            LogUtils.error("url:" + urlString);
            connection = (HttpURLConnection) UnicomHttpUtil.getConntion(urlString, context);
            connection.setDoInput(true);
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(60 * 1000);
            connection.connect();
            is = connection.getInputStream();

            // The body is read fully into a string first, and the parser then works on that string
            // rather than on the live stream.
            String responseString = readStream(is);

            InputSource inputSource = new InputSource(new StringReader(responseString));
            reader.parse(inputSource);

            connection.disconnect();
            return (ApiResult) getResult();
        } finally {
            // Success means a result object exists, which after a parse happens once a root
            // element was seen; exceptions from the try still propagate after this cleanup.
            record.finish(getResult() != null);
            ContentRecordManager.save(recordKey, record);

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtils.error(e.toString(), e);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // The result is created before the superclass handles the root tag.
        if ("root".equals(localName)) {
            result = new ApiResult();
        }
        super.startElement(uri, localName, qName, attributes);
    }

}
