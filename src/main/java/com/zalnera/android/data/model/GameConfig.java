package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * The game center's configuration (the code names the type only).
 */
public class GameConfig implements Serializable {

	private static final long serialVersionUID = 1L;
}
