package com.syderix.utility;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * File helpers of the scanner SDK.
 */
public class FileUtility {

	/**
	 * Writes the content as one line, appended to the file or replacing it; an error is only
	 * printed, as logging must not fail its caller.
	 */
	public static void WriteFile(File file, String content, boolean append) {
		// Try-with-resources closes the writer even when write throws; FileWriter uses the
		// platform default charset.
		try (FileWriter writer = new FileWriter(file, append)) {
			writer.write(content + "\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
