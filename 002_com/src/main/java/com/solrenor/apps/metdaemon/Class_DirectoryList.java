package com.solrenor.apps.metdaemon;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Lists the subdirectories below a root directory, as paths relative to that
 * root.
 */
class Class_DirectoryList {

	/**
	 * files is a static list shared by all instances and by getList. Each new instance replaces
	 * it, dropping whatever earlier getList calls collected.
	 */
	public Class_DirectoryList() {

		files = new ArrayList<String>();

	}

	/*****************************************************************************
	 * Uses a parent Path string to compute the relative paths of all
	 * subdirectories below it
	 *
	 * @param rootDir Parent directory
	 * @return sorted array of relative directory paths, each ending with the
	 *         file separator
	 * @throws IOException error
	 *****************************************************************************/
	public String[] getDirectoryList(String rootDir) throws IOException {
		// Files.walk yields the root first, so skip(1) drops it. The leading root string is removed
		// from each path. For example, rootDir "/data/rep" and directory "/data/rep/a/b" give
		// "/a/b/" on Unix. The stream is closed by try-with-resources.
		try (Stream<Path> walk = Files.walk(Paths.get(rootDir))) {

			// skip the root itself, strip the root prefix from each directory
			List<String> result = walk
					.filter(p -> Files.isDirectory(p))
					.skip(1)
					.map(x -> (x.toString().startsWith(rootDir)
							? x.toString().substring(rootDir.length()) : x.toString())
					+ File.separator).collect(Collectors.toList());

			String[] dirArray = new String[result.size()];
			dirArray = result.toArray(dirArray);
			// Sorted in plain String order, so a parent always comes before its subdirectories.
			Arrays.sort(dirArray);
			return dirArray;
		}
	}

	private static List<String> files = null;

	/**
	 * Needs an instance to have been created first, since files starts as null. Results accumulate
	 * across calls until the next constructor runs.
	 */
	public static List<String> getList(File dirName, String rootDir) throws IOException {

		String currentDir = "";

		File[] fileList = dirName.listFiles();
		if (fileList != null) {
			int len = fileList.length;
			if (len > 0) {
				for (File file : fileList) {
					if (file.isDirectory()) {
						currentDir = file.getPath().replace(rootDir, "");
						files.add(currentDir+File.separator);

						// recursively call getList for the next level
						getList(file, rootDir);
					}
				}
			}
		}
		return files;
	}

}
