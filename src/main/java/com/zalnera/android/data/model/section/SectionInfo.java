package com.zalnera.android.data.model.section;

import java.io.Serializable;

/**
 * The live channel a section (program) belongs to: its id, video id and name, used to reserve the
 * program and to play it.
 */
public class SectionInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String channelId;
	public String vid;
	public String name;
}
