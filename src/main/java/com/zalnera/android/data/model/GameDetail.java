package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A recommended game's detail (the code names the type only).
 */
public class GameDetail implements Serializable {

	private static final long serialVersionUID = 1L;
}
