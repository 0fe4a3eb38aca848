package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A record of play statistics (the code names the type only).
 */
public class PlayStatsRecord implements Serializable {

	private static final long serialVersionUID = 1L;
}
