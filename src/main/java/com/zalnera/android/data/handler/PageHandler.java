package com.zalnera.android.data.handler;

import com.zalnera.android.data.model.CategoryGroup;
import com.zalnera.android.data.model.CategoryItem;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.data.model.page.PageResult;
import com.zalnera.android.data.model.page.TribeIndex;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parses a CMS page answer: the page's title, its header tabs ("headers"), its modules and the
 * modules added after them ("extraModules"), and the address of the next page. Each module names
 * its template; the module's "list" items become models through parseItem (a subclass handles its
 * own item types, the rest become ActionParams).
 */
public class PageHandler {

	public PageResult parsePage(String content) throws JSONException {
		JSONObject json = new JSONObject(content);
		PageResult page = new PageResult();
		page.title = json.optString("title");
		page.url = json.optString("url");
		page.type = json.optString("type");
		page.nextPageUrl = json.optString("nextPageUrl", null);
		page.headers = parseModules(json.optJSONArray("headers"));
		page.modules = parseModules(json.optJSONArray("modules"));
		page.extraModules = parseModules(json.optJSONArray("extraModules"));
		return page;
	}

	protected ArrayList<OverlapItem> parseModules(JSONArray array) {
		if (array == null) {
			return null;
		}
		ArrayList<OverlapItem> modules = new ArrayList<OverlapItem>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.optJSONObject(i);
			if (json != null) {
				modules.add(parseModule(json));
			}
		}
		return modules;
	}

	@SuppressWarnings("unchecked")
	protected OverlapItem parseModule(JSONObject json) {
		OverlapItem module = new OverlapItem();
		module.id = json.optString("id");
		module.moduleId = json.optString("moduleId", module.id);
		module.templateType = json.optString("templateType");
		module.moduleType = json.optString("moduleType");
		module.target = json.optString("target");
		module.source = json.optString("source");
		module.templateId = json.optString("templateId", module.templateType);
		module.title = json.optString("title");
		module.name = json.optString("name");
		module.type = json.optString("type");
		module.link = json.optString("link");
		module.url = json.optString("url", module.link);
		module.moreTitle = json.optString("moreTitle");
		module.moreLink = json.optString("moreLink");
		if (!json.has("link")) {
			module.link = module.moreLink; // the title row's "more" opens it (CategoryJumper.openItem reads link)
		}
		module.style = json.optInt("style");
		module.ratio = (float) json.optDouble("ratio", 0);
		module.list = new ArrayList<TribeIndex>();
		JSONArray list = json.optJSONArray("list");
		if (list != null && "t_filter_1".equals(module.templateType)) {
			module.list = parseFilterGroups(list);
		} else if (list != null) {
			for (int i = 0; i < list.length(); i++) {
				TribeIndex item = parseItem(list.optJSONObject(i), module.templateType);
				if (item != null) {
					item.setIndex(i);
					module.list.add(item);
				}
			}
		}
		module.items = module.list;
		module.entries = module.list;
		// a copy: LinkRouter.pickHeaderTab clears it when it picks a header's entries; a banner's
		// comes from the live section list only (TemplateDataThread)
		if (!"t_banner_1".equals(module.templateType)) {
			module.dataList = new ArrayList<TribeIndex>(module.list);
		}
		return module;
	}

	/**
	 * A filter module's groups (CategoryFilterTemplate): group "0" the quick filters, "-1" the sorts,
	 * others the filter rows; each item with its id, name and the query it adds (params, param), a sort
	 * item's value being its params.
	 */
	private ArrayList<CategoryGroup> parseFilterGroups(JSONArray list) {
		ArrayList<CategoryGroup> groups = new ArrayList<CategoryGroup>();
		for (int i = 0; i < list.length(); i++) {
			JSONObject g = list.optJSONObject(i);
			CategoryGroup group = new CategoryGroup();
			group.id = g.optString("id");
			group.defaultId = g.optString("defaultId", null);
			group.items = new ArrayList<CategoryItem>();
			JSONArray items = g.optJSONArray("items");
			for (int j = 0; items != null && j < items.length(); j++) {
				JSONObject it = items.optJSONObject(j);
				CategoryItem item = new CategoryItem();
				item.groupId = group.id;
				item.id = it.optString("id");
				item.name = item.title = it.optString("name");
				item.params = it.optString("params");
				item.param = it.optString("param");
				item.value = it.optString("value", "-1".equals(group.id) ? item.params : item.id);
				group.items.add(item);
			}
			groups.add(group);
		}
		return groups;
	}

	/**
	 * One item of a module as the template shows it: its title, image and the link it opens.
	 */
	protected TribeIndex parseItem(JSONObject json, String type) {
		if (json == null) {
			return null;
		}
		ActionParams item = new ActionParams();
		item.itemId = json.optString("id");
		item.action = json.optString("action", item.itemId);
		item.title = json.optString("title");
		item.subTitle = json.optString("subTitle");
		item.subtitle = item.subTitle;
		item.tip = json.optString("tip");
		item.coverText = item.tip; // the cell's corner label (GridTemplate, TopicTemplate)
		item.type = type;
		item.link = json.optString("link");
		item.url = item.link;
		item.target = json.optString("target");
		item.linkType = json.optString("linkType");
		item.icon = json.optString("icon");
		item.iconUrl = item.icon;
		item.imageUrl = json.optString("img");
		item.imgUrl = item.imageUrl;
		item.cornerMark = json.optString("cornerMark");
		item.playCount = json.optString("playCount");
		return item;
	}
}
