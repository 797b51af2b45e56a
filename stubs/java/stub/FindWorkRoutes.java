package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Find work (schedule/ESSFindWork, through shiftrequest/ShiftRequestApi and tablet ShiftTradeApi):
 * the shift trade board of a week, i.e. the open shifts the associate may pick up (AV, computed
 * from the shifts without a person) and the open requests of others (AD, SW, EW, from
 * "shiftRequests", see ScheduleRoutes), and the stores other than home the associate may work at.
 */
final class FindWorkRoutes {

    private FindWorkRoutes() {
    }

    static void register(Router r) {
        r.get("controller/rws/weekplan/mobile/associate/shiftTradeBoard/search/getShiftTradeBoardFilterResultsMob/{homeFlag}/{startDate}/{endDate}.json",
                FindWorkRoutes::board);
        r.get("controller/ess/sharerequests/getSharedUnitIdUnitDetailsMapForAssociate/{personId}/{startDate}/{endDate}.json", req -> {
            LocalDate[] range = ScheduleRoutes.range(req, "startDate", "endDate");
            return ScheduleRoutes.sharedStores(req.store, Store.str(ScheduleRoutes.associate(req, req.param("personId")), "personId"), range[0], range[1]);
        });
    }

    /** Whether the associate may work a shift of that department (a floater may work any). */
    static boolean eligible(JsonObject me, JsonObject shift) {
        return Store.eq(me, "floater", "true") || Store.eq(shift, "deptId", Store.str(me, "homeDeptId"));
    }

