package com.zalnera.android.data.model.task;

import java.io.Serializable;

/**
 * A task as the task list server gives it: policy, pictures, target, status and award.
 */
public class TaskInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String award;
	public String doTaskUrl;
	public String policyCode;
	public String policyDescribe;
	public String policyName;
	public String status;
	public String taskPicBig;
	public String taskPicSmall;
	public String taskTarget;
	public String taskType;
	public String timeStamp;
}
