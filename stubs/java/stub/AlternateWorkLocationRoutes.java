package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Alternate work location, i.e. share requests (alternateworklocation/AlternateWorkLocationApi):
 * an associate asks to work at other stores of the share group holding the home store, for a date
 * range per store. New details wait for both stores ("N"); a withdrawn one ends early ("W").
 */
final class AlternateWorkLocationRoutes {

    private AlternateWorkLocationRoutes() {
    }

    static void register(Router r) {
        r.get("controller/ess/sharerequests/getMobileShareRequestContext/{personId}.json", AlternateWorkLocationRoutes::context);
        r.post("controller/ess/sharerequests/add/request.json", AlternateWorkLocationRoutes::add);
        r.post("controller/ess/sharerequests/update/request.json", AlternateWorkLocationRoutes::update);
        r.get("controller/ess/sharerequests/delete/{requestNo}.json", req ->
                req.store.remove("shareRequests", q -> Store.eq(q, "requestNo", req.param("requestNo"))
                        && Store.eq(q, "personId", req.personId())) > 0
                        ? Reply.ok("Request deleted") : Reply.refuse("No request " + req.param("requestNo") + " of yours"));
        r.get("controller/ess/sharerequests/delete/shareRequestDetails/{requestNo}/{mappingNo}.json", AlternateWorkLocationRoutes::deleteDetail);
        r.post("controller/ess/sharerequests/withdraw/IndividualRequest/{personId}/{endDateSKey}.json", AlternateWorkLocationRoutes::withdraw);
    }

    /** The share group holding the associate's home store, or null. */
    private static JsonObject group(Req req) {
        String home = Store.str(req.user(), "homeUnitId");
        for (JsonObject g : req.store.where("shareGroups", g -> true)) {
            for (JsonElement u : g.getAsJsonArray("unitIds")) {
                if (u.getAsString().equals(home)) {
                    return g;
                }
            }
        }
        return null;
    }

    private static JsonObject eligibleUnits(Req req) {
        JsonObject out = new JsonObject();
        JsonObject g = group(req);
        if (g != null) {
            for (JsonElement u : g.getAsJsonArray("unitIds")) {
                JsonObject unit = req.store.find("units", "unitId", u.getAsString());
                if (unit != null && !Store.eq(unit, "unitId", Store.str(req.user(), "homeUnitId"))) {
                    out.addProperty(u.getAsString(), Store.str(unit, "unitName"));
                }
            }
        }
        return out;
    }

    private static Object context(Req req) {
        if (!req.personId().equals(req.param("personId"))) {
            return Reply.refuse("Only your own requests can be read");
        }
        JsonObject out = new JsonObject();
        out.add("rwsEmployeeShareRequests", DelegationRoutes.listOf(req.store.where("shareRequests", q -> Store.eq(q, "personId", req.personId()))));
        JsonObject units = eligibleUnits(req);
        out.addProperty("employeeEligible", units.size() > 0);
        out.add("eligibleUnits", units);
        return out;
    }

