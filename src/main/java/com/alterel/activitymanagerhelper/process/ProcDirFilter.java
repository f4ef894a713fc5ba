/*
 * Accepts only entry names made entirely of ASCII digits, such as "1234", so a /proc listing keeps
 * per-process entries; an empty name is rejected.
 */
package com.alterel.activitymanagerhelper.process;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ProcDirFilter implements FilenameFilter {

  /**
   * Matches /proc/pid directories.
   */
  private Pattern digitsPattern = Pattern.compile("^[0-9]+$");

  @Override public final boolean accept(final File file, final String name) {
    final Matcher m = digitsPattern.matcher(name);
    return m.matches();
  }
}
