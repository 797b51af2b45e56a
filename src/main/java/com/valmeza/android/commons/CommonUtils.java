/*
 * Static helpers shared across the app: formatting of dates, times and placeholder strings,
 * null-tolerant emptiness checks, pixel and screen measurements, theme and session handling, and
 * ListView and view-tree utilities. The methods work independently of one another, except that
 * convertDateFormat uses isBlank for its empty check. applyTheme and clearSession read from
 * ESSApplication's singleton.
 */
package com.valmeza.android.commons;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CommonUtils {

    private static final String LOG_TAG = "$" + CommonUtils.class.getSimpleName() + "$";

    public static boolean enabled = true;


    public static String formatTimestamp(Date date)
    {
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads; the month abbreviation follows the default locale.
        return new SimpleDateFormat("dd/MMM/yyyy HH:mm:ss:SSS").format(date);
    }

    public static String getAppName(Context context) {

        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // A labelRes of 0 means the label was given as literal text, so nonLocalizedLabel is used
        // instead of a resource lookup.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    public static boolean isGoogleMapsInstalled(Context context) {
        try {
            // Only presence matters: a found package returns true and NameNotFoundException
            // returns false; flag 0 asks for no extra details.
            context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0 );
            return true;
        } catch(PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void applyTheme(Context context){
        // An unset preference means ThemeWhite, and any stored value other than the two names
        // leaves the current theme unchanged. Call this before inflating views so that the theme
        // applies to them.
        String theme = ESSApplication.getInstance().getPreferences().getString(context.getString(R.string.AppTheme), "ThemeWhite");
        if(theme.equals("ThemeBlack")){
            context.setTheme(R.style.ThemeBlack);
        }
        else if(theme.equals("ThemeWhite")){
            context.setTheme(R.style.ThemeWhite);
        }
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static boolean isBlank(String s) {
        // The literal text "null" also counts as blank, but the match is case-sensitive, so "NULL"
        // does not; whitespace-only input is blank.
        if(s == null || s.trim().length() == 0 || "null".equals(s)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isListEmpty(List<?> list) {
        if(list == null || list.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static boolean isSetEmpty(Set<?> set) {
        if(set == null || set.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        if(map == null || map.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    public static void showToast(int message_id, Context context) {

        String warningMessage = context.getResources().getString(message_id);
        Toast.makeText(context, warningMessage,
                Toast.LENGTH_SHORT).show();

    }

    public static void clearSession() {
        CookieManager.getInstance().removeSessionCookie();
        // The sync manager flushes the cookie removal before RwsNetUtil.resetClient is called.
        CookieSyncManager.createInstance(ESSApplication.getInstance()).sync();
        RwsNetUtil.resetClient();
    }

    public static View getListItemView(int position, ListView listview) {// returns an inflated view at the specified position in listview

        final int firstListItemPosition = listview.getFirstVisiblePosition();
        // Example: first visible position 10 with 5 children gives a last position of 14; position
        // 12 maps to child index 2, while position 20 lies outside, so the adapter builds a
        // detached view for it.
        final int lastListItemPosition = firstListItemPosition + listview.getChildCount() - 1;

        if (position < firstListItemPosition || position > lastListItemPosition ) {
            return listview.getAdapter().getView(position, null, listview);
        } else {
            final int childIndex = position - firstListItemPosition;
            return listview.getChildAt(childIndex);
        }
    }

    public static void removeAllChildViews(ViewGroup parent) {
        // Walks backwards so that removing a child does not shift the indices still to be visited.
        // AdapterViews are removed whole because their own children cannot be removed directly;
        // other ViewGroups are emptied recursively but stay attached.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                if (child instanceof AdapterView) {
                    parent.removeView(child);
                    continue;
                }
                // Recursive call.
                removeAllChildViews((ViewGroup) child);
            } else {
                // Actual obj. removal.
                parent.removeView(child);
            }
        }
    }

    /***<int>***
     *     ConnectionResult.SUCCESS,
     ConnectionResult.SERVICE_MISSING,
     ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED,
     ConnectionResult.SERVICE_DISABLED,
     ConnectionResult.SERVICE_INVALID.
     */
    public static boolean isGooglePlayServicesAvailable(Context activity) {
        // True only for SUCCESS; missing, disabled, outdated or invalid services all give false.
        return (GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS);
    }

    public static String convertDateFormat(String inputDate, String inputDataFormat, String outputDataFormat, Context context) {

        String convertedDate = "";

        // Blank input or "0" yields an empty string; a parse failure is logged and also yields an
        // empty string.
        if((CommonUtils.isBlank(inputDate)) || (inputDate.equals("0"))) {
            return convertedDate;
        }

        Date dateTime;

        try {
            SimpleDateFormat input = new SimpleDateFormat(inputDataFormat, Locale.getDefault());
            dateTime = input.parse(inputDate);

            SimpleDateFormat output = new SimpleDateFormat(outputDataFormat, Locale.getDefault());
            convertedDate = output.format(dateTime);

        } catch (ParseException e) {
            AppLog.error(LOG_TAG, e);
        }

        return convertedDate;
    }

    /**
     * Formats the time in (hh:mm am/pm) format
     */
    public static String formatTime(int hourOfDay, int minute) {
        String amPm;
        // Examples: (0, 5) gives 12:05 am, (12, 30) gives 12:30 pm, (15, 7) gives 03:07 pm, and
        // (9, 0) gives 09:00 am.
        if (hourOfDay == 0) {
            hourOfDay += 12;
            amPm = "AM";
        } else if (hourOfDay == 12) {
            amPm = "PM";
        } else if (hourOfDay > 12) {
            hourOfDay -= 12;
            amPm = "PM";
        } else {
            amPm = "AM";
        }
        String returnString = String.format("%02d", hourOfDay)+":"+String.format("%02d", minute)+" "+amPm;
        return returnString.toLowerCase();
    }

    public static int dpToPixelsWithContext(float dpVal, Context context ) {
        // The cast truncates, so 10 dp at density 1.5 gives 15, but 3 dp at density 1.75 gives 5,
        // not 5.25.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    public static int dpToPixels(float dpVal )
    {
       return (int) (dpVal * Resources.getSystem().getDisplayMetrics().density);
    }

    public static String formatPlaceholders( String pattern, String... arguments ) {
        for( int i=0; i<arguments.length; i++ ) {
            String argument = arguments[i];
            // Replaces each {i} with the i-th argument, in order; for example "{0} of {1}" with
            // "3" and "5" gives "3 of 5". Placeholders with no matching argument stay as written,
            // and an argument that itself contains {1} is replaced again on the next pass.
            pattern = pattern.replace( "{" + i + "}", argument );
        }
        return pattern;
    }
}
