package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * My schedule (schedule/ScheduleApi, and tablet/api/ShiftTradeApi where it names the same paths):
 * day summaries of a week or month, the shifts with their tasks, the schedule context (events,
 * store hours, meetings, the stores the associate may work at), email and SMS of a week's schedule
 * (recorded in "scheduleOutbox", not sent), the notification preference, and the plain URLs of
 * the schedule PDF and the print page (R.string.download_schedule_pdf and print_schedule).
 *
 * A shift's genShiftId also names the schedule of its unit and week: the lowest genShiftId of a
 * unit's published shifts in a week is that week's schedule id (see scheduleId). Shift requests
 * are read from "shiftRequests": requestNo, requestType (AD, SW, EW, AV), requestorId, unitId,
 * genShiftId, shiftSeqNo, date, startTime, duration, status (open while absent or "P"),
 * requestorNotes, requestedOn and responses [{personId, status, ...}].
 */
final class ScheduleRoutes {

    private ScheduleRoutes() {
    }

    static void register(Router r) {
        r.get("controller/ess/list/advancedstatisticssummary/daywisedetails/{startDate}/{endDate}.json", req -> summaries(req, true));
        r.get("controller/ess/list/statisticssummary/daywisedetails/{startDate}/{endDate}.json", req -> summaries(req, false));
        r.get("controller/rws/weekplan/mobile/schedule/shift/list/associatelvl/{personId}/{startDate}/{endDate}/withtasks.json", ScheduleRoutes::shiftList);
        r.get("controller/ess/essschedulecontext/{unitId}/{personId}/{startDate}/{endDate}.json", ScheduleRoutes::context);
        r.post("controller/rws/weekplan/web/schedule/ess/emailmyschedule/{genShiftId}/{email}.json", req -> send(req, "EMAIL"));
        r.post("controller/rws/weekplan/web/schedule/ess/smsmyschedule/{genShiftId}.json", req -> send(req, "SMS"));
        r.post("controller/ess/associate/update/notificationPreference/{preference}.json", ScheduleRoutes::preference);
        r.open("GET", "ess/ess_schedule_report_pdf.jsp", req -> pdf(req, r.sessions()));
        r.open("GET", "ess/schedule/print/{personId}/{scheduleDate}/{detailed}.html", req -> print(req, r.sessions()));
    }

    // ---- shared by the schedule route classes ----

    /** The path's date range; a reversed one or one over 62 days answers 422. */
    static LocalDate[] range(Req req, String fromParam, String toParam) {
        LocalDate from = Store.day(req.param(fromParam));
        LocalDate to = Store.day(req.param(toParam));
        if (to.isBefore(from) || from.plusDays(62).isBefore(to)) {
            throw Reply.failed(422, "Bad date range " + req.param(fromParam) + " - " + req.param(toParam));
        }
        return new LocalDate[]{from, to};
    }

    static LocalDate weekStart(Store store, LocalDate day) {
        return StartRoutes.weekStart(day, (int) Store.num(store.object("setup"), "weekStart"));
    }

    static LocalDate date(JsonObject o, String field) {
        return Store.day(Store.str(o, field));
    }

    /** A known associate by person id; another answers 422. */
    static JsonObject associate(Req req, String personId) {
        JsonObject a = req.store.find("associates", "personId", personId);
        if (a == null) {
            throw Reply.failed(422, "Unknown person " + personId);
        }
        return a;
    }

    static JsonObject unit(Req req, String unitId) {
        JsonObject u = req.store.find("units", "unitId", unitId);
        if (u == null) {
            throw Reply.failed(422, "Unknown unit " + unitId);
        }
        return u;
    }

    /** Published shifts that pass the test, by date and start. Open shifts have no personId. */
    static List<JsonObject> shifts(Store store, Predicate<JsonObject> test) {
        List<JsonObject> out = store.where("shifts", s -> !"false".equals(Store.str(s, "published")) && test.test(s));
        out.sort(Comparator.comparingLong((JsonObject s) -> Store.num(s, "date")).thenComparingLong(s -> Store.num(s, "startTime")));
        return out;
    }

    static List<JsonObject> shiftsOn(Store store, String personId, LocalDate day) {
        return shifts(store, s -> Store.eq(s, "personId", personId) && Store.num(s, "date") == Store.skey(day));
    }

