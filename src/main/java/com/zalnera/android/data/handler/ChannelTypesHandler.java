package com.zalnera.android.data.handler;

import android.content.Context;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.ChannelType;
import com.zalnera.android.data.model.TagDimesion;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses channel types, keeping only the tid, name, image, tag_dimesion and treeleft_support text
 * of each <type>.
 */
public class ChannelTypesHandler extends BaseXmlHandler<Void, ArrayList<ChannelType>> {

	private StringBuilder textBuffer;
	private ChannelType currentType;
	private String currentTag = ""; // begin none

	public ChannelTypesHandler(Context context, Void param) {
		super(param);
		// The list is created once per handler, not per document, so a second parse appends to the
		// same list.
		result = new ArrayList<ChannelType>();
		super.url = DataCommon.getChannelTypeUrl(context);
		url += DataCommon.commonParams;
		dacId = 2;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// textBuffer is created in startElement for exactly these tags, so appending here never
		// hits null.
		if ("tid".equals(currentTag) || "name".equals(currentTag)
				|| "image".equals(currentTag)
				|| "tag_dimesion".equals(currentTag) || "treeleft_support".equals(currentTag)) {
			textBuffer.append(ch, start, length);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		currentTag = null;
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		if (localName.length() > 0) {
			name = localName;
		}
		// Keyed by currentTag, the last element started. Every close resets it to "", so a
		// parent's close such as </type> sets no field.
		if ("tid".equals(currentTag)) {
			currentType.setId(ParseUtil.parseInt(textBuffer.toString()
					.trim()));
		} else if ("name".equals(currentTag)) {
			currentType.setName(textBuffer.toString().trim());
		} else if ("image".equals(currentTag)) {
			currentType.setImage(textBuffer.toString().trim());
		} else if ("tag_dimesion".equals(currentTag)) {
			currentType.setTagDimesions(TagDimesion.parse(textBuffer.toString().trim()).values);
		} else if ("treeleft_support".equals(currentTag)) {
			currentType.setTreeleftSupport(ParseUtil.parseBoolean(textBuffer.toString().trim()));
		}
		// A field tag outside <type> writes to the previous type, or to null before the first.
		if ("type".equals(name)) {
			result.add(currentType);
		}
		currentTag = "";
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		if (localName.length() > 0) {
			name = localName;
		}
		if ("type".equals(name)) {
			currentType = new ChannelType();
		}
		if ("tid".equals(name) || "name".equals(name) || "image".equals(name) || "tag_dimesion".equals(name)
				|| "treeleft_support".equals(name)) {
			textBuffer = new StringBuilder();
		}
		this.currentTag = name;
	}
}
