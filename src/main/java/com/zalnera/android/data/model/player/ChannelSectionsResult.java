package com.zalnera.android.data.model.player;

import com.zalnera.android.data.model.dip.DipLiveDetailModel;

/**
 * The live sections (programs) of a channel with their prices and the user's rights, as the DIP
 * live detail request answers them (DataService.getDipLiveDetail).
 */
public class ChannelSectionsResult extends DipLiveDetailModel {

	private static final long serialVersionUID = 1L;

	/** The section with this id, or null. */
	public Program findSection(String sectionId) {
		if (getProgramList() == null || sectionId == null) return null;
		for (Program program : getProgramList()) {
			if (sectionId.equals(program.getSectionId())) return program;
		}
		return null;
	}
}
