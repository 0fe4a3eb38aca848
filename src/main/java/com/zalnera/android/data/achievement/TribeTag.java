/*
 * Tribe tag entry with id, icon, label and count; this class exposes setters only. toString
 * returns the label, so an unset tag prints as null.
 */
package com.zalnera.android.data.achievement;

import com.zalnera.android.data.model.page.TribeIndex;

// 部落标签：头条，最热...
public class TribeTag extends TribeIndex {

	private String tagId = null;
	private String tagIcon = null;
	private String tagLabel = null;
	private int tagCount = 0;


	public void setTagId(String tagId) {
			this.tagId = tagId;
	}

	public void setTagCount(int tagCount) {
			this.tagCount = tagCount;
	}

	public void setTagIcon(String tagIcon) {
			this.tagIcon = tagIcon;
	}

	public void setTagLabel(String tagLabel) {
			this.tagLabel = tagLabel;
	}

	@Override
	public String toString() {
			return tagLabel;
	}
}
