package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * The answer to an unsubscription.
 */
public class UnsubscribeResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	public String result;
}
