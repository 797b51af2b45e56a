/*
 * Writes app log messages through a log4j logger that is configured once, when the class loads,
 * from resource values and a file ESS/ESSLog.txt under the app's external cache directory. Each
 * public method puts the caller's tag in front of the message. It logs the text "error" in place
 * of a blank message or a null exception. When no logger could be created, it falls back to
 * Android's Log.d. Failures inside logging are printed and swallowed, so callers never see an
 * exception, and collectLogFiles stores the paths of the current and rolled-over log files in an
 * app preference.
 */
package com.valmeza.android.rws.ess.commons;

import android.util.Log;

import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.reflexisinc.reflexisess42.R;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class AppLog {
	/**
	 * Gives "$AppLog$"; only this class's own failures use it, because the public methods take the
	 * caller's tag.
	 */
	private final static String TAG = "$"+AppLog.class.getSimpleName()+"$";
	/**
	 * Built during static initialisation, so the file setup happens only if ESSApplication already
	 * has an instance at that moment; the field is null only when createLogger caught an
	 * exception.
	 */
	private static Logger logger = createLogger(AppLog.class);

	/**
	 * Reads every setting from the application's resources and calls configure() before fetching
	 * the logger; any exception on the way leaves the result null.
	 */
	private static Logger createLogger(Class className) {
		Logger log = null;
		try {
			LogConfigurator configurator = new LogConfigurator();
			if (ESSApplication.getAppInstance() != null) {
				configurator.setFileName(ESSApplication.getAppInstance().getExternalCacheDir().toString() + "/ESS/ESSLog.txt");
				// LEVEL picks one level for both the root logger and the logger named by
				// SET_LEVEL: 1 ALL, 2 DEBUG, 3 ERROR, 4 FATAL, 5 INFO, 6 TRACE, 7 WARN, and any
				// other value ALL.
				switch (ESSApplication.getAppInstance().getResources().getInteger(R.integer.LEVEL))
				{
					case 1: {
						configurator.setRootLevel(Level.ALL);
						configurator.setLevel(ESSApplication.getAppInstance().getResources().getString(R.string.SET_LEVEL), Level.ALL);
						break;
					}
					case 2: {
						configurator.setRootLevel(Level.DEBUG);
						configurator.setLevel(ESSApplication.getAppInstance().getResources().getString(R.string.SET_LEVEL), Level.DEBUG);
						break;
					}
					case 3: {
						configurator.setRootLevel(Level.ERROR);
						configurator.setLevel(ESSApplication.getAppInstance().getResources().getString(R.string.SET_LEVEL), Level.ERROR);
						break;
					}
					case 4: {
						configurator.setRootLevel(Level.FATAL);
						configurator.setLevel(ESSApplication.getAppInstance().getResources().getString(R.string.SET_LEVEL), Level.FATAL);
						break;
					}
					case 5: {
						configurator.setRootLevel(Level.INFO);
						configurator.setLevel(ESSApplication.getAppInstance().getResources().getString(R.string.SET_LEVEL), Level.INFO);
						break;
					}
					case 6: {
						configurator.setRootLevel(Level.TRACE);
						configurator.setLevel(ESSApplication.getAppInstance().getResources().getString(R.string.SET_LEVEL), Level.TRACE);
						break;
					}
					case 7: {
						configurator.setRootLevel(Level.WARN);
						configurator.setLevel(ESSApplication.getAppInstance().getResources().getString(R.string.SET_LEVEL), Level.WARN);
						break;
					}
					default: {
						configurator.setRootLevel(Level.ALL);
						configurator.setLevel(ESSApplication.getAppInstance().getResources().getString(R.string.SET_LEVEL), Level.ALL);
						break;
					}
				}
				configurator.setUseFileAppender(ESSApplication.getAppInstance().getResources().getBoolean(R.bool.FILE_APPENDER));
				configurator.setFilePattern(ESSApplication.getAppInstance().getResources().getString(R.string.PATTERN));
				// These strings are parsed as numbers, so a non-numeric value throws here and the
				// catch below leaves the logger null.
				configurator.setMaxBackupSize(Integer.valueOf(ESSApplication.getAppInstance().getResources().getString(R.string.MAX_BACK_UP_LIMIT)));
				// The size is FILE_LIMIT × FILE_SIZE × FILE_SIZE; for example FILE_LIMIT "5" and
				// FILE_SIZE "1024" give 5 × 1024 × 1024 = 5,242,880.
				configurator.setMaxFileSize(Long.valueOf(Long.valueOf(ESSApplication.getAppInstance().getResources().getString(R.string.FILE_LIMIT)) * Long.valueOf(ESSApplication.getAppInstance().getResources().getString(R.string.FILE_SIZE)) * Long.valueOf(ESSApplication.getAppInstance().getResources().getString(R.string.FILE_SIZE))));
				configurator.setImmediateFlush(ESSApplication.getAppInstance().getResources().getBoolean(R.bool.IMMEDIATE_FLUSH));
				// configure() applies the settings made above, so it must follow every setter.
				configurator.configure();
			}
			// Also reached with no application instance, returning a logger without the file
			// configuration.
			log = Logger.getLogger(className);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, e.getMessage());
		}
		return log;
	}

	/**
	 * Logs "tag: message" at info level, or "tag: error" when CommonUtils.isBlank reports the
	 * message blank; the TAG parameter shadows the class field.
	 */
	public static void info(String TAG, String message) {
		try {
			if (!CommonUtils.isBlank(message)) {
				if (logger != null) {
					logger.info(TAG + ": " + message);
				} else {
					Log.d(TAG, message);
				}
			} else {
				if (logger != null) {
					logger.info(TAG + ": " + "error");
				} else {
					Log.d(TAG, "error");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Logs the exception's full stack trace text at warn level, or "error" for a null exception;
	 * without a logger the text goes to Log.d.
	 */
	public static void warn(String TAG, Exception e) {
		try {
			if (e != null) {
				if (logger != null) {
					logger.warn(TAG + ": " + stackTraceToString(e));
				} else {
					Log.d(TAG, stackTraceToString(e));
				}
			} else {
				if (logger != null) {
					logger.warn(TAG + ": " + "error");
				} else {
					Log.d(TAG, "error");
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Prints the trace into an in-memory writer and returns its text, or "" if printing fails.
	 */
	private static String stackTraceToString(Exception e) {
		String stackTrace = "";
		try {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			stackTrace = sw.toString(); // stack trace as a string
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return stackTrace;
	}

	/**
	 * Same as warn but at error level.
	 */
	public static void error(String TAG, Exception e) {
		try {
			if (e != null) {
				if (logger != null) {
					logger.error(TAG + ": " + stackTraceToString(e));
				} else {
					Log.d(TAG, stackTraceToString(e));
				}
			} else {
				if (logger != null) {
					logger.error(TAG + ": " + "error");
				} else {
					Log.d(TAG, "error");
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Same blank-message substitution as info, at error level.
	 */
	public static void error(String TAG, String message) {
		try {
			if (!CommonUtils.isBlank(message)) {
				if (logger != null) {
					logger.error(TAG + ": " + message);
				} else {
					Log.d(TAG, message);
				}
			} else {
				if (logger != null) {
					logger.error(TAG + ": " + "error");
				} else {
					Log.d(TAG, "error");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks the base log and its rolled copies ".1" and ".2", in that order, and keeps the paths
	 * that exist.
	 */
	public static void collectLogFiles() {
		try {
			String appLogPath = "";
			ArrayList<String> appLogFiles = new ArrayList<>();
			if (new File(ESSApplication.getAppInstance().getExternalCacheDir().toString() + "/ESS/ESSLog.txt").exists()) {
				appLogFiles.add(ESSApplication.getAppInstance().getExternalCacheDir().toString() + "/ESS/ESSLog.txt");
			}
			if (new File(ESSApplication.getAppInstance().getExternalCacheDir().toString() + "/ESS/ESSLog.txt.1").exists()) {
				appLogFiles.add(ESSApplication.getAppInstance().getExternalCacheDir().toString() + "/ESS/ESSLog.txt.1");
			}
			if (new File(ESSApplication.getAppInstance().getExternalCacheDir().toString() + "/ESS/ESSLog.txt.2").exists()) {
				appLogFiles.add(ESSApplication.getAppInstance().getExternalCacheDir().toString() + "/ESS/ESSLog.txt.2");
			}
			if (appLogFiles.size() > 0) {
				for (String file : appLogFiles) {
					// Paths are joined with no separator, e.g.
					// ".../ESS/ESSLog.txt.../ESS/ESSLog.txt.1"; when none exist, the empty string
					// is stored.
					appLogPath = appLogPath + file;
				}
			}
			// Overwrites any earlier value under preference key "P100098".
			AppLevelPreferencesManager.Companion.getInstance().setValue("P100098", appLogPath);
		} catch (Exception e) {
			// Any failure, such as having no application instance, is logged and nothing is
			// stored.
			AppLog.error(TAG, e);
		}
	}
}
