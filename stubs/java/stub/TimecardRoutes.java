package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Timecard and advanced timecard (timecard/TimecardApi): a week's timecard computed from the
 * punches held ("timecards": date, minutes from that day's midnight, punch type), with worked and
 * scheduled minutes per day, missed punches and the warnings the punches give, raw clock punches,
 * audit, notes and special pays; adding, editing and deleting punches and special pays; notes;
 * signing; pay codes and the location and department pickers; the timecard agreement page.
 * Times travel as yyyyMMddHHmmss numbers, dates as yyyyMMdd, durations in minutes. Rules and
 * pay codes are in data-timecard.json ("timecardRules", "timecardPayCodes").
 *
 * <pre>
 * transaction types: 1 clock in, 2 clock out, 3 meal start, 4 meal end, 5 break start,
 *                    6 break end, 9 labor transfer, 11 end of day
 * warning codes:     1014 + type of a missed punch (1015 missed clock in ... 1020 missed break end),
 *                    1030 short meal, 1031 no meal, 1032 long shift, 1033 late clock in
 * signed:            U unsigned, S signed, ES signed and changed since
 * </pre>
 */
final class TimecardRoutes {

    /** The app's transaction type ids and the punch types the data holds. */
    static final Map<Integer, String> TYPES = new LinkedHashMap<>();
    static final String SHORT_MEAL = "1030";
    static final String NO_MEAL = "1031";
    static final String LONG_SHIFT = "1032";
    static final String LATE_IN = "1033";
    /** The page R.string.timecard_agreement_url names, relative to the server address. */
    static final String AGREEMENT_PATH = "ess/timecard_agreement.jsp";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    static {
        TYPES.put(1, "IN");
        TYPES.put(2, "OUT");
        TYPES.put(3, "MEAL_OUT");
        TYPES.put(4, "MEAL_IN");
        TYPES.put(5, "BREAK_OUT");
        TYPES.put(6, "BREAK_IN");
        TYPES.put(9, "TRANSFER");
        TYPES.put(11, "END_OF_DAY");
    }

    private TimecardRoutes() {
    }

    static void register(Router r) {
        r.get("controller/rta/mobile/associate/timecard/advanced/{personId}/{startDate}/{tcBoolean}.json", TimecardRoutes::week);
        r.get("controller/rta/mobile/associate/pay/payCodes/list/{personId}/{weekStartDate}/{weekEndDate}.json", TimecardRoutes::payCodes);
        r.get("controller/rosom/mobile/unit/list/locationDropdown/{searchText}.json", TimecardRoutes::locations);
        r.get("controller/rosom/mobile/dept/list/details/{unitId}.json", req -> {
            if (!isStore(req.store, req.param("unitId"))) {
                throw Reply.failed(422, "Unknown location " + req.param("unitId"));
            }
            return departments(req.store, req.param("unitId"));
        });
        r.post("controller/rosom/mobile/unit/map/getUnitIdNameMap.json", TimecardRoutes::unitNames);
        r.post("controller/rta/mobile/associate/time/notes/{personId}/{date}/{noteType}.json", TimecardRoutes::saveNote);
        r.post("controller/rta/mobile/associate/time/adjusted/add/{personId}/{weekStartDate}.json", req -> change(req, "A"));
        r.post("controller/rta/mobile/associate/time/specialpays/add/{personId}/{weekStartDate}.json", req -> change(req, "A"));
        r.post("controller/rta/mobile/associate/time/adjusted/edit/{personId}/{weekStartDate}.json", req -> change(req, "E"));
        r.post("controller/rta/mobile/associate/time/adjusted/delete/{personId}/{weekStartDate}.json", req -> change(req, "D"));
        r.post("controller/rta/mobile/actuals/core/advanced/accept/{personId}/{timecardId}/SELF_APPROVAL/{weekStartDate}/{weekEndDate}.json",
                TimecardRoutes::sign);
        r.open("GET", AGREEMENT_PATH, req -> agreement(req, r.sessions()));
    }

    // ---- shared helpers (also used by TimeClockRoutes) ----

    static JsonObject rules(Store store) {
        return store.object("timecardRules");
    }

    /** The signed-in associate, when the path names them; a timecard is its own person's only. */
    private static JsonObject self(Req req, boolean list) {
        if (!Store.eq(req.user(), "personId", req.param("personId"))) {
            String why = "Person " + req.param("personId") + " is not the signed-in associate";
            throw list ? Reply.failed(422, why) : Reply.refused(why);
        }
        return req.user();
    }

    /** The first day of the timecard week holding the date. */
    static LocalDate weekOf(Store store, LocalDate day) {
        return StartRoutes.weekStart(day, (int) Store.num(store.object("setup"), "weekStart"));
    }

    static ZoneId zone(Store store, String unitId) {
        String tz = Store.str(store.find("units", "unitId", unitId), "timeZone");
        return tz == null ? ZoneId.systemDefault() : ZoneId.of(tz);
    }

    static boolean isStore(Store store, String unitId) {
        return Store.eq(store.find("units", "unitId", unitId), "unitCategory", "S");
    }

    static long stamp(LocalDateTime t) {
        return Long.parseLong(t.format(STAMP));
    }

    /** A yyyyMMddHHmmss time; null when it isn't one. */
    static LocalDateTime parseStamp(String s) {
        try {
            return LocalDateTime.parse(s.trim(), STAMP);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The time a punch stands for: its date's midnight plus its minutes. */
    static LocalDateTime at(JsonObject punch) {
        return Store.day(Store.str(punch, "date")).atStartOfDay().plusMinutes(Store.num(punch, "time"));
    }

    static int typeId(JsonObject punch) {
        for (Map.Entry<Integer, String> e : TYPES.entrySet()) {
            if (e.getValue().equals(Store.str(punch, "punchType"))) {
                return e.getKey();
            }
        }
        return 0;
    }

    /** The state after a punch: IN, OUT, MEAL or BREAK. */
    static String stateAfter(String punchType) {
        switch (punchType) {
            case "OUT":
            case "END_OF_DAY":
                return "OUT";
            case "MEAL_OUT":
                return "MEAL";
            case "BREAK_OUT":
                return "BREAK";
            default:
                return "IN";
        }
    }

    /** The state a punch must follow. */
    static String stateBefore(String punchType) {
        switch (punchType) {
            case "IN":
                return "OUT";
            case "MEAL_IN":
                return "MEAL";
            case "BREAK_IN":
                return "BREAK";
            default:
                return "IN";
        }
    }

    /** The punch types missing between a state and the state a punch must follow. */
    static List<String> missing(String state, String wanted) {
        List<String> out = new ArrayList<>();
        if (state.equals(wanted)) {
            return out;
        }
        if (state.equals("OUT")) {
            out.add("IN");
        } else if (state.equals("MEAL")) {
            out.add("MEAL_IN");
        } else if (state.equals("BREAK")) {
            out.add("BREAK_IN");
        }
        if (wanted.equals("OUT")) {
            out.add("OUT");
        } else if (wanted.equals("MEAL")) {
            out.add("MEAL_OUT");
        } else if (wanted.equals("BREAK")) {
            out.add("BREAK_OUT");
        }
        return out;
    }

    /** The person's punches with dates in [from, to], in time order. */
    static List<JsonObject> punches(Store store, String personId, LocalDate from, LocalDate to) {
        List<JsonObject> out = store.where("timecards", p -> Store.eq(p, "personId", personId)
                && Store.within(Store.num(p, "date"), from, to));
        out.sort(Comparator.comparing(TimecardRoutes::at).thenComparingLong(p -> Store.num(p, "punchId")));
        return out;
    }

    /** The week's record: its timecard id and the time it last changed (created on first use). */
    static JsonObject weekRecord(Store store, String personId, LocalDate start) {
        for (JsonObject w : store.where("timecardWeeks", w -> Store.eq(w, "personId", personId)
                && Store.num(w, "weekStart") == Store.skey(start))) {
            return w;
        }
        JsonObject w = new JsonObject();
        w.addProperty("timecardId", store.nextNo("timecardWeeks", "timecardId"));
        w.addProperty("personId", Long.parseLong(personId));
        w.addProperty("weekStart", Store.skey(start));
        w.addProperty("lastUpdateTime", System.currentTimeMillis());
        return store.add("timecardWeeks", w);
    }

    /** Marks the week of the date as changed now. */
    static void touch(Store store, String personId, LocalDate day) {
        JsonObject w = weekRecord(store, personId, weekOf(store, day));
        w.addProperty("lastUpdateTime", Math.max(System.currentTimeMillis(), Store.num(w, "lastUpdateTime") + 1));
    }

    /** Released weeks (and payroll released ones) ended that many days ago and are closed to changes. */
    static boolean released(Store store, LocalDate start, String rule) {
        return !start.plusDays(6 + Store.num(rules(store), rule)).isAfter(LocalDate.now());
    }

    /** Keeps what a clock punch first was, before it is changed or deleted. */
    static void keepRaw(Store store, JsonObject punch) {
        if (Store.eq(punch, "source", "CLOCK") && store.find("rawPunches", "punchId", Store.str(punch, "punchId")) == null) {
            JsonObject raw = punch.deepCopy();
            raw.addProperty("rawId", store.nextNo("rawPunches", "rawId"));
            raw.addProperty("accepted", true);
            store.add("rawPunches", raw);
        }
    }

    static JsonArray departments(Store store, String unitId) {
        JsonArray out = new JsonArray();
        store.where("departments", d -> !d.has("unitId") || Store.eq(d, "unitId", unitId)).forEach(out::add);
        return out;
    }

    // ---- the week ----

    private static Object week(Req req) {
        JsonObject me = self(req, true);
        String personId = Store.str(me, "personId");
        Store store = req.store;
        LocalDate start = weekOf(store, Store.day(req.param("startDate")));
        LocalDate end = start.plusDays(6);
        JsonObject week = weekRecord(store, personId, start);
        JsonObject out = new JsonObject();
        out.addProperty("periodStartDate", String.valueOf(Store.skey(start)));
        out.addProperty("timecardId", Store.num(week, "timecardId"));
        out.addProperty("released", released(store, start, "releaseAfterDays"));
        out.addProperty("payrollReleased", released(store, start, "payrollReleaseAfterDays"));
        out.addProperty("lastUpdateTime", Store.num(week, "lastUpdateTime"));
        out.addProperty("signed", signed(store, week));
        out.addProperty("otherSigned", "U");

        JsonArray audits = new JsonArray();
        List<JsonObject> weekAudits = store.where("timecardAudits", a -> Store.eq(a, "personId", personId)
                && Store.num(a, "weekStart") == Store.skey(start));
        weekAudits.sort(Comparator.comparingLong((JsonObject a) -> Store.num(a, "auditId")).reversed());
        for (JsonObject a : weekAudits) {
            JsonObject o = a.deepCopy();
            o.remove("personId");
            o.remove("weekStart");
            audits.add(o);
        }

        List<JsonObject> all = punches(store, personId, start, end);
        JsonArray shifts = new JsonArray();
        JsonArray warnings = new JsonArray();
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            long key = Store.skey(d);
            List<JsonObject> dayPunches = new ArrayList<>();
            all.stream().filter(p -> Store.num(p, "date") == key).forEach(dayPunches::add);
            List<JsonObject> scheduled = store.where("shifts", s -> Store.eq(s, "personId", personId)
                    && Store.num(s, "date") == key && (!s.has("published") || s.get("published").getAsBoolean()));
            if (!dayPunches.isEmpty() || !scheduled.isEmpty()) {
                shifts.add(day(store, me, d, dayPunches, scheduled, weekAudits, warnings));
            }
        }
        out.add("shifts", shifts);
        out.add("warnings", warnings);
        out.add("specialPays", specialPays(store, personId, start, end));
        out.add("notes", notes(store, personId, start, end));
        JsonArray raw = new JsonArray();
        JsonArray unaccepted = new JsonArray();
        for (JsonObject p : rawPunches(store, personId, start, end)) {
            (p.has("accepted") && !p.get("accepted").getAsBoolean() ? unaccepted : raw).add(rawJson(store, me, p));
        }
        out.add("rawPunches", raw);
        out.add("unAcceptedPunches", unaccepted);
        out.add("audit", audits);
        return out;
    }

    /**
     * One day of the timecard: its punches with the missed ones put in where the order of types
     * needs them, the minutes worked (meals unpaid, breaks paid), the scheduled minutes, and the
     * warnings the day gives.
     */
    private static JsonObject day(Store store, JsonObject me, LocalDate day, List<JsonObject> punches,
                                  List<JsonObject> scheduled, List<JsonObject> audits, JsonArray warnings) {
        JsonObject rules = rules(store);
        scheduled.sort(Comparator.comparingLong(s -> Store.num(s, "startTime")));
        JsonObject shift = scheduled.isEmpty() ? null : scheduled.get(0);
        long scheduledMinutes = 0;
        for (JsonObject s : scheduled) {
            scheduledMinutes += Store.num(s, "duration") - Store.num(s, "mealDuration");
        }
        String dayUnit = punches.isEmpty() ? Store.str(me, "homeUnitId") : Store.str(punches.get(0), "unitId");
        boolean past = day.isBefore(LocalDate.now(zone(store, dayUnit)));

        JsonArray out = new JsonArray();
        List<JsonObject> rows = new ArrayList<>();
        String state = "OUT";
        long spanStart = -1;
        long mealStart = -1;
        long worked = 0;
        boolean mealTaken = false;
        boolean firstIn = true;
        JsonObject lastOut = null;
        for (JsonObject p : punches) {
            String type = Store.str(p, "punchType");
            long t = Store.num(p, "time");
            for (String gap : missing(state, stateBefore(type))) {
                rows.add(missed(store, day, gap, shift, dayUnit, rows, warnings));
                if (gap.equals("MEAL_IN") || gap.equals("OUT") || gap.equals("MEAL_OUT")) {
                    spanStart = -1;
                    mealStart = -1;
                }
                state = stateAfter(gap);
            }
            JsonObject row = punchJson(store, p, day, shift, audits);
            rows.add(row);
            if (type.equals("IN") && firstIn) {
                firstIn = false;
                if (shift != null && t > Store.num(shift, "startTime") + Store.num(rules, "lateInMinutes")) {
                    warn(row, warnings, LATE_IN, day, 1);
                }
            }
            if (type.equals("IN")) {
                spanStart = t;
            } else if (type.equals("OUT") || type.equals("END_OF_DAY") || type.equals("MEAL_OUT")) {
                worked += spanStart >= 0 ? t - spanStart : 0;
                spanStart = -1;
                if (type.equals("MEAL_OUT")) {
                    mealStart = t;
                } else {
                    lastOut = row;
                }
            } else if (type.equals("MEAL_IN")) {
                mealTaken = true;
                if (mealStart >= 0 && t - mealStart < Store.num(rules, "minMealMinutes")) {
                    warn(row, warnings, SHORT_MEAL, day, 4);
                }
                mealStart = -1;
                spanStart = t;
            }
            state = stateAfter(type);
        }
        if (past) {
            for (String gap : missing(state, "OUT")) {
                rows.add(missed(store, day, gap, shift, dayUnit, rows, warnings));
            }
        }
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i);
            String type = TYPES.get(row.get("transactionType").getAsInt());
            if (!row.get("actualTime").isJsonNull() && !stateAfter(type).equals("OUT") && i + 1 < rows.size()
                    && !rows.get(i + 1).get("actualTime").isJsonNull()) {
                long minutes = ChronoUnit.MINUTES.between(parseStamp(row.get("actualTime").getAsString()),
                        parseStamp(rows.get(i + 1).get("actualTime").getAsString()));
                row.addProperty("duration", minutes);
            }
            out.add(row);
        }
        if (!mealTaken && worked > Store.num(rules, "mealRequiredAfterMinutes")) {
            warnDay(warnings, NO_MEAL, day, 3, 0, day.atStartOfDay());
        }
        if (worked > Store.num(me, "maxDailyHours") * 60 && lastOut != null) {
            warn(lastOut, warnings, LONG_SHIFT, day, 2);
        }
        JsonObject o = new JsonObject();
        o.addProperty("shiftDate", Store.skey(day));
        o.addProperty("scheduleDuration", scheduledMinutes);
        o.addProperty("actualDuration", worked);
        o.add("punches", out);
        return o;
    }

    /** The scheduled time of a punch type on the day's first shift; null when it has none. */
    private static Long scheduleTime(LocalDate day, String type, JsonObject shift) {
        if (shift == null) {
            return null;
        }
        long start = Store.num(shift, "startTime");
        long meal = Store.num(shift, "mealStartTime");
        switch (type) {
            case "IN":
                return stamp(day.atStartOfDay().plusMinutes(start));
            case "OUT":
                return stamp(day.atStartOfDay().plusMinutes(start + Store.num(shift, "duration")));
            case "MEAL_OUT":
                return meal > 0 ? stamp(day.atStartOfDay().plusMinutes(meal)) : null;
            case "MEAL_IN":
                return meal > 0 ? stamp(day.atStartOfDay().plusMinutes(meal + Store.num(shift, "mealDuration"))) : null;
            default:
                return null;
        }
    }

    private static JsonObject punchJson(Store store, JsonObject p, LocalDate day, JsonObject shift, List<JsonObject> audits) {
        JsonObject o = new JsonObject();
        String type = Store.str(p, "punchType");
        LocalDateTime t = at(p);
        o.addProperty("transactionType", typeId(p));
        o.addProperty("punchDate", Store.skey(day));
        o.addProperty("actualTime", stamp(t));
        o.addProperty("scheduleTime", scheduleTime(day, type, shift));
        o.addProperty("adjPunchId", Store.num(p, "punchId"));
        o.addProperty("unitId", Store.str(p, "unitId"));
        o.addProperty("deptId", Store.str(p, "deptId"));
        o.addProperty("activityCode", Store.str(p, "activityCode"));
        o.addProperty("reasonCode", Store.str(p, "reasonCode"));
        o.addProperty("prevNextDay", t.toLocalDate().isAfter(day) ? "N" : t.toLocalDate().isBefore(day) ? "P" : null);
        o.addProperty("duration", 0);
        o.addProperty("missedPunch", false);
        o.addProperty("systemGenerated", false);
        o.addProperty("utcTime", t.atZone(zone(store, Store.str(p, "unitId"))).toInstant().toEpochMilli());
        o.add("warnings", new JsonArray());
        o.add("warningReviewStatus", JsonNull.INSTANCE);
        JsonArray refs = new JsonArray();
        for (JsonObject a : audits) {
            for (JsonElement d : a.getAsJsonArray("auditDetails")) {
                if (Store.eq(d.getAsJsonObject(), "changeType", "P") && Store.eq(d.getAsJsonObject(), "adjStartPunchId", Store.str(p, "punchId"))) {
                    JsonObject ref = new JsonObject();
                    ref.add("auditId", a.get("auditId"));
                    refs.add(ref);
                    break;
                }
            }
        }
        o.add("audits", refs);
        return o;
    }

    /** A punch the order of types needs but nobody made: no time, shown as missed, in the department of the day's row before it. */
    private static JsonObject missed(Store store, LocalDate day, String type, JsonObject shift, String unitId, List<JsonObject> rows, JsonArray warnings) {
        int id = 0;
        for (Map.Entry<Integer, String> e : TYPES.entrySet()) {
            id = e.getValue().equals(type) ? e.getKey() : id;
        }
        JsonObject o = new JsonObject();
        o.addProperty("transactionType", id);
        o.addProperty("punchDate", Store.skey(day));
        o.add("actualTime", JsonNull.INSTANCE);
        o.addProperty("scheduleTime", scheduleTime(day, type, shift));
        o.addProperty("adjPunchId", 0);
        o.addProperty("unitId", unitId);
        o.addProperty("deptId", rows.isEmpty() ? null : Store.str(rows.get(rows.size() - 1), "deptId"));
        o.add("activityCode", JsonNull.INSTANCE);
        o.add("reasonCode", JsonNull.INSTANCE);
        o.add("prevNextDay", JsonNull.INSTANCE);
        o.addProperty("duration", 0);
        o.addProperty("missedPunch", true);
        o.addProperty("systemGenerated", true);
        o.addProperty("utcTime", 0);
        o.add("warnings", new JsonArray());
        o.add("warningReviewStatus", JsonNull.INSTANCE);
        o.add("audits", new JsonArray());
        warn(o, warnings, String.valueOf(1014 + id), day, id);
        return o;
    }

    /** Adds a warning about a punch row to the row and to the week's warnings. */
    private static void warn(JsonObject row, JsonArray warnings, String code, LocalDate day, int txnTypeId) {
        row.getAsJsonArray("warnings").add(Integer.parseInt(code));
        row.addProperty("warningReviewStatus", "N");
        LocalDateTime when = !row.get("actualTime").isJsonNull() ? parseStamp(row.get("actualTime").getAsString())
                : !row.get("scheduleTime").isJsonNull() ? parseStamp(row.get("scheduleTime").getAsString()) : day.atStartOfDay();
        warnDay(warnings, code, day, txnTypeId, (int) row.get("adjPunchId").getAsLong(), when);
    }

    private static void warnDay(JsonArray warnings, String code, LocalDate day, int txnTypeId, int adjPunchId, LocalDateTime when) {
        JsonObject w = new JsonObject();
        w.addProperty("adjPunchId", adjPunchId);
        w.addProperty("errorDate", Store.skey(day));
        w.addProperty("errorCode", code);
        w.addProperty("errorTime", stamp(when));
        w.addProperty("reviewTime", 0);
        w.addProperty("reviewStatus", "N");
        w.add("reviewerName", JsonNull.INSTANCE);
        w.add("reviewReason", JsonNull.INSTANCE);
        w.addProperty("txnTypeId", txnTypeId);
        warnings.add(w);
    }

    /** U unsigned, S signed, ES signed and changed since. */
    private static String signed(Store store, JsonObject week) {
        JsonObject s = store.find("signedTimecards", "timecardId", Store.str(week, "timecardId"));
        if (s == null) {
            return "U";
        }
        return Store.num(s, "signedTime") >= Store.num(week, "lastUpdateTime") ? "S" : "ES";
    }

    private static JsonArray specialPays(Store store, String personId, LocalDate from, LocalDate to) {
        JsonArray out = new JsonArray();
        for (JsonObject s : store.where("specialPays", s -> Store.eq(s, "personId", personId) && Store.within(Store.num(s, "date"), from, to))) {
            JsonObject o = new JsonObject();
            o.add("timeSegmentId", s.get("timeSegmentId"));
            o.add("segmentDate", s.get("date"));
            o.add("payCode", s.get("payCode"));
            o.add("amount", s.get("amount"));
            o.addProperty("unitUsage", Store.str(store.find("timecardPayCodes", "payCode", Store.str(s, "payCode")), "unitUsage"));
            o.add("unitId", s.get("unitId"));
            o.add("deptId", s.get("deptId"));
            o.add("reasonCode", s.get("reasonCode"));
            out.add(o);
        }
        return out;
    }

    /** Daily notes of the week's days and the weekly note (kept under the week's first day). */
    private static JsonArray notes(Store store, String personId, LocalDate from, LocalDate to) {
        JsonArray out = new JsonArray();
        for (JsonObject n : store.where("timecardNotes", n -> Store.eq(n, "personId", personId) && Store.within(Store.num(n, "date"), from, to)
                && (!Store.eq(n, "noteType", "W") || Store.num(n, "date") == Store.skey(from)))) {
            JsonObject o = new JsonObject();
            o.add("personId", n.get("personId"));
            o.add("dateSkey", n.get("date"));
            o.add("noteType", n.get("noteType"));
            o.add("noteValue", n.get("text"));
            o.addProperty("lastEditUserId", n.has("lastEditUserId") ? Store.str(n, "lastEditUserId") : Store.str(n, "createdBy"));
            o.addProperty("lastEditTime", Store.num(n, "lastEditTime"));
            o.add("auditDetails", n.has("audits") ? n.get("audits") : new JsonArray());
            out.add(o);
        }
        return out;
    }

    /** Raw clock punches: those kept in "rawPunches" and clock punches of the timecard not changed since. */
    private static List<JsonObject> rawPunches(Store store, String personId, LocalDate from, LocalDate to) {
        List<JsonObject> out = store.where("rawPunches", p -> Store.eq(p, "personId", personId) && Store.within(Store.num(p, "date"), from, to));
        Set<String> kept = new HashSet<>();
        out.forEach(p -> kept.add(Store.str(p, "punchId")));
        for (JsonObject p : punches(store, personId, from, to)) {
            if (Store.eq(p, "source", "CLOCK") && !kept.contains(Store.str(p, "punchId"))) {
                out.add(p);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject p) -> Store.num(p, "date")).thenComparing(TimecardRoutes::at));
        return out;
    }

    private static JsonObject rawJson(Store store, JsonObject me, JsonObject p) {
        ZoneId zone = zone(store, Store.str(p, "unitId"));
        LocalDateTime t = at(p);
        JsonObject dept = store.find("departments", "deptId", Store.str(p, "deptId"));
        boolean accepted = !p.has("accepted") || p.get("accepted").getAsBoolean();
        JsonObject o = new JsonObject();
        o.addProperty("punchId", accepted ? Store.num(p, "punchId") : Store.num(p, "rawId"));
        o.add("personId", p.get("personId"));
        o.addProperty("txnTypeId", typeId(p));
        o.addProperty("punchDate", Store.num(p, "date"));
        o.addProperty("punchTime", stamp(t));
        o.addProperty("rawUtcTime", t.atZone(zone).toInstant().toEpochMilli());
        o.addProperty("receiptTime", p.has("receiptTime") ? Store.num(p, "receiptTime") : stamp(t));
        o.addProperty("overrideTime", Store.num(p, "overrideTime"));
        o.addProperty("unitId", Store.str(p, "unitId"));
        o.addProperty("deptId", Store.str(p, "deptId"));
        o.addProperty("deptName", Store.str(dept, "deptName"));
        o.addProperty("activityCode", Store.str(p, "activityCode"));
        o.addProperty("badgeId", p.has("badgeId") ? Store.str(p, "badgeId") : Store.str(me, "badgeId"));
        o.addProperty("tempBadgeFlag", "N");
        o.addProperty("jobCode", Store.str(me, "jobTitleCd"));
        o.addProperty("staffGroupId", Store.str(me, "primaryStaffGroupId"));
        o.addProperty("bioFlag", p.has("bioFlag") ? Store.str(p, "bioFlag") : "N");
        o.addProperty("entryMode", p.has("entryMode") ? Store.str(p, "entryMode") : "K");
        o.addProperty("deviceId", Store.str(p, "deviceId"));
        o.addProperty("mgrUserId", Store.str(p, "mgrUserId"));
        o.addProperty("mgrBadgeId", Store.str(p, "mgrBadgeId"));
        o.addProperty("laborCode", 0);
        o.addProperty("taskId", 0);
        o.addProperty("processFlag", accepted ? "Y" : "N");
        o.addProperty("acceptMode", accepted ? "A" : "R");
        o.addProperty("validTypeId", accepted ? 0 : 1);
        o.addProperty("errorCode", Store.str(p, "errorCode"));
        return o;
    }

    // ---- changes ----

    private static JsonArray array(JsonObject body, String name) {
        return body.has(name) && body.get(name).isJsonArray() ? body.getAsJsonArray(name) : new JsonArray();
    }

    /**
     * Adds, edits (by adjPunchId / timeSegmentId) or deletes the posted punches ("actuals") and
     * special pays of the person's week, all or none, and records one audit entry for them. A body
     * loaded before the week's last change is refused, as are released weeks.
     */
    private static Object change(Req req, String action) {
        JsonObject me = self(req, false);
        String personId = Store.str(me, "personId");
        Store store = req.store;
        LocalDate start = weekOf(store, Store.day(req.param("weekStartDate")));
        JsonObject week = weekRecord(store, personId, start);
        if (released(store, start, "releaseAfterDays")) {
            return Reply.refuse("The timecard of the week of " + Store.skey(start) + " is released and can't be changed");
        }
        JsonObject body = req.jsonObject();
        long loaded = Store.num(body, "lastUpdateTimeLoaded");
        if (loaded != 0 && loaded < Store.num(week, "lastUpdateTime")) {
            return Reply.refuse("The timecard has changed since it was loaded; reload it and try again");
        }
        JsonArray actuals = array(body, "actuals");
        JsonArray pays = array(body, "specialPays");
        if (actuals.size() + pays.size() == 0) {
            return Reply.refuse("Nothing to save");
        }
        List<JsonObject> details = new ArrayList<>();
        List<Runnable> steps = new ArrayList<>();
        Set<Long> taken = new HashSet<>();
        for (JsonElement e : actuals) {
            punchChange(req, me, start, action, e.getAsJsonObject(), taken, details, steps);
        }
        for (JsonElement e : pays) {
            payChange(req, me, start, action, e.getAsJsonObject(), details, steps);
        }
        steps.forEach(Runnable::run);
        audit(store, me, start, details);
        touch(store, personId, start);
        String what = actuals.size() > 0 ? (actuals.size() == 1 ? "Punch" : actuals.size() + " punches")
                : pays.size() == 1 ? "Special pay" : pays.size() + " special pays";
        return Reply.ok(what + ("A".equals(action) ? " added" : "E".equals(action) ? " changed" : " deleted"));
    }

    private static void punchChange(Req req, JsonObject me, LocalDate start, String action, JsonObject a,
                                    Set<Long> taken, List<JsonObject> details, List<Runnable> steps) {
        Store store = req.store;
        String personId = Store.str(me, "personId");
        JsonObject old = null;
        if (!"A".equals(action)) {
            old = store.where("timecards", p -> Store.eq(p, "personId", personId) && Store.eq(p, "punchId", Store.str(a, "adjPunchId"))
                    && Store.within(Store.num(p, "date"), start, start.plusDays(6))).stream().findFirst().orElse(null);
            if (old == null) {
                throw Reply.refused("No punch " + Store.str(a, "adjPunchId") + " on this timecard");
            }
        }
        JsonObject before = old == null ? null : old.deepCopy();
        if ("D".equals(action)) {
            JsonObject gone = old;
            details.add(change("P", action, before, null, start, Store.str(a, "reasonCode")));
            steps.add(() -> {
                keepRaw(store, gone);
                store.remove("timecards", p -> p == gone);
            });
            return;
        }
        String type = TYPES.get((int) Store.num(a, "transactionType"));
        if (type == null) {
            throw Reply.refused("Unknown transaction type " + Store.str(a, "transactionType"));
        }
        LocalDate day = Store.day(Store.str(a, "punchDate"));
        if (day.isBefore(start) || day.isAfter(start.plusDays(6))) {
            throw Reply.refused("The punch date " + Store.skey(day) + " is not in the week of " + Store.skey(start));
        }
        LocalDateTime t = parseStamp(String.valueOf(Store.num(a, "actualTime")));
        long minutes = t == null ? Long.MIN_VALUE : ChronoUnit.MINUTES.between(day.atStartOfDay(), t);
        if (minutes <= -1440 || minutes >= 2880) {
            throw Reply.refused("The punch time must be within a day of its date");
        }
        String unitId = Store.str(a, "unitId");
        if (!isStore(store, unitId)) {
            throw Reply.refused("Unknown location " + unitId);
        }
        if (t.isAfter(LocalDateTime.now(zone(store, unitId)))) {
            throw Reply.refused("A punch can't be in the future");
        }
        String deptId = Store.str(a, "deptId");
        boolean deptKnown = false;
        for (JsonElement d : departments(store, unitId)) {
            deptKnown |= Store.eq(d.getAsJsonObject(), "deptId", deptId);
        }
        if (!deptKnown) {
            throw Reply.refused("Unknown department " + deptId + " at " + unitId);
        }
        String reason = blankToNull(Store.str(a, "reasonCode"));
        JsonObject reasons = store.object("setup").getAsJsonObject("punchReasonCodeDescriptionMap");
        if (reason != null && (reasons == null || !reasons.has(reason))) {
            throw Reply.refused("Unknown reason " + reason);
        }
        String activity = blankToNull(Store.str(a, "activityCode"));
        if (activity != null && store.find("activityCodes", "activityCode", activity) == null) {
            throw Reply.refused("Unknown activity " + activity);
        }
        long when = stamp(t);
        JsonObject edited = old;
        boolean clash = !taken.add(when) || !store.where("timecards", p -> Store.eq(p, "personId", personId) && p != edited
                && stamp(at(p)) == when).isEmpty();
        if (clash) {
            throw Reply.refused("There is already a punch at " + t.toLocalTime());
        }
        JsonObject p = old;
        if (p == null) {
            p = new JsonObject();
            p.addProperty("personId", Long.parseLong(personId));
            p.addProperty("payCode", "REG");
            p.addProperty("source", "MOBILE");
        }
        JsonObject target = p;
        steps.add(() -> {
            if (edited == null) {
                target.addProperty("punchId", store.nextNo("timecards", "punchId"));
                store.add("timecards", target);
            } else {
                keepRaw(store, edited);
            }
            target.addProperty("unitId", unitId);
            target.addProperty("date", Store.skey(day));
            target.addProperty("time", minutes);
            target.addProperty("punchType", type);
            target.addProperty("deptId", deptId);
            target.addProperty("activityCode", activity);
            target.addProperty("reasonCode", reason);
            target.addProperty("editedBy", req.session.userName);
            details.add(change("P", action, before, target, start, null));
        });
    }

    private static void payChange(Req req, JsonObject me, LocalDate start, String action, JsonObject s,
                                  List<JsonObject> details, List<Runnable> steps) {
        Store store = req.store;
        String personId = Store.str(me, "personId");
        JsonObject old = null;
        if (!"A".equals(action)) {
            old = store.where("specialPays", p -> Store.eq(p, "personId", personId) && Store.eq(p, "timeSegmentId", Store.str(s, "timeSegmentId"))
                    && Store.within(Store.num(p, "date"), start, start.plusDays(6))).stream().findFirst().orElse(null);
            if (old == null) {
                throw Reply.refused("No special pay " + Store.str(s, "timeSegmentId") + " on this timecard");
            }
        }
        JsonObject before = old == null ? null : old.deepCopy();
        if ("D".equals(action)) {
            JsonObject gone = old;
            details.add(change("S", action, before, null, start, Store.str(s, "reasonCode")));
            steps.add(() -> store.remove("specialPays", p -> p == gone));
            return;
        }
        LocalDate day = Store.day(Store.str(s, "segmentDate"));
        if (day.isBefore(start) || day.isAfter(start.plusDays(6))) {
            throw Reply.refused("The date " + Store.skey(day) + " is not in the week of " + Store.skey(start));
        }
        String payCode = Store.str(s, "payCode");
        JsonObject code = store.find("timecardPayCodes", "payCode", payCode);
        if (code == null) {
            throw Reply.refused("Unknown pay code " + payCode);
        }
        String permission = Store.str(code.getAsJsonObject("profilePermissions"), Store.str(me, "profileId"));
        if (!"A".equals(permission) && !"E".equals(permission)) {
            throw Reply.refused("Your profile may not add pay code " + payCode);
        }
        double amount;
        try {
            amount = Double.parseDouble(Store.str(s, "amount"));
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (!(amount > 0) || "H".equals(Store.str(code, "unitUsage")) && amount > 24) {
            throw Reply.refused("Enter an amount above zero" + ("H".equals(Store.str(code, "unitUsage")) ? " and at most 24 hours" : ""));
        }
        String unitId = Store.str(s, "unitId");
        if (!isStore(store, unitId)) {
            throw Reply.refused("Unknown location " + unitId);
        }
        String reason = blankToNull(Store.str(s, "reasonCode"));
        JsonObject reasons = store.object("setup").getAsJsonObject("specialPayReasonCodeDescriptionMap");
        if (reason != null && (reasons == null || !reasons.has(reason))) {
            throw Reply.refused("Unknown reason " + reason);
        }
        JsonObject edited = old;
        double value = amount;
        steps.add(() -> {
            JsonObject p = edited;
            if (p == null) {
                p = new JsonObject();
                p.addProperty("timeSegmentId", store.nextNo("specialPays", "timeSegmentId"));
                p.addProperty("personId", Long.parseLong(personId));
                store.add("specialPays", p);
            }
            p.addProperty("date", Store.skey(day));
            p.addProperty("payCode", payCode);
            p.addProperty("amount", value);
            p.addProperty("unitId", unitId);
            p.addProperty("deptId", blankToNull(Store.str(s, "deptId")));
            p.addProperty("reasonCode", reason);
            details.add(change("S", action, before, p, start, null));
        });
    }

    private static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    /** One change of an audit entry: the previous (P) and new (N) values of a punch or special pay. */
    private static JsonObject change(String changeType, String action, JsonObject before, JsonObject after, LocalDate start, String reason) {
        JsonObject d = new JsonObject();
        boolean punch = "P".equals(changeType);
        JsonObject any = after != null ? after : before;
        d.addProperty("changeType", changeType);
        d.addProperty("actionType", action);
        d.addProperty("tcStartDate", Store.skey(start));
        d.addProperty("errorCode", 0);
        d.addProperty("adjStartPunchId", punch ? Store.num(any, "punchId") : 0);
        d.addProperty("timeSegmentId", punch ? 0 : Store.num(any, "timeSegmentId"));
        d.addProperty("startTypeN", punch ? String.valueOf(typeId(any)) : null);
        for (String side : new String[]{"P", "N"}) {
            JsonObject v = "P".equals(side) ? before : after;
            d.addProperty("segmentDate" + side, v == null ? 0 : Store.num(v, "date"));
            d.addProperty("adjStartTime" + side, v == null || !punch ? 0 : stamp(at(v)));
            d.addProperty("amount" + side, v == null || punch ? 0 : Double.parseDouble(Store.str(v, "amount")));
            d.addProperty("payCode" + side, Store.str(v, "payCode"));
            d.addProperty("unitId" + side, Store.str(v, "unitId"));
            d.addProperty("deptId" + side, Store.str(v, "deptId"));
            d.addProperty("activityCode" + side, Store.str(v, "activityCode"));
            d.addProperty("reasonCode" + side, "N".equals(side) && reason != null ? reason : Store.str(v, "reasonCode"));
        }
        return d;
    }

    /** Records an audit entry of the signed-in associate's changes to the week. */
    private static void audit(Store store, JsonObject me, LocalDate start, List<JsonObject> details) {
        JsonObject a = new JsonObject();
        a.addProperty("auditId", store.nextNo("timecardAudits", "auditId"));
        a.add("personId", me.get("personId"));
        a.addProperty("weekStart", Store.skey(start));
        a.addProperty("auditSource", "MOBILE");
        a.addProperty("auditUser", Store.str(me, "systemUserId"));
        a.addProperty("auditUserName", Store.str(me, "displayName"));
        a.addProperty("auditUserProfileId", Store.str(me, "profileId"));
        a.addProperty("auditTime", stamp(LocalDateTime.now(zone(store, Store.str(me, "homeUnitId")))));
        JsonArray list = new JsonArray();
        details.forEach(list::add);
        a.add("auditDetails", list);
        store.add("timecardAudits", a);
    }

    // ---- notes, signing, lookups ----

    /**
     * Saves the note of a day ("D") or of the week holding the date ("W"): new text adds or edits
     * it, empty text deletes it. Each change is kept in the note's audit list.
     */
    private static Object saveNote(Req req) {
        JsonObject me = self(req, false);
        String personId = Store.str(me, "personId");
        Store store = req.store;
        String type = req.param("noteType");
        if (!"D".equals(type) && !"W".equals(type)) {
            return Reply.refuse("Unknown note type " + type);
        }
        LocalDate day = Store.day(req.param("date"));
        LocalDate key = "W".equals(type) ? weekOf(store, day) : day;
        if (released(store, weekOf(store, day), "releaseAfterDays")) {
            return Reply.refuse("The timecard of that week is released and its notes can't be changed");
        }
        String text = Store.str(req.jsonObject(), "notes");
        text = text == null ? "" : text.trim();
        if (text.length() > 2000) {
            return Reply.refuse("A note holds at most 2000 characters");
        }
        JsonObject note = store.where("timecardNotes", n -> Store.eq(n, "personId", personId) && Store.eq(n, "noteType", type)
                && Store.num(n, "date") == Store.skey(key)).stream().findFirst().orElse(null);
        if (text.isEmpty()) {
            if (note == null) {
                return Reply.refuse("There is no note to delete");
            }
            JsonObject gone = note;
            store.remove("timecardNotes", n -> n == gone);
            return Reply.ok("Note deleted");
        }
        String action = note == null ? "A" : "E";
        if (note == null) {
            note = new JsonObject();
            note.addProperty("noteId", store.nextNo("timecardNotes", "noteId"));
            note.addProperty("personId", Long.parseLong(personId));
            note.addProperty("date", Store.skey(key));
            note.addProperty("noteType", type);
            note.addProperty("createdBy", req.session.userName);
            store.add("timecardNotes", note);
        }
        if (!note.has("audits")) {
            note.add("audits", new JsonArray());
        }
        JsonObject audit = new JsonObject();
        audit.addProperty("actionType", action);
        audit.addProperty("auditTime", System.currentTimeMillis());
        audit.addProperty("auditUserId", req.session.userName);
        audit.addProperty("noteNewValue", text);
        audit.addProperty("notePrevValue", Store.str(note, "text"));
        note.getAsJsonArray("audits").add(audit);
        note.addProperty("text", text);
        note.addProperty("lastEditUserId", req.session.userName);
        note.addProperty("lastEditTime", stamp(LocalDateTime.now(zone(store, Store.str(me, "homeUnitId")))));
        return Reply.ok("A".equals(action) ? "Note added" : "Note changed");
    }

    /** Signs the week's timecard (again, after changes since the last signing). */
    private static Object sign(Req req) {
        JsonObject me = self(req, false);
        String personId = Store.str(me, "personId");
        Store store = req.store;
        LocalDate start = Store.day(req.param("weekStartDate"));
        if (!start.equals(weekOf(store, start)) || !Store.day(req.param("weekEndDate")).equals(start.plusDays(6))) {
            return Reply.refuse(req.param("weekStartDate") + " to " + req.param("weekEndDate") + " is not a timecard week");
        }
        JsonObject week = weekRecord(store, personId, start);
        if (!Store.eq(week, "timecardId", req.param("timecardId"))) {
            return Reply.refuse("Timecard " + req.param("timecardId") + " is not the timecard of that week");
        }
        if (start.isAfter(LocalDate.now())) {
            return Reply.refuse("The week has not started yet");
        }
        if ("S".equals(signed(store, week))) {
            return Reply.refuse("The timecard is already signed");
        }
        store.remove("signedTimecards", s -> Store.eq(s, "timecardId", Store.str(week, "timecardId")));
        JsonObject s = new JsonObject();
        s.add("timecardId", week.get("timecardId"));
        s.addProperty("personId", Long.parseLong(personId));
        s.addProperty("weekStart", Store.skey(start));
        s.addProperty("signedBy", req.session.userName);
        s.addProperty("signedTime", Math.max(System.currentTimeMillis(), Store.num(week, "lastUpdateTime")));
        store.add("signedTimecards", s);
        return Reply.ok("Timecard signed");
    }

    /** Pay codes for special pay, with their category label in the user's language. */
    private static Object payCodes(Req req) {
        self(req, true);
        LocalDate from = Store.day(req.param("weekStartDate"));
        LocalDate to = Store.day(req.param("weekEndDate"));
        if (to.isBefore(from)) {
            throw Reply.failed(422, "The week ends before it starts");
        }
        String lang = Store.str(req.store.find("users", "userName", req.session.userName), "langCode");
        JsonObject labels = req.store.object("resources").getAsJsonObject(lang);
        JsonArray out = new JsonArray();
        for (JsonObject c : req.store.where("timecardPayCodes", c -> true)) {
            JsonObject known = req.store.find("payCodes", "payCode", Store.str(c, "payCode"));
            JsonObject o = new JsonObject();
            o.add("payCode", c.get("payCode"));
            o.addProperty("description", c.has("description") ? Store.str(c, "description") : Store.str(known, "description"));
            o.addProperty("payCodeCat", Store.str(labels, Store.str(c, "payCodeCatKey")));
            o.add("unitUsage", c.get("unitUsage"));
            o.add("profilePermissions", c.get("profilePermissions"));
            out.add(o);
        }
        return Reply.text(200, "application/json; charset=UTF-8", out.toString());
    }

    /** Stores whose id or name holds the text, any case. */
    private static Object locations(Req req) {
        String text = req.param("searchText").trim().toUpperCase();
        JsonArray out = new JsonArray();
        for (JsonObject u : req.store.where("units", u -> Store.eq(u, "unitCategory", "S")
                && (Store.str(u, "unitId").toUpperCase().contains(text) || Store.str(u, "unitName").toUpperCase().contains(text)))) {
            JsonObject o = new JsonObject();
            o.add("unitId", u.get("unitId"));
            o.add("unitName", u.get("unitName"));
            out.add(o);
        }
        return out;
    }

    /** {unitId: unitName} of the known ids of the posted list. */
    private static Object unitNames(Req req) {
        if (!req.json().isJsonArray()) {
            throw Reply.failed(422, "A JSON list of unit ids is expected");
        }
        JsonObject out = new JsonObject();
        for (JsonElement id : req.json().getAsJsonArray()) {
            JsonObject u = id.isJsonNull() ? null : req.store.find("units", "unitId", id.getAsString());
            if (u != null) {
                out.add(id.getAsString(), u.get("unitName"));
            }
        }
        return out;
    }

    /** The agreement the associate accepts when signing, for the session of the token header. */
    private static Object agreement(Req req, Sessions sessions) {
        Sessions.Session s = req.session != null ? req.session : sessions.byToken(String.valueOf(req.header(Sessions.TOKEN_HEADER)));
        if (s == null) {
            return Reply.text(401, "text/html; charset=UTF-8", "<!DOCTYPE html><html><body><p>Sign in first.</p></body></html>");
        }
        JsonObject me = req.store.find("associates", "personId", s.personId);
        JsonObject page = req.store.object("timecardAgreement");
        String text = String.valueOf(Store.str(page, "text")).replace("{name}", String.valueOf(Store.str(me, "displayName")));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(Store.str(page, "title"))
                + "</title></head><body><h3>" + escape(Store.str(page, "title")) + "</h3><p>" + escape(text) + "</p></body></html>";
        return Reply.text(200, "text/html; charset=UTF-8", html);
    }

    private static String escape(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
