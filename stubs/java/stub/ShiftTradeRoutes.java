package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * What the shift request screens look up (shiftrequest/ShiftRequestApi, tablet/api/ShiftTradeApi):
 * associates' basic details, one shift with its tasks, the shifts another associate could swap,
 * the associates eligible for a swap, the stores a floater may work in and its preferred ones,
 * and the stores shared with an associate through approved share requests.
 */
final class ShiftTradeRoutes {

    private ShiftTradeRoutes() {
    }

    static void register(Router r) {
        r.post("controller/ess/shiftTradeBoard/advanced/list/{startDate}/{endDate}.json", req -> {
            List<JsonObject> found = associates(req);
            return found.isEmpty() ? Reply.error(404, "No such associate") : found.get(0);
        });
        r.get("controller/rws/weekplan/mobile/schedule/shift/basic/{unitId}/{genShiftId}/{shiftSeqNo}.json", req -> {
            JsonObject shift = ShiftRequestRoutes.shift(req.store, req.param("genShiftId"));
            return shift == null ? Reply.error(404, "No shift " + req.param("genShiftId")) : shiftView(req.store, shift);
        });
        r.get("controller/ess/shiftTradeBoard/advanced/{genShiftId}/{requesterPersonId}/{unitId}/{shiftSeqNo}/{personId}.json", ShiftTradeRoutes::exchangeable);
        r.post("controller/rws/associate/map/eligibleAssociates/{startDate}.json", ShiftTradeRoutes::eligible);
        r.post("controller/rws/associate/map/eligibleAssociates/crossStore/{startDate}.json", ShiftTradeRoutes::eligible);
        r.get("controller/ess/evaluateCriteria/floater/{personId}/{startDate}/{endDate}.json", ShiftTradeRoutes::floaterUnits);
        r.post("controller/ess/shiftTradeBoard/filter/floater/saveTradeBoardPrefferedStoreLookup.json", ShiftTradeRoutes::savePreferred);
        r.get("controller/ess/sharerequests/getSharedUnitIdUnitDetailsMapForAssociate/{personId}/{startDate}/{endDate}.json", ShiftTradeRoutes::shared);
    }

