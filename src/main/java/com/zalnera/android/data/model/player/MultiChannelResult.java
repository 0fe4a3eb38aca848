package com.zalnera.android.data.model.player;

import java.io.Serializable;

/**
 * The channels of a multi-channel answer (the code names the type only).
 */
public class MultiChannelResult implements Serializable {

	private static final long serialVersionUID = 1L;
}
