package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A message of a partner's live channel (the end review of a film live): its id, title, time and
 * text.
 */
public class MtbuMsg implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;
	public String title;
	public String time;
	public String content;
}
