package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Store schedule (storeschedule/, through schedule/ScheduleApi): whether units' weeks are
 * published, the schedule id of a unit's week, the associates of that schedule with their status
 * per day, and the schedule's shifts (schedule core query).
 */
final class StoreScheduleRoutes {

    private StoreScheduleRoutes() {
    }

    static void register(Router r) {
        r.post("controller/ess/weeklyschedule/list/publishStatus/{startDate}.json", StoreScheduleRoutes::publishStatus);
        r.get("controller/ess/core/latestgenshift/{homeUnitId}/{startDate}.json", req -> {
            long id = ScheduleRoutes.scheduleId(req.store, Store.str(ScheduleRoutes.unit(req, req.param("homeUnitId")), "unitId"),
                    ScheduleRoutes.weekStart(req.store, Store.day(req.param("startDate"))));
            return id == 0 ? "" : String.valueOf(id);
        });
        r.get("controller/ess/weeklyschedule/map/{homeUnitId}/{genShiftId}.json", StoreScheduleRoutes::profiles);
        r.post("controller/ess/core/query/{homeUnitId}.json", StoreScheduleRoutes::query);
        r.post("controller/rosom/mobile/unit/list/getUnitBasicDetails.json", StoreScheduleRoutes::unitBasics);
    }

    /** The basic details (ESSUnitBasicDetailsDAO) of the known units among the body's unit ids. */
    private static Object unitBasics(Req req) {
        if (!req.json().isJsonArray()) {
            return Reply.error(422, "A JSON list of unit ids is expected");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : req.json().getAsJsonArray()) {
            JsonObject unit = req.store.find("units", "unitId", e.getAsString());
            if (unit != null) {
                out.add(StartRoutes.unitBasics(unit));
            }
        }
        return out;
    }

    /** {unitId: published} for the units of the body in the week holding startDate. */
    private static Object publishStatus(Req req) {
        LocalDate week = ScheduleRoutes.weekStart(req.store, Store.day(req.param("startDate")));
        if (!req.json().isJsonArray()) {
            return Reply.error(422, "A JSON list of unit ids is expected");
        }
        JsonObject out = new JsonObject();
        for (JsonElement e : req.json().getAsJsonArray()) {
            if (!e.isJsonNull()) {
                out.addProperty(e.getAsString(), ScheduleRoutes.scheduleId(req.store, e.getAsString(), week) != 0);
            }
        }
        return out;
    }

    /** The first day of the week of the unit's schedule that genShiftId names; 422 for another unit's. */
    private static LocalDate scheduleWeek(Req req, String unitId, String genShiftId) {
        JsonObject s = ScheduleRoutes.scheduleShift(req, genShiftId);
        if (!Store.eq(s, "unitId", unitId)) {
            throw Reply.failed(422, "Schedule " + genShiftId + " is not one of unit " + unitId);
        }
        return ScheduleRoutes.weekStart(req.store, ScheduleRoutes.date(s, "date"));
    }

    /** The schedule's shifts: those at the unit, and with nonStore those of its associates elsewhere. */
    private static List<JsonObject> weekShifts(Req req, String unitId, LocalDate week, boolean nonStore) {
        return ScheduleRoutes.shifts(req.store, s -> Store.within(Store.num(s, "date"), week, week.plusDays(6))
                && (Store.eq(s, "unitId", unitId) || nonStore && Store.str(s, "personId") != null
                && Store.eq(req.store.find("associates", "personId", Store.str(s, "personId")), "homeUnitId", unitId)));
    }

