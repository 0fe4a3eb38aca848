/*
 * File helpers for the graffiti cache directory under the app root. clearCacheAsync runs
 * CleanCacheTask on a new thread, which calls deleteRecursively; that dispatches to deleteFile for
 * a plain file or deleteDirectory for a folder tree.
 */
package com.zalnera.androidphone.layout.graffiti;

import com.zalnera.android.util.DirectoryManager;

import java.io.File;

public class GraffitiFileUtils {
	public static final String GRAFFITI_DIR = DirectoryManager.ROOT_DIR
			+ "graffiti/";

	public final static void clearCacheAsync() {
		Runnable runnable = new CleanCacheTask();
		new Thread(runnable).start();
	}
	
	/**
	 * Deletes the children depth-first and stops at the first failure, then deletes the directory
	 * itself. It returns true only when every entry and the folder are gone, and false for a
	 * missing path or a non-directory.
	 */
	private static boolean deleteDirectory(String path) {
		boolean result = true;
		String localPath = path;
		if (!localPath.endsWith(File.separator)) {
			localPath += File.separator;
		}
		File dirFile = new File(localPath);
		if (!dirFile.exists() || !dirFile.isDirectory()) {
			return false;
		}
		File[] files = dirFile.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile()) {
				result = deleteFile(files[i].getAbsolutePath());
				if (!result)
					break;
			} else {
				result = deleteDirectory(files[i].getAbsolutePath());
				if (!result)
					break;
			}
		}
		
		if (result == true && dirFile.delete())
			result = true;
		else
			result= false;
		
		return result;
	}

	private static boolean deleteFile(String path) {
		boolean result = false;
		File file = new File(path);
		if (file.isFile() && file.exists()) {
			result = file.delete();
		}
		return result;
	}
	
	/**
	 * Returns false when nothing exists at the path, so a result of false does not by itself mean
	 * a deletion failed.
	 */
	static boolean deleteRecursively(String path) {
		File file = new File(path);
		if (file.exists()) {
			if (file.isFile()) {
				return deleteFile(path);
			} else {
				return deleteDirectory(path);
			}
		}
		
		return false;
	}

}