    /** The associates of the body's person ids (numbers or text), without their contact details. */
    private static List<JsonObject> associates(Req req) {
        if (Store.day(req.param("endDate")).isBefore(Store.day(req.param("startDate")))) {
            throw Reply.failed(422, "The end date is before the start date");
        }
        if (!req.json().isJsonArray()) {
            throw Reply.failed(422, "A JSON list of person ids is expected");
        }
        List<JsonObject> out = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonElement id : req.json().getAsJsonArray()) {
            JsonObject a = id.isJsonNull() ? null : req.store.find("associates", "personId", id.getAsString());
            if (a != null && seen.add(Store.str(a, "personId"))) {
                JsonObject o = a.deepCopy();
                o.remove("contact");
                o.remove("badgeId");
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject task(JsonObject shift, String type, long taskId, long start, long duration) {
        JsonObject t = new JsonObject();
        t.addProperty("activityType", type);
        t.addProperty("taskId", taskId);
        t.addProperty("startTime", start);
        t.addProperty("duration", duration);
        t.add("genShiftId", shift.get("genShiftId"));
        t.addProperty("iterationType", Store.num(shift, "genShiftId") / 10);
        t.addProperty("weekInd", Store.num(shift, "genShiftId") % 10);
        t.add("shiftSeqNo", shift.get("shiftSeqNo"));
        t.add("staffGroupId", shift.get("staffGroupId"));
        t.add("staffGrpId", shift.get("staffGroupId"));
        return t;
    }

    /** The shift's tasks (group "T") and its meal break (group "M"), as wtasks / taskList. */
    static JsonArray tasks(Store store, JsonObject shift) {
        JsonArray out = new JsonArray();
        long unitSkey = Store.num(store.find("units", "unitId", Store.str(shift, "unitId")), "unitSkey");
        if (shift.has("tasks") && shift.get("tasks").isJsonArray()) {
            for (JsonElement e : shift.getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject();
                out.add(task(shift, "T", Store.num(t, "taskId"), Store.num(t, "startTime"), Store.num(t, "duration")));
            }
        }
        if (Store.num(shift, "mealDuration") > 0) {
            out.add(task(shift, "M", 0, Store.num(shift, "mealStartTime"), Store.num(shift, "mealDuration")));
        }
        out.forEach(t -> t.getAsJsonObject().addProperty("unitSkey", unitSkey));
        return out;
    }

    /** A shift as ESSMeetingAndTasksBO / ESSMeetingTaskBODao, with the request made on it. */
    static JsonObject shiftView(Store store, JsonObject shift) {
        JsonObject unit = store.find("units", "unitId", Store.str(shift, "unitId"));
        long genShiftId = Store.num(shift, "genShiftId");
        JsonObject o = new JsonObject();
        o.addProperty("genShiftId", genShiftId);
        o.addProperty("iterationType", genShiftId / 10);
        o.addProperty("weekInd", genShiftId % 10);
        o.add("shiftSeqNo", shift.get("shiftSeqNo"));
        o.addProperty("assignedTo", Store.num(shift, "personId"));
        o.add("unitId", shift.get("unitId"));
        o.addProperty("unitName", Store.str(unit, "unitName"));
        o.addProperty("unitSkey", Store.num(unit, "unitSkey"));
        o.add("startDate", shift.get("date"));
        o.add("startDateSkey", shift.get("date"));
        o.add("startTime", shift.get("startTime"));
        o.add("duration", shift.get("duration"));
        o.addProperty("effectiveDuration", Store.num(shift, "duration") - Store.num(shift, "mealDuration"));
        o.add("staffGroupId", shift.get("staffGroupId"));
        o.add("effectiveStaffGroupId", shift.get("staffGroupId"));
        o.add("effectiveTaskId", shift.get("activityCode"));
        JsonObject byGroup = new JsonObject();
        byGroup.add(Store.str(shift, "staffGroupId"), o.get("effectiveDuration"));
        o.add("staffGroupLevelEffectiveDuration", byGroup);
        o.addProperty("shiftSource", "S");
        o.addProperty("preassignmentShift", false);
        o.addProperty("preassignmentshift", false);
        o.addProperty("dedicated", false);
        o.addProperty("alertCount", 0);
        o.addProperty("noteCount", 0);
        JsonObject q = ShiftRequestRoutes.requestOn(store, shift);
        o.add("essRequestType", q == null ? JsonNull.INSTANCE : q.get("requestType"));
        o.addProperty("requestNo", Store.num(q, "requestNo"));
        o.addProperty("numOfResponses", q == null ? 0 : ShiftRequestRoutes.responses(q).size());
        o.add("wtasks", tasks(store, shift));
        return o;
    }

    /**
     * The shifts of personId that could be swapped for the requester's shift (by genShiftId),
     * within the swap request on that shift if there is one; none for an unknown person.
     */
    private static Object exchangeable(Req req) {
        JsonObject shift = ShiftRequestRoutes.shift(req.store, req.param("genShiftId"));
        if (shift == null || !Store.eq(shift, "personId", req.param("requesterPersonId"))) {
            return Reply.error(404, "No shift " + req.param("genShiftId") + " of associate " + req.param("requesterPersonId"));
        }
        JsonObject q = ShiftRequestRoutes.requestOn(req.store, shift);
        JsonArray out = new JsonArray();
        for (JsonObject s : ShiftRequestRoutes.exchangeable(req.store, shift, q != null && "SW".equals(Store.str(q, "requestType")) ? q : null, req.param("personId"))) {
            out.add(shiftView(req.store, s));
        }
        return out;
    }

    /**
     * {TOTAL, EMPLOYEES: [{dispName, empId, id}]}: the associates of the body's store, other than
     * the asking person, of the shift's department (checkDeptCompatibility), not working at the
     * shift's time and with a shift they could swap for it.
     */
    private static Object eligible(Req req) {
        JsonObject body = req.jsonObject();
        LocalDate date = Store.day(req.param("startDate"));
        JsonObject shift = ShiftRequestRoutes.shift(req.store, Store.str(body, "genShiftId"));
        String asking = Store.str(body, "loggedInPersonId");
        if (shift == null || !Store.eq(shift, "personId", asking) || !Store.eq(shift, "date", String.valueOf(Store.skey(date)))) {
            return Reply.error(404, "No shift " + Store.str(body, "genShiftId") + " of associate " + asking + " on " + req.param("startDate"));
        }
        boolean dept = !body.has("checkDeptCompatibility") || body.get("checkDeptCompatibility").getAsBoolean();
        JsonArray employees = new JsonArray();
        for (JsonObject a : req.store.where("associates", a -> Store.eq(a, "homeUnitId", Store.str(body, "unitId")) && !Store.eq(a, "personId", asking)
                && (!dept || Store.eq(a, "homeDeptId", Store.str(shift, "deptId"))))) {
            if (!ShiftRequestRoutes.exchangeable(req.store, shift, null, Store.str(a, "personId")).isEmpty()
                    && ShiftRequestRoutes.clash(req.store, Store.str(a, "personId"), shift) == null) {
                JsonObject e = new JsonObject();
                e.addProperty("dispName", Store.str(a, "displayName"));
                e.addProperty("empId", Store.str(a, "employeeId"));
                e.addProperty("id", Store.str(a, "personId"));
                employees.add(e);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("TOTAL", employees.size());
        out.add("EMPLOYEES", employees);
        return out;
    }

    /** The stores a floater may float to: those under the same parent as its home store. */
    static List<JsonObject> floaterStores(Store store, JsonObject person) {
        JsonObject home = store.find("units", "unitId", Store.str(person, "homeUnitId"));
        return store.where("units", u -> "S".equals(Store.str(u, "unitCategory")) && home != null
                && Store.eq(u, "parentUnitId", Store.str(home, "parentUnitId")) && !Store.eq(u, "unitId", Store.str(home, "unitId")));
    }

    private static JsonObject unitBasics(JsonObject u) {
        JsonObject o = StartRoutes.unitBasics(u);
        o.add("unitCategoryDescription", u.get("unitCategoryDescription"));
        return o;
    }

    /** A floater's stores with the units above them (ESSUnitBasicDetailsData); none for others. */
    private static Object floaterUnits(Req req) {
        Store.day(req.param("startDate"));
        JsonObject person = req.store.find("associates", "personId", req.param("personId"));
        Set<String> ids = new LinkedHashSet<>();
        if (person != null && person.has("floater") && person.get("floater").getAsBoolean()) {
            for (JsonObject u : floaterStores(req.store, person)) {
                for (JsonObject up = u; up != null && ids.add(Store.str(up, "unitId")); ) {
                    up = req.store.find("units", "unitId", Store.str(up, "parentUnitId"));
                }
            }
        }
        JsonArray out = new JsonArray();
        ids.forEach(id -> out.add(unitBasics(req.store.find("units", "unitId", id))));
        return out;
    }

    /** Keeps the floater's preferred stores (of those it may float to) for its schedule context. */
    private static Object savePreferred(Req req) {
        JsonObject body = req.jsonObject();
        Set<String> allowed = new LinkedHashSet<>();
        floaterStores(req.store, req.user()).forEach(u -> allowed.add(Store.str(u, "unitId")));
        List<JsonObject> kept = new ArrayList<>();
        if (body.has("preferredStoreList") && body.get("preferredStoreList").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("preferredStoreList")) {
                String id = e.getAsString();
                if (req.store.find("units", "unitId", id) == null) {
                    return Reply.refuse("Unknown store " + id);
                }
                if (allowed.contains(id)) {
                    JsonObject p = new JsonObject();
                    p.addProperty("personId", req.personId());
                    p.addProperty("unitId", id);
                    kept.add(p);
                }
            }
        }
        req.store.where("preferredStores", p -> Store.eq(p, "personId", req.personId())).forEach(p -> req.store.list("preferredStores").remove(p));
        kept.forEach(req.store.list("preferredStores")::add);
        return Reply.ok(kept.isEmpty() ? "Preferred stores cleared" : "Preferred stores saved");
    }

    /** The stores of the associate's approved share requests that touch the dates. */
    static Set<String> sharedUnits(Store store, String personId, LocalDate from, LocalDate to) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject q : store.where("shareRequests", q -> Store.eq(q, "personId", personId))) {
            for (JsonElement e : q.getAsJsonArray("shareRequestDetails")) {
                JsonObject d = e.getAsJsonObject();
                if ("A".equals(Store.str(d, "destStoreStatus")) && "A".equals(Store.str(d, "sourceStoreStatus"))
                        && Store.overlaps(Store.num(d, "effDateSkey"), Store.num(d, "endDateSkey"), from, to)) {
                    out.add(Store.str(d, "unitId"));
                }
            }
        }
        return out;
    }

    /**
     * ESSNonHomeStoreDetailsMap of the shared stores: unitDetailsMap and the contact details
     * (unitContactInfoDataMap, and unitContactInfoDetailsMap as the tablet reads it).
     */
    private static Object shared(Req req) {
        LocalDate from = Store.day(req.param("startDate"));
        LocalDate to = Store.day(req.param("endDate"));
        JsonObject details = new JsonObject();
        JsonObject contacts = new JsonObject();
        for (String id : sharedUnits(req.store, req.param("personId"), from, to)) {
            JsonObject u = req.store.find("units", "unitId", id);
            if (u == null) {
                continue;
            }
            JsonObject d = unitBasics(u);
            JsonObject parent = req.store.find("units", "unitId", Store.str(u, "parentUnitId"));
            d.addProperty("parentUnitName", Store.str(parent, "unitName"));
            for (String f : new String[]{"timeZone", "latitude", "longitude"}) {
                d.add(f, u.get(f));
            }
            details.add(id, d);
            JsonObject c = new JsonObject();
            c.addProperty("unitId", id);
            c.addProperty("nonHomeStoreDetailsMap", id);
            c.add("unitSkey", u.get("unitSkey"));
            c.add("unitName", u.get("unitName"));
            c.add("unitCompleteAddress", u.get("unitCompleteAddress"));
            contacts.add(id, c);
        }
        JsonObject out = new JsonObject();
        out.add("unitDetailsMap", details);
        out.add("unitContactInfoDataMap", contacts);
        out.add("unitContactInfoDetailsMap", contacts);
        return out;
    }
}
