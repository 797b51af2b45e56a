/*
 * Serves the delegation screens from the shared Store, answering with Gson trees or Reply results.
 * Each handler reads path parameters through req.param and the body through req.json or
 * req.jsonObject, and lets Store.day reject a bad date. save creates a record, numbered by
 * store.nextNo, when the body's delegationInstanceNo reads as 0; otherwise it edits the stored
 * record with that number, but only if its employeeId is the caller's. Either way, save rewrites
 * the record's fields and delegatee details in place, and delete applies the same owner check.
 * fetch answers a two-element array: the matching delegations, then a map from employee id to name
 * taken from "associates". hierarchy walks "units" down from the given unit's parent, and the
 * output map doubles as the visited set, so a unit is never added twice.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

/**
 * Delegation (delegation/DelegationApi): the active functions, the delegations of a date range,
 * saving (add or edit) and deleting one, and the associates, profiles and units to pick from.
 * Dates travel as yyyyMMdd, in the delegation list too.
 */
final class DelegationRoutes {

    private DelegationRoutes() {
    }

    static void register(Router r) {
        r.get("controller/rosom/mobile/associateDelegation/fetch/activeDelegationFunctions.json",
                req -> listOf(req.store.where("delegationFunctions", f -> f.get("active").getAsBoolean())));
        r.post("controller/rosom/mobile/associateDelegation/save.json", DelegationRoutes::save);
        r.delete("controller/rosom/mobile/associateDelegation/delete/{instanceNo}.json", DelegationRoutes::delete);
        r.get("controller/rosom/mobile/eligible/associates/{unitId}/{personId}/{effDate}/{endDate}/D.json", DelegationRoutes::associates);
        r.post("controller/rosom/mobile/associateDelegation/fetch/{delegationId}/{effDateSKey}/{endDateSKey}.json", DelegationRoutes::fetch);
        r.get("controller/rosom/mobile/unit/map/hierarchylist/{homeUnitId}.json", DelegationRoutes::hierarchy);
        r.get("controller/rosom/mobile/eligible/profiles/{unitId}/{personId}/{effDate}/{endDate}/D.json", req -> {
            Store.day(req.param("effDate"));
            JsonArray out = new JsonArray();
            req.store.where("userProfiles", p -> true).forEach(p -> out.add(Store.str(p, "profileId")));
            return out;
        });
    }

