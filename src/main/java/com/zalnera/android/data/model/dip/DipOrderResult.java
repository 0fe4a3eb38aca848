package com.zalnera.android.data.model.dip;

import java.io.Serializable;

/**
 * The answer to a DIP order: the created order (DipOrderCreateModel).
 */
public class DipOrderResult extends DipOrderCreateModel {

	private static final long serialVersionUID = 1L;
}
