package com.alterel.util;

import java.io.File;

/**
 * File path helpers.
 */
public final class PathUtil {

    /**
     * The path with one separator at its end: "/a/b" gives "/a/b/", and "/a/b/" stays as it is.
     */
    public static String ensureTrailingSeparator(String path) {
        return path.endsWith(File.separator) ? path : path + File.separator;
    }
}
