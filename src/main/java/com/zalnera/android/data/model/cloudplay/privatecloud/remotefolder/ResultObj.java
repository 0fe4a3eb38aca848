package com.zalnera.android.data.model.cloudplay.privatecloud.remotefolder;

import java.io.Serializable;

/**
 * The result object of a remote folder answer (the code names the type only).
 */
public class ResultObj implements Serializable {

	private static final long serialVersionUID = 1L;
}
