package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

/**
 * Team absence calendar (absencecalendar/, through requests/RequestService): the days off, time
 * off and public holidays of a unit's associates in a month, and the basic details of associates
 * by id (also ShiftRequestApi's and ShiftTradeApi's associate/core/basic).
 */
final class AbsenceCalendarRoutes {

    private AbsenceCalendarRoutes() {
    }

    static void register(Router r) {
        r.get("controller/ess/approval/request/absenceCal/mobile/{unitId}/{monthStartDate}/{monthEndDate}.json", AbsenceCalendarRoutes::absences);
        r.post("controller/ess/associate/core/basic/{startDate}/{endDate}.json", AbsenceCalendarRoutes::associates);
    }

    /** EssAbsenceCalendar rows: the leave requests of the unit's associates touching the range, and its public holidays ("PH"). */
    private static Object absences(Req req) {
        LocalDate[] range = ScheduleRoutes.range(req, "monthStartDate", "monthEndDate");
        String unitId = Store.str(ScheduleRoutes.unit(req, req.param("unitId")), "unitId");
        JsonArray out = new JsonArray();
        for (JsonObject a : req.store.where("associates", a -> Store.eq(a, "homeUnitId", unitId))) {
            for (JsonObject l : req.store.where("leaveRequests", l -> Store.eq(l, "personId", Store.str(a, "personId")))) {
                long end = Store.num(l, "endDate") == 0 ? Store.num(l, "effDate") : Store.num(l, "endDate");
                if (!Store.overlaps(Store.num(l, "effDate"), end, range[0], range[1])) {
                    continue;
                }
                int minutes = "TO".equals(Store.str(l, "requestType")) ? ScheduleRoutes.leaveMinutes(l) : 0;
                JsonObject o = new JsonObject();
                o.add("personId", a.get("personId"));
                o.add("employeeName", a.get("displayName"));
                o.add("employeeHomeDeptId", a.get("homeDeptId"));
                o.add("requestNo", l.get("requestNo"));
                o.add("requestType", l.get("requestType"));
                o.add("requestStatus", l.get("status"));
                o.addProperty("startDateSkey", Store.str(l, "effDate"));
                o.addProperty("endDateSkey", String.valueOf(end));
                o.addProperty("startTime", Store.num(l, "startTime"));
                o.addProperty("endTime", Store.num(l, "startTime") + minutes);
                o.addProperty("duration", minutes);
                o.add("reason", l.get("reasonCode"));
                o.addProperty("publicHoliday", "N");
                out.add(o);
            }
        }
        for (JsonObject h : req.store.where("publicHolidays", h -> Store.within(Store.num(h, "date"), range[0], range[1]))) {
            boolean here = false;
            for (JsonElement u : h.getAsJsonArray("unitIds")) {
                here |= u.getAsString().equals(unitId);
            }
            if (here) {
                JsonObject o = new JsonObject();
                o.addProperty("personId", 0);
                o.add("employeeName", h.get("description"));
                o.addProperty("requestType", "PH");
                o.addProperty("requestStatus", "A");
                o.addProperty("startDateSkey", Store.str(h, "date"));
                o.addProperty("endDateSkey", Store.str(h, "date"));
                o.addProperty("startTime", 0);
                o.addProperty("endTime", 1440);
                o.addProperty("duration", 1440);
                o.add("reason", h.get("description"));
                o.addProperty("publicHoliday", "Y");
                out.add(o);
            }
        }
        return out;
    }

    /**
     * The associates named in the body (a JSON list of person ids, or unit ids for all their
     * associates) who are hired by the end of the range, without their contact details.
     */
    private static Object associates(Req req) {
        LocalDate[] range = ScheduleRoutes.range(req, "startDate", "endDate");
        if (!req.json().isJsonArray()) {
            return Reply.error(422, "A JSON list of ids is expected");
        }
        Set<String> ids = new HashSet<>();
        req.json().getAsJsonArray().forEach(e -> ids.add(e.isJsonNull() ? "" : e.getAsString()));
        JsonArray out = new JsonArray();
        for (JsonObject a : req.store.where("associates", a -> (ids.contains(Store.str(a, "personId")) || ids.contains(Store.str(a, "homeUnitId")))
                && Store.num(a, "dateOfHire") <= Store.skey(range[1]))) {
            JsonObject o = a.deepCopy();
            o.remove("contact");
            o.remove("badgeId");
            out.add(o);
        }
        return out;
    }
}
