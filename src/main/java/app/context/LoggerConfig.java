/*
 * Reads the logging switches from the named preference store through the inherited getBoolean, and
 * shares one instance.
 */
package app.context;

import androidx.annotation.NonNull;

import storage.prefs.SecurePrefsReader;

public class LoggerConfig extends SecurePrefsReader {
    private static final String TAG = "$" + LoggerConfig.class.getSimpleName() + "$";
    /**
     * While the class is being initialised, instance is still null, so getInstance builds the
     * object once; later calls return that object.
     */
    private static LoggerConfig instance = getInstance();

    private LoggerConfig(@NonNull String name) {
        super(name);
    }

    public static LoggerConfig getInstance() {
        if (instance == null) {
            return new LoggerConfig("LOGGER_CONFIG_DATA");
        } else return instance;
    }

    public boolean shouldPrintLogsToConsole() {
        // Console logging stays off and file logging stays on unless the stored flags say
        // otherwise.
        return getBoolean("PRINT_LOGS_TO_CONSOLE", false);
    }

    public boolean shouldSaveLogsToFile() {
        return getBoolean("SAVE_LOGS_TO_FILE", true);
    }


}
