package com.zalnera.android.data.model.dip;

import java.io.Serializable;

/**
 * The answer to a DIP order (the code names the type only).
 */
public class DipOrderResult implements Serializable {

	private static final long serialVersionUID = 1L;
}
