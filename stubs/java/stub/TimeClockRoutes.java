package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Time clock (timeclock/ClockApi and TimecardApi.submitClockRequest): the stores with a clock whose
 * geo fence holds a location, a store's clock context (transactions, departments, activities, UI
 * options), and the clock servlet. The store search by location (rosom/unit/search) is in
 * StartRoutes, the token check in SessionRoutes.
 *
 * <pre>
 * POST {base}servlet/ClockRequestManager?devid&amp;txnmode&amp;txncat&amp;time&amp;txnId&amp;chkEmpRestriction
 *      &amp;permissionName&amp;devtype&amp;latitude&amp;longitude&amp;txn&amp;locale
 *   txncat V: txn = "1" \u0005 manager user \u0005 password \u0005 ('-' sent as \u0006): checks a manager
 *   txncat T: txn = record type \u0005 badge \u0005 transaction type \u0005 status \u0005 punch time \u0005
 *             manager \u0005 bio flag \u0005 entry mode \u0005 validation \u0005 device \u0005 unit \u0005
 *             department \u0005 job \u0005 UTC time \u0005 overridden (real) time \u0005 activity \u0005
 *   answer (text): 1001=&lt;code&gt;&amp;1002=&lt;message&gt;, code 0 when done
 * </pre>
 */
final class TimeClockRoutes {

    static final int OK = 0;
    static final int BAD_REQUEST = 1;
    static final int UNKNOWN_BADGE = 2;
    static final int NO_CLOCK = 3;
    static final int NOT_ALLOWED = 4;
    static final int OUTSIDE_FENCE = 5;
    static final int BAD_TIME = 6;
    static final int OUT_OF_SEQUENCE = 7;
    static final int BAD_MANAGER = 8;
    static final int BAD_CODE = 9;

    private static final String[] NAMES = {"", "Clock in", "Clock out", "Meal start", "Meal end", "Break start", "Break end",
            "", "", "Labor transfer", "", "End of day"};

    private TimeClockRoutes() {
    }

    static void register(Router r) {
        r.get("controller/rta/web/device/mobileclockcontext/{storeId}.json", TimeClockRoutes::context);
        r.post("controller/rosom/unit/findGeoStores.json", TimeClockRoutes::geoStores);
        r.post("servlet/ClockRequestManager", TimeClockRoutes::clock);
    }

    private static JsonObject clockOf(Store store, String unitId) {
        return store.find("timeClocks", "unitId", unitId);
    }

    private static Object context(Req req) {
        String unitId = req.param("storeId");
        JsonObject clock = clockOf(req.store, unitId);
        if (clock == null) {
            throw Reply.failed(422, "There is no time clock at store " + unitId);
        }
        JsonObject out = new JsonObject();
        JsonArray activities = new JsonArray();
        req.store.where("activityCodes", a -> "A".equals(Store.str(a, "status"))
                && ("ALL".equals(Store.str(a, "unitMapType")) || Store.eq(a, "unitId", unitId))).forEach(activities::add);
        out.add("activityCodes", activities);
        out.add("departments", TimecardRoutes.departments(req.store, unitId));
        JsonObject uic = new JsonObject();
        uic.add("clockUIOptions", clock.get("clockUIOptions"));
        out.add("uicMap", uic);
        out.add("productFeatures", clock.get("productFeatures"));
        out.add("txnIds", clock.get("txnIds"));
        return out;
    }

    /** The stores with a clock whose fence holds the location, nearest first. */
    private static Object geoStores(Req req) {
        double lat = StartRoutes.coordinate(req, "latitude");
        double lon = StartRoutes.coordinate(req, "longitude");
        List<JsonObject> near = req.store.where("units", u -> u.has("latitude") && clockOf(req.store, Store.str(u, "unitId")) != null
                && distance(u, lat, lon) <= Store.num(u, "fenceRadius"));
        near.sort(Comparator.comparingDouble(u -> distance(u, lat, lon)));
        JsonArray out = new JsonArray();
        for (JsonObject u : near) {
            JsonObject o = new JsonObject();
            o.addProperty("statusCode", 1);
            o.add("storeId", u.get("unitId"));
            o.add("storeName", u.get("unitName"));
            for (String f : new String[]{"timeZone", "fenceRadius", "latitude", "longitude"}) {
                o.add(f, u.get(f));
            }
            out.add(o);
        }
        return out;
    }

    private static double distance(JsonObject unit, double lat, double lon) {
        return StartRoutes.distance(lat, lon, unit.get("latitude").getAsDouble(), unit.get("longitude").getAsDouble());
    }

    private static String answer(int code, String message) {
        return "1001=" + code + "&1002=" + message.replace('&', '+').replace('=', ':');
    }

