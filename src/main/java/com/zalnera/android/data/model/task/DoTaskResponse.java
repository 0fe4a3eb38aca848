package com.zalnera.android.data.model.task;

/**
 * The growth server's answer to a task done: its flag (a code ending in "0" or "11" is success)
 * and message.
 */
public class DoTaskResponse {

	public String flag;
	public String message;
}
