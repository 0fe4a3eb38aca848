/*
 * Builds a signed subscription request URL and reads the reply's status and err texts into a
 * SubscribeModel.SubscribeInfo. The result exists only once a root element starts, and text is
 * gathered in one buffer that is emptied after each end tag.
 */
package com.zalnera.android.data.handler;

import com.zalnera.android.data.model.SubscribeModel;
import com.zalnera.android.util.MD5;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SubscribeHandler extends BaseXmlHandler<SubscribeModel.SubscribeParams, SubscribeModel.SubscribeInfo> {
    private StringBuilder textBuilder = new StringBuilder();

    @Override
    public String getUrl() {
        // key 为参数与密钥拼接后的 MD5
        StringBuilder key = new StringBuilder()
        	.append(param.appName)
        	.append(param.type)
        	.append(param.id)
        	.append("YOUR_SUBSCRIBE_SECRET");
        // The key is MD5.hash of appName, type and id, joined in that order with a fixed string,
        // so changing any of those three changes the key.
        String md5 = MD5.hash(key.toString());
        StringBuilder append = new StringBuilder();
        // Fields map to query names as follows: appName to cid, type to uid, value to platform,
        // extra to type, and id to time.
        append.append(String.format("cid=%s&uid=%s&platform=%s&type=%s&time=%s&key=%s",
        		param.appName, param.type, param.value, param.extra, param.id, md5));
        return super.getUrl() + append.toString();
    }

    @Override
    public void characters(char ch[], int start, int length) throws SAXException {
        super.characters(ch, start, length);
        textBuilder.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        // Without an earlier root element, result is null and status and err are ignored.
        if(result != null) {
            if("status".equals(localName)) {
                result.key = textBuilder.toString().trim();
            } else if("err".equals(localName)) {
                result.err = textBuilder.toString().trim();
            }
        }
        // The buffer is only cleared here, so it also collects whitespace between tags; the trim
        // calls above remove it.
        textBuilder.setLength(0);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        if("root".equals(localName)) {
            result = new SubscribeModel.SubscribeInfo();
        }
    }

    protected SubscribeHandler() {
        super(null);
    }
}
