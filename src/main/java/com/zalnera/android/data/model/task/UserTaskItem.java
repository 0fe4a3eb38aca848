package com.zalnera.android.data.model.task;


/**
 * A task of the user's task list: its category, title, logo, description, level, state and award.
 */
public class UserTaskItem extends TaskPolicy {

	private static final long serialVersionUID = 1L;

	public String assignment_award;
	public String assignment_level;
	public String assignment_state;
	public String task_category;
	public String task_description;
	public String task_logo;
	public String task_title;
}
