/*
 * Builds the GET URL for the doTask request and parses the XML reply into a DoTaskResponse through
 * SAX callbacks. The constructor fixes the URL once from the request fields. During parsing,
 * startElement creates the response at root and resets the text buffer at every start tag,
 * characters fills that buffer, and endElement copies it into flag or message.
 */
package com.zalnera.android.data.handler.task;

import com.zalnera.android.data.handler.RequestHandler2;
import com.zalnera.android.data.model.task.DoTaskRequest;
import com.zalnera.android.data.model.task.DoTaskResponse;
import com.zalnera.android.util.MD5;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DoTaskParser extends RequestHandler2<DoTaskRequest, DoTaskResponse> {

    /**
     * Holds the text gathered since the latest start tag. It is null until the first startElement,
     * which is why characters checks it.
     */
    private StringBuilder textBuffer;

    public DoTaskParser(DoTaskRequest req) {
        super(req);
        // Only the username is URL-encoded. The other fields are joined into the query exactly as
        // given.
        String sUsername = "username=" + URLEncoder.encode(req.username);
        String sTaskname = "&taskname=" + req.taskName;
        String sFrom = "&from=" + req.from;
        String sVersion = "&version=" + req.version;
        String sFormat = "&format=" + req.format;
        String sToken = "&token=" + req.token;
        String sIndex = "&index=" + req.index;
        // addstr 为 用户名$任务名$索引 的MD5校验串
        String md5 = req.username + "$" + req.taskName + "$" + req.index;
        // The URL-encoded form of "username$taskName$index" is hashed. For user "a b", task "t"
        // and index 2, the MD5_32 input is "a+b%24t%242", because the encoder turns spaces into
        // "+" and "$" into "%24".
        String sAddstr = "&addstr=" + MD5.MD5_32(URLEncoder.encode(md5));
        url = "https://growth.api.example/doOtherTask/doTask?" + sUsername
                + sTaskname + sFrom + sVersion + sFormat + sToken + sIndex + sAddstr;
    }

    @Override
    public void characters(char ch[], int start, int length)
            throws SAXException {
        if (textBuffer != null) {
            textBuffer.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // A namespace-aware parser fills localName. Otherwise localName is empty and the element
        // name arrives only in qName.
        if (localName.length() > 0) {
            qName = localName;
        }
        if ("flag".equals(qName)) {
            result.flag = textBuffer.toString();
        } else if ("message".equals(qName)) {
            // The message text is URL-decoded with the platform default charset. The flag text is
            // stored without decoding.
            result.message = URLDecoder.decode(textBuffer.toString());
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        String tagName = localName.length() > 0 ? localName : qName;
        if ("root".equals(tagName)) {
            result = new DoTaskResponse();
        }
        // A fresh buffer at each start tag means endElement sees only the text after the latest
        // opening tag. For leaf elements such as flag, that is exactly their content.
        textBuffer = new StringBuilder();
    }
}
