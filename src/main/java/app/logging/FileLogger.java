/*
 * Sets up log4j on Android from app resources and LoggerConfig flags, then writes errors with full
 * stack traces to a file named after the app. The static logger field calls createLogger while the
 * class is being initialised, so ContextHolder.setContext must run before FileLogger is first
 * used, because every step reads the context. createLogger takes the file path from the external
 * cache directory and getLogFileName, the level from an integer resource and the appenders from
 * LoggerConfig; logError then writes through the resulting logger.
 */
package app.logging;

import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.reflexisinc.reflexisess42.R;
import app.context.ContextHolder;
import app.context.LoggerConfig;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Objects;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class FileLogger {
    private static final String TAG = "$" + FileLogger.class.getSimpleName() + "$";
    /**
     * Built once when the class loads; logError always writes through this logger.
     */
    private static Logger logger = createLogger(FileLogger.class);
    private static String DEFAULT_LOG_FILE_NAME = "logFile.log";

    /**
     * Runs the whole LogConfigurator setup again on every call, so each call re-reads the resources
     * and LoggerConfig before returning the class's log4j logger.
     */
    public static Logger createLogger(Class clazz) {

        final LogConfigurator logConfigurator = new LogConfigurator();
        // With no external cache directory, no file path is passed to LogConfigurator at all.
        if (ContextHolder.getContext().getExternalCacheDir() != null) {
            // Both branches build the same path: the cache directory, a separator, then
            // getLogFileName(). Only the branch for KitKat and later uses java.util.Objects, which
            // exists from that API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                logConfigurator.setFileName(Objects.requireNonNull(ContextHolder.getContext().getExternalCacheDir()).toString() + File.separator + getLogFileName());
            } else {
                logConfigurator.setFileName(ContextHolder.getContext().getExternalCacheDir().toString()
                        + File.separator + getLogFileName());
            }
        }

        // Set log level from the configured integer resource
        switch (ContextHolder.getContext().getResources().getInteger(R.integer.LEVEL)) {
            // The values 1 to 7 select ALL, DEBUG, ERROR, FATAL, INFO, TRACE and WARN for both the
            // root logger and the logger named by the SET_LEVEL string; for example, 3 gives ERROR
            // for both, and any other value falls back to ALL.
            case 1:
                logConfigurator.setRootLevel(Level.ALL);
                logConfigurator.setLevel(ContextHolder.getContext().getResources().getString(R.string.SET_LEVEL), Level.ALL);
                break;
            case 2:
                logConfigurator.setRootLevel(Level.DEBUG);
                logConfigurator.setLevel(ContextHolder.getContext().getResources().getString(R.string.SET_LEVEL), Level.DEBUG);
                break;
            case 3:
                logConfigurator.setRootLevel(Level.ERROR);
                logConfigurator.setLevel(ContextHolder.getContext().getResources().getString(R.string.SET_LEVEL), Level.ERROR);
                break;
            case 4:
                logConfigurator.setRootLevel(Level.FATAL);
                logConfigurator.setLevel(ContextHolder.getContext().getResources().getString(R.string.SET_LEVEL), Level.FATAL);
                break;
            case 5:
                logConfigurator.setRootLevel(Level.INFO);
                logConfigurator.setLevel(ContextHolder.getContext().getResources().getString(R.string.SET_LEVEL), Level.INFO);
                break;
            case 6:
                logConfigurator.setRootLevel(Level.TRACE);
                logConfigurator.setLevel(ContextHolder.getContext().getResources().getString(R.string.SET_LEVEL), Level.TRACE);
                break;
            case 7:
                logConfigurator.setRootLevel(Level.WARN);
                logConfigurator.setLevel(ContextHolder.getContext().getResources().getString(R.string.SET_LEVEL), Level.WARN);
                break;
            default:
                logConfigurator.setRootLevel(Level.ALL);
                logConfigurator.setLevel(ContextHolder.getContext().getResources().getString(R.string.SET_LEVEL), Level.ALL);
                break;
        }
        // The file and console appenders are switched separately, so both, one or neither may be
        // active.
        logConfigurator.setUseFileAppender(LoggerConfig.getInstance().shouldSaveLogsToFile());
        logConfigurator.setUseLogCatAppender(LoggerConfig.getInstance().shouldPrintLogsToConsole());
        logConfigurator.setFilePattern(ContextHolder.getContext().getResources().getString(R.string.PATTERN));
        // Integer.valueOf and Long.valueOf throw NumberFormatException if these string resources
        // are not plain integers.
        logConfigurator.setMaxBackupSize(Integer.valueOf(ContextHolder.getContext().getResources().getString(R.string.MAX_BACK_UP_LIMIT)));
        // The cap is FILE_LIMIT times FILE_SIZE squared; for example, FILE_LIMIT 5 and FILE_SIZE
        // 1024 give 5 × 1024 × 1024 = 5,242,880.
        logConfigurator.setMaxFileSize(Long.valueOf(ContextHolder.getContext().getResources().getString(R.string.FILE_LIMIT)) *
                Long.valueOf(ContextHolder.getContext().getResources().getString(R.string.FILE_SIZE)) *
                Long.valueOf(ContextHolder.getContext().getResources().getString(R.string.FILE_SIZE)));
        logConfigurator.setImmediateFlush(ContextHolder.getContext().getResources().getBoolean(R.bool.IMMEDIATE_FLUSH));
        // Applies the setup to log4j; it must follow every setter so that all of them take effect.
        logConfigurator.configure();

        return Logger.getLogger(clazz);
    }

    private static String stackTraceToString(Exception e) {
        StringWriter sw = new StringWriter();
        // Captures the same text that printStackTrace would write to standard error, causes
        // included.
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    public static void logError(String message, Exception e) {
        // The message and the stack trace go out as one error-level entry, joined by ": ".
        logger.error(message + ": " + stackTraceToString(e));
    }

    public static String getLogFileName() {
        PackageManager packageManager = ContextHolder.getContext().getPackageManager();
        android.content.pm.ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(ContextHolder.getContext().getApplicationInfo().packageName, 0);
            String fileName = packageManager.getApplicationLabel(applicationInfo).toString();
            // Only plain spaces are removed; for example, the label "My App" becomes "MyApp.log".
            fileName = fileName.replaceAll(" ", "");
            fileName = fileName.concat(".log");
            return fileName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
        return DEFAULT_LOG_FILE_NAME;
    }
}
