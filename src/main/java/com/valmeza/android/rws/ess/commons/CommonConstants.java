/*
 * Holds app-wide values read once at class load: the platform's line and file separators, the
 * external storage root, and a format that prints two decimals.
 */
package com.valmeza.android.rws.ess.commons;

import android.os.Environment;

import java.text.DecimalFormat;

public class CommonConstants {
    public static String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");
    public static final String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().toString();
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("##0.00");
}
