package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * UnsubscribeResponse
 */
public class UnsubscribeResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	public String result;
}
