package com.zalnera.android.data.model.module;

import java.io.Serializable;

/**
 * An item of a module (the code names the type only).
 */
public class ModuleItem implements Serializable {

	private static final long serialVersionUID = 1L;
}
