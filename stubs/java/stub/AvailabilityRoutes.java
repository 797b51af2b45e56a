package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Availability (availibility/, tablet/availability, RequestService, tablet/api/AvailabilityApi):
 * the data file's "availability" requests, each permanent ("P") or temporary ("T"), effective from
 * a date (to an end date, 0 = open), with week patterns by rotation and kind ("BA" base, "PR"
 * preferred, "OC" on call): per day of the week (1 = Sunday .. 7) two slots startDDN/durationDDN
 * in minutes and a nonWorkDayDD flag. Requests of the data file that hold "days" (dayOfWeek,
 * startTime, endTime) are read as rotation 1 base slots; "type" "TA" means temporary.
 *
 * <pre>
 * GET    controller/ess/list/availability/{from}/{to}.json          my requests overlapping the
 *        range, one row per rotation and kind (the shape of ESSAvailWeekModelPostDao plus requestNo,
 *        requestedOn, reqStatusCd, maxDailyHrs, maxWeeklyHrs, ...)
 * GET    controller/ess/availability/daywisedetails/{from}/{to}.json  per day: the approved
 *        availability in force (temporary before permanent, its rotation for that week), day off
 * POST   controller/ess/availability/add.json                        a new request (list of rows)
 * PUT    controller/ess/availability/edit.json                       change the open request of that
 *        kind for the week, or ask for a change from that week on
 * DELETE controller/ess/availability/delete/{requestNo}.json         remove it
 * </pre>
 */
final class AvailabilityRoutes {

    private static final Pattern SLOT = Pattern.compile("(start|duration)0([1-7])([12])|nonWorkDay0([1-7])");
    private static final Pattern HOURS = Pattern.compile("maxDailyHrs:([\\d.]+),maxWeeklyHrs:([\\d.]+)");

    private AvailabilityRoutes() {
    }

    static void register(Router r) {
        r.get("controller/ess/list/availability/{from}/{to}.json", AvailabilityRoutes::list);
        r.get("controller/ess/availability/daywisedetails/{from}/{to}.json", AvailabilityRoutes::dayWise);
        r.post("controller/ess/availability/add.json", AvailabilityRoutes::add);
        r.put("controller/ess/availability/edit.json", AvailabilityRoutes::edit);
        r.delete("controller/ess/availability/delete/{requestNo}.json", req -> {
            int removed = req.store.remove("availability", a -> Store.eq(a, "requestNo", req.param("requestNo"))
                    && Store.eq(a, "personId", req.personId()));
            return removed > 0 ? Reply.ok("Availability deleted") : Reply.refuse("No availability request " + req.param("requestNo") + " of yours");
        });
    }

    static String permTemp(JsonObject a) {
        return a.has("permTempInd") ? Store.str(a, "permTempInd") : "TA".equals(Store.str(a, "type")) ? "T" : "P";
    }

    /** Day of the week as the rows number it: 1 = Sunday .. 7 = Saturday. */
    static int dayNo(LocalDate day) {
        return day.getDayOfWeek().getValue() % 7 + 1;
    }

    /** The request's rows; those of a "days" entry are made once, as rotation 1 base slots. */
    static JsonArray rows(JsonObject a) {
        if (!a.has("rows")) {
            JsonObject row = new JsonObject();
            row.addProperty("basePrefOcInd", "BA");
            row.addProperty("rotationValue", 1);
            for (JsonElement e : a.has("days") ? a.getAsJsonArray("days") : new JsonArray()) {
                JsonObject d = e.getAsJsonObject();
                row.addProperty("start0" + Store.num(d, "dayOfWeek") + "1", Store.num(d, "startTime"));
                row.addProperty("duration0" + Store.num(d, "dayOfWeek") + "1", Store.num(d, "endTime") - Store.num(d, "startTime"));
            }
            JsonArray rows = new JsonArray();
            rows.add(row);
            a.add("rows", rows);
        }
        return a.getAsJsonArray("rows");
    }

    private static boolean covers(JsonObject a, long skey) {
        return Store.num(a, "effDate") <= skey && (Store.num(a, "endDate") == 0 || Store.num(a, "endDate") >= skey);
    }

