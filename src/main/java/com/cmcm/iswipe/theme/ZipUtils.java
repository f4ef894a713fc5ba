/*
 * Extracts each entry of a zip archive under a destination directory. It returns true when done
 * and false on any IOException.
 */
package com.cmcm.iswipe.theme;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 主题解压工具类
 * 
 */
public final class ZipUtils {
	public static boolean unzip(String theZipFilePath,String destPath) {
		try {
			@SuppressWarnings("resource")
			ZipFile zipFile = new ZipFile(new File(theZipFilePath));
			try {
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			String destDir = new File(destPath).getCanonicalPath();

			byte[] buf = new byte[2048];
			int read = 0;
			ZipEntry entry = null;
			File file = null;
			OutputStream out = null;
			InputStream in = null;

			while (entries.hasMoreElements()) {
				entry = entries.nextElement();
				// The entry name is appended to destPath without a separator, so destPath needs a
				// trailing slash: "/data/t/" plus "a/b.txt" gives "/data/t/a/b.txt".
				file = new File(destPath + entry.getName());

				// 跳过会解压到目标目录之外的条目
				if (!file.getCanonicalPath().startsWith(destDir)) {
					continue;
				}

				if (entry.isDirectory()) {
					file.mkdirs();
				} else {

					// Parent directories are created when needed, because an archive does not have
					// to list directory entries before their files.
					if (!file.getParentFile().exists())
						file.getParentFile().mkdirs();
					out = new FileOutputStream(file);
					try {
						in = zipFile.getInputStream(entry);
						while ((read = in.read(buf)) > 0)
							out.write(buf, 0, read);
						in.close();
					} finally {
						out.close();
					}
				}
			}
			} finally {
				zipFile.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
