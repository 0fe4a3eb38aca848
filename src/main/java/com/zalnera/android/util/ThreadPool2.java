package com.zalnera.android.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A second pool, one thread, for work that must run in order. */
public class ThreadPool2 {
	private static ExecutorService pool;

	public static synchronized void add(Runnable task) {
		if (pool == null || pool.isShutdown()) {
			pool = Executors.newSingleThreadExecutor();
		}
		pool.execute(task);
	}

	public static synchronized void shutDown() {
		if (pool != null) {
			pool.shutdown();
			pool = null;
		}
	}
}
