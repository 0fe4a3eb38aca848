package com.zalnera.android.data.social.feed.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * A ballot of a feed page: its options (id to text), whether one or several can be chosen
 * (choiceMode 1: one), and the group it was held in (groupKey), whose title and icon it shows.
 */
public class SectionGroup implements Serializable {
	private static final long serialVersionUID = 1L;

	private String groupKey;
	private int choiceMode;
	private Map<String, String> options;
	private String title;
	private String icon;

	public String getGroupKey() {
		return groupKey;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	public int getChoiceMode() {
		return choiceMode;
	}

	public void setChoiceMode(int choiceMode) {
		this.choiceMode = choiceMode;
	}

	public Map<String, String> getOptions() {
		return options;
	}

	public void setOptions(Map<String, String> options) {
		this.options = options;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