    /** The schedule id of a unit's week: its lowest genShiftId, 0 when nothing is published. */
    static long scheduleId(Store store, String unitId, LocalDate weekStart) {
        long id = 0;
        for (JsonObject s : shifts(store, s -> Store.eq(s, "unitId", unitId)
                && Store.within(Store.num(s, "date"), weekStart, weekStart.plusDays(6)))) {
            id = id == 0 ? Store.num(s, "genShiftId") : Math.min(id, Store.num(s, "genShiftId"));
        }
        return id;
    }

    /** The shift that a genShiftId names, or 422. */
    static JsonObject scheduleShift(Req req, String genShiftId) {
        JsonObject s = req.store.find("shifts", "genShiftId", genShiftId);
        if (s == null) {
            throw Reply.failed(422, "No schedule " + genShiftId);
        }
        return s;
    }

    /** yyyyMMddHHmmss: the schedulePublishing lead days before the week, at its time. */
    static String publishTime(Store store, LocalDate weekStart) {
        JsonObject p = store.object("schedulePublishing");
        String time = Store.str(p, "time");
        return weekStart.minusDays(Store.num(p, "leadDays")).format(Store.SKEY) + (time == null ? "000000" : time);
    }

    /** The associate's approved day off or time off covering the day, or null. */
    static JsonObject leave(Store store, String personId, LocalDate day) {
        for (JsonObject l : store.where("leaveRequests", l -> Store.eq(l, "personId", personId) && "A".equals(Store.str(l, "status")))) {
            long end = Store.num(l, "endDate") == 0 ? Store.num(l, "effDate") : Store.num(l, "endDate");
            if (Store.overlaps(Store.num(l, "effDate"), end, day, day)) {
                return l;
            }
        }
        return null;
    }

    /** A leave request's minutes on each of its days (its minutes spread over them). */
    static int leaveMinutes(JsonObject leave) {
        if (!leave.has("minutes") && leave.has("endTime")) {
            return (int) (Store.num(leave, "endTime") - Store.num(leave, "startTime"));
        }
        long days = Store.num(leave, "endDate") == 0 ? 1
                : ChronoUnit.DAYS.between(date(leave, "effDate"), date(leave, "endDate")) + 1;
        return (int) (Store.num(leave, "minutes") / Math.max(days, 1));
    }

    /** ESSTimeOff of a time-off request: startTime, duration, endTime, reason. */
    static JsonObject timeOff(JsonObject leave) {
        int start = (int) Store.num(leave, "startTime");
        int minutes = leaveMinutes(leave);
        JsonObject o = new JsonObject();
        o.addProperty("startTime", start);
        o.addProperty("duration", minutes);
        o.addProperty("endTime", start + minutes);
        o.addProperty("reason", Store.str(leave, "reasonCode"));
        return o;
    }

    /** Whether a meeting takes place on the day (frequency 7 daily, 8 weekdays, 9 weekends, else the day offset in the week). */
    static boolean meets(Store store, JsonObject m, LocalDate day) {
        if (!Store.overlaps(Store.num(m, "effDate"), Store.num(m, "endDate"), day, day)) {
            return false;
        }
        int frequency = (int) Store.num(m, "frequency");
        DayOfWeek dow = day.getDayOfWeek();
        switch (frequency) {
            case 7:
                return true;
            case 8:
                return dow.getValue() <= 5;
            case 9:
                return dow.getValue() >= 6;
            default:
                return Store.num(m, "effDate") == Store.num(m, "endDate") || weekStart(store, day).plusDays(frequency).equals(day);
        }
    }

    /** A shift's tasks: meal (M), its tasks (T), meetings it holds (P), the rest work time (U). */
    static JsonArray tasks(Store store, JsonObject s) {
        int start = (int) Store.num(s, "startTime");
        int end = start + (int) Store.num(s, "duration");
        List<int[]> parts = new ArrayList<>();
        List<String> types = new ArrayList<>();
        if (Store.num(s, "mealDuration") > 0) {
            parts.add(new int[]{(int) Store.num(s, "mealStartTime"), (int) Store.num(s, "mealDuration"), 0});
            types.add("M");
        }
        if (s.has("tasks") && s.get("tasks").isJsonArray()) {
            for (JsonElement e : s.getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject();
                parts.add(new int[]{(int) Store.num(t, "startTime"), (int) Store.num(t, "duration"), (int) Store.num(t, "taskId")});
                types.add("T");
            }
        }
        LocalDate day = date(s, "date");
        String personId = Store.str(s, "personId");
        for (JsonObject m : store.where("meetings", m -> Store.eq(m, "unitId", Store.str(s, "unitId")) && meets(store, m, day))) {
            boolean invited = false;
            for (JsonElement p : m.has("personIds") ? m.getAsJsonArray("personIds") : new JsonArray()) {
                invited |= p.getAsString().equals(personId);
            }
            if (invited) {
                parts.add(new int[]{(int) Store.num(m, "startTime"), (int) Store.num(m, "duration"), (int) Store.num(m, "preAsgnId")});
                types.add("P");
            }
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < parts.size(); i++) {
            order.add(i);
        }
        order.sort(Comparator.comparingInt(i -> parts.get(i)[0]));
        JsonArray out = new JsonArray();
        int at = start;
        for (int i : order) {
            int[] p = parts.get(i);
            if (p[0] < at || p[0] + p[1] > end || p[1] <= 0) {
                continue;
            }
            if (p[0] > at) {
                out.add(task(s, "U", at, p[0] - at, 0));
            }
            out.add(task(s, types.get(i), p[0], p[1], p[2]));
            at = p[0] + p[1];
        }
        if (at < end) {
            out.add(task(s, "U", at, end - at, 0));
        }
        return out;
    }

