package com.zalnera.android.data.model.page;

import com.zalnera.android.data.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One module (template block) of a home, channel or user-center page: which template shows it, its
 * title and "more" link, and the items it lists. The item lists hold the model of the template
 * (ActionParams, ChannelGroup, SectionItem, LiveProgram, tribe items...), so they are raw lists
 * that each template casts to its own type.
 */
public class OverlapItem extends BaseModel {

	private static final long serialVersionUID = 1L;

	public String id;
	public String moduleId;
	public String moduleType;
	public String templateId;
	public String templateType;
	public String title;
	public String name;
	public String type;
	public String source;
	public String referrer;
	public String channelId;
	public float ratio;
	public int style;
	public String tip;
	public String url;
	public String link;
	public String linkType;
	public String target;
	public String iconUrl;
	public String moreTitle;
	public String moreLink;
	public String bipTag;
	public String eventKey;
	public String eventValue;

	/** Items of the module as the page answer lists them. */
	@SuppressWarnings("rawtypes")
	public ArrayList list;
	@SuppressWarnings("rawtypes")
	public ArrayList items;
	@SuppressWarnings("rawtypes")
	public ArrayList entries;
	@SuppressWarnings("rawtypes")
	public ArrayList extras;
	/** Items loaded for the module after the page (TemplateDataThread). */
	@SuppressWarnings("rawtypes")
	public List dataList;
	@SuppressWarnings("rawtypes")
	public ArrayList extraList;
	/** The VIP covers recommended in the module. */
	@SuppressWarnings("rawtypes")
	public ArrayList recommendItems;
	/** A whole answer bound to the module (tribe share or favourite lists). */
	public BaseModel data;
}
