/*
 * SAX handler that turns a task-action XML reply into a DoTaskResult: a root element creates the
 * result, and the text of the flag and message elements becomes its taskResult and URL-decoded
 * message.
 */
package com.zalnera.android.data.handler.task;

import com.zalnera.android.data.handler.BaseXmlHandler;
import com.zalnera.android.data.model.task.DoTaskParms;
import com.zalnera.android.data.model.task.DoTaskResult;

import java.net.URLDecoder;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DoTaskHandler extends BaseXmlHandler<DoTaskParms, DoTaskResult> {
	private StringBuilder buffer;

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// buffer is null until the first start tag, so text before it is dropped.
		if ( buffer != null) {
			buffer.append(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		String element = localName.length() > 0 ? localName : name;

		if ("flag".equals(element)) {
			result.taskResult = buffer.toString();
		} else if ("message".equals(element)) {
			result.message = URLDecoder.decode(buffer.toString());
		}
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {

		String element = localName.length() > 0 ? localName : name;

		if ("root".equals(element)) {
			result = new DoTaskResult();
		}
		// Reset on every start tag, so at an end tag the buffer holds only the text since the last
		// opening element.
		buffer = new StringBuilder();

	}

	protected DoTaskHandler() {
		super(null);
	}

}
