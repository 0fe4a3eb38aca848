package com.zalnera.android.data.model.section;

import com.zalnera.android.data.model.player.StreamInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The sections (programs) of a live section list and their streams.
 */
public class SectionResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public ArrayList<SectionItem> sectionItems;
	public ArrayList<StreamInfo> streamItems;

	public ArrayList<SectionItem> getSectionItems() {
		return sectionItems;
	}

	public ArrayList<StreamInfo> getStreamItems() {
		return streamItems;
	}
}