    private static Object list(Req req) {
        LocalDate from = Store.day(req.param("from"));
        LocalDate to = Store.day(req.param("to"));
        JsonObject me = req.user();
        JsonArray out = new JsonArray();
        for (JsonObject a : req.store.where("availability", a -> Store.eq(a, "personId", req.personId())
                && Store.overlaps(Store.num(a, "effDate"), Store.num(a, "endDate"), from, to))) {
            for (JsonElement e : rows(a)) {
                JsonObject o = new JsonObject();
                for (int d = 1; d <= 7; d++) {
                    for (int slot = 1; slot <= 2; slot++) {
                        o.addProperty("start0" + d + slot, 0);
                        o.addProperty("duration0" + d + slot, 0);
                    }
                    o.addProperty("nonWorkDay0" + d, false);
                }
                e.getAsJsonObject().entrySet().forEach(f -> o.add(f.getKey(), f.getValue()));
                o.add("requestNo", a.get("requestNo"));
                o.add("personId", a.get("personId"));
                o.addProperty("unitId", Store.str(me, "homeUnitId"));
                o.addProperty("effDateSkey", Store.num(a, "effDate"));
                o.addProperty("endDateSkey", Store.num(a, "endDate"));
                o.addProperty("reasonCd", a.has("reasonCode") && !a.get("reasonCode").isJsonNull() ? Store.str(a, "reasonCode") : "");
                o.add("reqStatusCd", a.get("status"));
                o.addProperty("permTempInd", permTemp(a));
                o.addProperty("requestedOn", a.has("requestedOn") ? Store.num(a, "requestedOn") : Store.millis(Store.day(Store.str(a, "effDate"))));
                o.addProperty("lastUser", a.has("requestedBy") ? Store.str(a, "requestedBy") : Store.str(me, "systemUserId"));
                o.addProperty("maxDailyHrs", a.has("maxDailyHrs") ? LeaveRequestRoutes.dbl(a, "maxDailyHrs") : LeaveRequestRoutes.dbl(me, "maxDailyHours"));
                o.addProperty("maxWeeklyHrs", a.has("maxWeeklyHrs") ? LeaveRequestRoutes.dbl(a, "maxWeeklyHrs") : LeaveRequestRoutes.dbl(me, "maxNormalHours"));
                out.add(o);
            }
        }
        return out;
    }

