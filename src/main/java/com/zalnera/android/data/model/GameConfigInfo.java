package com.zalnera.android.data.model;

/**
 * The game center's configuration as its parser reads it.
 */
public class GameConfigInfo extends GameConfig {

	private static final long serialVersionUID = 1L;
}