    private static Object clock(Req req) {
        String txn = req.query.get("txn");
        if (txn == null) {
            return answer(BAD_REQUEST, "No transaction sent");
        }
        String[] f = txn.replace('\u0006', '-').split("\u0005", -1);
        for (int i = 0; i < f.length; i++) {
            f[i] = "null".equals(f[i]) ? "" : f[i].trim();
        }
        if ("V".equals(req.query.get("txncat"))) {
            if (f.length < 3) {
                return answer(BAD_REQUEST, "Manager and password are required");
            }
            JsonObject manager = manager(req.store, f[1]);
            JsonObject user = req.store.where("users", u -> f[1].equalsIgnoreCase(Store.str(u, "userName"))).stream().findFirst().orElse(null);
            if (manager == null || !f[2].equals(Store.str(user, "password"))) {
                return answer(BAD_MANAGER, "Invalid manager user or password");
            }
            return answer(OK, "Override approved by " + Store.str(manager, "displayName"));
        }
        if (!"T".equals(req.query.get("txncat"))) {
            return answer(BAD_REQUEST, "Unknown transaction category " + req.query.get("txncat"));
        }
        if (f.length < 16 || !"3".equals(f[0])) {
            return answer(BAD_REQUEST, "Malformed punch");
        }
        return punch(req, f);
    }

    /** The associate of the user name when their profile may override at clocks; else null. */
    private static JsonObject manager(Store store, String userName) {
        JsonObject user = store.where("users", u -> userName.equalsIgnoreCase(Store.str(u, "userName"))).stream().findFirst().orElse(null);
        JsonObject a = user == null ? null : store.find("associates", "personId", Store.str(user, "personId"));
        JsonArray profiles = TimecardRoutes.rules(store).getAsJsonArray("overrideProfiles");
        for (JsonElement p : profiles == null ? new JsonArray() : profiles) {
            if (Store.eq(a, "profileId", p.getAsString())) {
                return a;
            }
        }
        return null;
    }

