/*
 * Game analytics report whose action and fields are all filled by setters. Fields left unset are
 * omitted from the request, and its keys are capitalized, unlike the lower-case keys of the other
 * reports.
 */
package com.zalnera.android.data.dac.report;

import android.content.Context;
import android.os.Bundle;

public class GameDacReport extends BaseReport {

	private String part;
	private String title;
	private String gid;
	private String type;
	private String jump;

	public GameDacReport(Context context) {
		super(context);
	}

	@Override
	protected Bundle buildParams() {
		Bundle bundle = super.buildParams();
		putIfNotEmpty(bundle, "Part", part);
		putIfNotEmpty(bundle, "Title", title);
		putIfNotEmpty(bundle, "Gid", gid);
		putIfNotEmpty(bundle, "Type", type);
		putIfNotEmpty(bundle, "Jump", jump);
		return bundle;
	}

	public void setPart(String part) {
		this.part = part;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setJump(String jump) {
		this.jump = jump;
	}

	/**
	 * Sets the act parameter; without this call the report carries no action.
	 */
	public void setAction(String act) {
		actionName = act;
	}
}
