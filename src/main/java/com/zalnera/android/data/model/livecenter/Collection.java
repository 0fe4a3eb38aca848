package com.zalnera.android.data.model.livecenter;

import java.io.Serializable;

/**
 * A collection of the live center: its sections (programs with their streams).
 */
public class Collection implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The sections of the collection, in the answer's order. */
	private final java.util.ArrayList<Section> sections = new java.util.ArrayList<Section>();

	public void addSection(Section section) {
		sections.add(section);
	}

	public java.util.ArrayList<Section> getSections() {
		return sections;
	}

	/** The request of a live center collection. */
	public static class Param implements java.io.Serializable {
		private static final long serialVersionUID = 1L;

		public String platform;
		public String id;
		public String start;
		public String end;
		public String recommend;
	}
}
