/*
 * Applies a store lookup result to the clock screen. With status code 1, it records the store id,
 * shows the store name, resolves the store's time zone, points the fragment's four shared date
 * formats at it, and prints the current date and time. Otherwise, an enabled geo override falls
 * back to the associate's home unit and the unit time zone from global data; without the override,
 * location updates stop and the not-in-store banner shows. Both display paths end by running
 * refreshTask and then loading store details.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.view.View;

import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.model.ESSStoreSearchDao;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

class StoreInfoCallback extends ApiCallback<ESSStoreSearchDao> {
    final TimeClockFragment fragment;

    StoreInfoCallback(TimeClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ESSStoreSearchDao storeSearchDao) {

        // Only statusCode 1 counts as being in a store; every other value takes the else branch.
        if (storeSearchDao.getStatusCode() == 1) {
            fragment.geoStoreId = storeSearchDao.getStoreId();

            // With id 12 and name X, the label reads "<prefix> X" when the id is already part of
            // the name, and "<prefix> 12 - X" otherwise.
            boolean isUnitIdPartOfUnitName = ESSDataLookups.isUnitIdPartOfUnitName();
            if(isUnitIdPartOfUnitName){
                fragment.storeNameView.setText(
                        String.format("%s %s", fragment.getString(R.string.R_1000000000793), storeSearchDao.getStoreName()));
            }else{
                fragment.storeNameView.setText(
                        String.format("%s %s - %s", fragment.getString(R.string.R_1000000000793), storeSearchDao.getStoreId(), storeSearchDao.getStoreName()));
            }
            // Calendar.getInstance() starts in the device's default zone, which is kept when the
            // store sends no zone.
            Calendar cal = Calendar.getInstance();
            // Blank zone text keeps the device zone rather than calling TimeZone.getTimeZone with
            // it.
            if (!CommonUtils.isBlank(storeSearchDao.getTimeZone())) {
                fragment.timeZoneId = storeSearchDao.getTimeZone();
                // Map short zone names to ids TimeZone understands
                switch (fragment.timeZoneId) {
                    case "PST":
                        fragment.timeZoneId = "America/Los_Angeles";
                        break;
                    case "CST":
                        fragment.timeZoneId = "America/Chicago";
                        break;
                    case "AST":
                        fragment.timeZoneId = "GMT-4";
                        break;
                    case "IST":
                        fragment.timeZoneId = "Asia/Kolkata";
                        break;
                }
                // Stored on the fragment as well as applied to cal, so code outside this callback
                // sees the same zone.
                fragment.timeZone = TimeZone.getTimeZone(fragment.timeZoneId);
                cal.setTimeZone(fragment.timeZone);
            } else {
                fragment.timeZone = cal.getTimeZone();
                cal.setTimeZone(fragment.timeZone);
            }

            // cal.getTime() is the same instant whatever the zone; the zone only matters through
            // the formatters set next.
            fragment.currentTime = cal.getTime();

            // All four formatters are switched before any formatting, otherwise the date and time
            // would show in whatever zone each last had.
            fragment.dateFormat.setTimeZone(fragment.timeZone);
            fragment.amPmFormat.setTimeZone(fragment.timeZone);
            fragment.hour12Format.setTimeZone(fragment.timeZone);
            fragment.hour24Format.setTimeZone(fragment.timeZone);
            String formattedDate = fragment.dateFormat.format(fragment.currentTime);
            fragment.dateDayView.setText(formattedDate);

            // Only the exact property value "Y" selects 24-hour display; a missing property falls
            // to the 12-hour branch and shows the AM/PM view.
            if ("Y".equals(AppGlobals.properties.getProperty(fragment.getString(R.string.USE_24HR_FMT)))) {
                String timeOfDay = fragment.hour24Format.format(fragment.currentTime);
                fragment.timeView.setText(timeOfDay);
                fragment.amPmView.setVisibility(View.GONE);
            } else {
                String timeOfDay = fragment.hour12Format.format(fragment.currentTime);
                fragment.timeView.setText(timeOfDay);

                // The AM/PM markers are forced to lower-case "am" and "pm" on top of the default
                // locale's symbols, so an afternoon time shows "pm" in amPmView.
                DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
                symbols.setAmPmStrings(new String[]{"am", "pm"});
                fragment.amPmFormat.setDateFormatSymbols(symbols);
                String amPm = fragment.amPmFormat.format(fragment.currentTime);
                fragment.amPmView.setText(amPm);
                fragment.amPmView.setVisibility(View.VISIBLE);
            }

            // refreshTask runs right away on this thread, before loadStoreDetails is called.
            fragment.refreshTask.run();
            fragment.loadStoreDetails();
        } else {
            // Not in a store today, let's see if we need to override
            if (fragment.geoOverrideEnabled) {
                fragment.storeNameView.setText(fragment.getString(R.string.R_1000000000805));

                Calendar cal = Calendar.getInstance();
                try {
                    // The unit zone comes from global data under UNIT_TIME_ZONE and is resolved
                    // with the same abbreviation mapping as above.
                    String timeZone = ESSGlobalData.getInstance().getString("UNIT_TIME_ZONE");
                    if (!CommonUtils.isBlank(timeZone)) {
                        fragment.timeZoneId = ESSGlobalData.getInstance().getString("UNIT_TIME_ZONE");

                        // Map short zone names to ids TimeZone understands
                        switch (fragment.timeZoneId) {
                            case "PST":
                                fragment.timeZoneId = "America/Los_Angeles";
                                break;
                            case "CST":
                                fragment.timeZoneId = "America/Chicago";
                                break;
                            case "AST":
                                fragment.timeZoneId = "GMT-4";
                                break;
                            case "IST":
                                fragment.timeZoneId = "Asia/Kolkata";
                                break;
                        }
                        // Only this branch maps US/Mountain, to its region zone America/Denver.
                        if (fragment.timeZoneId.equals("US/Mountain")) {
                            fragment.timeZoneId = "America/Denver";
                        }
                        fragment.timeZone = TimeZone.getTimeZone(fragment.timeZoneId);

                        cal.setTimeZone(fragment.timeZone);
                    } else {
                        fragment.timeZone = cal.getTimeZone();
                        cal.setTimeZone(fragment.timeZone);
                    }
                    // Runs only after the zone is set; if reading associateDetails throws, the
                    // catch below resets the zone to the device default even when one was already
                    // resolved, and geoStoreId keeps its earlier value.
                    fragment.geoStoreId = fragment.associateDetails.getHomeUnitId();
                } catch (Exception e) {
                    // Any failure in the block above is logged as a warning, and the device zone
                    // is used instead.
                    AppLog.warn(TimeClockFragment.TAG, e);
                    fragment.timeZone = cal.getTimeZone();
                    cal.setTimeZone(fragment.timeZone);
                }

                // From here, the display steps mirror the in-store branch, using whichever zone
                // was settled above.
                fragment.currentTime = cal.getTime();
                fragment.dateFormat.setTimeZone(fragment.timeZone);
                fragment.amPmFormat.setTimeZone(fragment.timeZone);
                fragment.hour12Format.setTimeZone(fragment.timeZone);
                fragment.hour24Format.setTimeZone(fragment.timeZone);
                String formattedDate = fragment.dateFormat.format(fragment.currentTime);
                fragment.dateDayView.setText(formattedDate);

                if ("Y".equals(AppGlobals.properties.getProperty(fragment.getString(R.string.USE_24HR_FMT)))) {
                    String timeOfDay = fragment.hour24Format.format(fragment.currentTime);
                    fragment.timeView.setText(timeOfDay);
                    fragment.amPmView.setVisibility(View.GONE);
                } else {
                    String timeOfDay = fragment.hour12Format.format(fragment.currentTime);
                    fragment.timeView.setText(timeOfDay);

                    DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
                    symbols.setAmPmStrings(new String[]{"am", "pm"});
                    fragment.amPmFormat.setDateFormatSymbols(symbols);
                    String amPm = fragment.amPmFormat.format(fragment.currentTime);
                    fragment.amPmView.setText(amPm);
                    fragment.amPmView.setVisibility(View.VISIBLE);
                }

                // As in the in-store branch, refreshTask runs before loadStoreDetails.
                fragment.refreshTask.run();
                fragment.loadStoreDetails();
            } else {
                // no override, and not in a store, simply show not in store banner
                fragment.stopLocationUpdates();
                fragment.storeNameView.setText(fragment.getString(R.string.R_1000000000794));
                fragment.showNotInStore();
            }
        }
    }
}
