/*
 * Measures and deletes files on disk, mainly under the game download directory.
 * calculateFolderSize hands a directory to the recursive folderBytes and formats the byte total
 * with formatFileSize. deleteFilesBySuffix walks the same kind of tree and deletes matching files,
 * and clearDownloadData points it at GCDownloadManager.downloadDir. In both walks an empty or null
 * suffix matches every file, and insertFile decides whether subdirectories are entered.
 */
package com.zalnera.vas.gamecenter.utils;

import android.text.TextUtils;

import com.zalnera.vas.gamecenter.GCDownloadManager;

import java.io.File;
import java.text.DecimalFormat;

public class ClearAllDataUtils {

	/**
	 * 转换文件大小
	 * 
	 * @param fileS
	 * @return B/KB/MB/GB
	 */
	public static String formatFileSize(long fileS) {
		// The pattern "#.0" always prints one decimal, so 500 becomes "500.0B" and 1536 bytes
		// becomes 1536/1024 = 1.5, giving "1.5K".
		DecimalFormat df = new DecimalFormat("#.0");
		String fileSizeString = "";

		// The thresholds are powers of 1024, and the unit letters are B, K, M and G rather than
		// KB, MB and GB.
		if (fileS == 0) {
			fileSizeString = "0B";
		} else if (fileS < 1024) {
			fileSizeString = df.format((double) fileS) + "B";
		} else if (fileS < 1048576) {
			fileSizeString = df.format((double) fileS / 1024) + "K";
		} else if (fileS < 1073741824) {
			fileSizeString = df.format((double) fileS / 1048576) + "M";
		} else {
			fileSizeString = df.format((double) fileS / 1073741824) + "G";
		}

		return fileSizeString;
	}

	/**
	 * 获取文件大小
	 * 
	 * @param path
	 *            文件(夹)的路径地址
	 * @param specificSuffix
	 *            指定计算的文件夹下面特定文件的后缀名（文件夹有多种类型文件， 此条件要设置，如不需要设置请specificSuffix设成null）
	 * @param insertFile
	 *            是否计算文件夹的子文件夹（true 计算，false不计算）
	 * 
	 * @return 格式化后的文件大小
	 */
	public static String calculateFolderSize(String path, String specificSuffix,
			boolean insertFile) {
		java.io.File rootDir = new java.io.File(path); // 创建对象;
		// A path that does not exist, or is not a directory, lists to null, so it reports "0B".
		return formatFileSize(folderBytes(rootDir, specificSuffix, insertFile));
	}

	private static long folderBytes(File rootDir, String specificSuffix, boolean insertFile) {
		long foldSize = 0;

		File[] files = rootDir.listFiles(); // 目录
		// No folder yet (nothing downloaded) counts as empty.
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isFile()) {
				if (TextUtils.isEmpty(specificSuffix)) {
					foldSize += files[i].length();
				} else {
					// The suffix is compared against the end of the full path, so ".apk" matches
					// "/x/game.apk".
					if (files[i]
							.getPath()
							.substring(
									files[i].getPath().length()
											- specificSuffix.length())
							.equals(specificSuffix)) {
						foldSize += files[i].length();
					}
				}

			} else if (files[i].isDirectory() && files[i].getPath().indexOf("/.") == -1) { // 不是点开头的文件（系统文件）
				// With insertFile false, only the files directly inside rootDir count toward the
				// total.
				if (insertFile) {
					foldSize += folderBytes(files[i], specificSuffix, insertFile);
				}
			}
		}

		return foldSize;
	}
	
	/**
	 * 删除指定path文件夹下面指定后缀名的文件
	 * @param file 文件或者文件夹
	 * @param specificSuffix 文件名的后缀（设置null如果删除文件下的所有文件）
	 * @param insertFile 是否删除文件夹的子目录下的文件（删除子目录文件）
	 * @return
	 */
	public static boolean deleteFilesBySuffix(File file, String specificSuffix,
			boolean insertFile) {
		boolean isClean = true;
		// Only files are ever deleted. Directories, including the root passed in, are left in
		// place even when they end up empty.
		if (file != null && file.exists()) {
			if (file.isFile()) {
				if (TextUtils.isEmpty(specificSuffix)) {
					file.delete();
				} else {
					if (file
							.getPath()
							.substring(
									file.getPath().length()
											- specificSuffix.length())
							.equals(specificSuffix)) {
						file.delete();
					}
				}

			} else if (file.isDirectory()) {
				// With insertFile false, a directory argument deletes nothing at all, because its
				// children are only visited inside this branch.
				if (insertFile) {

					File[] files = file.listFiles();
					for (File f : files) {
						deleteFilesBySuffix(f, specificSuffix, insertFile);

					}
				}
			}
		}
		return isClean;
	}
	
	/**
	 * 删除下载的数据
	 * @param specificSuffix
	 * @param insertFile
	 * @return
	 */
	public static boolean clearDownloadData(String specificSuffix, boolean insertFile){
		// Removes the downloaded files themselves. The download tasks that point at them are not
		// touched here.
		return deleteFilesBySuffix(new File(GCDownloadManager.downloadDir), specificSuffix,insertFile);
	}
	
}