    /**
     * The open shifts from today on in the range at the units that the associate may work: not on
     * a day of approved leave, and not overlapping a shift of theirs.
     */
    static List<JsonObject> openShifts(Store store, JsonObject me, LocalDate from, LocalDate to, List<String> unitIds) {
        String personId = Store.str(me, "personId");
        LocalDate first = from.isBefore(LocalDate.now()) ? LocalDate.now() : from;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : ScheduleRoutes.shifts(store, s -> Store.str(s, "personId") == null && unitIds.contains(Store.str(s, "unitId"))
                && Store.within(Store.num(s, "date"), first, to) && eligible(me, s))) {
            LocalDate day = ScheduleRoutes.date(s, "date");
            boolean free = ScheduleRoutes.leave(store, personId, day) == null;
            for (JsonObject mine : ScheduleRoutes.shiftsOn(store, personId, day)) {
                free &= Store.num(mine, "startTime") + Store.num(mine, "duration") <= Store.num(s, "startTime")
                        || Store.num(s, "startTime") + Store.num(s, "duration") <= Store.num(mine, "startTime");
            }
            if (free) {
                out.add(s);
            }
        }
        return out;
    }

    /** ESSOtherShiftRequestList {AD, AV, EW, SW}; homeFlag H = home store, N = other stores, B = both. */
    private static Object board(Req req) {
        String flag = req.param("homeFlag");
        if (!flag.matches("[HNB]")) {
            return Reply.error(422, "Bad home flag " + flag);
        }
        LocalDate[] range = ScheduleRoutes.range(req, "startDate", "endDate");
        Store store = req.store;
        JsonObject me = req.user();
        String personId = req.personId();
        String home = Store.str(me, "homeUnitId");
        List<String> units = new ArrayList<>();
        for (JsonObject u : store.where("units", u -> "STORE".equals(Store.str(u, "unitCategory")))) {
            String id = Store.str(u, "unitId");
            if (home.equals(id) ? !"N".equals(flag) : !"H".equals(flag)) {
                units.add(id);
            }
        }
        JsonObject out = new JsonObject();
        for (String type : new String[]{"AD", "AV", "EW", "SW"}) {
            out.add(type, new JsonArray());
        }
        for (JsonObject s : openShifts(store, me, range[0], range[1], units)) {
            JsonObject o = entry(store, s, home);
            o.addProperty("requestNo", Store.num(s, "genShiftId"));
            o.addProperty("requestType", "AV");
            o.addProperty("requestorId", 0);
            o.addProperty("requestStatus", "P");
            o.addProperty("requestDate", Store.millis(ScheduleRoutes.date(s, "date")));
            int responses = 0;
            JsonObject mine = null;
            for (JsonObject q : ScheduleRoutes.requestsOn(store, s)) {
                responses += ScheduleRoutes.responses(q).size();
                mine = mine != null ? mine : response(store, q, ScheduleRoutes.responseOf(q, personId), s);
            }
            o.addProperty("numResponses", responses);
            o.add("loggedInUserResponseObj", mine);
            out.getAsJsonArray("AV").add(o);
        }
        for (JsonObject q : store.where("shiftRequests", q -> ScheduleRoutes.open(q) && !"AV".equals(Store.str(q, "requestType"))
                && !Store.eq(q, "requestorId", personId) && units.contains(Store.str(q, "unitId"))
                && Store.within(ScheduleRoutes.requestDate(store, q), range[0], range[1]))) {
            JsonObject s = store.where("shifts", x -> Store.eq(x, "genShiftId", Store.str(q, "genShiftId"))
                    && Store.eq(x, "shiftSeqNo", Store.str(q, "shiftSeqNo"))).stream().findFirst().orElse(null);
            if (s != null && !eligible(me, s) || !out.has(Store.str(q, "requestType"))) {
                continue;
            }
            JsonObject o = s != null ? entry(store, s, home) : new JsonObject();
            JsonObject view = ScheduleRoutes.requestView(store, q);
            for (String f : new String[]{"requestNo", "requestType", "requestorId", "requestorName", "requestorNotes", "numResponses", "startTime", "duration", "endTime"}) {
                o.add(f, view.get(f));
            }
            o.addProperty("shiftDate", ScheduleRoutes.requestDate(store, q));
            o.addProperty("requestStatus", "P");
            o.addProperty("requestDate", Store.num(q, "requestedOn"));
            o.add("loggedInUserResponseObj", response(store, q, ScheduleRoutes.responseOf(q, personId), s));
            out.getAsJsonArray(Store.str(q, "requestType")).add(o);
        }
        return out;
    }

    /** ESSOtherShiftRequest fields taken from the shift. */
    private static JsonObject entry(Store store, JsonObject s, String home) {
        JsonObject unit = store.find("units", "unitId", Store.str(s, "unitId"));
        JsonObject o = new JsonObject();
        o.add("shiftDate", s.get("date"));
        o.add("startTime", s.get("startTime"));
        o.add("duration", s.get("duration"));
        o.addProperty("endTime", Store.num(s, "startTime") + Store.num(s, "duration"));
        o.add("unitId", s.get("unitId"));
        o.add("unitSkey", unit.get("unitSkey"));
        o.add("staffGrpId", s.get("staffGroupId"));
        o.add("shiftSeqNo", s.get("shiftSeqNo"));
        o.addProperty("shiftNoteCount", ScheduleRoutes.notesOf(store, s).size());
        o.addProperty("iterationType", 0);
        o.addProperty("weekInd", 0);
        o.add("taskList", ScheduleRoutes.tasks(store, s));
        JsonObject details = new JsonObject();
        details.add("shiftSeqNo", s.get("shiftSeqNo"));
        details.add("personId", s.get("personId"));
        details.add("shiftStartTime", s.get("startTime"));
        details.addProperty("shiftEndTime", Store.num(s, "startTime") + Store.num(s, "duration"));
        details.add("minDuration", s.get("duration"));
        details.add("maxDuration", s.get("duration"));
        details.addProperty("home", Store.eq(s, "unitId", home));
        o.add("requestDetails", details);
        return o;
    }

    /** ESSLoggedInUserResponseShift of a response, or null. */
    private static JsonObject response(Store store, JsonObject q, JsonObject r, JsonObject s) {
        if (r == null) {
            return null;
        }
        JsonObject o = r.deepCopy();
        o.add("requestNo", q.get("requestNo"));
        o.add("requestType", q.get("requestType"));
        o.addProperty("responderName", Store.str(store.find("associates", "personId", Store.str(r, "responderId")), "displayName"));
        if (s != null) {
            o.add("genShiftId", s.get("genShiftId"));
            o.add("shiftSeqNo", s.get("shiftSeqNo"));
            o.add("unitId", s.get("unitId"));
            o.addProperty("shiftDateSkey", Store.num(s, "date"));
            o.addProperty("shiftDate", Store.millis(ScheduleRoutes.date(s, "date")));
            if (!o.has("startTime")) {
                o.add("startTime", s.get("startTime"));
                o.add("duration", s.get("duration"));
                o.addProperty("endTime", Store.num(s, "startTime") + Store.num(s, "duration"));
            }
        }
        return o;
    }
}
