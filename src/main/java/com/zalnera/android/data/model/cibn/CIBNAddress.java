package com.zalnera.android.data.model.cibn;

import java.io.Serializable;

/**
 * An address of the CIBN service.
 */
public class CIBNAddress implements Serializable {

	private static final long serialVersionUID = 1L;

	public String type;
	public String url;

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