    private static JsonObject task(JsonObject s, String type, int start, int duration, int taskId) {
        JsonObject t = new JsonObject();
        t.addProperty("activityType", type);
        t.addProperty("taskId", taskId);
        t.addProperty("startTime", start);
        t.addProperty("duration", duration);
        t.add("genShiftId", s.get("genShiftId"));
        t.add("shiftSeqNo", s.get("shiftSeqNo"));
        t.add("staffGrpId", s.get("staffGroupId"));
        t.addProperty("iterationType", 0);
        t.addProperty("weekInd", 0);
        return t;
    }

    /** Paid minutes of a shift: its length less the meal. */
    static int paidMinutes(JsonObject s) {
        return (int) (Store.num(s, "duration") - Store.num(s, "mealDuration"));
    }

    /** A shift as ESSMeetingAndTasksBO (the wtasks only when withTasks). */
    static JsonObject shiftBO(Store store, JsonObject s, boolean withTasks) {
        JsonObject unit = store.find("units", "unitId", Store.str(s, "unitId"));
        JsonObject o = new JsonObject();
        o.add("genShiftId", s.get("genShiftId"));
        o.add("shiftSeqNo", s.get("shiftSeqNo"));
        o.addProperty("startDate", Store.num(s, "date"));
        o.addProperty("startTime", Store.num(s, "startTime"));
        o.addProperty("duration", Store.num(s, "duration"));
        o.addProperty("effectiveDuration", paidMinutes(s));
        o.add("staffGroupId", s.get("staffGroupId"));
        o.add("effectiveStaffGroupId", s.get("staffGroupId"));
        JsonObject bySg = new JsonObject();
        bySg.addProperty(String.valueOf(Store.str(s, "staffGroupId")), paidMinutes(s));
        o.add("staffGroupLevelEffectiveDuration", bySg);
        o.add("unitId", s.get("unitId"));
        o.addProperty("unitName", Store.str(unit, "unitName"));
        o.addProperty("unitSkey", Store.num(unit, "unitSkey"));
        o.addProperty("assignedTo", Store.num(s, "personId"));
        o.addProperty("alertCount", 0);
        o.addProperty("noteCount", notesOf(store, s).size());
        int responses = 0;
        for (JsonObject q : requestsOn(store, s)) {
            responses += responses(q).size();
            o.add("essRequestType", q.get("requestType"));
            o.add("requestNo", q.get("requestNo"));
        }
        o.addProperty("numOfResponses", responses);
        o.addProperty("iterationType", 0);
        o.addProperty("weekInd", 0);
        o.addProperty("preassignmentShift", false);
        o.addProperty("shiftSource", "S");
        o.addProperty("applyBreakRules", "Y");
        if (withTasks) {
            o.add("wtasks", tasks(store, s));
        }
        return o;
    }

    static List<JsonObject> notesOf(Store store, JsonObject s) {
        return store.where("shiftNotes", n -> Store.eq(n, "genShiftId", Store.str(s, "genShiftId"))
                && Store.eq(n, "shiftSeqNo", Store.str(s, "shiftSeqNo")));
    }

    /** Whether a shift request is still open (no status, or "P"). */
    static boolean open(JsonObject q) {
        String status = Store.str(q, "status");
        return status == null || "P".equals(status);
    }

    /** The open requests on a shift. */
    static List<JsonObject> requestsOn(Store store, JsonObject s) {
        return store.where("shiftRequests", q -> open(q) && Store.eq(q, "genShiftId", Store.str(s, "genShiftId"))
                && Store.eq(q, "shiftSeqNo", Store.str(s, "shiftSeqNo")));
    }

