package com.valmeza.android.rws.ess.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.valmeza.android.rws.ess.core.ESSApplication;
import com.reflexisinc.reflexisess42.R;

import java.util.Locale;

/**
 * Device settings the app keeps: the server address and domain in the app preferences, and the
 * language of the app's resources.
 */
public class DeviceUtils {

    public static void saveAppUrl(Context context, String url) {
        ESSApplication.getInstance().getPreferences().edit().putString(context.getString(R.string.AppUrl), url).apply();
    }

    public static void saveDomainKey(Context context, String domain) {
        ESSApplication.getInstance().getPreferences().edit().putString(context.getString(R.string.DomainKey), domain).apply();
    }

    /** Sets the language of the whole application: the default locale and the application's resources. */
    public static void setAppLanguage(Context context, String languageCode) {
        Locale locale = toLocale(languageCode);
        Locale.setDefault(locale);
        applyLocale(context.getApplicationContext().getResources(), locale);
    }

    /** Sets the language of the resources of the given context, e.g. an activity. */
    public static void updateLocale(Context context, String languageCode) {
        applyLocale(context.getResources(), toLocale(languageCode));
    }

    /** "en_US" or "en-US" gives language en, country US; "fr" gives language fr alone. */
    public static Locale toLocale(String languageCode) {
        String[] parts = languageCode.split("[_-]", 2);
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    private static void applyLocale(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
