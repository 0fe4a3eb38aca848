package com.zalnera.android.data.model.player;

import java.io.Serializable;

/**
 * The channels of a multi-channel answer: the DIP multi-channel detail.
 */
public class MultiChannelResult extends com.zalnera.android.data.model.dip.DipMultiChannelDetailModel {

	private static final long serialVersionUID = 1L;
}