    static List<JsonObject> responses(JsonObject q) {
        List<JsonObject> out = new ArrayList<>();
        if (q.has("responses") && q.get("responses").isJsonArray()) {
            q.getAsJsonArray("responses").forEach(e -> out.add(e.getAsJsonObject()));
        }
        return out;
    }

    static JsonObject responseOf(JsonObject q, String personId) {
        for (JsonObject r : responses(q)) {
            if (Store.eq(r, "personId", personId) && !"D".equals(Store.str(r, "status"))) {
                return r;
            }
        }
        return null;
    }

    /** The date of a request: its own, else its shift's. */
    static long requestDate(Store store, JsonObject q) {
        if (q.has("date")) {
            return Store.num(q, "date");
        }
        JsonObject s = store.find("shifts", "genShiftId", Store.str(q, "genShiftId"));
        return Store.num(s, "date");
    }

    /** A request as the app's request models read it (requestor name, counts, shift times). */
    static JsonObject requestView(Store store, JsonObject q) {
        JsonObject o = q.deepCopy();
        o.remove("responses");
        JsonObject requestor = store.find("associates", "personId", Store.str(q, "requestorId"));
        o.addProperty("requestorName", Store.str(requestor, "displayName"));
        o.addProperty("numResponses", responses(q).size());
        o.add("shiftSequenceNo", q.get("shiftSeqNo"));
        JsonObject s = store.where("shifts", x -> Store.eq(x, "genShiftId", Store.str(q, "genShiftId"))).stream().findFirst().orElse(null);
        if (s != null) {
            for (String f : new String[]{"startTime", "duration"}) {
                if (!o.has(f)) {
                    o.add(f, s.get(f));
                }
            }
        }
        o.addProperty("endTime", o.has("endTime") ? Store.num(o, "endTime") : Store.num(o, "startTime") + Store.num(o, "duration"));
        o.addProperty("requestedOn", Store.millis(Store.day(Store.str(q, "requestedOn"))));
        return o;
    }

