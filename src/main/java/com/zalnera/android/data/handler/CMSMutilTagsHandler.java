/*
 * Builds a list of CMSDimension objects, each with its Tag entries, from a dimension and tag XML
 * response. dimension and tag start tags create the objects and set parentTag, which endElement
 * uses to decide whether a leaf's text belongs to the dimension or to the current tag. Tag end
 * tags attach the tag to its dimension, and dimension end tags append the dimension to result.
 * result must already hold a list, since this handler only adds to it.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;

import com.zalnera.android.data.model.CMSDimension;
import com.zalnera.android.data.model.CMSDimension.Tag;
import com.zalnera.android.network.HttpUtils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CMSMutilTagsHandler extends BaseXmlHandler<Bundle, ArrayList<CMSDimension>> {

	protected CMSMutilTagsHandler() {
		super(null);
	}

	@Override
	public String getUrl() {
		StringBuffer strBuffer=new StringBuffer();
		strBuffer.append(this.url+"?");
		strBuffer.append(HttpUtils.buildQuery(this.param));
        return strBuffer.toString().trim();
	}

	private StringBuilder textBuffer;
	/**
	 * Decides which object leaf text goes to; set at dimension and tag starts and cleared by
	 * dimension_list and tags, but not at the end of a tag, so a dimension's own id, title,
	 * default_tag and can_tag_delete must come before its tags to be stored on it.
	 */
	private String parentTag;
	private CMSDimension currentDimension;
	private Tag currentTagItem;

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (textBuffer != null){
			textBuffer.append(ch, start, length);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		this.parentTag=null;
		super.endDocument();
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)throws SAXException {
		qName = localName.length() > 0 ? localName : qName;
		
		if("dimension_list".equals(qName) || "tags".equals(qName)){
			this.parentTag=null;
		}else if("dimension".equals(qName)){
			if(this.currentDimension!=null){
				this.result.add(this.currentDimension);
			}
		}else if("tag".equals(qName)){
			if(this.currentDimension != null && this.currentTagItem != null){
				this.currentDimension.tags.add(this.currentTagItem);
			}
		}else if("dimension".equals(this.parentTag)){
			if(this.currentDimension != null){
				if("id".equals(qName)){
					this.currentDimension.dimensionId = this.textBuffer.toString().trim();
				}else if("title".equals(qName)){
					this.currentDimension.dimensionName = this.textBuffer.toString().trim();
				}else if("default_tag".equals(qName)){
					this.currentDimension.dimensionType = this.textBuffer.toString().trim();
				}else if("can_tag_delete".equals(qName)){
					this.currentDimension.dimensionRemark = this.textBuffer.toString().trim();
				}
			}
		}else if("tag".equals(this.parentTag)){
			if(this.currentTagItem != null){
				if("id".equals(qName)){
					this.currentTagItem.tagId = this.textBuffer.toString().trim();
				}else if("title".equals(qName)){
					this.currentTagItem.tagName = this.textBuffer.toString().trim();
				}else if("param".equals(qName)){
					this.currentTagItem.tagType = this.textBuffer.toString().trim();
				}else if("position".equals(qName)){
					this.currentTagItem.tagRemark = this.textBuffer.toString().trim();
				}
			}
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,Attributes attributes) throws SAXException {
		qName = localName.length() > 0 ? localName : qName;

		if("dimension_list".equals(qName) || "tags".equals(qName)){
			this.parentTag=null;
		}else if("dimension".equals(qName)){
			this.currentDimension=new CMSDimension();
			this.parentTag=qName;
		}else if("tag".equals(qName)){
			// tagValue copies the dimension's id at this moment, so the dimension's id element
			// must close before its first tag for the value to be set.
			this.currentTagItem=new Tag();
			if(this.currentDimension!=null){
				this.currentTagItem.tagValue=this.currentDimension.dimensionId;
			}
			this.parentTag=qName;
		}else{
			// Only leaf elements get a fresh buffer, so the text endElement reads for them is
			// their own content.
			this.textBuffer = new StringBuilder();
		}
	}
	
}
