/*
 * Formats each record as one line "yyyy-MM-dd HH:mm:ss : message", using the shared CmLogger date
 * format and the record's millisecond timestamp.
 */
package com.alterel.base.crash.util.log;

import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

/**
 * 
 * Log格式化输出
 * 
 */

public final class LogFormatter extends SimpleFormatter {
    public final synchronized String format(LogRecord logrecord) {
        String log = String.format("%s : %s\n", new Object[] {
                CmLogger.dateFormat.format(Long.valueOf(logrecord.getMillis())), logrecord.getMessage()
        });
        return log;
    }
}
