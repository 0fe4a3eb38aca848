package com.zalnera.android.download.extend;

/**
 * Events of one download task, delivered on the main thread.
 */
public interface IDownloadListener {
	void onTaskAdd(int taskId);

	void onStart(int taskId);

	/** downloaded and total are in bytes. */
	void onProgress(int taskId, float downloaded, float total);

	void onPause(int taskId);

	void onSuccess(int taskId);

	void onFailure(int taskId, int errorType);

	void onDelete(int taskId);

	/** Called once every running task has stopped after pauseAllTasks. */
	interface IAllPausedListener {
		void onAllPaused();
	}

	/** A listener that ignores every event; callers override what they need. */
	class SimpleOnDownloadListener implements IDownloadListener {
		@Override
		public void onTaskAdd(int taskId) {
		}

		@Override
		public void onStart(int taskId) {
		}

		@Override
		public void onProgress(int taskId, float downloaded, float total) {
		}

		@Override
		public void onPause(int taskId) {
		}

		@Override
		public void onSuccess(int taskId) {
		}

		@Override
		public void onFailure(int taskId, int errorType) {
		}

		@Override
		public void onDelete(int taskId) {
		}
	}
}
