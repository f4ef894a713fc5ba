package com.alterel.base.util.misc;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Parses semicolon-separated longs, skipping blank or unparseable entries. The result is never
 * null.
 */
public final class LongListParser {

    /**
     * Parse a semicolon separated string into a list of longs.
     * Blank or invalid entries are skipped.
     * 
     * @param s
     *            the string to parse
     * @return the parsed values
     */
    public static List<Long> parseLongs(String s) {
        // Null or empty input yields this empty, mutable list.
        List<Long> res = new ArrayList<Long>();
        if (!TextUtils.isEmpty(s)) {
            // StringTokenizer never returns empty tokens, so ";;" adds nothing. For example, " 1;
            // 2;x;;3" gives [1, 2, 3].
            StringTokenizer tokenizer = new StringTokenizer(s, ";");
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                if (token != null) {
                    token = token.trim();
                }

                if (!TextUtils.isEmpty(token)) {
                    try {
                        // Out-of-range values such as "9223372036854775808" throw here and are
                        // skipped like any other bad entry.
                        long l = Long.parseLong(token);
                        res.add(l);
                    } catch (NumberFormatException ex) {
                        // skip the invalid number
                    }
                }
            }
        }
        return res;
    }

}
