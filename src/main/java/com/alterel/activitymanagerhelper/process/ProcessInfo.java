package com.alterel.activitymanagerhelper.process;

import com.alterel.activitymanagerhelper.util.FileUtils;

import java.io.IOException;

public final class ProcessInfo {

  public final String path;
  public final int pid;

  ProcessInfo(String path, int pid) {
    this.path = path;
    this.pid = pid;
  }

  /**
   * Reads the /proc/pid/cmdline. This file contains the full command line, except
   * swapped-out zombie processes, where this file is empty.
   */
  public final String readCmdline() throws IOException {
    // path already ends with a slash, as ProcessList builds it.
    final String cmdlineFile = path + "cmdline";
    // Arguments are separated by NUL characters, and the first part is the program name. Empty
    // content splits into one empty element, so no index error occurs.
    String[] parts = FileUtils.readFile(cmdlineFile).split("\0");
    return parts[0];
  }

  @Override public final String toString() {
    return String.format("pid=%d\n", pid);
  }
}
