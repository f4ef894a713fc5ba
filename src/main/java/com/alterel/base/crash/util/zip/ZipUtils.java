package com.alterel.base.crash.util.zip;

import android.util.Log;

import com.alterel.utilext.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {

	/**
	 * Writes each existing input into zipFile as a flat entry named after the file, and silently
	 * skips missing ones. Returns true only if the whole archive was written; a repeated file name
	 * makes putNextEntry throw, which gives false.
	 */
	public static boolean zipFiles(File[] inputFiles, File zipFile) {
		boolean zipped = false;
		ZipOutputStream zipOutputStream = null;
		FileInputStream fileInputStream = null;

		try {
			byte[] buffer = new byte[1024];

			zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFile));
			for (int i = 0; i < inputFiles.length; i++) {

				if (!inputFiles[i].exists())
					continue;

				fileInputStream = new FileInputStream(inputFiles[i]);

				zipOutputStream.putNextEntry(new ZipEntry(inputFiles[i].getName()));

				// Starting at 1 makes the loop read at least once; read returns -1 at end of file.
				int bytesRead = 1;
				while (bytesRead > 0) {
					bytesRead = fileInputStream.read(buffer, 0, 1024);
					if (bytesRead > 0) {
						zipOutputStream.write(buffer, 0, bytesRead);
					}
				}

				fileInputStream.close();
				fileInputStream = null;
			}

			zipOutputStream.flush();
			zipOutputStream.close();

			zipped = true;

		} catch (FileNotFoundException e) {
			Log.v("crash_sdk", "crash zip file not found");
		} catch (IOException e) {
			Log.v("crash_sdk", "crash zip file io err");
		} finally {
			IoUtils.closeQuietly(fileInputStream);
			IoUtils.closeQuietly(zipOutputStream);
		}

		return zipped;
	}
}
