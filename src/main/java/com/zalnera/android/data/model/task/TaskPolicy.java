package com.zalnera.android.data.model.task;

import java.io.Serializable;

/**
 * A task policy of the growth server: what the task is, its pictures, target, status and award.
 */
public class TaskPolicy implements Serializable {

	private static final long serialVersionUID = 1L;

	public String award;
	public String description;
	public String doTaskUrl;
	public String iconUrl;
	public String name;
	public String policy;
	public String policyCode;
	public String policyDescribe;
	public String policyName;
	public String status;
	public String taskPicBig;
	public String taskPicSmall;
	public String taskTarget;
	public String taskType;
	public String timeStamp;
	public String title;
}
