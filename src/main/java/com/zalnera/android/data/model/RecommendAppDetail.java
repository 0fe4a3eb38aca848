package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A recommended app's detail (the code names the type only).
 */
public class RecommendAppDetail implements Serializable {

	private static final long serialVersionUID = 1L;
}