    /** ESSNonHomeUnitDetailsData of a unit. */
    static JsonObject unitDetails(Store store, JsonObject unit) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"unitId", "unitName", "unitSkey", "parentUnitId", "timeZone", "unitCategory",
                "unitCategoryDescription", "unitOrgLevel", "latitude", "longitude"}) {
            if (unit.has(f)) {
                o.add(f, unit.get(f));
            }
        }
        o.addProperty("parentUnitName", Store.str(store.find("units", "unitId", Store.str(unit, "parentUnitId")), "unitName"));
        return o;
    }

    /**
     * ESSNonHomeStoreDetailsMap: the stores other than home where the associate may work in the
     * range, i.e. those of approved share requests.
     */
    static JsonObject sharedStores(Store store, String personId, LocalDate from, LocalDate to) {
        JsonObject details = new JsonObject();
        JsonObject contacts = new JsonObject();
        for (JsonObject q : store.where("shareRequests", q -> Store.eq(q, "personId", personId) && q.has("shareRequestDetails"))) {
            for (JsonElement e : q.getAsJsonArray("shareRequestDetails")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject unit = store.find("units", "unitId", Store.str(d, "unitId"));
                if (unit != null && "A".equals(Store.str(d, "destStoreStatus"))
                        && Store.overlaps(Store.num(d, "effDateSkey"), Store.num(d, "endDateSkey"), from, to)) {
                    details.add(Store.str(unit, "unitId"), unitDetails(store, unit));
                    JsonObject c = new JsonObject();
                    c.add("nonHomeStoreDetailsMap", unit.get("unitId"));
                    c.add("unitName", unit.get("unitName"));
                    c.add("unitSkey", unit.get("unitSkey"));
                    c.add("unitCompleteAddress", unit.get("unitCompleteAddress"));
                    contacts.add(Store.str(unit, "unitId"), c);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("unitDetailsMap", details);
        out.add("unitContactInfoDataMap", contacts);
        return out;
    }

    // ---- day summaries ----

    private static Object summaries(Req req, boolean advanced) {
        LocalDate[] range = range(req, "startDate", "endDate");
        JsonArray out = new JsonArray();
        for (LocalDate d = range[0]; !d.isAfter(range[1]); d = d.plusDays(1)) {
            JsonObject day = daySummary(req.store, req.user(), d);
            out.add(advanced ? day : simple(day));
        }
        return out;
    }

    /** ESSAdvancedDaySummary of the associate's day. */
    static JsonObject daySummary(Store store, JsonObject me, LocalDate day) {
        String personId = Store.str(me, "personId");
        String home = Store.str(me, "homeUnitId");
        List<JsonObject> mine = shiftsOn(store, personId, day);
        long weekId = scheduleId(store, home, weekStart(store, day));
        JsonObject unit = store.find("units", "unitId", mine.isEmpty() ? home : Store.str(mine.get(0), "unitId"));
        JsonObject o = new JsonObject();
        o.addProperty("startDate", Store.skey(day));
        o.add("unitId", unit.get("unitId"));
        o.add("unitName", unit.get("unitName"));
        o.addProperty("schedule", !mine.isEmpty());
        o.addProperty("genShiftId", mine.isEmpty() ? weekId : Store.num(mine.get(0), "genShiftId"));
        o.addProperty("isSchedulePublished", weekId != 0 || !mine.isEmpty());
        o.addProperty("schedulePublishTime", weekId != 0 || !mine.isEmpty() ? publishTime(store, weekStart(store, day)) : null);
        o.addProperty("isReleased", false);
        o.add("releaseToStore", JsonNull.INSTANCE);
        o.addProperty("employeeStatus", "A");
        o.addProperty("TransferUnit", "");
        JsonObject leave = leave(store, personId, day);
        o.addProperty("dayOff", leave != null && "DO".equals(Store.str(leave, "requestType")));
        o.add("timeOff", leave != null && "TO".equals(Store.str(leave, "requestType")) ? timeOff(leave) : JsonNull.INSTANCE);
        JsonObject notes = new JsonObject();
        for (JsonObject s : mine) {
            JsonArray list = new JsonArray();
            for (JsonObject n : notesOf(store, s)) {
                JsonObject note = n.deepCopy();
                note.addProperty("noteDay", Store.millis(date(n, "date")));
                note.addProperty("postedBy", Store.str(n, "lastUser"));
                list.add(note);
            }
            if (list.size() > 0) {
                notes.add(Store.str(s, "genShiftId"), list);
            }
        }
        o.add("notes", notes);
        JsonArray advertised = new JsonArray();
        JsonArray swaps = new JsonArray();
        JsonArray extraWork = new JsonArray();
        JsonArray toAdvertised = new JsonArray();
        JsonArray toAvailable = new JsonArray();
        JsonArray toSwaps = new JsonArray();
        JsonArray toExtraWork = new JsonArray();
        int othersAdvertised = 0;
        int othersExtraWork = 0;
        for (JsonObject q : store.where("shiftRequests", q -> open(q) && requestDate(store, q) == Store.skey(day))) {
            String type = Store.str(q, "requestType");
            JsonObject view = requestView(store, q);
            if (Store.eq(q, "requestorId", personId)) {
                ("AD".equals(type) ? advertised : "SW".equals(type) ? swaps : "EW".equals(type) ? extraWork : new JsonArray()).add(view);
                continue;
            }
            if (responseOf(q, personId) != null) {
                ("AD".equals(type) ? toAdvertised : "AV".equals(type) ? toAvailable : "SW".equals(type) ? toSwaps : toExtraWork).add(view);
            }
            if (Store.eq(q, "unitId", home)) {
                othersAdvertised += "AD".equals(type) ? 1 : 0;
                othersExtraWork += "EW".equals(type) ? 1 : 0;
            }
        }
        o.add("advertisedShiftRequests", advertised);
        o.add("swapShiftRequests", swaps);
        o.add("extraWorkRequests", extraWork);
        o.add("responsesToAdvertisedShifts", toAdvertised);
        o.add("responsesToAvailableShifts", toAvailable);
        o.add("responsesToSwapShiftRequests", toSwaps);
        o.add("responsesToExtraWorkRequests", toExtraWork);
        o.addProperty("othersAdvertisedShiftRequests", othersAdvertised);
        o.addProperty("othersExtraWorkRequests", othersExtraWork);
        o.addProperty("availableShifts", FindWorkRoutes.openShifts(store, me, day, day, List.of(home)).size());
        return o;
    }

    /** ESSSimpleDaySummary: the advanced summary with its lists as flags. */
    private static JsonObject simple(JsonObject day) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"unitId", "unitName", "startDate", "schedule", "dayOff", "schedulePublishTime", "isReleased", "isSchedulePublished"}) {
            o.add(f, day.get(f));
        }
        o.addProperty("timeOff", !day.get("timeOff").isJsonNull());
        for (String f : new String[]{"advertisedShiftRequests", "swapShiftRequests", "extraWorkRequests", "responsesToAvailableShifts",
                "responsesToAdvertisedShifts", "responsesToSwapShiftRequests", "responsesToExtraWorkRequests"}) {
            o.addProperty(f, day.getAsJsonArray(f).size() > 0);
        }
        return o;
    }

    // ---- shifts and context ----

    private static Object shiftList(Req req) {
        LocalDate[] range = range(req, "startDate", "endDate");
        String personId = Store.str(associate(req, req.param("personId")), "personId");
        JsonArray out = new JsonArray();
        for (JsonObject s : shifts(req.store, s -> Store.eq(s, "personId", personId) && Store.within(Store.num(s, "date"), range[0], range[1]))) {
            out.add(shiftBO(req.store, s, true));
        }
        return out;
    }

    /** Blackout or special days of the unit touching the range, as ESSBlackoutDayData. */
    private static JsonArray eventDays(Store store, String list, String unitId, LocalDate[] range) {
        JsonArray out = new JsonArray();
        for (JsonObject e : store.where(list, e -> Store.eq(e, "unitId", unitId)
                && Store.overlaps(Store.num(e, "fromDate"), Store.num(e, "toDate"), range[0], range[1]))) {
            JsonObject o = e.deepCopy();
            o.addProperty("fromDateSkey", Store.num(e, "fromDate"));
            o.addProperty("toDateSkey", Store.num(e, "toDate"));
            o.addProperty("fromDate", Store.millis(date(e, "fromDate")));
            o.addProperty("toDate", Store.millis(date(e, "toDate")));
            o.addProperty("year", date(e, "fromDate").getYear());
            out.add(o);
        }
        return out;
    }

    /** ESSScheduleContextData of the unit and associate over the range. */
    private static Object context(Req req) {
        LocalDate[] range = range(req, "startDate", "endDate");
        String unitId = Store.str(unit(req, req.param("unitId")), "unitId");
        String personId = Store.str(associate(req, req.param("personId")), "personId");
        Store store = req.store;
        JsonObject out = new JsonObject();
        out.add("blackoutDates", eventDays(store, "blackoutDays", unitId, range));
        out.add("specialDates", eventDays(store, "specialEvents", unitId, range));
        JsonObject categories = new JsonObject();
        store.where("dayTypeCategories", c -> true).forEach(c -> categories.add(Store.str(c, "category"), c));
        out.add("naTypeByCategoryMap", categories);
        JsonObject meetings = new JsonObject();
        for (JsonObject m : store.where("meetings", m -> Store.eq(m, "unitId", unitId)
                && Store.overlaps(Store.num(m, "effDate"), Store.num(m, "endDate"), range[0], range[1]))) {
            meetings.add(Store.str(m, "preAsgnId"), m);
        }
        out.add("meetingDetails", meetings);
        out.add("sharedUnitIdUnitDetailsMap", sharedStores(store, personId, range[0], range[1]));
        JsonArray preferred = new JsonArray();
        store.where("preferredStores", p -> Store.eq(p, "personId", personId)).forEach(p -> preferred.add(p.get("unitId")));
        out.add("preferredStoreList", preferred);
        JsonObject eventsByDay = new JsonObject();
        for (JsonObject e : store.where("storeEvents", e -> Store.eq(e, "unitId", unitId) && Store.within(Store.num(e, "date"), range[0], range[1]))) {
            String day = Store.str(e, "date");
            if (!eventsByDay.has(day)) {
                eventsByDay.add(day, new JsonObject());
            }
            eventsByDay.getAsJsonObject(day).add(Store.str(e, "eventId"), event(e));
        }
        out.add("storeEvents", eventsByDay);
        JsonObject hours = new JsonObject();
        for (LocalDate d = range[0]; !d.isAfter(range[1]); d = d.plusDays(1)) {
            JsonObject h = storeHours(store, unitId, d);
            if (h != null) {
                hours.add(String.valueOf(Store.skey(d)), event(h));
            }
        }
        JsonObject unitEvents = new JsonObject();
        unitEvents.add("ST01", hours);
        out.add("unitEvents", unitEvents);
        return out;
    }

    private static JsonObject event(JsonObject e) {
        JsonObject o = new JsonObject();
        o.add("startTime", e.get("startTime"));
        o.add("duration", e.get("duration"));
        o.add("data", e);
        return o;
    }

    /** The unit's opening hours on the day, or null when closed. */
    static JsonObject storeHours(Store store, String unitId, LocalDate day) {
        for (JsonObject h : store.where("storeHours", h -> Store.eq(h, "unitId", unitId))) {
            for (JsonElement d : h.getAsJsonArray("daysOfWeek")) {
                if (d.getAsInt() == day.getDayOfWeek().getValue()) {
                    return h;
                }
            }
        }
        return null;
    }

    // ---- email, SMS, preference ----

    /** Records the associate's schedule of the week that genShiftId names in the outbox. */
    private static Object send(Req req, String channel) {
        JsonObject me = req.user();
        JsonObject shift = req.store.find("shifts", "genShiftId", req.param("genShiftId"));
        if (shift == null) {
            return Reply.refuse("No published schedule " + req.param("genShiftId"));
        }
        LocalDate week = weekStart(req.store, date(shift, "date"));
        String to;
        if ("EMAIL".equals(channel)) {
            to = req.param("email").trim();
            if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Reply.refuse("Invalid email address: " + to);
            }
        } else {
            to = Store.str(me, "mobilePhone");
            if (to == null || to.trim().isEmpty()) {
                return Reply.refuse("No mobile phone number on file");
            }
        }
        JsonObject m = req.store.add("scheduleOutbox", new JsonObject());
        m.addProperty("messageNo", req.store.nextNo("scheduleOutbox", "messageNo"));
        m.addProperty("channel", channel);
        m.add("personId", me.get("personId"));
        m.addProperty("to", to);
        m.addProperty("weekStart", Store.skey(week));
        m.addProperty("genShiftId", req.param("genShiftId"));
        m.addProperty("subject", title(req.store, me, week));
        m.addProperty("body", String.join("\n", weekLines(req.store, me, week, false)));
        m.addProperty("sentOn", System.currentTimeMillis());
        // The answer reports the schedule as emailed or texted, but this stub only writes the
        // scheduleOutbox record above and sends no message, unlike the app's server, which
        // delivers it.
        return Reply.ok("EMAIL".equals(channel) ? "Schedule emailed to " + to : "Schedule sent by text to " + to);
    }

    private static Object preference(Req req) {
        String p = req.param("preference");
        if (!p.matches("[SEBN]")) {
            return Reply.refuse("Unknown notification preference: " + p);
        }
        JsonObject me = req.user();
        if (!me.has("contact")) {
            me.add("contact", new JsonObject());
        }
        me.getAsJsonObject("contact").addProperty("commPref", p);
        return Reply.ok("Notification preference saved");
    }

    // ---- PDF and print page ----

    /**
     * The session of a page loaded outside Retrofit: the JSESSIONID cookie with the token in the
     * authToken header or query parameter (or the usual header).
     */
    static Sessions.Session pageSession(Req req, Sessions sessions) {
        Sessions.Session s = sessions.find(req);
        String token = req.header("authToken") != null ? req.header("authToken") : req.query.get("authToken");
        if (s == null && token != null && (s = sessions.byToken(token)) != null) {
            boolean cookie = false;
            for (String line : req.exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
                for (String c : line.split("[;,]")) {
                    cookie |= c.trim().equals("JSESSIONID=" + s.id);
                }
            }
            s = cookie ? s : null;
        }
        if (s == null) {
            throw Reply.failed(401, "Session expired or not signed in");
        }
        req.session = s;
        return s;
    }

    /** The signed-in associate, who may only print their own schedule. */
    private static JsonObject printedPerson(Req req, Sessions sessions, String personId) {
        pageSession(req, sessions);
        if (personId == null || !Store.eq(req.user(), "personId", personId)) {
            throw Reply.failed(403, "Only your own schedule can be printed");
        }
        return req.user();
    }

    private static Object pdf(Req req, Sessions sessions) {
        JsonObject me = printedPerson(req, sessions, req.query.get("personId"));
        String date = req.query.get("scheduleDate");
        LocalDate week = weekStart(req.store, Store.day(date == null ? "" : date));
        boolean letter = "LETTER".equalsIgnoreCase(req.query.get("pageSize"));
        List<String> lines = new ArrayList<>();
        lines.add(title(req.store, me, week));
        lines.add("");
        lines.addAll(weekLines(req.store, me, week, "Y".equals(req.query.get("showDetailedView"))));
        return new Reply(200, "application/pdf", pdfDocument(lines, letter ? 612 : 595, letter ? 792 : 842))
                .header("Content-Disposition", "inline; filename=\"ess_schedule.pdf\"");
    }

    private static Object print(Req req, Sessions sessions) {
        JsonObject me = printedPerson(req, sessions, req.param("personId"));
        LocalDate week = weekStart(req.store, Store.day(req.param("scheduleDate")));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title(req.store, me, week))).append("</title></head><body><h3>")
                .append(escape(title(req.store, me, week))).append("</h3><table>");
        for (String line : weekLines(req.store, me, week, "Y".equals(req.param("detailed")))) {
            int cut = line.indexOf(": ");
            html.append("<tr><td>").append(escape(cut > 0 && !line.startsWith(" ") ? line.substring(0, cut) : ""))
                    .append("</td><td>").append(escape(cut > 0 && !line.startsWith(" ") ? line.substring(cut + 2) : line.trim()))
                    .append("</td></tr>");
        }
        return Reply.text(200, "text/html; charset=UTF-8", html.append("</table></body></html>").toString());
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String title(Store store, JsonObject me, LocalDate week) {
        return "Schedule of " + Store.str(me, "displayName") + ", week of " + formatDate(store, week) + " - " + formatDate(store, week.plusDays(6));
    }

    private static String formatDate(Store store, LocalDate day) {
        String pattern = Store.str(store.object("setup"), "dateFormat");
        return day.format(DateTimeFormatter.ofPattern(pattern == null ? "MM/dd/yyyy" : pattern, Locale.US));
    }

    static String hhmm(long minutes) {
        return String.format(Locale.US, "%02d:%02d", (minutes / 60) % 24, minutes % 60);
    }

    /** The week as text lines: a line per day or shift ("Mon 03/03: ..."), tasks when detailed, the total. */
    static List<String> weekLines(Store store, JsonObject me, LocalDate week, boolean detailed) {
        String personId = Store.str(me, "personId");
        List<String> lines = new ArrayList<>();
        if (scheduleId(store, Store.str(me, "homeUnitId"), week) == 0
                && shifts(store, s -> Store.eq(s, "personId", personId) && Store.within(Store.num(s, "date"), week, week.plusDays(6))).isEmpty()) {
            lines.add("The schedule of this week is not published.");
            return lines;
        }
        JsonObject taskNames = store.object("setup").getAsJsonObject("taskIdVsDescriptionMap");
        int total = 0;
        for (int i = 0; i < 7; i++) {
            LocalDate day = week.plusDays(i);
            String label = day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US) + " " + formatDate(store, day);
            JsonObject leave = leave(store, personId, day);
            if (leave != null) {
                lines.add(label + ": " + ("DO".equals(Store.str(leave, "requestType")) ? "Day off"
                        : "Time off " + hhmm(Store.num(leave, "startTime")) + "-" + hhmm(Store.num(leave, "startTime") + leaveMinutes(leave))));
            }
            List<JsonObject> mine = shiftsOn(store, personId, day);
            if (mine.isEmpty() && leave == null) {
                lines.add(label + ": Not scheduled");
            }
            for (JsonObject s : mine) {
                JsonObject unit = store.find("units", "unitId", Store.str(s, "unitId"));
                total += paidMinutes(s);
                lines.add(label + ": " + hhmm(Store.num(s, "startTime")) + "-" + hhmm(Store.num(s, "startTime") + Store.num(s, "duration"))
                        + " " + Store.str(unit, "unitName") + ", " + String.format(Locale.US, "%.2f", paidMinutes(s) / 60.0) + " h");
                if (detailed) {
                    for (JsonElement e : tasks(store, s)) {
                        JsonObject t = e.getAsJsonObject();
                        String type = Store.str(t, "activityType");
                        JsonObject meeting = store.find("meetings", "preAsgnId", Store.str(t, "taskId"));
                        String name = "M".equals(type) ? "Meal" : "U".equals(type) ? "Work"
                                : "P".equals(type) ? Store.str(meeting, "preAsgnName") : Store.str(taskNames, Store.str(t, "taskId"));
                        lines.add("    " + hhmm(Store.num(t, "startTime")) + "-" + hhmm(Store.num(t, "startTime") + Store.num(t, "duration")) + " " + name);
                    }
                }
            }
        }
        lines.add("Total: " + String.format(Locale.US, "%.2f", total / 60.0) + " h");
        return lines;
    }

    /** A one-page PDF document (Helvetica) showing the lines. */
    static byte[] pdfDocument(List<String> lines, int width, int height) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 14 TL 50 ").append(height - 60).append(" Td\n");
        for (String line : lines.subList(0, Math.min(lines.size(), (height - 100) / 14))) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length);
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
