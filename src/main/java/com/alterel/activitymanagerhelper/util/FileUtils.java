package com.alterel.activitymanagerhelper.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Whole-file reads of small /proc files, whose size the file system does not report.
 */
public final class FileUtils {
    public static String readFile(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            StringBuilder sb = new StringBuilder();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                sb.append(new String(buf, 0, n, "UTF-8"));
            }
            return sb.toString();
        } finally {
            in.close();
        }
    }
}