    /**
     * ESSProfileData of the unit's associates and of those working there that week, each with
     * dayInfoDataMap: {date: {employeeStatus HOME or NON_HOME, availabilityStatus DAYOFF, TIMEOFF
     * or AVAILABLE, timeOff}}.
     */
    private static Object profiles(Req req) {
        String unitId = Store.str(ScheduleRoutes.unit(req, req.param("homeUnitId")), "unitId");
        LocalDate week = scheduleWeek(req, unitId, req.param("genShiftId"));
        Set<String> people = new LinkedHashSet<>();
        req.store.where("associates", a -> Store.eq(a, "homeUnitId", unitId)).forEach(a -> people.add(Store.str(a, "personId")));
        weekShifts(req, unitId, week, false).stream().filter(s -> Store.str(s, "personId") != null).forEach(s -> people.add(Store.str(s, "personId")));
        JsonArray out = new JsonArray();
        for (String personId : people) {
            JsonObject a = req.store.find("associates", "personId", personId);
            JsonObject o = a.deepCopy();
            o.remove("contact");
            o.remove("badgeId");
            o.remove("dateOfBirth");
            o.addProperty("dateOfHire", Store.num(a, "dateOfHire") == 0 ? 0 : Store.millis(ScheduleRoutes.date(a, "dateOfHire")));
            JsonObject days = new JsonObject();
            for (int i = 0; i < 7; i++) {
                LocalDate day = week.plusDays(i);
                JsonObject info = new JsonObject();
                info.addProperty("employeeStatus", Store.eq(a, "homeUnitId", unitId) ? "HOME" : "NON_HOME");
                JsonObject leave = ScheduleRoutes.leave(req.store, personId, day);
                String type = Store.str(leave, "requestType");
                info.addProperty("availabilityStatus", "DO".equals(type) ? "DAYOFF" : "TO".equals(type) ? "TIMEOFF" : "AVAILABLE");
                info.add("timeOff", "TO".equals(type) ? ScheduleRoutes.timeOff(leave) : JsonNull.INSTANCE);
                days.add(String.valueOf(Store.skey(day)), info);
            }
            JsonObject context = new JsonObject();
            context.add("dayInfoDataMap", days);
            o.add("profileContextInfo", context);
            out.add(o);
        }
        return out;
    }

    /** ESSScheduleCoreData of the schedule the body's genShiftId names, filtered as the body asks. */
    private static Object query(Req req) {
        String unitId = Store.str(ScheduleRoutes.unit(req, req.param("homeUnitId")), "unitId");
        JsonObject dao = req.jsonObject();
        if (dao.has("unitId") && !dao.get("unitId").isJsonNull() && !Store.eq(dao, "unitId", unitId)) {
            return Reply.error(422, "The query is for unit " + Store.str(dao, "unitId") + ", not " + unitId);
        }
        String genShiftId = req.require("genShiftId");
        LocalDate week = scheduleWeek(req, unitId, genShiftId);
        long from = Store.num(dao, "dayIntervalStart");
        long length = dao.has("dayIntervalDuration") ? Store.num(dao, "dayIntervalDuration") : 1440;
        boolean tasks = Store.eq(dao, "fillTaskInfo", "true");
        JsonArray shifts = new JsonArray();
        JsonArray open = new JsonArray();
        for (JsonObject s : weekShifts(req, unitId, week, Store.eq(dao, "includeNonStoreShifts", "true"))) {
            if (Store.num(s, "startTime") < from || Store.num(s, "startTime") >= from + length) {
                continue;
            }
            (Store.str(s, "personId") == null ? open : shifts).add(ScheduleRoutes.shiftBO(req.store, s,
                    Store.str(s, "personId") == null ? Store.eq(dao, "fillOpenShiftTaskInfo", "true") : tasks));
        }
        JsonObject unit = req.store.find("units", "unitId", unitId);
        JsonObject out = new JsonObject();
        out.add("genShiftId", ScheduleRoutes.scheduleShift(req, genShiftId).get("genShiftId"));
        out.add("unitSkey", unit.get("unitSkey"));
        out.addProperty("effDate", Store.millis(week));
        out.addProperty("endDate", Store.millis(week.plusDays(6)));
        out.addProperty("status", "P");
        out.addProperty("description", Store.str(unit, "unitName") + " " + Store.skey(week));
        out.addProperty("shiftType", "S");
        out.addProperty("iterationType", 0);
        out.addProperty("weekInd", 0);
        out.add("shifts", Store.eq(dao, "fillShiftInfo", "true") ? shifts : JsonNull.INSTANCE);
        out.add("openShifts", Store.eq(dao, "fillOpenShiftInfo", "true") ? open : JsonNull.INSTANCE);
        out.add("declineShifts", JsonNull.INSTANCE);
        out.add("scheduleStatusInfoMap", JsonNull.INSTANCE);
        return out;
    }
}
