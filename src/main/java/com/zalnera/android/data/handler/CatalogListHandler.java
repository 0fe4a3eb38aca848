package com.zalnera.android.data.handler;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.Catalog;
import com.zalnera.android.data.model.Catalog$Param;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parse xml response into a list of {@link Catalog}.
 *
 */
@SuppressWarnings("unchecked")
public class CatalogListHandler extends BaseXmlHandler<Catalog$Param, ArrayList<Catalog>> {

	private StringBuilder textBuffer;
	private Catalog currentCatalog;
	private String currentElement = "";

	/**
	 * getUrl appends parameters with "&", so the catalog url must already contain a "?".
	 */
	public CatalogListHandler(Context context, Catalog$Param param) {
		super(param);
		url = DataCommon.getCatalogUrl(context);
	}

	@Override
	public String getUrl() {
		// For example, treeleftid 12 and rank 3 append "&treeleftid=12&rank=3", followed by the
		// platform parameter.
		String url = this.url +
				"&treeleftid=" + getParam().getTreeleftid() +
				"&rank=" + getParam().getRank();
		url += "&platform=" + DataCommon.platform.toString().trim();
		return url;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (textBuffer != null) {
			String s = new String(ch, start, length);
			textBuffer.append(s);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		currentElement = "";
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Adding and nulling the catalog before the field check is harmless. When treeleft closes,
		// currentElement is "" or "treeleft", and no field branch matches either.
		if ("treeleft".equals(TextUtils.isEmpty(localName) ? qName : localName)) {
			result.add(currentCatalog);
			currentCatalog = null;
		}

		// currentElement is set by the latest start tag and cleared after every end tag, so only a
		// leaf's own end tag stores its text.
		if ("tlid".equals(currentElement)) {
			currentCatalog.setTlid(ParseUtil.parseInt(textBuffer.toString().trim()));
		} else if ("father_tlid".equals(currentElement)) {
			currentCatalog.setFatherTlid(ParseUtil.parseInt(textBuffer.toString().trim()));
		} else if ("name".equals(currentElement)) {
			currentCatalog.setName(textBuffer.toString().trim());
		} else if ("remark".equals(currentElement)) {
			currentCatalog.setRemark(textBuffer.toString().trim());
		} else if ("subtreeleft_count".equals(currentElement)) {
			currentCatalog.setSubCatalogsCount(ParseUtil.parseInt(textBuffer.toString().trim()));
		} else if ("subtreeleft_totalcount".equals(currentElement)) {
			currentCatalog.setTotalSubCatalogsCount(ParseUtil.parseInt(textBuffer.toString().trim()));
		} else if ("subv_count".equals(currentElement)) {
			currentCatalog.setSubVideosAmount(ParseUtil.parseInt(textBuffer.toString().trim()));
		} else if ("subv_totalcount".equals(currentElement)) {
			currentCatalog.setTotalSubVideosAmount(ParseUtil.parseInt(textBuffer.toString().trim()));
		}
		currentElement = "";
	}

	@Override
	public void startDocument() throws SAXException {
		// Each parse starts with an empty list.
		result = new ArrayList<Catalog>();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		localName = TextUtils.isEmpty(localName) ? qName : localName;
		// Every start tag gets a fresh buffer, so a field holds only the text after its own start
		// tag.
		textBuffer = new StringBuilder();
		currentElement = localName;

		if ("treeleft".equals(localName)) {
			currentCatalog = new Catalog();
		}
	}

}
