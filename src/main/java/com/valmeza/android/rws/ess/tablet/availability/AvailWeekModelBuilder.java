/*
 * Turns a flat list of availability records into week models for display. Records are grouped by
 * requested-on value plus rotation value. The first record of a group creates its week model,
 * copies the header fields, and builds seven empty day models and a non-working-day map. Every
 * record of the group, the first included, then fills day windows through applyDayAvailability.
 * Day positions 1 to 7 start at the day number stored in ESSGlobalData under WEEK_START, and both
 * methods map positions to days the same way.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.content.Context;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.model.ESSAvailDayModel;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModelList;
import com.valmeza.android.rws.ess.tablet.availability.model.AvailabilityRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AvailWeekModelBuilder {

    private static final String LOG_TAG = "ka";

    /**
     * Returns one week model per distinct requested-on and rotation pair, in the order the pairs
     * first appear. An empty record list yields an empty week list.
     */
    protected static ESSAvailWeekModelList buildWeekModels(List<AvailabilityRecord> records, Context context) {
        ESSAvailWeekModelList weekModelList = new ESSAvailWeekModelList();

        List<ESSAvailWeekModel> weekModelsList = new ArrayList<>(7);

        Map<String, ESSAvailWeekModel> weekModels = new LinkedHashMap<>();

        int numInts = records.size();

        for (int i = 0; i < numInts; i++) {

            AvailabilityRecord availModel = records.get(i);

            String keyRequestedOn = String.valueOf(availModel.getRequestedOn());

            int rotationVal = availModel.getRotationValue();
            // Group key: requested-on value 500 with rotation 2 gives "500_2". Records sharing
            // both values land in the same week model.
            String key = keyRequestedOn + "_" + rotationVal;

            ESSAvailWeekModel essAvailWeekModel;
            // Only the first record of a group sets status, type, request number, dates and
            // reason. Later records with the same key add day windows but never change these
            // header fields.
            if (weekModels.get(key) != null) {
                essAvailWeekModel = weekModels.get(key);
            } else {
                essAvailWeekModel = new ESSAvailWeekModel();
                essAvailWeekModel.setStatus(availModel.getRequestStatusCode());
                essAvailWeekModel.setType(availModel.getPermTempIndicator());

                essAvailWeekModel.setRotationValue(rotationVal);
                essAvailWeekModel.setRequestedOn(String.valueOf(keyRequestedOn));
                essAvailWeekModel.setRequestNo(availModel.getRequestNo());

                // The effective date string is stored as an int, so it must be all digits. A
                // non-numeric value throws NumberFormatException, which is not caught in this
                // method.
                essAvailWeekModel.setEffDateSkey(Integer.parseInt(availModel.getEffectiveDate()));
                essAvailWeekModel.setEndDateSkey(availModel.getEndDate());

                essAvailWeekModel.setReasonCd(availModel.getReasonCode());

                List<ESSAvailDayModel> avlnIfoList = new ArrayList<>();
                // Keyed by display position m (1 is the configured first day), not by the day
                // number that selects the flag.
                HashMap<Integer, Boolean> nonWorkingDaysMap = new HashMap<>();
                for (int m = 1; m <= 7; (m)++) {
                    ESSAvailDayModel dayModel = new ESSAvailDayModel();
                    avlnIfoList.add(dayModel);

                    // day number of this position, counted from the configured first day of the week
                    int dayOfWeek = m - 1 + ESSGlobalData.getInstance().getInt("WEEK_START") >= 8
                            ? (ESSGlobalData.getInstance().getInt("WEEK_START") + m) % 8
                            : ESSGlobalData.getInstance().getInt("WEEK_START") + m - 1;

                    // Holds the record's isNonWorkDay flag for the day. Worked example of the
                    // mapping above with WEEK_START 3: positions 1 to 5 give days 3 to 7, position
                    // 6 gives (3+6)%8 = 1, and position 7 gives 2. With WEEK_START 1, positions
                    // map straight to days 1 to 7. A day number outside 1 to 7 matches no case, so
                    // the flag stays false.
                    boolean availableDay = false;
                    switch (dayOfWeek) {
                        case 1:
                            availableDay = availModel.isNonWorkDay01();
                            break;
                        case 2:
                            availableDay = availModel.isNonWorkDay02();
                            break;
                        case 3:
                            availableDay = availModel.isNonWorkDay03();
                            break;
                        case 4:
                            availableDay = availModel.isNonWorkDay04();
                            break;
                        case 5:
                            availableDay = availModel.isNonWorkDay05();
                            break;
                        case 6:
                            availableDay = availModel.isNonWorkDay06();
                            break;
                        case 7:
                            availableDay = availModel.isNonWorkDay07();
                            break;
                    }
                    nonWorkingDaysMap.put(m, availableDay);

                }
                essAvailWeekModel.setAvailList(avlnIfoList);
                essAvailWeekModel.setNonWorkDayMap(nonWorkingDaysMap);
            }

            // Runs for every record, including the one that just created the group, so each record
            // of a group writes its windows into the same seven day models.
            List<ESSAvailDayModel> avlnIfoList = essAvailWeekModel.getAvailList();
            avlnIfoList = applyDayAvailability(avlnIfoList, availModel, context);
            essAvailWeekModel.setAvailList(avlnIfoList);

            // Re-putting an existing key stores the same instance, and a LinkedHashMap leaves that
            // key's position unchanged.
            weekModels.put(key, essAvailWeekModel);

        }

        Set set = weekModels.entrySet();
        Iterator weekI = set.iterator();
        while (weekI.hasNext()) {
            Map.Entry mEntry = (Map.Entry) weekI.next();
            weekModelsList.add((ESSAvailWeekModel) mEntry.getValue());
        }

        weekModelList.setAvailWeekModelList(weekModelsList);

        return weekModelList;
    }

    /**
     * Writes one record's two daily windows into the seven day models in place and returns the
     * same list. The record's indicator decides which fields are filled: base, preferred or
     * on-call. Records with different indicators in one group therefore fill different fields of
     * the same day models. Any exception, including a list shorter than seven, is logged, and the
     * partly filled list is returned.
     */
    private static List<ESSAvailDayModel> applyDayAvailability(List<ESSAvailDayModel> availList, AvailabilityRecord avlDetail, Context context) {
        try {
            String basePrefOcIndicator = avlDetail.getBasePrefOcIndicator();

            for (int m = 1; m <= 7; (m)++) {
                // Expects position m at index m-1, as built by buildWeekModels.
                ESSAvailDayModel dayModel = availList.get(m - 1);

                int avail1Strt = 0;
                int avail2Strt = 0;
                int avail1Duration = 0;
                int avail2Duration = 0;
                // day number of this position, counted from the configured first day of the week
                int dayOfWeek = m - 1 + ESSGlobalData.getInstance().getInt("WEEK_START") >= 8
                        ? (ESSGlobalData.getInstance().getInt("WEEK_START") + m) % 8
                        : ESSGlobalData.getInstance().getInt("WEEK_START") + m - 1;
                // Picks the start and duration for each of the day's two windows. A day number
                // with no case leaves all four at zero, so nothing is written for that day.
                switch (dayOfWeek) {
                    case 1:
                        avail1Strt = avlDetail.getStart011();
                        avail2Strt = avlDetail.getStart012();
                        avail1Duration = avlDetail.getDuration011();
                        avail2Duration = avlDetail.getDuration012();
                        break;
                    case 2:
                        avail1Strt = avlDetail.getStart021();
                        avail2Strt = avlDetail.getStart022();
                        avail1Duration = avlDetail.getDuration021();
                        avail2Duration = avlDetail.getDuration022();
                        break;
                    case 3:
                        avail1Strt = avlDetail.getStart031();
                        avail2Strt = avlDetail.getStart032();
                        avail1Duration = avlDetail.getDuration031();
                        avail2Duration = avlDetail.getDuration032();
                        break;
                    case 4:
                        avail1Strt = avlDetail.getStart041();
                        avail2Strt = avlDetail.getStart042();
                        avail1Duration = avlDetail.getDuration041();
                        avail2Duration = avlDetail.getDuration042();
                        break;
                    case 5:
                        avail1Strt = avlDetail.getStart051();
                        avail2Strt = avlDetail.getStart052();
                        avail1Duration = avlDetail.getDuration051();
                        avail2Duration = avlDetail.getDuration052();
                        break;
                    case 6:
                        avail1Strt = avlDetail.getStart061();
                        avail2Strt = avlDetail.getStart062();
                        avail1Duration = avlDetail.getDuration061();
                        avail2Duration = avlDetail.getDuration062();
                        break;
                    case 7:
                        avail1Strt = avlDetail.getStart071();
                        avail2Strt = avlDetail.getStart072();
                        avail1Duration = avlDetail.getDuration071();
                        avail2Duration = avlDetail.getDuration072();
                        break;
                }

                // An indicator other than BA, PR or OC writes nothing for this record.
                if ("BA".equals(basePrefOcIndicator)) { // BASE availability
                    // Availability Window 1
                    if (avail1Duration > 0) {
                        // End is start plus duration, both stored as strings: start 540 with
                        // duration 480 gives "540" and "1020". A window with zero or negative
                        // duration is skipped, so values set by an earlier record of the group
                        // stay.
                        dayModel.setBaseAvl1Strt(String.valueOf(avail1Strt));
                        dayModel.setBaseAvl1End(String.valueOf(avail1Strt + avail1Duration));
                    }
                    // Availability Window 2
                    if (avail2Duration > 0) {
                        dayModel.setBaseAvl2Strt(String.valueOf(avail2Strt));
                        dayModel.setBaseAvl2End(String.valueOf(avail2Strt + avail2Duration));

                    }
                } else if ("PR".equals(basePrefOcIndicator)) { // PR availability
                    // Availability Window 1
                    if (avail1Duration > 0) {
                        dayModel.setPrefAvl1Strt(String.valueOf(avail1Strt));
                        dayModel.setPrefAvl1End(String.valueOf(avail1Strt + avail1Duration));
                    }
                    // Availability Window 2
                    if (avail2Duration > 0) {
                        dayModel.setPrefAvl2Strt(String.valueOf(avail2Strt));
                        dayModel.setPrefAvl2End(String.valueOf(avail2Strt + avail2Duration));
                    }
                } else if ("OC".equals(basePrefOcIndicator)) { // OC availability
                    // Availability Window 1
                    if (avail1Duration > 0) {
                        dayModel.setOnCallAvl1Strt(String.valueOf(avail1Strt));
                        dayModel.setOnCallAvl1End(String.valueOf(avail1Strt + avail1Duration));
                    }
                    // Availability Window 2
                    if (avail2Duration > 0) {
                        dayModel.setOnCallAvl2Strt(String.valueOf(avail2Strt));
                        dayModel.setOnCallAvl2End(String.valueOf(avail2Strt + avail2Duration));
                    }
                }

            }
        } catch (Exception e) {
            // Logging instead of rethrowing lets buildWeekModels go on to the next record.
            AppLog.warn(LOG_TAG, e);
        }
        return availList;
    }
}
