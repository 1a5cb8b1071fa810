package jp.telvelia.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers.
 */
public class FileUtils {

	/**
	 * Copies a file, or a folder with all that it holds, to the destination. Missing parent
	 * folders of the destination are made.
	 */
	public static void copyDirectory(File source, File destination) throws IOException {
		if (source.isDirectory()) {
			if (!destination.isDirectory() && !destination.mkdirs()) {
				throw new IOException("Cannot create " + destination);
			}
			String[] children = source.list();
			for (String child : children) {
				copyDirectory(new File(source, child), new File(destination, child));
			}
			return;
		}

		File parent = destination.getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			throw new IOException("Cannot create " + parent);
		}
		try (InputStream in = new FileInputStream(source);
				OutputStream out = new FileOutputStream(destination)) {
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		}
	}
}
