package com.zalnera.android.data.model;

/**
 * The must-have apps recommended, as their handler reads them.
 */
public class AppMustRecommandResult extends AppChannelInfo {

	private static final long serialVersionUID = 1L;
}