    /**
     * A punch of the signed-in associate's badge at a store's clock: checked against the clock's
     * transactions, the store's fence (unless a manager overrides), the store's time and the
     * order of punches, then added to the timecard (after midnight to the shift still open) and
     * kept as a raw punch. A refused punch is kept as an unaccepted raw punch.
     */
    private static Object punch(Req req, String[] f) {
        Store store = req.store;
        JsonObject me = req.user();
        if (!f[1].equalsIgnoreCase(Store.str(me, "badgeId"))) {
            return answer(UNKNOWN_BADGE, "Badge " + f[1] + " is not yours");
        }
        String unitId = f[10];
        JsonObject clock = clockOf(store, unitId);
        JsonObject unit = store.find("units", "unitId", unitId);
        if (clock == null || unit == null) {
            return answer(NO_CLOCK, "There is no time clock at store " + unitId);
        }
        int type;
        try {
            type = Integer.parseInt(f[2]);
        } catch (NumberFormatException e) {
            type = 0;
        }
        boolean allowed = false;
        for (JsonElement id : clock.getAsJsonArray("txnIds")) {
            allowed |= id.getAsInt() == type;
        }
        String punchType = TimecardRoutes.TYPES.get(type);
        if (!allowed || punchType == null) {
            return answer(NOT_ALLOWED, "Transaction " + f[2] + " is not taken at this clock");
        }
        JsonObject manager = null;
        if (!f[5].isEmpty()) {
            manager = manager(store, f[5]);
            if (manager == null) {
                return answer(BAD_MANAGER, f[5] + " may not override punches");
            }
        }
        if (manager == null && !f[14].isEmpty()) {
            return answer(BAD_MANAGER, "A changed punch time needs a manager's approval");
        }
        LocalDateTime when = TimecardRoutes.parseStamp(f[4]);
        if (when == null) {
            return answer(BAD_REQUEST, "Malformed punch time " + f[4]);
        }
        String deptId = f[11].isEmpty() ? Store.str(me, "homeDeptId") : f[11];
        String activity = f[15].isEmpty() ? null : f[15];
        boolean deptKnown = false;
        for (JsonElement d : TimecardRoutes.departments(store, unitId)) {
            deptKnown |= Store.eq(d.getAsJsonObject(), "deptId", deptId);
        }
        if (!deptKnown || activity != null && store.find("activityCodes", "activityCode", activity) == null) {
            return answer(BAD_CODE, "Unknown department " + deptId + (activity != null ? " or activity " + activity : ""));
        }
        if (type == 9 && f[11].isEmpty() && activity == null) {
            return answer(BAD_CODE, "Pick the department or activity to transfer to");
        }

        JsonObject raw = new JsonObject();
        raw.addProperty("rawId", store.nextNo("rawPunches", "rawId"));
        raw.add("personId", me.get("personId"));
        raw.addProperty("unitId", unitId);
        raw.addProperty("deptId", deptId);
        raw.addProperty("activityCode", activity);
        raw.addProperty("punchType", punchType);
        raw.addProperty("badgeId", f[1]);
        raw.addProperty("bioFlag", f[6]);
        raw.addProperty("entryMode", f[7]);
        raw.addProperty("deviceId", f[9]);
        raw.addProperty("mgrUserId", manager == null ? null : Store.str(manager, "personId"));
        raw.addProperty("mgrBadgeId", manager == null ? null : Store.str(manager, "badgeId"));
        raw.addProperty("receiptTime", TimecardRoutes.stamp(LocalDateTime.now(TimecardRoutes.zone(store, unitId))));
        raw.addProperty("overrideTime", TimecardRoutes.parseStamp(f[14]) == null ? 0 : Long.parseLong(f[14]));
        raw.addProperty("date", Store.skey(when.toLocalDate()));
        raw.addProperty("time", when.getHour() * 60 + when.getMinute());

        double lat;
        double lon;
        try {
            lat = Double.parseDouble(req.query.get("latitude"));
            lon = Double.parseDouble(req.query.get("longitude"));
        } catch (RuntimeException e) {
            return reject(store, raw, BAD_REQUEST, "The location is missing");
        }
        long metres = Math.round(distance(unit, lat, lon));
        if (manager == null && metres > Store.num(unit, "fenceRadius")) {
            return reject(store, raw, OUTSIDE_FENCE, "You are " + metres + " m from " + Store.str(unit, "unitName")
                    + "; punch within " + Store.num(unit, "fenceRadius") + " m of the store");
        }
        LocalDateTime now = LocalDateTime.now(TimecardRoutes.zone(store, unitId));
        long tolerance = Store.num(TimecardRoutes.rules(store), "clockToleranceMinutes");
        long off = Duration.between(now, when).toMinutes();
        if (off > tolerance || manager == null && off < -tolerance) {
            return reject(store, raw, BAD_TIME, "The punch time differs from the store time " + now.toLocalTime().withNano(0));
        }

        // The shift a punch belongs to: the one still open from the day before, else the punch's day.
        LocalDate day = when.toLocalDate();
        List<JsonObject> recent = TimecardRoutes.punches(store, Store.str(me, "personId"), day.minusDays(1), day);
        String state = "OUT";
        LocalDate shiftDay = day;
        if (!recent.isEmpty()) {
            JsonObject last = recent.get(recent.size() - 1);
            if (!when.isAfter(TimecardRoutes.at(last))) {
                return reject(store, raw, OUT_OF_SEQUENCE, "The punch time is not after your last punch at "
                        + TimecardRoutes.at(last).toLocalTime());
            }
            long hoursSince = ChronoUnit.HOURS.between(TimecardRoutes.at(last), when);
            if (hoursSince < Store.num(TimecardRoutes.rules(store), "openShiftHours")) {
                state = TimecardRoutes.stateAfter(Store.str(last, "punchType"));
                if (!"OUT".equals(state)) {
                    shiftDay = Store.day(Store.str(last, "date"));
                }
            }
        }
        String wanted = TimecardRoutes.stateBefore(punchType);
        if (!wanted.equals(state)) {
            String why = "OUT".equals(state) ? "You are not clocked in"
                    : "MEAL".equals(state) ? "You are on a meal; end it first"
                    : "BREAK".equals(state) ? "You are on a break; end it first"
                    : "MEAL".equals(wanted) ? "You are not on a meal"
                    : "BREAK".equals(wanted) ? "You are not on a break" : "You are already clocked in";
            return reject(store, raw, OUT_OF_SEQUENCE, why);
        }
        if (!shiftDay.equals(day) && TimecardRoutes.released(store, TimecardRoutes.weekOf(store, shiftDay), "releaseAfterDays")) {
            shiftDay = day;
        }

        JsonObject p = new JsonObject();
        p.addProperty("punchId", store.nextNo("timecards", "punchId"));
        p.add("personId", me.get("personId"));
        p.addProperty("unitId", unitId);
        p.addProperty("date", Store.skey(shiftDay));
        p.addProperty("time", ChronoUnit.MINUTES.between(shiftDay.atStartOfDay(), when));
        p.addProperty("punchType", punchType);
        p.addProperty("payCode", "REG");
        p.addProperty("deptId", deptId);
        p.addProperty("activityCode", activity);
        p.addProperty("source", "CLOCK");
        p.add("editedBy", null);
        p.add("reasonCode", null);
        store.add("timecards", p);
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            if (!raw.has(e.getKey()) || "date".equals(e.getKey()) || "time".equals(e.getKey())) {
                raw.add(e.getKey(), e.getValue());
            }
        }
        raw.addProperty("accepted", true);
        store.add("rawPunches", raw);
        TimecardRoutes.touch(store, Store.str(me, "personId"), shiftDay);
        return answer(OK, NAMES[type] + " recorded at " + when.toLocalTime() + " at " + Store.str(unit, "unitName")
                + (manager != null ? ", approved by " + Store.str(manager, "displayName") : ""));
    }

    private static String reject(Store store, JsonObject raw, int code, String message) {
        raw.addProperty("punchId", 0);
        raw.addProperty("accepted", false);
        raw.addProperty("errorCode", String.valueOf(code));
        store.add("rawPunches", raw);
        return answer(code, message);
    }
}
