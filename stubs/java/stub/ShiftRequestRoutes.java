package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The shift trade board (shiftrequest/ShiftRequestApi, tablet/api/ShiftTradeApi): open shifts
 * (AV), advertised shifts (AD), swap requests (SW) and extra work requests (EW), the responses to
 * them, and the rule checks ("alerts") shown before a request is sent.
 * <p>
 * Requests are held in the "shiftRequests" list, seeded from "shiftRequestSeed"
 * (data-shiftrequest.json): {requestNo, requestType, requestorId (0 for an open shift), genShiftId,
 * shiftSeqNo, unitId, deptId, staffGroupId, date, startTime, duration, endTime, requestorNotes,
 * requestedOn, requestDetails (SW: personId asked or 0 for anyone, shiftDays, shiftStartTime,
 * shiftEndTime, minDuration, maxDuration, iterationType, weekInd, shiftSeqNo, home),
 * preferredResponderId, responses: [{personId, responderNotes, status "P" or "D" (declined),
 * responseDate, responseTimeInMins, offered: the responder's shift given in exchange}]}. Each open
 * shift (a shift without a person) gets its AV request when the board is read. A shift's
 * genShiftId travels as iterationType and weekInd whose digits joined give it back
 * (genShiftId / 10 and genShiftId % 10), as the app joins them into the path.
 */
final class ShiftRequestRoutes {

    static final String REQUESTS = "shiftRequests";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");

    private ShiftRequestRoutes() {
    }

    static void register(Router r) {
        seed(r.store());
        String respond = "/{unitId}/{genShiftId}/{shiftSeqNo}/{requestNo}/{currentDate}/{minutes}.json";
        r.get("controller/rws/weekplan/mobile/associate/shiftTradeBoard/search/getShiftTradeBoardFilterResultsMob/{homeFlag}/{startDate}/{endDate}.json",
                req -> board(req, req.param("homeFlag"), Store.day(req.param("startDate")), Store.day(req.param("endDate")), null));
        r.post("controller/ess/shiftTradeBoard/search/getShiftTradeBoardFilterResultsForMob.json", ShiftRequestRoutes::search);
        r.get("controller/ess/response/{requestNo}.json", ShiftRequestRoutes::responses);
        r.post("controller/ess/available/shiftTradeBoard/respond" + respond, req -> take(req, "AV"));
        r.post("controller/ess/advertised/respond" + respond, req -> take(req, "AD"));
        r.put("controller/ess/offered" + respond, req -> offer(req, null));
        r.put("controller/ess/offered/{unitId}/{genShiftId}/{requestNo}/{shiftSeqNo}/{currentDate}/{minutes}/{unitSkey}.json",
                req -> offer(req, req.param("unitSkey")));
        r.post("controller/ess/swapshift/respond/{unitId}/{genShiftId}/{shiftSeqNo}/{requestNo}/{currentDate}/{minutes}/false.json",
                ShiftRequestRoutes::respondSwap);
        r.post("controller/ess/swapshift/decline/{genShiftId}/{shiftSeqNo}/{requestNo}/{currentDate}/{minutes}.json",
                ShiftRequestRoutes::declineSwap);
        r.delete("controller/ess/available/response/{requestNo}.json", req -> withdrawResponse(req, "AV", "AD", "SW", "EW"));
        r.delete("controller/ess/advertised/response/{requestNo}.json", req -> withdrawResponse(req, "AD"));
        r.delete("controller/ess/swapshift/response/{requestNo}.json", req -> withdrawResponse(req, "SW"));
        r.delete("controller/ess/offered/{requestNo}.json", req -> withdrawResponse(req, "EW", "SW"));
        r.post("controller/ess/advertised/{unitId}/{genShiftId}/{shiftSeqNo}.json", ShiftRequestRoutes::advertise);
        r.post("controller/ess/swapshift/{genShiftId}/{shiftSeqNo}/{unitId}.json", ShiftRequestRoutes::swap);
        r.post("controller/ess/extrawork/{unitId}/{genShiftId}.json", ShiftRequestRoutes::extraWork);
        r.delete("controller/ess/advertised/{requestNo}.json", req -> withdrawRequest(req, "AD"));
        r.delete("controller/ess/swapshift/request/{requestNo}.json", req -> withdrawRequest(req, "SW"));
        r.delete("controller/ess/extrawork/{requestNo}.json", req -> withdrawRequest(req, "EW"));
        r.post("controller/ess/advertised/getAlertsGenerated/{unitId}/{genShiftId}/{shiftSeqNo}.json", req -> {
            JsonObject shift = ownShift(req, req.param("genShiftId"));
            return strings(violations(req.store, req.user(), day(shift), Set.of(Store.str(shift, "genShiftId"))));
        });
        r.post("controller/ess/swapshift/getAlertsGenerated/{genShiftId}/{shiftSeqNo}/{unitId}.json", ShiftRequestRoutes::swapAlerts);
        r.post("controller/ess/extrawork/getAlertsGenerated/{unitId}/{genShiftId}.json", req -> {
            JsonObject block = extraWorkBlock(req);
            return strings(violations(req.store, req.user(), day(block), Set.of(), block));
        });
        r.post("controller/ess/shiftTradeBoard/response/{requestNo}/{personId}.json", ShiftRequestRoutes::star);
        r.post("controller/ess/shiftTradeBoard/updateNotes/{requestNo}/{responderId}.json", ShiftRequestRoutes::updateNotes);
    }

    /** Fills each seeded request from its shift and adds it to the requests. */
    private static void seed(Store store) {
        for (JsonElement e : store.list("shiftRequestSeed")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            JsonObject shift = shift(store, Store.str(q, "genShiftId"));
            if (shift != null && !"EW".equals(Store.str(q, "requestType"))) {
                copyShift(q, shift);
            }
            store.add(REQUESTS, q);
        }
    }

    // ---- shifts and the rules they are checked by

    static JsonObject shift(Store store, String genShiftId) {
        return genShiftId == null ? null : store.find("shifts", "genShiftId", genShiftId);
    }

    static LocalDate day(JsonObject block) {
        return Store.day(Store.str(block, "date"));
    }

    /** Start of a shift or other block of work, in minutes since the epoch day 0. */
    private static long start(JsonObject block) {
        return day(block).toEpochDay() * 1440 + Store.num(block, "startTime");
    }

    private static boolean overlap(JsonObject a, JsonObject b) {
        return start(a) < start(b) + Store.num(b, "duration") && start(b) < start(a) + Store.num(a, "duration");
    }

    /** The block's day as the setup's dateFormat shows dates. */
    static String dateText(Store store, JsonObject block) {
        String pattern = Store.str(store.object("setup"), "dateFormat");
        return day(block).format(DateTimeFormatter.ofPattern(pattern != null ? pattern : "MM/dd/yyyy"));
    }

    /** The block's day and hours, e.g. "05/01/2025 09:00-17:00". */
    static String describe(Store store, JsonObject block) {
        long from = Store.num(block, "startTime");
        long to = (from + Store.num(block, "duration")) % 1440;
        return dateText(store, block) + " " + LocalTime.of((int) from / 60, (int) from % 60).format(TIME) + "-"
                + LocalTime.of((int) to / 60, (int) to % 60).format(TIME);
    }

    /** The person's first shift overlapping the block, or null. */
    static JsonObject clash(Store store, String personId, JsonObject block) {
        for (JsonObject s : shiftsOf(store, personId)) {
            if (overlap(s, block)) {
                return s;
            }
        }
        return null;
    }

    static List<JsonObject> shiftsOf(Store store, String personId) {
        return store.where("shifts", s -> personId != null && Store.eq(s, "personId", personId));
    }

    private static double hours(JsonObject person, String field) {
        String v = Store.str(person, field);
        return v == null ? Double.NaN : Double.parseDouble(v);
    }

    private static String h(double minutes) {
        return String.valueOf(Math.round(minutes / 6) / 10.0);
    }

    /**
     * The rules the person's week would break with the given blocks added and the shifts in drop
     * given away: overlaps, time off asked for, the daily and weekly hours and the working days of
     * the associate's record. Empty when none.
     */
    static List<String> violations(Store store, JsonObject person, LocalDate anchor, Set<String> drop, JsonObject... adds) {
        List<String> out = new ArrayList<>();
        String personId = Store.str(person, "personId");
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject s : shiftsOf(store, personId)) {
            if (!drop.contains(Store.str(s, "genShiftId"))) {
                kept.add(s);
            }
        }
        for (JsonObject add : adds) {
            for (JsonObject k : kept) {
                if (overlap(add, k)) {
                    out.add("Overlaps your shift on " + describe(store, k));
                }
            }
            long date = Store.num(add, "date");
            if (!store.where("leaveRequests", l -> Store.eq(l, "personId", personId) && !"D".equals(Store.str(l, "status"))
                    && Store.num(l, "effDate") <= date && Store.num(l, "endDate") >= date).isEmpty()) {
                out.add("You have asked for time off on " + dateText(store, add));
            }
            double dayMinutes = Store.num(add, "duration");
            for (JsonObject k : kept) {
                dayMinutes += Store.num(k, "date") == date ? Store.num(k, "duration") : 0;
            }
            if (dayMinutes > hours(person, "maxDailyHours") * 60) {
                out.add("Hours on " + dateText(store, add) + " would be " + h(dayMinutes) + ", above the daily maximum of "
                        + h(hours(person, "maxDailyHours") * 60));
            }
        }
        LocalDate first = StartRoutes.weekStart(anchor, (int) Store.num(store.object("setup"), "weekStart"));
        List<JsonObject> week = new ArrayList<>(kept);
        week.addAll(Arrays.asList(adds));
        double minutes = 0;
        Set<Long> days = new HashSet<>();
        for (JsonObject b : week) {
            if (Store.within(Store.num(b, "date"), first, first.plusDays(6))) {
                minutes += Store.num(b, "duration");
                days.add(Store.num(b, "date"));
            }
        }
        if (adds.length > 0 && minutes > hours(person, "maxNormalHours") * 60) {
            out.add("Hours in the week would be " + h(minutes) + ", above the weekly maximum of " + h(hours(person, "maxNormalHours") * 60));
        }
        if (!drop.isEmpty() && minutes < hours(person, "minNormalHours") * 60) {
            out.add("Hours in the week would drop to " + h(minutes) + ", below the weekly minimum of " + h(hours(person, "minNormalHours") * 60));
        }
        if (adds.length > 0 && days.size() > hours(person, "maxWorkingDays")) {
            out.add("Working days in the week would be " + days.size() + ", above the maximum of " + (long) hours(person, "maxWorkingDays"));
        }
        return out;
    }

    private static JsonArray strings(List<String> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static boolean past(JsonObject block) {
        return day(block).isBefore(LocalDate.now());
    }

    /** The signed-in person's shift with the given genShiftId; anything else is refused. */
    private static JsonObject ownShift(Req req, String genShiftId) {
        JsonObject shift = shift(req.store, genShiftId);
        if (shift == null || !Store.eq(shift, "personId", req.personId())) {
            throw Reply.refused("Shift " + genShiftId + " is not one of yours");
        }
        return shift;
    }

    private static void copyShift(JsonObject q, JsonObject shift) {
        for (String f : new String[]{"genShiftId", "shiftSeqNo", "unitId", "deptId", "staffGroupId", "date", "startTime", "duration"}) {
            q.add(f, shift.get(f));
        }
        q.addProperty("endTime", Store.num(shift, "startTime") + Store.num(shift, "duration"));
    }

    private static JsonObject offered(JsonObject shift) {
        JsonObject o = new JsonObject();
        copyShift(o, shift);
        return o;
    }

    // ---- requests and their views

    /** Adds the AV request of each open shift that has none. */
    static void openShifts(Store store) {
        for (JsonObject s : store.where("shifts", s -> Store.str(s, "personId") == null && !Boolean.FALSE.equals(bool(s, "published")))) {
            if (store.where(REQUESTS, q -> "AV".equals(Store.str(q, "requestType")) && Store.eq(q, "genShiftId", Store.str(s, "genShiftId"))).isEmpty()) {
                JsonObject q = newRequest(store, "AV", 0);
                copyShift(q, s);
            }
        }
    }

    private static Boolean bool(JsonObject o, String field) {
        return o.has(field) && o.get(field).isJsonPrimitive() ? o.get(field).getAsBoolean() : null;
    }

    private static JsonObject newRequest(Store store, String type, long requestorId) {
        JsonObject q = new JsonObject();
        q.addProperty("requestNo", store.nextNo(REQUESTS, "requestNo"));
        q.addProperty("requestType", type);
        q.addProperty("requestorId", requestorId);
        q.addProperty("requestedOn", Store.skey(LocalDate.now()));
        q.add("responses", new JsonArray());
        return store.add(REQUESTS, q);
    }

    static JsonArray responses(JsonObject q) {
        if (!q.has("responses") || !q.get("responses").isJsonArray()) {
            q.add("responses", new JsonArray());
        }
        return q.getAsJsonArray("responses");
    }

    private static JsonObject response(JsonObject q, String personId) {
        for (JsonElement e : responses(q)) {
            if (Store.eq(e.getAsJsonObject(), "personId", personId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The request of one of the given types; anything else is refused. */
    private static JsonObject request(Req req, String requestNo, String... types) {
        openShifts(req.store);
        JsonObject q = req.store.find(REQUESTS, "requestNo", requestNo);
        if (q == null || !Arrays.asList(types).contains(Store.str(q, "requestType"))) {
            throw Reply.refused("No " + String.join(" or ", types) + " request " + requestNo);
        }
        return q;
    }

    private static boolean mine(Req req, JsonObject q) {
        return Store.eq(q, "requestorId", req.personId());
    }

    private static String name(Store store, String personId) {
        return Store.str(store.find("associates", "personId", personId), "displayName");
    }

    private static void genShift(JsonObject o, long genShiftId) {
        o.addProperty("genShiftId", genShiftId);
        o.addProperty("iterationType", genShiftId / 10);
        o.addProperty("weekInd", genShiftId % 10);
    }

    private static JsonArray tasks(Store store, JsonObject q) {
        JsonObject shift = "EW".equals(Store.str(q, "requestType")) ? null : shift(store, Store.str(q, "genShiftId"));
        return shift == null ? new JsonArray() : ShiftTradeRoutes.tasks(store, shift);
    }

    /** The request as the board lists it to the viewer (ESSOtherShiftRequest / ESSOtherShiftRequestDao). */
    static JsonObject view(Store store, JsonObject q, String viewerId) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"requestNo", "requestType", "requestorId", "requestorNotes", "shiftSeqNo", "unitId", "startTime", "duration", "endTime"}) {
            o.add(f, q.has(f) ? q.get(f) : JsonNull.INSTANCE);
        }
        genShift(o, Store.num(q, "genShiftId"));
        o.addProperty("requestorName", name(store, Store.str(q, "requestorId")));
        o.addProperty("requestStatus", "P");
        o.add("approverNotes", JsonNull.INSTANCE);
        o.add("actionFlag", JsonNull.INSTANCE);
        o.addProperty("isDerived", false);
        o.addProperty("staffGrpId", Store.str(q, "staffGroupId"));
        o.addProperty("unitSkey", Store.num(store.find("units", "unitId", Store.str(q, "unitId")), "unitSkey"));
        o.add("shiftDate", q.get("date"));
        o.add("shiftDateSkey", q.get("date"));
        long requested = Store.millis(Store.day(Store.str(q, "requestedOn")));
        o.addProperty("requestDate", requested);
        o.addProperty("displayRequestDate", requested);
        o.add("requestDateSkey", q.get("requestedOn"));
        o.addProperty("lastUpdateTime", requested);
        o.addProperty("shiftNoteCount", 0);
        int count = 0;
        for (JsonElement e : responses(q)) {
            count += "D".equals(Store.str(e.getAsJsonObject(), "status")) ? 0 : 1;
        }
        o.addProperty("numResponses", count);
        JsonArray tasks = tasks(store, q);
        o.add("taskList", tasks);
        o.add("cloneTaskList", tasks);
        if (q.has("requestDetails")) {
            JsonObject details = q.getAsJsonObject("requestDetails").deepCopy();
            details.add("requestNo", q.get("requestNo"));
            o.add("requestDetails", details);
        }
        JsonObject mine = response(q, viewerId);
        o.add("loggedInUserResponseObj", mine == null ? JsonNull.INSTANCE : responseView(store, q, mine));
        return o;
    }

    /** A response as the app reads it (ESSOtherResponseDao and the loggedInUserResponseObj). */
    static JsonObject responseView(Store store, JsonObject q, JsonObject r) {
        JsonObject shift = r.has("offered") && r.get("offered").isJsonObject() ? r.getAsJsonObject("offered") : q;
        String personId = Store.str(r, "personId");
        JsonObject person = store.find("associates", "personId", personId);
        JsonObject o = new JsonObject();
        o.add("requestNo", q.get("requestNo"));
        o.add("requestType", q.get("requestType"));
        o.addProperty("personId", Store.num(r, "personId"));
        o.addProperty("responderId", Store.num(r, "personId"));
        o.addProperty("responderName", Store.str(person, "displayName"));
        o.add("responderNotes", r.get("responderNotes"));
        o.addProperty("responderStaffGrp", Store.str(person, "primaryStaffGroupId"));
        o.add("status", r.get("status"));
        o.add("responseStatus", r.get("status"));
        o.addProperty("responsePreference", Store.eq(q, "preferredResponderId", personId) ? "Y" : "N");
        long date = Store.num(r, "responseDate");
        long minutes = Store.num(r, "responseTimeInMins");
        o.addProperty("responseDateTime", date * 1000000 + minutes / 60 * 10000 + minutes % 60 * 100);
        o.addProperty("responseDate", Store.millis(Store.day(String.valueOf(date))) + minutes * 60000);
        o.addProperty("responseDateSkey", date);
        o.addProperty("responseTimeInMins", minutes);
        genShift(o, Store.num(shift, "genShiftId"));
        for (String f : new String[]{"shiftSeqNo", "unitId", "startTime", "duration", "endTime"}) {
            o.add(f, shift.has(f) ? shift.get(f) : JsonNull.INSTANCE);
        }
        o.add("shiftDate", shift.get("date"));
        o.add("shiftDateSkey", shift.get("date"));
        String home = Store.str(person, "homeUnitId");
        o.addProperty("unitSkey", Store.num(store.find("units", "unitId", home), "unitSkey"));
        o.addProperty("unitInd", home != null && home.equals(Store.str(q, "unitId")) ? "H" : "N");
        o.add("actionFlag", JsonNull.INSTANCE);
        return o;
    }

    // ---- the person's requests of a day, for the day summaries of the schedule

    private static JsonObject summaryItem(Store store, JsonObject q) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"requestNo", "requestType", "requestorId", "requestorNotes", "startTime", "endTime", "duration"}) {
            o.add(f, q.get(f));
        }
        o.add("shiftSequenceNo", q.get("shiftSeqNo"));
        o.addProperty("requestorName", name(store, Store.str(q, "requestorId")));
        o.addProperty("requestedOn", Store.millis(Store.day(Store.str(q, "requestedOn"))));
        int count = 0;
        for (JsonElement e : responses(q)) {
            count += "D".equals(Store.str(e.getAsJsonObject(), "status")) ? 0 : 1;
        }
        o.addProperty("numResponses", count);
        return o;
    }

    /**
     * Adds to a day summary (ESSAdvancedDaySummary / ESSAdvSummaryDao) the person's requests of
     * that day: advertisedShiftRequests, swapShiftRequests (with the asked person's shift),
     * extraWorkRequests, the person's offers and swap responses whose shift falls on the day
     * (responsesToExtraWorkRequests, responsesToSwapShiftRequests), and the counts of others'
     * advertised and extra work requests the person could take up that day.
     */
    static void addDayRequests(Store store, JsonObject person, long date, JsonObject summary) {
        openShifts(store);
        String personId = Store.str(person, "personId");
        for (String key : new String[]{"advertisedShiftRequests", "swapShiftRequests", "extraWorkRequests",
                "responsesToExtraWorkRequests", "responsesToSwapShiftRequests"}) {
            summary.add(key, new JsonArray());
        }
        LocalDate day = Store.day(String.valueOf(date));
        Set<String> units = workUnits(store, person, day, day);
        int othersAd = 0;
        int othersEw = 0;
        for (JsonObject q : store.where(REQUESTS, q -> true)) {
            String type = Store.str(q, "requestType");
            JsonObject item = summaryItem(store, q);
            if (Store.eq(q, "requestorId", personId) && Store.num(q, "date") == date) {
                if ("SW".equals(type)) {
                    JsonObject d = q.getAsJsonObject("requestDetails");
                    JsonObject other = shift(store, Store.num(d, "iterationType") + "" + Store.num(d, "weekInd"));
                    JsonObject otherPerson = store.find("associates", "personId", Store.str(d, "personId"));
                    item.addProperty("otherPersonId", Store.num(d, "personId"));
                    item.addProperty("otherPersonName", Store.str(otherPerson, "displayName"));
                    item.addProperty("otherPersonDepartment", Store.str(otherPerson, "homeDeptId"));
                    item.addProperty("otherPersonStaffGroup", Store.str(otherPerson, "primaryStaffGroupId"));
                    if (other != null && Store.eq(other, "personId", Store.str(d, "personId"))) {
                        item.add("otherPersonShiftStartDate", other.get("date"));
                        item.add("otherPersonShiftStartTime", other.get("startTime"));
                        item.add("otherPersonShiftDuration", other.get("duration"));
                        item.add("otherPersonTasks", ShiftTradeRoutes.tasks(store, other));
                    }
                    item.add("preferredMinDuration", d.get("minDuration"));
                    item.add("preferredMaxDuration", d.get("maxDuration"));
                    item.add("preferredShiftStartTime", d.get("shiftStartTime"));
                    item.add("preferredShiftEndTime", d.get("shiftEndTime"));
                    item.add("shiftDays", d.get("shiftDays"));
                }
                summary.getAsJsonArray("AD".equals(type) ? "advertisedShiftRequests" : "SW".equals(type) ? "swapShiftRequests"
                        : "extraWorkRequests").add(item);
                continue;
            }
            JsonObject r = response(q, personId);
            JsonObject offered = r == null || !r.has("offered") ? null : r.getAsJsonObject("offered");
            if (offered != null && Store.num(offered, "date") == date && !"D".equals(Store.str(r, "status"))) {
                if ("SW".equals(type)) {
                    JsonObject requestor = store.find("associates", "personId", Store.str(q, "requestorId"));
                    item.addProperty("requestorStaffGroup", Store.str(q, "staffGroupId"));
                    item.addProperty("requestorDepartment", Store.str(requestor, "homeDeptId"));
                    item.add("requestorShiftStartDate", q.get("date"));
                    item.add("requestorShiftStartTime", q.get("startTime"));
                    item.add("requestorShiftDuration", q.get("duration"));
                    item.add("requestorTasks", tasks(store, q));
                    summary.getAsJsonArray("responsesToSwapShiftRequests").add(item);
                } else {
                    summary.getAsJsonArray("responsesToExtraWorkRequests").add(item);
                }
            } else if (Store.num(q, "date") == date && !Store.eq(q, "requestorId", personId) && units.contains(Store.str(q, "unitId"))
                    && open(store, q, person)) {
                othersAd += "AD".equals(type) ? 1 : 0;
                othersEw += "EW".equals(type) ? 1 : 0;
            }
        }
        summary.addProperty("othersAdvertisedShiftRequests", othersAd);
        summary.addProperty("othersExtraWorkRequests", othersEw);
    }

    // ---- the board

    /**
     * The units whose requests the person may take up: the home store, the stores of approved
     * share requests touching the dates and, for a floater, the stores it may float to.
     */
    static Set<String> workUnits(Store store, JsonObject person, LocalDate from, LocalDate to) {
        Set<String> units = new LinkedHashSet<>();
        units.add(Store.str(person, "homeUnitId"));
        units.addAll(ShiftTradeRoutes.sharedUnits(store, Store.str(person, "personId"), from, to));
        if (Boolean.TRUE.equals(bool(person, "floater"))) {
            for (JsonObject u : ShiftTradeRoutes.floaterStores(store, person)) {
                units.add(Store.str(u, "unitId"));
            }
        }
        return units;
    }

    /**
     * Can the viewer take up the request: in a store they may work in that day, same department,
     * and a swap asked of them or of anyone.
     */
    private static boolean open(Store store, JsonObject q, JsonObject viewer) {
        String type = Store.str(q, "requestType");
        if (!workUnits(store, viewer, day(q), day(q)).contains(Store.str(q, "unitId"))) {
            return false;
        }
        if ("EW".equals(type)) {
            return Store.eq(store.find("associates", "personId", Store.str(q, "requestorId")), "homeDeptId", Store.str(viewer, "homeDeptId"));
        }
        if (!Store.eq(q, "deptId", Store.str(viewer, "homeDeptId"))) {
            return false;
        }
        if ("AV".equals(type)) {
            JsonObject shift = shift(store, Store.str(q, "genShiftId"));
            return shift != null && Store.str(shift, "personId") == null;
        }
        if ("SW".equals(type)) {
            JsonObject details = q.getAsJsonObject("requestDetails");
            long asked = Store.num(details, "personId");
            String home = Store.str(details, "home");
            boolean sameStore = Store.eq(q, "unitId", Store.str(viewer, "homeUnitId"));
            return (asked == 0 || Store.eq(viewer, "personId", String.valueOf(asked)))
                    && !("H".equals(home) && !sameStore) && !("N".equals(home) && sameStore);
        }
        return true;
    }

    /**
     * {AV, AD, EW, SW: others' requests the viewer may take up in the stores of homeFlag (H home,
     * N others, B both) and the dates; MY_AD, MY_SWAP_SHIFTS: the viewer's own}.
     */
    private static Object board(Req req, String flag, LocalDate from, LocalDate to, Set<String> stores) {
        if (to.isBefore(from)) {
            return Reply.error(422, "The end date is before the start date");
        }
        openShifts(req.store);
        JsonObject me = req.user();
        String home = Store.str(me, "homeUnitId");
        Set<String> units = workUnits(req.store, me, from, to);
        if ("H".equals(flag)) {
            units.retainAll(Set.of(home));
        } else if ("N".equals(flag)) {
            units.remove(home);
        }
        if (stores != null && !stores.isEmpty()) {
            units.retainAll(stores);
        }
        JsonObject out = new JsonObject();
        for (String key : new String[]{"AV", "AD", "EW", "SW", "MY_AD", "MY_SWAP_SHIFTS"}) {
            out.add(key, new JsonArray());
        }
        for (JsonObject q : req.store.where(REQUESTS, q -> Store.within(Store.num(q, "date"), from, to))) {
            String type = Store.str(q, "requestType");
            if (mine(req, q)) {
                if ("AD".equals(type) || "SW".equals(type)) {
                    out.getAsJsonArray("AD".equals(type) ? "MY_AD" : "MY_SWAP_SHIFTS").add(view(req.store, q, req.personId()));
                }
            } else if (units.contains(Store.str(q, "unitId")) && open(req.store, q, me)) {
                out.getAsJsonArray(type).add(view(req.store, q, req.personId()));
            }
        }
        return out;
    }

    /** The floater's board: the body's stores (crossSiteStores), homeFlag and week. */
    private static Object search(Req req) {
        JsonObject body = req.jsonObject();
        Set<String> stores = new HashSet<>();
        if (body.has("crossSiteStores") && body.get("crossSiteStores").isJsonArray()) {
            body.getAsJsonArray("crossSiteStores").forEach(e -> stores.add(e.getAsString()));
        }
        String flag = Store.str(body, "homeFlag");
        return board(req, flag == null ? "B" : flag, weekDay(req.require("weekStartDate")), weekDay(req.require("weekEndDate")), stores);
    }

    /** The day of a week bound the app sends as yyyy-MM-dd'T'..., or as the usual date key. */
    private static LocalDate weekDay(String value) {
        return Store.day(value.length() > 10 && value.charAt(10) == 'T' ? value.substring(0, 10).replace("-", "") : value);
    }

    /** The responses to a request, the declined ones included; none for an unknown request. */
    private static Object responses(Req req) {
        openShifts(req.store);
        JsonObject q = req.store.find(REQUESTS, "requestNo", req.param("requestNo"));
        JsonArray out = new JsonArray();
        if (q != null) {
            for (JsonElement e : responses(q)) {
                out.add(responseView(req.store, q, e.getAsJsonObject()));
            }
        }
        return out;
    }

    // ---- responding

    private static String notes(Req req) {
        String text = req.text().trim();
        if (text.startsWith("{")) {
            return Store.str(req.jsonObject(), "notes");
        }
        return text.startsWith("\"") ? JsonParser.parseString(text).getAsString() : text;
    }

    /** Adds the signed-in person's response, or changes the one they gave. */
    private static JsonObject respond(Req req, JsonObject q, String status, JsonObject offered) {
        if (mine(req, q)) {
            throw Reply.refused("You can't respond to your own request");
        }
        JsonObject r = response(q, req.personId());
        if (r == null) {
            r = new JsonObject();
            r.addProperty("personId", Long.parseLong(req.personId()));
            responses(q).add(r);
        }
        r.addProperty("responderNotes", notes(req));
        r.addProperty("status", status);
        r.addProperty("responseDate", Store.skey(Store.day(req.param("currentDate"))));
        r.addProperty("responseTimeInMins", req.intParam("minutes"));
        if (offered != null) {
            r.add("offered", offered);
        }
        return r;
    }

    /** Takes up an open shift (AV) or an advertised one (AD), if it doesn't clash with the person's shifts. */
    private static Object take(Req req, String type) {
        JsonObject q = request(req, req.param("requestNo"), type);
        if (mine(req, q)) {
            return Reply.refuse("You can't respond to your own request");
        }
        if (past(q)) {
            return Reply.refuse("This shift is in the past");
        }
        if (!open(req.store, q, req.user())) {
            return Reply.refuse("AV".equals(type) ? "This shift is no longer open to you" : "This shift is for another department");
        }
        JsonObject clash = clash(req.store, req.personId(), q);
        if (clash != null) {
            return Reply.refuse("You already work " + describe(req.store, clash));
        }
        respond(req, q, "P", null);
        return Reply.ok("AV".equals(type) ? "Your request for the open shift was sent" : "Your response was sent");
    }

    /** Can the person take the request's shift in exchange for theirs (swap or offer)? */
    private static boolean fits(Store store, JsonObject q, JsonObject theirs) {
        JsonObject details = q.has("requestDetails") ? q.getAsJsonObject("requestDetails") : new JsonObject();
        long duration = Store.num(theirs, "duration");
        long startTime = Store.num(theirs, "startTime");
        if ("SW".equals(Store.str(q, "requestType"))) {
            String days = Store.str(details, "shiftDays");
            LocalDate first = StartRoutes.weekStart(day(theirs), (int) Store.num(store.object("setup"), "weekStart"));
            String position = String.valueOf(day(theirs).toEpochDay() - first.toEpochDay() + 1);
            if (days != null && !days.isEmpty() && !Arrays.asList(days.split(",")).contains(position)) {
                return false;
            }
            if (Store.num(details, "maxDuration") > 0 && (duration < Store.num(details, "minDuration") || duration > Store.num(details, "maxDuration"))) {
                return false;
            }
            if (Store.num(details, "shiftEndTime") > 0 && (startTime < Store.num(details, "shiftStartTime")
                    || startTime + duration > Store.num(details, "shiftEndTime"))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The person's shifts that could be exchanged for the shift of request q (or for the given
     * shift): in its week, same department, not in the past, another shift than it, no clash for
     * either person once exchanged, and within the swap request's days, times and durations.
     */
    static List<JsonObject> exchangeable(Store store, JsonObject mineShift, JsonObject q, String personId) {
        List<JsonObject> out = new ArrayList<>();
        LocalDate first = StartRoutes.weekStart(day(mineShift), (int) Store.num(store.object("setup"), "weekStart"));
        String owner = Store.str(mineShift, "personId");
        if (owner == null) {
            owner = Store.str(q, "requestorId");
        }
        for (JsonObject theirs : shiftsOf(store, personId)) {
            if (past(theirs) || !Store.within(Store.num(theirs, "date"), first, first.plusDays(6)) || Store.eq(theirs, "genShiftId", Store.str(mineShift, "genShiftId"))
                    || !Store.eq(theirs, "deptId", Store.str(mineShift, "deptId")) || (q != null && !fits(store, q, theirs))) {
                continue;
            }
            boolean clash = false;
            for (JsonObject s : shiftsOf(store, owner)) {
                clash |= !Store.eq(s, "genShiftId", Store.str(mineShift, "genShiftId")) && overlap(s, theirs);
            }
            for (JsonObject s : shiftsOf(store, personId)) {
                clash |= s != theirs && overlap(s, mineShift);
            }
            if (!clash) {
                out.add(theirs);
            }
        }
        return out;
    }

    /** The signed-in person answers a swap request with one of their shifts. */
    private static Object respondSwap(Req req) {
        JsonObject q = request(req, req.param("requestNo"), "SW");
        if (mine(req, q)) {
            return Reply.refuse("You can't respond to your own request");
        }
        if (!open(req.store, q, req.user())) {
            return Reply.refuse("This swap is not open to you");
        }
        if (past(q)) {
            return Reply.refuse("This shift is in the past");
        }
        JsonObject details = q.getAsJsonObject("requestDetails");
        String asked = Store.num(details, "iterationType") + "" + Store.num(details, "weekInd");
        List<JsonObject> fitting = exchangeable(req.store, q, q, req.personId());
        JsonObject chosen = null;
        for (JsonObject s : fitting) {
            chosen = Store.eq(s, "genShiftId", asked) ? s : chosen;
        }
        for (JsonObject s : fitting) {
            chosen = chosen == null && Store.eq(s, "shiftSeqNo", req.param("shiftSeqNo")) ? s : chosen;
        }
        if (chosen == null) {
            return Reply.refuse("You have no shift that fits this swap");
        }
        respond(req, q, "P", offered(chosen));
        return Reply.ok("Your swap response was sent");
    }

    private static Object declineSwap(Req req) {
        JsonObject q = request(req, req.param("requestNo"), "SW");
        if (!open(req.store, q, req.user())) {
            return Reply.refuse("This swap is not open to you");
        }
        respond(req, q, "D", null).remove("offered");
        return Reply.ok("The swap was declined");
    }

    /**
     * Offers one of the signed-in person's shifts to an extra work request: the one of the given
     * sequence number (any for 0) and store on the asked day, else in its week, which must lie
     * within the asked hours and not clash with the requester's shifts.
     */
    private static Object offer(Req req, String unitSkey) {
        JsonObject q = request(req, req.param("requestNo"), "EW");
        if (!mine(req, q) && !open(req.store, q, req.user())) {
            return Reply.refuse("This request is not open to you");
        }
        LocalDate first = StartRoutes.weekStart(day(q), (int) Store.num(req.store.object("setup"), "weekStart"));
        JsonObject chosen = null;
        for (JsonObject s : shiftsOf(req.store, req.personId())) {
            boolean match = (Store.eq(s, "shiftSeqNo", req.param("shiftSeqNo")) || "0".equals(req.param("shiftSeqNo"))) && (unitSkey == null
                    || Store.eq(req.store.find("units", "unitId", Store.str(s, "unitId")), "unitSkey", unitSkey));
            if (match && Store.within(Store.num(s, "date"), first, first.plusDays(6)) && (chosen == null || Store.eq(s, "date", Store.str(q, "date")))) {
                chosen = s;
            }
        }
        if (chosen == null || past(chosen)) {
            return Reply.refuse("You have no shift to offer in that week");
        }
        if (Store.num(chosen, "date") != Store.num(q, "date") || Store.num(chosen, "startTime") < Store.num(q, "startTime")
                || Store.num(chosen, "startTime") + Store.num(chosen, "duration") > Store.num(q, "endTime")) {
            return Reply.refuse("Your shift " + describe(req.store, chosen) + " is not within the asked hours");
        }
        JsonObject clash = clash(req.store, Store.str(q, "requestorId"), chosen);
        if (clash != null) {
            return Reply.refuse("The requester already works " + describe(req.store, clash));
        }
        respond(req, q, "P", offered(chosen));
        return Reply.ok("Your shift was offered");
    }

    private static Object withdrawResponse(Req req, String... types) {
        JsonObject q = request(req, req.param("requestNo"), types);
        JsonObject r = response(q, req.personId());
        if (r == null) {
            return Reply.refuse("You have not responded to request " + req.param("requestNo"));
        }
        responses(q).remove(r);
        if (Store.eq(q, "preferredResponderId", req.personId())) {
            q.remove("preferredResponderId");
        }
        return Reply.ok("Your response was withdrawn");
    }

    // ---- the person's own requests

    /** The active request on the shift, or null. */
    static JsonObject requestOn(Store store, JsonObject shift) {
        List<JsonObject> found = store.where(REQUESTS, q -> !"EW".equals(Store.str(q, "requestType"))
                && Store.eq(q, "genShiftId", Store.str(shift, "genShiftId")));
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject requestable(Req req) {
        JsonObject shift = ownShift(req, req.param("genShiftId"));
        if (past(shift)) {
            throw Reply.refused("Shift " + describe(req.store, shift) + " is in the past");
        }
        return shift;
    }

    /** Advertises the signed-in person's shift; a second post changes the notes. */
    private static Object advertise(Req req) {
        JsonObject shift = requestable(req);
        JsonObject q = requestOn(req.store, shift);
        if (q != null && !"AD".equals(Store.str(q, "requestType"))) {
            return Reply.refuse("Shift " + describe(req.store, shift) + " already has a swap request");
        }
        boolean update = q != null;
        if (q == null) {
            q = newRequest(req.store, "AD", Long.parseLong(req.personId()));
            copyShift(q, shift);
        }
        q.addProperty("requestorNotes", notes(req));
        return Reply.ok(update ? "Notes updated" : "Shift advertised");
    }

    private static JsonObject details(JsonObject body) {
        return body.has("requestDetailsObj") && body.get("requestDetailsObj").isJsonObject()
                ? body.getAsJsonObject("requestDetailsObj").deepCopy() : new JsonObject();
    }

    /** The swap criteria of the body, checked. */
    private static JsonObject swapDetails(Req req, JsonObject body) {
        JsonObject d = details(body);
        String asked = Store.str(d, "personId");
        if (asked != null && !"0".equals(asked) && req.store.find("associates", "personId", asked) == null) {
            throw Reply.refused("No associate " + asked);
        }
        if (Store.num(d, "minDuration") > Store.num(d, "maxDuration") && Store.num(d, "maxDuration") > 0) {
            throw Reply.refused("The shortest length is longer than the longest");
        }
        if (Store.num(d, "shiftEndTime") > 0 && Store.num(d, "shiftStartTime") >= Store.num(d, "shiftEndTime")) {
            throw Reply.refused("The shift window ends before it starts");
        }
        if (req.personId().equals(asked)) {
            d.addProperty("personId", 0);
        }
        return d;
    }

    /** Asks for a swap of the signed-in person's shift; a second post changes it. */
    private static Object swap(Req req) {
        JsonObject shift = requestable(req);
        JsonObject body = req.jsonObject();
        JsonObject details = swapDetails(req, body);
        JsonObject q = requestOn(req.store, shift);
        if (q != null && !"SW".equals(Store.str(q, "requestType"))) {
            return Reply.refuse("Shift " + describe(req.store, shift) + " is already advertised");
        }
        boolean update = q != null;
        if (q == null) {
            q = newRequest(req.store, "SW", Long.parseLong(req.personId()));
            copyShift(q, shift);
        }
        q.add("requestDetails", details);
        q.addProperty("requestorNotes", Store.str(body, "notes"));
        return Reply.ok(update ? "Swap request updated" : "Swap requested");
    }

    /** Alerts of a swap: the requester's week with their shift given and the other one taken. */
    private static Object swapAlerts(Req req) {
        JsonObject shift = ownShift(req, req.param("genShiftId"));
        JsonObject details = req.jsonObject();
        JsonObject theirs = shift(req.store, Store.num(details, "iterationType") + "" + Store.num(details, "weekInd"));
        if (Store.num(details, "personId") == 0 || theirs == null || !Store.eq(theirs, "personId", Store.str(details, "personId"))) {
            return strings(violations(req.store, req.user(), day(shift), Set.of(Store.str(shift, "genShiftId"))));
        }
        return strings(violations(req.store, req.user(), day(theirs), Set.of(Store.str(shift, "genShiftId")), theirs));
    }

    /** The extra work block of the body: its day, start, end and length. */
    private static JsonObject extraWorkBlock(Req req) {
        JsonObject body = req.jsonObject();
        LocalDate date = Store.day(req.require("shiftDate"));
        long start = Store.num(body, "startTime");
        long end = Store.num(body, "endTime");
        long duration = Store.num(body, "duration") > 0 ? Store.num(body, "duration") : end - start;
        if (end <= start) {
            throw Reply.refused("The end time is before the start time");
        }
        if (duration > end - start) {
            throw Reply.refused("The length is longer than the time between start and end");
        }
        if (date.isBefore(LocalDate.now())) {
            throw Reply.refused("Extra work can't be asked for a past day");
        }
        JsonObject b = new JsonObject();
        b.addProperty("date", Store.skey(date));
        b.addProperty("startTime", start);
        b.addProperty("endTime", end);
        b.addProperty("duration", duration);
        return b;
    }

    /** Asks for extra work on a day in the given stores (comma separated); a second post for the day changes it. */
    private static Object extraWork(Req req) {
        JsonObject block = extraWorkBlock(req);
        List<String> units = new ArrayList<>(Arrays.asList(req.param("unitId").split(",")));
        units.removeIf(u -> req.store.find("units", "unitId", u) == null);
        if (units.isEmpty()) {
            return Reply.refuse("Unknown store " + req.param("unitId"));
        }
        List<JsonObject> found = req.store.where(REQUESTS, q -> "EW".equals(Store.str(q, "requestType")) && mine(req, q)
                && Store.num(q, "date") == Store.num(block, "date"));
        JsonObject q = found.isEmpty() ? newRequest(req.store, "EW", Long.parseLong(req.personId())) : found.get(0);
        JsonObject me = req.user();
        block.entrySet().forEach(e -> q.add(e.getKey(), e.getValue()));
        q.addProperty("genShiftId", req.param("genShiftId").matches("\\d+") ? Long.parseLong(req.param("genShiftId")) : 0);
        q.addProperty("shiftSeqNo", 0);
        q.addProperty("unitId", units.get(0));
        q.add("unitIds", strings(units));
        q.addProperty("deptId", Store.str(me, "homeDeptId"));
        q.addProperty("staffGroupId", Store.str(me, "primaryStaffGroupId"));
        q.addProperty("requestorNotes", Store.str(req.jsonObject(), "requestorNotes"));
        return Reply.ok(found.isEmpty() ? "Extra work requested" : "Extra work request updated");
    }

    private static Object withdrawRequest(Req req, String type) {
        JsonObject q = request(req, req.param("requestNo"), type);
        if (!mine(req, q)) {
            return Reply.refuse("Request " + req.param("requestNo") + " is not yours");
        }
        req.store.remove(REQUESTS, o -> o == q);
        return Reply.ok("Request withdrawn");
    }

    /** The requester stars one responder (a person id), or clears the star (0). */
    private static Object star(Req req) {
        JsonObject q = request(req, req.param("requestNo"), "AD", "SW", "EW", "AV");
        if (!mine(req, q)) {
            return Reply.refuse("Only the requester can pick a responder");
        }
        String personId = req.param("personId");
        if ("0".equals(personId)) {
            q.remove("preferredResponderId");
            return Reply.ok("Preference removed");
        }
        JsonObject r = response(q, personId);
        if (r == null || "D".equals(Store.str(r, "status"))) {
            return Reply.refuse("Associate " + personId + " has not responded");
        }
        q.addProperty("preferredResponderId", Long.parseLong(personId));
        return Reply.ok("Preferred responder set");
    }

    /** Notes of the request (responder 0 or the requester, by the requester) or of the person's own response. */
    private static Object updateNotes(Req req) {
        JsonObject q = request(req, req.param("requestNo"), "AD", "SW", "EW", "AV");
        String responder = req.param("responderId");
        if ("0".equals(responder) || Store.eq(q, "requestorId", responder)) {
            if (!mine(req, q)) {
                return Reply.refuse("Only the requester can change the request's notes");
            }
            q.addProperty("requestorNotes", notes(req));
            return Reply.ok("Notes updated");
        }
        if (!responder.equals(req.personId())) {
            return Reply.refuse("Only your own response's notes can be changed");
        }
        JsonObject r = response(q, responder);
        if (r == null) {
            return Reply.refuse("You have no response to request " + req.param("requestNo"));
        }
        r.addProperty("responderNotes", notes(req));
        return Reply.ok("Notes updated");
    }
}
