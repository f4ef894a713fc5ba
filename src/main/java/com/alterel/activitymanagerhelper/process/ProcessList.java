package com.alterel.activitymanagerhelper.process;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the entries under /proc whose names are all digits, giving one ProcessInfo each.
 */
public class ProcessList {

  private final String procPath;

  /**
   * Filenames of directories within /proc which could correspond to process ID's.
   */
  private static final FilenameFilter pidDirFilter = new ProcDirFilter();

  private ProcessList(String procPath) {
    this.procPath = procPath;
  }

  /**
   * Lists the processes that have a numeric directory under the proc path.
   *
   * @return List of ProcessInfo.
   * @throws IOException if the proc path is not a directory
   */
  public final List<ProcessInfo> listProcesses() throws IOException {
    final File dir = new File(procPath);
    if (!dir.isDirectory()) {
      throw new IOException(procPath + " is not directory");
    }
    // File.list returns null on an I/O error. That case yields an empty list instead of throwing.
    final String[] names = dir.list(pidDirFilter);
    final List<File> files;
    if (names == null) {
      files = new ArrayList<>(0);
    } else {
      files = new ArrayList<>(names.length);
      for (String name : names) {
        // Only the bare name is kept. The full path is rebuilt from procPath below.
        files.add(new File(name));
      }
    }
    final List<ProcessInfo> procs = new ArrayList<>(files.size());
    for (File file : files) {
      // The filter admits only digits, but a name too long for an int still makes parseInt throw
      // NumberFormatException.
      procs.add(new ProcessInfo(procPath + file.getName() + "/", Integer.parseInt(file.getName())));
    }
    return procs;
  }

  /**
   * volatile makes the double-checked lazy init publish a fully built instance to other threads.
   */
  private static volatile ProcessList instance;
  public static ProcessList getInstance() {
    if (instance == null) {
      synchronized (ProcessList.class) {
        if (instance == null) {
          instance = new ProcessList("/proc/");
        }
      }
    }

    return instance;
  }
}
