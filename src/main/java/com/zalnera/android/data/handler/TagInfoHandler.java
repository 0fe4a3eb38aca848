package com.zalnera.android.data.handler;

import android.content.Context;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.common.Log;
import com.zalnera.android.data.model.TagInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TagInfoHandler extends BaseXmlHandler<Integer, TagInfo> {

    private String currentElement;

    private String dimension;

    private StringBuilder textBuffer;

    protected TagInfoHandler() {
        super(null);
    }

    public TagInfoHandler(Context context, Integer tagId) {
        super(tagId);
        url = "http://" + DataCommon.getDomainEPG(context) + "/tags.api?platform=" + DataCommon.platform;
    }

    @Override
    public String getUrl() {
        // url must already hold a query string, since the type is joined with "&".
        return url + "&type=" + getParam() + DataCommon.urlSuffix;
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // Only text inside an info element is collected.
        if ("info".equals(currentElement)) {
            String buf = new String(ch, start, length);
            textBuffer.append(buf);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        result = new TagInfo();
    }

    @Override
    public void endDocument() throws SAXException {
        currentElement = null;
        dimension = null;

        Log.debug("TagInfoHandler", "result:\n"
                + String.valueOf(result.toString().trim()));

        super.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        if ("info".equals(currentElement)) {
            String data = textBuffer.toString().trim();
            Log.debug("TagInfoHandler", "(" + dimension + ") data=" + data);
            // The pattern is a character class for a literal pipe; "a|b|c" gives three tags under
            // this dimension.
            String[] parts = data.split("[|]");
            result.getTags().put(dimension, parts);
        }

        // Cleared after every end tag so text after an info element is not added to it.
        dimension = "";
        currentElement = "";
    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        Log.debug("TagInfoHandler", localName);
        // Falls back to qName when the parser reports no local name.
        if (localName.length() > 0) {
            qName = localName;
        }
        if ("info".equals(qName)) {
            dimension = attributes.getValue("dimension");
            Log.debug("TagInfoHandler", "dimension:" + dimension);
            textBuffer = new StringBuilder();
        }
        currentElement = qName;
    }
}
