/*
 * Reads a process's oom_adj from procfs and returns 0 when the file is missing, unreadable, empty
 * or not an integer.
 */
package com.alterel.e.process;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

public final class OomAdjReader {
	public static int defaultOomAdj = 9;
	public static int readOomAdj(int pid) {
		int oomAdj = 0;
		try {
			File file = new File("/proc/" + pid + "/oom_adj");
			FileInputStream fs = new FileInputStream(file);
	        DataInputStream dis = new DataInputStream(fs);
	        String line;
	        try {
	            // Only the first line is used, trimmed, so "-17\n" gives -17; if there is no line,
	            // the exception is caught and 0 is returned.
	            line = dis.readLine().trim();
	        } finally {
	            dis.close();
	        }
	        oomAdj = Integer.valueOf(line).intValue();
		} catch (Exception e) {
		}
		return oomAdj;
	}
}
