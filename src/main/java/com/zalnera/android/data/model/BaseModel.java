package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * Common base of the models that the page templates, adapters and listeners bind (channels,
 * covers, page items, live programs...); they travel in Intents, so it is Serializable.
 */
public class BaseModel implements Serializable {

	private static final long serialVersionUID = 1L;
}