    /** The row of that rotation and kind, or null. */
    private static JsonObject row(JsonObject a, long rotation, String kind) {
        for (JsonElement e : rows(a)) {
            if (Store.num(e.getAsJsonObject(), "rotationValue") == rotation && kind.equals(Store.str(e.getAsJsonObject(), "basePrefOcInd"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean available(JsonObject row, int day) {
        return row != null && (Store.num(row, "duration0" + day + "1") > 0 || Store.num(row, "duration0" + day + "2") > 0);
    }

    private static Object dayWise(Req req) {
        LocalDate from = Store.day(req.param("from"));
        LocalDate to = Store.day(req.param("to"));
        int weekStart = (int) Store.num(req.store.object("setup"), "weekStart");
        List<JsonObject> approved = req.store.where("availability", a -> Store.eq(a, "personId", req.personId()) && Store.eq(a, "status", "A"));
        JsonArray out = new JsonArray();
        for (LocalDate day : LeaveRequestRoutes.days(from, to)) {
            long skey = Store.skey(day);
            JsonObject inForce = null;
            for (JsonObject a : approved) {
                if (covers(a, skey) && (inForce == null || "T".equals(permTemp(a)) && !"T".equals(permTemp(inForce))
                        || permTemp(a).equals(permTemp(inForce)) && Store.num(a, "effDate") > Store.num(inForce, "effDate"))) {
                    inForce = a;
                }
            }
            int n = dayNo(day);
            JsonObject o = new JsonObject();
            o.addProperty("startDate", String.valueOf(skey));
            o.addProperty("dayNo", n);
            LocalDate firstWeek = StartRoutes.weekStart(day.withDayOfMonth(1), weekStart);
            o.addProperty("weekInMonth", ChronoUnit.WEEKS.between(firstWeek, StartRoutes.weekStart(day, weekStart)) + 1);
            if (inForce != null) {
                long rotations = 1;
                for (JsonElement e : rows(inForce)) {
                    rotations = Math.max(rotations, Store.num(e.getAsJsonObject(), "rotationValue"));
                }
                LocalDate eff = Store.day(Store.str(inForce, "effDate"));
                long rotation = ChronoUnit.WEEKS.between(StartRoutes.weekStart(eff, weekStart), StartRoutes.weekStart(day, weekStart)) % rotations + 1;
                JsonObject base = row(inForce, rotation, "BA");
                o.addProperty("base", available(base, n));
                o.addProperty("preferred", available(row(inForce, rotation, "PR"), n));
                o.addProperty("oncall", available(row(inForce, rotation, "OC"), n));
                o.addProperty("nonWorkingDay", base != null && "true".equals(Store.str(base, "nonWorkDay0" + n)));
                o.addProperty("permTempInd", permTemp(inForce));
            }
            o.addProperty("dayOff", !req.store.where("leaveRequests", r -> Store.eq(r, "personId", req.personId()) && Store.eq(r, "status", "A")
                    && Store.num(r, "effDate") <= skey && LeaveRequestRoutes.endOf(r) >= skey).isEmpty());
            out.add(o);
        }
        return out;
    }

    /**
     * The request a list of rows describes, checked: dates in order, an end for a temporary one,
     * known kinds, rotations from 1 and slots within a day. Ends the request with a refusal otherwise.
     */
    private static JsonObject build(Req req) {
        if (!req.json().isJsonArray() || req.json().getAsJsonArray().size() == 0) {
            throw Reply.failed(422, "A JSON list of availability weeks is expected");
        }
        JsonObject first = req.json().getAsJsonArray().get(0).getAsJsonObject();
        LocalDate eff = Store.day(Store.str(first, "effDateSkey"));
        String permTemp = Store.str(first, "permTempInd");
        if (!"P".equals(permTemp) && !"T".equals(permTemp)) {
            throw Reply.refused("Choose permanent or temporary availability");
        }
        long end = Store.num(first, "endDateSkey");
        if ("T".equals(permTemp) && end == 0) {
            throw Reply.refused("A temporary availability needs an end week");
        }
        if (end != 0 && Store.day(String.valueOf(end)).isBefore(eff)) {
            throw Reply.refused("The end week is before the effective week");
        }
        JsonObject me = req.user();
        JsonObject a = new JsonObject();
        a.addProperty("personId", Long.parseLong(req.personId()));
        a.addProperty("effDate", Store.skey(eff));
        a.addProperty("endDate", end == 0 ? 0 : Store.skey(Store.day(String.valueOf(end))));
        a.addProperty("permTempInd", permTemp);
        a.addProperty("reasonCode", Store.str(first, "reasonCd"));
        String status = Store.str(first, "reqStatusCd");
        a.addProperty("status", status == null || status.isEmpty() ? "R" : status);
        Matcher hours = HOURS.matcher(String.valueOf(Store.str(first, "prefWklyHrs")));
        a.addProperty("maxDailyHrs", hours.matches() ? Double.parseDouble(hours.group(1)) : LeaveRequestRoutes.dbl(me, "maxDailyHours"));
        a.addProperty("maxWeeklyHrs", hours.matches() ? Double.parseDouble(hours.group(2)) : LeaveRequestRoutes.dbl(me, "maxNormalHours"));
        JsonArray rows = new JsonArray();
        a.add("rows", rows);
        for (JsonElement e : req.json().getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            String kind = Store.str(in, "basePrefOcInd");
            if (!"BA".equals(kind) && !"PR".equals(kind) && !"OC".equals(kind)) {
                throw Reply.refused("Unknown kind of availability " + kind);
            }
            long rotation = Store.num(in, "rotationValue") == 0 ? 1 : Store.num(in, "rotationValue");
            boolean twice = false;
            for (JsonElement r : rows) {
                twice |= Store.num(r.getAsJsonObject(), "rotationValue") == rotation && kind.equals(Store.str(r.getAsJsonObject(), "basePrefOcInd"));
            }
            if (rotation < 1 || twice) {
                throw Reply.refused("Rotation " + rotation + " of " + kind + " is given twice or out of range");
            }
            JsonObject row = new JsonObject();
            row.addProperty("basePrefOcInd", kind);
            row.addProperty("rotationValue", rotation);
            for (String key : in.keySet()) {
                Matcher m = SLOT.matcher(key);
                if (m.matches() && m.group(4) != null) {
                    row.addProperty(key, "true".equals(Store.str(in, key)));
                } else if (m.matches()) {
                    row.addProperty(key, Store.num(in, key));
                }
            }
            for (int d = 1; d <= 7; d++) {
                for (int slot = 1; slot <= 2; slot++) {
                    long start = Store.num(row, "start0" + d + slot);
                    long duration = Store.num(row, "duration0" + d + slot);
                    if (duration < 0 || duration > 0 && (start < 0 || start >= 1440 || duration > 1440)) {
                        throw Reply.refused("Times out of range on day " + d);
                    }
                }
            }
            rows.add(row);
        }
        return a;
    }

    private static Object add(Req req) {
        JsonObject a = build(req);
        for (JsonObject other : req.store.where("availability", o -> Store.eq(o, "personId", req.personId()))) {
            if (rank(other) == 2 && permTemp(other).equals(permTemp(a)) && Store.overlaps(Store.num(other, "effDate"), Store.num(other, "endDate"),
                    Store.day(Store.str(a, "effDate")), Store.num(a, "endDate") == 0 ? LocalDate.of(9999, 12, 31) : Store.day(Store.str(a, "endDate")))) {
                return Reply.refuse("A pending availability request already covers these weeks; edit or delete it first");
            }
        }
        store(req, a);
        return Reply.ok("Availability requested");
    }

    private static void store(Req req, JsonObject a) {
        long now = System.currentTimeMillis();
        for (JsonObject o : req.store.where("availability", o -> Store.eq(o, "personId", req.personId()))) {
            now = Math.max(now, Store.num(o, "requestedOn") + 1);
        }
        a.addProperty("requestNo", req.store.nextNo("availability", "requestNo"));
        a.addProperty("requestedOn", now);
        a.addProperty("requestedBy", req.session.userName);
        req.store.add("availability", a);
    }

    /** 2 for an open (pending) request, 1 for an approved one, 0 otherwise. */
    private static int rank(JsonObject a) {
        String s = Store.str(a, "status");
        return "P".equals(s) || "R".equals(s) ? 2 : "A".equals(s) ? 1 : 0;
    }

    /**
     * The rows are for the week shown: the open request of that kind in force that week takes
     * them; with none open, a new request asks for the change from that week on (a temporary one
     * keeps the end of the one it changes).
     */
    private static Object edit(Req req) {
        JsonObject a = build(req);
        long week = Store.num(a, "effDate");
        JsonObject target = null;
        for (JsonObject o : req.store.where("availability", o -> Store.eq(o, "personId", req.personId())
                && permTemp(o).equals(permTemp(a)) && covers(o, week) && rank(o) > 0)) {
            if (target == null || rank(o) > rank(target) || rank(o) == rank(target) && Store.num(o, "effDate") > Store.num(target, "effDate")) {
                target = o;
            }
        }
        if (target != null && rank(target) == 2) {
            boolean hoursGiven = HOURS.matcher(String.valueOf(Store.str(req.json().getAsJsonArray().get(0).getAsJsonObject(), "prefWklyHrs"))).matches();
            for (String key : hoursGiven ? new String[]{"rows", "reasonCode", "status", "maxDailyHrs", "maxWeeklyHrs"} : new String[]{"rows", "reasonCode", "status"}) {
                target.add(key, a.get(key));
            }
            target.addProperty("updatedOn", System.currentTimeMillis());
            return Reply.ok("Availability updated");
        }
        a.addProperty("endDate", "P".equals(permTemp(a)) ? 0 : target != null ? Store.num(target, "endDate") : Store.num(a, "endDate"));
        store(req, a);
        return Reply.ok("Availability change requested");
    }
}
