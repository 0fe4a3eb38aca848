package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * An episode's introduction (the code names the type only).
 */
public class EpisodeIntro implements Serializable {

	private static final long serialVersionUID = 1L;
}