    /** Checks one posted detail and makes the stored form of it. */
    private static JsonObject detail(Req req, JsonObject posted, JsonObject top, int requestNo, int mappingNo, JsonObject units) {
        String unitId = Store.str(posted, "unitId") != null ? Store.str(posted, "unitId") : Store.str(top, "unitId");
        if (!units.has(unitId == null ? "" : unitId)) {
            throw Reply.refused("Store " + unitId + " is not in your share group");
        }
        String eff = Store.str(posted, "effDateSkey") != null ? Store.str(posted, "effDateSkey") : Store.str(top, "effDateSkey");
        String end = Store.str(posted, "endDateSkey") != null ? Store.str(posted, "endDateSkey") : Store.str(top, "endDateSkey");
        LocalDate from = Store.day(eff == null ? "" : eff);
        LocalDate to = Store.day(end == null ? "" : end);
        if (to.isBefore(from)) {
            throw Reply.refused("The end date is before the start date");
        }
        for (JsonObject q : req.store.where("shareRequests", q -> Store.eq(q, "personId", req.personId()))) {
            for (JsonElement e : q.getAsJsonArray("shareRequestDetails")) {
                JsonObject d = e.getAsJsonObject();
                boolean same = Store.num(q, "requestNo") == requestNo && Store.num(d, "mappingNo") == mappingNo;
                if (!same && Store.eq(d, "unitId", unitId) && !"W".equals(Store.str(d, "destStoreStatus"))
                        && Store.overlaps(Store.num(d, "effDateSkey"), Store.num(d, "endDateSkey"), from, to)) {
                    throw Reply.refused("You already asked for " + units.get(unitId).getAsString() + " in these dates");
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("requestNo", requestNo);
        d.addProperty("mappingNo", mappingNo);
        d.addProperty("unitId", unitId);
        d.add("unitName", units.get(unitId));
        d.addProperty("destStoreStatus", "N");
        d.addProperty("sourceStoreStatus", "N");
        d.addProperty("effDateSkey", Store.skey(from));
        d.addProperty("endDateSkey", Store.skey(to));
        String comment = Store.str(posted, "empComment") != null ? Store.str(posted, "empComment") : Store.str(top, "empComment");
        d.addProperty("empComment", comment);
        d.addProperty("destStoreComment", "");
        d.addProperty("sourceStoreComment", "");
        d.addProperty("destStoreLastUser", req.session.userName);
        d.addProperty("sourceStoreLastUser", req.session.userName);
        d.addProperty("destStoreLastUpdateTime", System.currentTimeMillis());
        d.addProperty("sourceStoreLastUpdateTime", System.currentTimeMillis());
        return d;
    }

    private static JsonArray postedDetails(JsonObject body) {
        JsonArray posted = body.has("shareRequestDetails") && body.get("shareRequestDetails").isJsonArray()
                ? body.getAsJsonArray("shareRequestDetails") : new JsonArray();
        if (posted.size() == 0) {
            posted.add(new JsonObject());
        }
        return posted;
    }

    private static Object add(Req req) {
        JsonObject body = req.jsonObject();
        JsonObject units = eligibleUnits(req);
        int no = req.store.nextNo("shareRequests", "requestNo");
        JsonArray details = new JsonArray();
        int mapping = 0;
        for (JsonElement e : postedDetails(body)) {
            details.add(detail(req, e.getAsJsonObject(), body, no, ++mapping, units));
        }
        JsonObject q = new JsonObject();
        q.addProperty("requestNo", no);
        q.addProperty("personId", Integer.parseInt(req.personId()));
        q.addProperty("homeUnitId", Store.str(req.user(), "homeUnitId"));
        q.addProperty("shareGroupDesc", Store.str(body, "shareGroupDesc"));
        q.add("shareRequestDetails", details);
        q.addProperty("lastUser", req.session.userName);
        q.addProperty("lastUpdateTime", System.currentTimeMillis());
        req.store.add("shareRequests", q);
        return Reply.ok("Request submitted");
    }

    private static JsonObject ownRequest(Req req, String requestNo) {
        JsonObject q = req.store.find("shareRequests", "requestNo", requestNo);
        if (q == null || !Store.eq(q, "personId", req.personId())) {
            throw Reply.refused("No request " + requestNo + " of yours");
        }
        return q;
    }

    /** Changes the posted details (by mappingNo) and adds those with mappingNo 0. */
    private static Object update(Req req) {
        JsonObject body = req.jsonObject();
        JsonObject q = ownRequest(req, req.require("requestNo"));
        int no = (int) Store.num(q, "requestNo");
        JsonObject units = eligibleUnits(req);
        JsonArray details = q.getAsJsonArray("shareRequestDetails");
        for (JsonElement e : postedDetails(body)) {
            JsonObject posted = e.getAsJsonObject();
            int mapping = (int) Store.num(posted, "mappingNo");
            int index = -1;
            for (int i = 0; i < details.size(); i++) {
                if (mapping != 0 && Store.num(details.get(i).getAsJsonObject(), "mappingNo") == mapping) {
                    index = i;
                }
            }
            if (mapping != 0 && index < 0) {
                return Reply.refuse("No detail " + mapping + " in request " + no);
            }
            if (index < 0) {
                int next = 0;
                for (JsonElement d : details) {
                    next = Math.max(next, (int) Store.num(d.getAsJsonObject(), "mappingNo"));
                }
                details.add(detail(req, posted, new JsonObject(), no, next + 1, units));
            } else {
                details.set(index, detail(req, posted, details.get(index).getAsJsonObject(), no, mapping, units));
            }
        }
        q.addProperty("lastUser", req.session.userName);
        q.addProperty("lastUpdateTime", System.currentTimeMillis());
        return Reply.ok("Request updated");
    }

    private static Object deleteDetail(Req req) {
        JsonObject q = ownRequest(req, req.param("requestNo"));
        JsonArray details = q.getAsJsonArray("shareRequestDetails");
        for (int i = 0; i < details.size(); i++) {
            if (Store.eq(details.get(i).getAsJsonObject(), "mappingNo", req.param("mappingNo"))) {
                details.remove(i);
                if (details.size() == 0) {
                    req.store.remove("shareRequests", o -> o == q);
                }
                return Reply.ok("Store removed from the request");
            }
        }
        return Reply.refuse("No detail " + req.param("mappingNo") + " in request " + req.param("requestNo"));
    }

    /** Ends one detail on the given day. */
    private static Object withdraw(Req req) {
        if (!req.personId().equals(req.param("personId"))) {
            return Reply.refuse("Only your own requests can be withdrawn");
        }
        JsonObject body = req.jsonObject();
        JsonObject q = ownRequest(req, req.require("requestNo"));
        LocalDate end = Store.day(req.param("endDateSKey"));
        for (JsonElement e : q.getAsJsonArray("shareRequestDetails")) {
            JsonObject d = e.getAsJsonObject();
            if (Store.num(d, "mappingNo") == Store.num(body, "mappingNo")) {
                if (Store.skey(end) < Store.num(d, "effDateSkey")) {
                    return Reply.refuse("The withdraw date is before the start date");
                }
                d.addProperty("endDateSkey", Math.min(Store.skey(end), Store.num(d, "endDateSkey")));
                d.addProperty("destStoreStatus", "W");
                d.addProperty("sourceStoreStatus", "W");
                d.addProperty("destStoreLastUpdateTime", System.currentTimeMillis());
                return Reply.ok("Request withdrawn");
            }
        }
        return Reply.refuse("No detail " + Store.str(body, "mappingNo") + " in request " + Store.str(q, "requestNo"));
    }
}
