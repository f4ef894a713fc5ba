/*
 * Appends tagged messages to rotating files through java.util.logging. log gets one lazily created
 * instance built from CrashReporter's config, formats the message and writes only while external
 * storage is mounted. The logger and its FileHandler are set up on the first write rather than in
 * the constructor. A failed setup leaves both null so the next call tries again, and log swallows
 * the setup error.
 */
package com.alterel.base.crash.util.log;

import android.os.Environment;

import com.alterel.base.crash.CrashConfig;
import com.alterel.base.crash.CrashReporter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * CM operation logger writer
 * 
 * 
 */
public class CmLogger {
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

	/**
	 * This field is static but assigned in the constructor, so it stays null until the first log
	 * call creates the instance.
	 */
	public static File logDir = null;

	private static volatile CmLogger instance = null;

	private static synchronized CmLogger getInstance(CrashConfig config) {
		if (instance == null) {
			synchronized (CmLogger.class) {
				if (instance == null) {
					instance = new CmLogger(config);
				}
			}
		}

		return instance;
	}

	public static void log(String tag, String msg) {
		CmLogger logger = CmLogger.getInstance(CrashReporter.getConfig());

		// For example, tag "net" and msg "timeout" give "[net]/ timeout".
		String fullMsg = String.format("[%s]/ %s", tag, msg);

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			try {
				logger.init();

				if (logger.logger != null) {
					logger.logger.info(fullMsg);
				}
			} catch (Exception e) {
				// dont care too much
			}
		}

		return;
	}

	boolean initialized = false;
	FileHandler fileHandler = null;
	Logger logger = null;

	private CmLogger(CrashConfig config) {
		logDir = new File(config.getFileSavePath(), "logs");
	}

	private synchronized void init() {
		if (logger != null || initialized) {
			return;
		}

		try {

			if (!logDir.exists()) {
				boolean result = logDir.mkdirs();

				if (result) {
					System.err.println("CM LOG");
				}
			}

			LogFormatter formatter = new LogFormatter();
			// file pattern: <logDir><folderName>/%g.xlog
			String folderName = CrashReporter.getConfig().getLogFileName();
			// The folder name is appended to the logs path with no separator added, so logDir
			// /data/logs and name "/crash" give /data/logs/crash.
			File handlerDir = new File(logDir.getAbsolutePath() + folderName);
			if (!handlerDir.exists()) {
				handlerDir.mkdirs();
			}
			String loggerName = CrashReporter.getConfig().getLogTagName();
			if (loggerName == null || loggerName.length() == 0) {
				loggerName = "cm.log.default";
			}
			// The handler rotates across three files, 0.xlog to 2.xlog, each capped at 512,000
			// bytes; append true keeps existing content when the handler is reopened.
			fileHandler = new FileHandler(logDir.getAbsolutePath() + folderName + "/%g.xlog", 512 * 1000, 3, true);

			fileHandler.setLevel(Level.ALL);
			fileHandler.setFormatter(formatter);

			logger = Logger.getLogger(loggerName);
			logger.addHandler(fileHandler);
		} catch (Exception e) {
			fileHandler = null;
			logger = null;

			// Both fields were reset above, so the guard at the top lets a later call retry.
			throw new IllegalStateException("cm operation logger init faild!");
		}
	}
}
