package com.zalnera.android.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's background threads: tasks run in turn on a small shared pool. */
public class ThreadPool {
	private static final int THREADS = 5;
	private static ExecutorService pool;

	private static synchronized ExecutorService pool() {
		if (pool == null || pool.isShutdown()) {
			pool = Executors.newFixedThreadPool(THREADS);
		}
		return pool;
	}

	public static void add(Runnable task) {
		pool().execute(task);
	}

	public static void execute(Runnable task) {
		add(task);
	}

	public static synchronized void shutdown() {
		if (pool != null) {
			pool.shutdown();
			pool = null;
		}
	}
}
