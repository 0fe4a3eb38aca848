package com.zalnera.android.data.handler;

import com.zalnera.android.data.PPIUtils;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.DetailFeature;
import com.zalnera.android.data.model.DetailFeature.FeatureItem;
import com.zalnera.android.data.model.DetailFeature.FeatureParam;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one DetailFeature from v elements. Each item is added under the trimmed contype text,
 * which is held in its image field.
 */
public class DetailFeatureHandler extends BaseXmlHandler<FeatureParam, DetailFeature>
{   

    public DetailFeatureHandler(FeatureParam param) {
        super(param);
        url = "http://" + DataCommon.getDomainEPG(appContext) + "/detail_feature.api?platform=" + DataCommon.platform;
    }
    private FeatureItem currentItem;
    private StringBuilder textBuffer = new StringBuilder();

    @Override
    public String getUrl()
    {
        // With a null param the url is returned unchanged. Otherwise vid goes out as vid, page
        // as c, types as contype and pageSize as s.
        if (null != param) {
            String fullUrl = super.getUrl();
            fullUrl += PPIUtils.getPpiParam(appContext);
            fullUrl += String.format("&vid=%s&c=%s&contype=%s&s=%s", 
                    param.vid, param.page, param.types, param.pageSize);
            fullUrl += DataCommon.commonParams;
            fullUrl += DataCommon.getExtraParams(appContext);
            return fullUrl;
        }

        return super.getUrl();
    }

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
	    super.characters(ch, start, length);
	    // The buffer takes all text, including whitespace between tags. It is emptied after every
	    // closing tag, so each field sees only text since the previous close.
	    textBuffer.append(ch, start, length);
	}
	
	@Override
	public void endElement(String uri, String localName, String name) throws SAXException 
	{
	    super.endElement(uri, localName, name);

		if ("v".equals(localName)) {            
            result.addItem(currentItem.image, currentItem);
        } else if (null != currentItem) {
            if ("vid".equals(localName)) {
                currentItem.id = textBuffer.toString().trim();
            } else if ("title".equals(localName)) {
                currentItem.title = textBuffer.toString().trim();
            } else if ("contype".equals(localName)) {
                currentItem.image = textBuffer.toString().trim();
            } else if ("sloturl".equals(localName)) {
                currentItem.url = textBuffer.toString().trim();
            } else if ("epnum".equals(localName)) {
                currentItem.subtitle = textBuffer.toString().trim();
            } else if ("durationSecond".equals(localName)) {
                currentItem.duration = textBuffer.toString().trim();
            }
		}
		
		textBuffer.setLength(0);
	}

	@Override
	public void startDocument() 
			throws SAXException 
	{
	    super.startDocument();

		// A new result is made for every document, so values from an earlier parse never carry
		// over.
		result = new DetailFeature();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException 
	{
	    super.startElement(uri, localName, name, attributes);

	    if ("v".equals(localName)) {
	        currentItem = new FeatureItem();
		} else if ("vlist".equals(localName)) {
		}
	}

    protected DetailFeatureHandler() 
    {
        super(null);
    }

}
