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
	 * Writes each existing input into paramFile as a flat entry named after the file, and silently
	 * skips missing ones. Returns true only if the whole archive was written; a repeated file name
	 * makes putNextEntry throw, which gives false.
	 */
	public static boolean zipFiles(File[] paramArrayOfFile, File paramFile) {
		boolean fag = false;
		ZipOutputStream zipOutputStream = null;
		FileInputStream fileInputStream = null;

		try {
			byte[] arrayOfByte = new byte[1024];

			zipOutputStream = new ZipOutputStream(new FileOutputStream(paramFile));
			for (int i = 0; i < paramArrayOfFile.length; i++) {

				if (!paramArrayOfFile[i].exists())
					continue;

				fileInputStream = new FileInputStream(paramArrayOfFile[i]);

				zipOutputStream.putNextEntry(new ZipEntry(paramArrayOfFile[i].getName()));

				// Starting at 1 makes the loop read at least once; read returns -1 at end of file.
				int j = 1;
				while (j > 0) {
					j = fileInputStream.read(arrayOfByte, 0, 1024);
					if (j > 0) {
						zipOutputStream.write(arrayOfByte, 0, j);
					}
				}

				fileInputStream.close();
				fileInputStream = null;
			}

			zipOutputStream.flush();
			zipOutputStream.close();

			fag = true;

		} catch (FileNotFoundException e) {
			Log.v("crash_sdk", "crash zip file not found");
		} catch (IOException e) {
			Log.v("crash_sdk", "crash zip file io err");
		} finally {
			IoUtils.closeQuietly(fileInputStream);
			IoUtils.closeQuietly(zipOutputStream);
		}

		return fag;
	}
}
