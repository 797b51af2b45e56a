/*
 * Merges three kinds of calendar entries (blackout or holiday days, store special events and
 * recurring meetings) into one map from numeric day key strings to lists of display records. Each
 * static method takes the map built so far and writes only keys whose parsed value lies between
 * the parsed week start and week end keys, inclusive. It then returns the same map object, so
 * calls can be chained, each appending to lists that earlier calls left. Day keys are treated as
 * plain integers: a span is walked by adding one per step, and map keys are those integers turned
 * back into strings. The week bounds must parse as integers, or Integer.parseInt throws
 * NumberFormatException.
 */
package app.ess.calendar;

import app.collections.CollectionUtil;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSBlackoutDayData;
import com.valmeza.android.rws.ess.model.ESSBlackoutDayList;
import com.valmeza.android.rws.ess.model.ESSDayTypeByCategory;
import com.valmeza.android.rws.ess.model.ESSDisplayEventsData;
import com.valmeza.android.rws.ess.model.ESSMeetingsDetailsData;
import com.valmeza.android.rws.ess.model.ESSMeetingsDetailsMap;
import com.valmeza.android.rws.ess.model.ESSSpecialEventData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CalendarEventMerger {

    /**
     * Expands every blackout entry into one display record per covered day key. A category found
     * in modifiedHashMap takes its description and blackout flag from there, and the record is
     * kept only when it fits dominantEvent's mode. Otherwise the entry is kept only when its
     * category equals dominantEvent. Existing lists are copied before appending, so lists already
     * in the map are replaced rather than changed. dominantEvent must be non-null whenever an
     * entry's category is not in modifiedHashMap, since equals is called on it.
     */
    public static Map<String, ArrayList<ESSDisplayEventsData>> mergeBlackoutDays(ESSBlackoutDayList list, String dominantEvent, Map<String, ArrayList<ESSDisplayEventsData>> events, String weekStartSkey, String weekEndSkey, HashMap<String, ESSDayTypeByCategory> modifiedHashMap) {
        for (int i = 0; i < list.getBlackoutDayList().size(); i++) {
            ESSBlackoutDayData day = list.getBlackoutDayList().get(i);

            // The override lookup applies only when modifiedHashMap has entries; an empty or
            // unmatched map falls through to the dominantEvent comparison below.
            if (!CollectionUtil.isEmptyMap(modifiedHashMap) && modifiedHashMap.containsKey(day.getCategory())) {
                ESSDayTypeByCategory category = modifiedHashMap.get(day.getCategory());
                // A one-day entry has equal from and to keys and produces exactly one record.
                if (day.getFromDateSkey() == day.getToDateSkey()) {
                    ArrayList<ESSDisplayEventsData> eventsList = new ArrayList<>();
                    ESSDisplayEventsData data = new ESSDisplayEventsData();
                    data.setCategory(day.getCategory());
                    data.setFromDateSkey(day.getFromDateSkey());
                    data.setToDateSkey(day.getToDateSkey());
                    data.setHoliday(true);
                    if (!CommonUtils.isBlank(category.getDescription())) {
                        data.setCategoryName(category.getDescription());
                    }
                    // The blackout flag is set only when the category gives a non-blank value:
                    // text that upper-cases to "Y" turns it on, any other text turns it off, and a
                    // blank value leaves the record's default.
                    if (!CommonUtils.isBlank(category.getBlackOut())) {
                        data.setBlackout(category.getBlackOut().toUpperCase(Locale.getDefault()).equals("Y"));
                    }
                    if (!CollectionUtil.isEmptyMap(events) && events.containsKey("" + day.getFromDateSkey())) {
                        eventsList = events.get("" + day.getFromDateSkey());
                    }
                    // Copying means a record added here never appears in a list that an earlier
                    // caller still holds.
                    ArrayList<ESSDisplayEventsData> tempList = new ArrayList<>(eventsList);
                    // Mode "B" keeps only blackout categories and mode "A" keeps only non-blackout
                    // ones. Any other dominantEvent adds nothing, yet the copied list is still
                    // stored below, so an in-range day with no prior entry ends up with an empty
                    // list.
                    if ("B".equals(dominantEvent) && data.isBlackout()) {
                        tempList.add(data);
                    } else if ("A".equals(dominantEvent) && !data.isBlackout()) {
                        tempList.add(data);
                    }
                    // Days outside the week bounds are dropped; with week keys 100 to 106, a day
                    // key of 107 is skipped.
                    if (day.getFromDateSkey() >= Integer.parseInt(weekStartSkey) && day.getFromDateSkey() <= Integer.parseInt(weekEndSkey)) {
                        events.put("" + day.getFromDateSkey(), tempList);
                    }
                } else {
                    // The span includes both ends: from 105 to 107 gives numberOfDays 2, and the
                    // loop runs for 105, 106 and 107. If to is below from, the difference is
                    // negative and the loop runs zero times.
                    int numberOfDays = day.getToDateSkey() - day.getFromDateSkey();
                    for (int j = 0; j <= numberOfDays; j++) {
                        ArrayList<ESSDisplayEventsData> eventsList = new ArrayList<>();
                        ESSDisplayEventsData data = new ESSDisplayEventsData();
                        data.setCategory(day.getCategory());
                        data.setFromDateSkey((day.getFromDateSkey() + j));
                        data.setToDateSkey((day.getFromDateSkey() + j));
                        data.setHoliday(true);
                        if (!CommonUtils.isBlank(category.getDescription())) {
                            data.setCategoryName(category.getDescription());
                        }
                        if (!CommonUtils.isBlank(category.getBlackOut())) {
                            data.setBlackout(category.getBlackOut().toUpperCase(Locale.getDefault()).equals("Y"));
                        }
                        if (!CollectionUtil.isEmptyMap(events) && events.containsKey("" + (day.getFromDateSkey() + j))) {
                            eventsList = events.get("" + (day.getFromDateSkey() + j));
                        }
                        ArrayList<ESSDisplayEventsData> tempList = new ArrayList<>(eventsList);
                        if ("B".equals(dominantEvent) && data.isBlackout()) {
                            tempList.add(data);
                        } else if ("A".equals(dominantEvent) && !data.isBlackout()) {
                            tempList.add(data);
                        }
                        // Each day of a span is checked against the week on its own, so a span
                        // crossing a week edge contributes only its in-range days.
                        if ((day.getFromDateSkey() + j) >= Integer.parseInt(weekStartSkey) && (day.getFromDateSkey() + j) <= Integer.parseInt(weekEndSkey)) {
                            events.put("" + (day.getFromDateSkey() + j), tempList);
                        }
                    }
                }
            } else if (dominantEvent.equals(day.getCategory())) {
                if (day.getFromDateSkey() == day.getToDateSkey()) {
                    ArrayList<ESSDisplayEventsData> eventsList = new ArrayList<>();
                    ESSDisplayEventsData data = new ESSDisplayEventsData();
                    data.setCategory(day.getCategory());
                    data.setFromDateSkey(day.getFromDateSkey());
                    data.setToDateSkey(day.getToDateSkey());
                    data.setHoliday(true);
                    if (!CollectionUtil.isEmptyMap(events) && events.containsKey("" + day.getFromDateSkey())) {
                        eventsList = events.get("" + day.getFromDateSkey());
                    }
                    ArrayList<ESSDisplayEventsData> tempList = new ArrayList<>(eventsList);
                    tempList.add(data);
                    if (day.getFromDateSkey() >= Integer.parseInt(weekStartSkey) && day.getFromDateSkey() <= Integer.parseInt(weekEndSkey)) {
                        events.put("" + day.getFromDateSkey(), tempList);
                    }
                } else {
                    int numberOfDays = day.getToDateSkey() - day.getFromDateSkey();
                    for (int j = 0; j <= numberOfDays; j++) {
                        ArrayList<ESSDisplayEventsData> eventsList = new ArrayList<>();
                        ESSDisplayEventsData data = new ESSDisplayEventsData();
                        data.setCategory(day.getCategory());
                        data.setFromDateSkey((day.getFromDateSkey() + j));
                        data.setToDateSkey((day.getFromDateSkey() + j));
                        data.setHoliday(true);
                        if (!CollectionUtil.isEmptyMap(events) && events.containsKey("" + (day.getFromDateSkey() + j))) {
                            eventsList = events.get("" + (day.getFromDateSkey() + j));
                        }
                        ArrayList<ESSDisplayEventsData> tempList = new ArrayList<>(eventsList);
                        tempList.add(data);
                        if ((day.getFromDateSkey() + j) >= Integer.parseInt(weekStartSkey) && (day.getFromDateSkey() + j) <= Integer.parseInt(weekEndSkey)) {
                            events.put("" + (day.getFromDateSkey() + j), tempList);
                        }
                    }
                }
            }
        }
        return events;
    }

    /**
     * Adds store special events from a map keyed first by store event category and then by day
     * key. Only categories "ST01" and "RX01" produce a record, tagged with category "E" and
     * carrying start time and duration. Unlike mergeBlackoutDays, an existing list is appended to
     * in place rather than copied.
     */
    public static Map<String, ArrayList<ESSDisplayEventsData>> mergeSpecialEvents(Map<String, Map<String, ESSSpecialEventData>> specialEventsDataMap, Map<String, ArrayList<ESSDisplayEventsData>> events, String weekStartSkey, String weekEndSkey) {
        for (Map.Entry<String, Map<String, ESSSpecialEventData>> eventMap : specialEventsDataMap.entrySet()) {
            String key = eventMap.getKey();
            // A null inner map for a category is skipped entirely.
            if (eventMap.getValue() != null) {
                for (Map.Entry<String, ESSSpecialEventData> essSpecialEventDataMap : eventMap.getValue().entrySet()) {
                    String dateSkey = essSpecialEventDataMap.getKey();
                    ArrayList<ESSDisplayEventsData> eventsList = new ArrayList<>();
                    ESSSpecialEventData essSpecialEventData = essSpecialEventDataMap.getValue();
                    ESSDisplayEventsData displayEventsData = new ESSDisplayEventsData();
                    displayEventsData.setEvent(true);
                    displayEventsData.setStartTime(essSpecialEventData.getStartTime());
                    displayEventsData.setDuration(essSpecialEventData.getDuration());
                    displayEventsData.setCategory("E");
                    displayEventsData.setStoreEventCategory(key);
                    displayEventsData.setEvent(true);
                    // The list taken from the map is the same object, so the add below changes the
                    // map's list even for a day outside the week, where the put is skipped.
                    if (events.containsKey(dateSkey)) {
                        eventsList = events.get(dateSkey);
                    }
                    // For any other category no record is added, but for an in-range day key not
                    // yet present the put below still stores an empty list.
                    if ("ST01".equals(displayEventsData.getStoreEventCategory()) || "RX01".equals(displayEventsData.getStoreEventCategory())) {
                        eventsList.add(displayEventsData);
                    }
                    // The inner key must parse as an integer, or Integer.parseInt throws
                    // NumberFormatException.
                    if (Integer.parseInt(dateSkey) >= Integer.parseInt(weekStartSkey) && Integer.parseInt(dateSkey) <= Integer.parseInt(weekEndSkey)) {
                        events.put(dateSkey, eventsList);
                    }
                }
            }
        }
        return events;
    }

    /**
     * Adds recurring meetings, category "M", for the days they fall on in the given week.
     * Frequency 7 fills consecutive days, 8 fills the five keys after the week start, and 9 fills
     * the week start key and the key six after it. Any other value is taken as an offset from the
     * week start for a single record. Existing lists are appended to in place.
     */
    public static Map<String, ArrayList<ESSDisplayEventsData>> mergeMeetings(ESSMeetingsDetailsMap meetingsDetails, Map<String, ArrayList<ESSDisplayEventsData>> essDisplayEventsDataMap, String weekStartSkey, String weekEndSkey) {
        for (Map.Entry<String, ESSMeetingsDetailsData> meetingsDetailsData : meetingsDetails.getMeetingsDetailsMap().entrySet()) {
            ESSMeetingsDetailsData data = meetingsDetailsData.getValue();
            // Only two cases pass: the meeting spans the whole week or lies wholly inside it. A
            // meeting that overlaps only one edge of the week adds nothing; for example, effDate
            // 98 and endDate 103 against week 100 to 106.
            if ((data.getEffDate() <= Integer.parseInt(weekStartSkey) && Integer.parseInt(weekEndSkey) <= data.getEndDate()) || (data.getEffDate() >= Integer.parseInt(weekStartSkey) && Integer.parseInt(weekEndSkey) >= data.getEndDate())) { //Checking whether date range lies in the range of effDate and endDate
                // Seven passes cover a full week of keys when the meeting spans the whole week,
                // for example 100 through 106.
                int noOfDays = 7;
                if (data.getFrequency() == 7) { //Checking whether frequency is daily
                    ArrayList<ESSDisplayEventsData> eventsList;
                    int firstDaySkey = Integer.parseInt(weekStartSkey);
                    // For a meeting inside the week, passes equal endDate minus effDate plus one,
                    // starting at effDate. For example, effDate 103 and endDate 105 give 3.
                    if (data.getEffDate() >= Integer.parseInt(weekStartSkey) && Integer.parseInt(weekEndSkey) >= data.getEndDate()) {
                        noOfDays = data.getEndDate() - data.getEffDate() + 1;
                        firstDaySkey = data.getEffDate();
                    }
                    for (int i = 0; i < noOfDays; i++) {
                        eventsList = new ArrayList<>();
                        ESSDisplayEventsData displayEventsData = new ESSDisplayEventsData();
                        displayEventsData.setEvent(true);
                        displayEventsData.setStartTime(data.getStartTime());
                        displayEventsData.setDuration(data.getDuration());
                        displayEventsData.setPreAsgnId(data.getPreAsgnId());
                        displayEventsData.setPreAsgnName(data.getPreAsgnName());
                        displayEventsData.setCategory("M");
                        displayEventsData.setPreassign(true);
                        String key = String.valueOf(firstDaySkey + i);
                        if (essDisplayEventsDataMap.containsKey(key)) {
                            eventsList = essDisplayEventsDataMap.get(key);
                        }
                        eventsList.add(displayEventsData);
                        // With noOfDays fixed at 7, a week shorter than seven keys drops the
                        // passes past weekEndSkey here.
                        if (Integer.parseInt(key) >= Integer.parseInt(weekStartSkey) && Integer.parseInt(key) <= Integer.parseInt(weekEndSkey)) {
                            essDisplayEventsDataMap.put(key, eventsList);
                        }
                    }
                } else if (data.getFrequency() == 8) { //Checking whether frequency is weekdays
                    // Passes 1 to 5 target the keys one to five after the week start, for example
                    // 101 to 105 for a week starting at 100; the week start key itself gets
                    // nothing.
                    for (int i = 1; i <= 5; i++) {
                        ArrayList<ESSDisplayEventsData> eventsList = new ArrayList<>();
                        ESSDisplayEventsData displayEventsData = new ESSDisplayEventsData();
                        displayEventsData.setEvent(true);
                        displayEventsData.setStartTime(data.getStartTime());
                        displayEventsData.setDuration(data.getDuration());
                        displayEventsData.setPreAsgnId(data.getPreAsgnId());
                        displayEventsData.setPreAsgnName(data.getPreAsgnName());
                        displayEventsData.setCategory("M");
                        displayEventsData.setPreassign(true);
                        String key = String.valueOf(Integer.parseInt(weekStartSkey) + i);
                        if (essDisplayEventsDataMap.containsKey(key)) {
                            eventsList = essDisplayEventsDataMap.get(key);
                        }
                        eventsList.add(displayEventsData);
                        if (Integer.parseInt(key) >= Integer.parseInt(weekStartSkey) && Integer.parseInt(key) <= Integer.parseInt(weekEndSkey)) {
                            essDisplayEventsDataMap.put(key, eventsList);
                        }
                    }
                } else if (data.getFrequency() == 9) { //Checking whether frequency is weekend
                    // Weekend records, like the weekly ones below, do not set the preassign flag,
                    // while the daily and weekday records above do.
                    ArrayList<ESSDisplayEventsData> eventsList = new ArrayList<>();
                    ESSDisplayEventsData displayEventsData = new ESSDisplayEventsData();
                    displayEventsData.setEvent(true);
                    displayEventsData.setStartTime(data.getStartTime());
                    displayEventsData.setDuration(data.getDuration());
                    displayEventsData.setPreAsgnId(data.getPreAsgnId());
                    displayEventsData.setPreAsgnName(data.getPreAsgnName());
                    displayEventsData.setCategory("M");
                    String key = String.valueOf(Integer.parseInt(weekStartSkey));
                    if (essDisplayEventsDataMap.containsKey(key)) {
                        eventsList = essDisplayEventsDataMap.get(key);
                    }
                    eventsList.add(displayEventsData);
                    if (Integer.parseInt(key) >= Integer.parseInt(weekStartSkey) && Integer.parseInt(key) <= Integer.parseInt(weekEndSkey)) {
                        essDisplayEventsDataMap.put(key, eventsList);
                    }

                    ArrayList<ESSDisplayEventsData> weekEndEventsList = new ArrayList<>();
                    ESSDisplayEventsData weekEndEventData = new ESSDisplayEventsData();
                    weekEndEventData.setEvent(true);
                    weekEndEventData.setStartTime(data.getStartTime());
                    weekEndEventData.setDuration(data.getDuration());
                    weekEndEventData.setPreAsgnId(data.getPreAsgnId());
                    weekEndEventData.setPreAsgnName(data.getPreAsgnName());
                    weekEndEventData.setCategory("M");
                    // The second record goes six keys after the week start, for example 106 for a
                    // week starting at 100, and is stored only if weekEndSkey reaches that far.
                    String weekEndKey = String.valueOf(Integer.parseInt(weekStartSkey) + 6);
                    if (essDisplayEventsDataMap.containsKey(weekEndKey)) {
                        weekEndEventsList = essDisplayEventsDataMap.get(weekEndKey);
                    }
                    weekEndEventsList.add(weekEndEventData);
                    if (Integer.parseInt(weekEndKey) >= Integer.parseInt(weekStartSkey) && Integer.parseInt(weekEndKey) <= Integer.parseInt(weekEndSkey)) {
                        essDisplayEventsDataMap.put(weekEndKey, weekEndEventsList);
                    }
                } else { //Checking whether frequency is weekly
                    ArrayList<ESSDisplayEventsData> eventsList = new ArrayList<>();
                    ESSDisplayEventsData displayEventsData = new ESSDisplayEventsData();
                    displayEventsData.setEvent(true);
                    displayEventsData.setStartTime(data.getStartTime());
                    displayEventsData.setDuration(data.getDuration());
                    displayEventsData.setPreAsgnId(data.getPreAsgnId());
                    displayEventsData.setPreAsgnName(data.getPreAsgnName());
                    displayEventsData.setCategory("M");
                    // Any other frequency is added to the week start to pick one day: frequency 3
                    // with week start 100 gives key 103. A value that lands outside the week
                    // stores nothing, though a list already held under that key still receives the
                    // record.
                    String key = String.valueOf(Integer.parseInt(weekStartSkey) + data.getFrequency());
                    if (essDisplayEventsDataMap.containsKey(key)) {
                        eventsList = essDisplayEventsDataMap.get(key);
                    }
                    eventsList.add(displayEventsData);
                    if (Integer.parseInt(key) >= Integer.parseInt(weekStartSkey) && Integer.parseInt(key) <= Integer.parseInt(weekEndSkey)) {
                        essDisplayEventsDataMap.put(key, eventsList);
                    }
                }
            }
        }
        return essDisplayEventsDataMap;
    }
}
