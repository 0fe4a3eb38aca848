package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * An episode's information (the code names the type only).
 */
public class EpisodeInfo2 implements Serializable {

	private static final long serialVersionUID = 1L;
}
