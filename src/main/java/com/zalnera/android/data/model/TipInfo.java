package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * The information of a tip (the code names the type only).
 */
public class TipInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
