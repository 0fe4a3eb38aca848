package com.zalnera.android.data.model;

/**
 * A tip as the tips API answers it.
 */
public class TipApi extends TipInfo {

	private static final long serialVersionUID = 1L;
}
