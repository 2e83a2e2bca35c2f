package com.fennelin.util.file;

import java.io.File;

public final class FileUtil {
	/**
	 * Deletes a file, or a directory with all it holds.
	 */
	public static void deleteFile(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		// listFiles is null for a plain file. Children go first because File.delete fails on a
		// non-empty directory.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		file.delete();
	}
}
