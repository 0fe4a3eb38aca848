package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * One program of a live channel's schedule (the code names the type only).
 */
public class LiveScheduleItem implements Serializable {

	private static final long serialVersionUID = 1L;
}
