/*
 * Process-wide static registry of named flags, per-task times and per-task running states, held in
 * concurrent maps so any thread can call these methods without extra locking. No method here puts
 * into flags, so getFlag only reads what the map already holds.
 */
package com.zalnera.android.data.model.cloudplay.publiccloud;

import com.zalnera.android.util.Maps;

import java.util.Map;

public class CloudEnv {

	private static final Map<String, Boolean> flags = Maps.newConcurrentMap();

	private static final Map<String, Long> taskTimes = Maps.newConcurrentMap();
	private static final Map<String, Boolean> taskStates = Maps.newConcurrentMap();

	@SuppressWarnings("unused")
	private static final Map<String, Long> unusedTimes = Maps.newConcurrentMap();

	public static Boolean getFlag(String name) {
		return flags.get(name);
	}

	/**
	 * A later call for the same task overwrites the earlier time.
	 */
	public static void setTaskTime(String task, long time) {
		taskTimes.put(task, time);
	}

	/**
	 * Start stores true and stop stores false, so a task that was never started has no entry at
	 * all rather than false.
	 */
	public static void setTaskStartState(String task) {
		taskStates.put(task, true);
	}

	public static void setTaskStopState(String task) {
		taskStates.put(task, false);
	}
}
