package com.zalnera.android.data.model.section;

/**
 * The section (program) list types of the live tabs, as the sections API's "type": sports
 * ("44", also the default list of DataService.getSectionList) and games.
 */
public final class SectionCategory {

	private static final String SPORTS = "44";
	private static final String GAME = "45";

	private SectionCategory() {
	}

	public static String sports() {
		return SPORTS;
	}

	public static String game() {
		return GAME;
	}
}