    static JsonArray listOf(Iterable<JsonObject> items) {
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    private static Object save(Req req) {
        JsonObject body = req.jsonObject();
        String me = Store.str(req.user(), "employeeId");
        String reason = Store.str(body, "reason");
        if (reason == null || reason.isEmpty()) {
            return Reply.refuse("A reason is required");
        }
        LocalDate from = Store.day(req.require("effectiveDate"));
        String endText = Store.str(body, "endDate");
        LocalDate to = endText == null || endText.isEmpty() ? null : Store.day(endText);
        if (to != null && to.isBefore(from)) {
            return Reply.refuse("The end date is before the effective date");
        }
        JsonArray delegatees = body.has("delegateeDetails") && body.get("delegateeDetails").isJsonArray()
                ? body.getAsJsonArray("delegateeDetails") : new JsonArray();
        if (delegatees.size() == 0) {
            return Reply.refuse("Add at least one function to delegate");
        }
        int no = (int) Store.num(body, "delegationInstanceNo");
        JsonObject d;
        if (no == 0) {
            no = req.store.nextNo("delegations", "delegationInstanceNo");
            d = req.store.add("delegations", new JsonObject());
            d.addProperty("createdBy", req.session.userName);
            d.addProperty("createdOn", System.currentTimeMillis());
        } else {
            d = req.store.find("delegations", "delegationInstanceNo", String.valueOf(no));
            if (d == null || !Store.eq(d, "employeeId", me)) {
                return Reply.refuse("No delegation " + no + " of yours");
            }
        }
        d.addProperty("delegationInstanceNo", no);
        d.addProperty("employeeId", me);
        d.addProperty("reason", reason);
        d.addProperty("effectiveDate", Store.skey(from));
        d.addProperty("endDate", to == null ? 0 : Store.skey(to));
        d.addProperty("notes", Store.str(body, "notes"));
        d.addProperty("delegate", !body.has("delegate") || body.get("delegate").getAsBoolean());
        d.addProperty("updatedBy", req.session.userName);
        d.addProperty("updatedOn", System.currentTimeMillis());
        JsonArray details = new JsonArray();
        for (JsonElement e : delegatees) {
            JsonObject detail = e.getAsJsonObject().deepCopy();
            detail.addProperty("delegationInstanceNo", no);
            detail.addProperty("employeeId", me);
            details.add(detail);
        }
        d.add("delegateeDetails", details);
        return Reply.ok("Delegation saved");
    }

    private static Object delete(Req req) {
        String me = Store.str(req.user(), "employeeId");
        int removed = req.store.remove("delegations", d -> Store.eq(d, "delegationInstanceNo", req.param("instanceNo"))
                && Store.eq(d, "employeeId", me));
        return removed > 0 ? Reply.ok("Delegation deleted") : Reply.refuse("No delegation " + req.param("instanceNo") + " of yours");
    }

    /** The associates of the unit other than the asking person. */
    private static Object associates(Req req) {
        Store.day(req.param("effDate"));
        Store.day(req.param("endDate"));
        JsonArray out = new JsonArray();
        for (JsonObject a : req.store.where("associates", a -> Store.eq(a, "homeUnitId", req.param("unitId"))
                && !Store.eq(a, "personId", req.param("personId")))) {
            JsonObject o = new JsonObject();
            o.addProperty("dispName", Store.str(a, "displayName"));
            o.addProperty("empId", Store.str(a, "employeeId"));
            o.addProperty("id", Store.str(a, "personId"));
            out.add(o);
        }
        return out;
    }

    /**
     * [delegations overlapping the range, as the list shows them; {employeeId: name}].
     * delegationId -1 means all; a non-empty body keeps those of the given employee ids.
     */
    private static Object fetch(Req req) {
        LocalDate from = Store.day(req.param("effDateSKey"));
        LocalDate to = Store.day(req.param("endDateSKey"));
        Set<String> employees = new HashSet<>();
        if (req.json().isJsonArray()) {
            req.json().getAsJsonArray().forEach(e -> employees.add(e.getAsString()));
        }
        String id = req.param("delegationId");
        JsonArray list = new JsonArray();
        JsonObject names = new JsonObject();
        for (JsonObject d : req.store.where("delegations", d -> ("-1".equals(id) || Store.eq(d, "delegationInstanceNo", id))
                && (employees.isEmpty() || employees.contains(Store.str(d, "employeeId")))
                && Store.overlaps(Store.num(d, "effectiveDate"), Store.num(d, "endDate"), from, to))) {
            JsonObject o = d.deepCopy();
            o.addProperty("effectiveDate", Store.num(d, "effectiveDate"));
            o.addProperty("endDate", Store.num(d, "endDate"));
            list.add(o);
            addName(req.store, names, "employeeId", Store.str(d, "employeeId"));
            for (JsonElement e : d.getAsJsonArray("delegateeDetails")) {
                addName(req.store, names, "employeeId", Store.str(e.getAsJsonObject(), "delegateeId"));
            }
        }
        JsonArray out = new JsonArray();
        out.add(list);
        out.add(names);
        return out;
    }

    private static void addName(Store store, JsonObject names, String field, String id) {
        JsonObject a = store.find("associates", field, id);
        if (a != null) {
            names.addProperty(id, Store.str(a, "displayName"));
        }
    }

    /** {unitId: unitName} of the unit's parent and everything under it. */
    private static Object hierarchy(Req req) {
        JsonObject unit = req.store.find("units", "unitId", req.param("homeUnitId"));
        if (unit == null) {
            return Reply.refuse("Unknown unit " + req.param("homeUnitId"));
        }
        String top = Store.str(unit, "parentUnitId") != null ? Store.str(unit, "parentUnitId") : Store.str(unit, "unitId");
        JsonObject out = new JsonObject();
        addUnits(req.store, top, out);
        return Reply.text(200, "application/json; charset=UTF-8", out.toString());
    }

    private static void addUnits(Store store, String unitId, JsonObject out) {
        JsonObject u = store.find("units", "unitId", unitId);
        if (u != null && !out.has(unitId)) {
            out.addProperty(unitId, Store.str(u, "unitName"));
            store.where("units", c -> Store.eq(c, "parentUnitId", unitId)).forEach(c -> addUnits(store, Store.str(c, "unitId"), out));
        }
    }
}
