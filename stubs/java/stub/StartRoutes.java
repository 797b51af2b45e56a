package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.IsoFields;
import java.util.Locale;
import java.util.Map;

/**
 * The start: setup data, authorizations, language resources, push device registration, store
 * match by location and user names (activity/EssRestApi, app/api/users/UserNameService).
 */
final class StartRoutes {

    /** Every key LoginDataProcessor and ESSLoginActivity read from the setup data. */
    private static final String[] SETUP_KEYS = {"loggedInUserProfileId", "unitTimeZone", "associateBasicDetailsBO",
            "empAttr2EmpAttrDetailsMap", "productFeatures", "codesetIdVsValueVsDescriptionMap", "unitBasicDetailsBO",
            "staffGroups", "departments", "geoFenceMenuOptions", "unitAttrMap", "uicMap", "weekStart", "maxOrgLevel",
            "taskIdVsDescriptionMap", "unitContactInfoDetails", "certificationIdVsDescriptionMap", "activityCodes",
            "staffGrpToDeptIdMap", "requestTypeMap", "userProfileList", "taEmpBadge", "mobileWeeksCalendar",
            "weeksCalendar", "payCategoryDescriptionMap", "payCodes", "profileIdVsProfileNameMap",
            "payTypeDescriptionMap", "earnCodeDescriptionMap", "jobCodesDescriptionMap", "errorCodeDescriptionMap",
            "transactionTypeDescriptionMap", "punchReasonCodeDescriptionMap", "specialPayReasonCodeDescriptionMap",
            "reviewWarningReasonCodeDescriptionMap", "warnReviewStatusDescriptionMap",
            "timecardWarnReviewStatusDescriptionMap", "timecardAuditActionDescMap", "timecardAuditSourceDescMap",
            "timecardAuditTypeDescMap", "timecardAuditReviewStatusDescMap", "dateFormat", "loginWarningMsg",
            "resourceControlList"};

    private static final long LOADED = System.currentTimeMillis();

    private StartRoutes() {
    }

    static void register(Router r) {
        r.get("controller/ess/setupdata.json", StartRoutes::setupData);
        r.get("controller/rws/weekplan/mobile/schedule/authorization/resourcecontrollist.json", StartRoutes::resourceControlList);
        r.get("controller/rosom/mobile/resources/{appId}/{langCode}/{lastUpdatedTime}.json", StartRoutes::resources);
        r.post("controller/rosom/mobile/device/{employeeId}/ESS/{type}.json", StartRoutes::registerDevice);
        r.delete("controller/rosom/mobile/device/{employeeId}/ESS/{type}.json", StartRoutes::deleteDevice);
        r.get("controller/rosom/mobile/device/{employeeId}/ESS/{type}.json", StartRoutes::deviceStatus);
        r.put("controller/rosom/mobile/device/{employeeId}/ESS/{type}.json", StartRoutes::updateDevice);
        r.post("controller/rosom/mobile/device/unregister/{employeeId}/ESS/{type}.json", StartRoutes::unregisterDevice);
        r.post("controller/rosom/unit/search.json", StartRoutes::searchUnit);
        r.post("controller/rosom/users/map/useridtoname.json", StartRoutes::userNames);
    }

    private static Object setupData(Req req) {
        Store store = req.store;
        JsonObject me = req.user();
        JsonObject out = store.object("setup").deepCopy();
        String homeUnitId = Store.str(me, "homeUnitId");
        JsonObject unit = store.find("units", "unitId", homeUnitId);
        out.addProperty("loggedInUserProfileId", Store.str(me, "profileId"));
        out.addProperty("unitTimeZone", Store.str(unit, "timeZone"));
        JsonObject associate = me.deepCopy();
        associate.remove("contact");
        associate.remove("badgeId");
        out.add("associateBasicDetailsBO", associate);
        out.add("unitBasicDetailsBO", unitBasics(unit));
        JsonObject contact = unitBasics(unit);
        contact.addProperty("unitCompleteAddress", Store.str(unit, "unitCompleteAddress"));
        out.add("unitContactInfoDetails", contact);
        out.add("unitAttrMap", unit != null && unit.has("attributes") ? unit.get("attributes") : new JsonObject());
        JsonArray departments = new JsonArray();
        store.where("departments", d -> !d.has("unitId") || Store.eq(d, "unitId", homeUnitId)).forEach(departments::add);
        out.add("departments", departments);
        JsonArray staffGroups = new JsonArray();
        JsonObject groupToDept = new JsonObject();
        for (JsonObject g : store.where("staffGroups", g -> Store.eq(g, "unitId", homeUnitId))) {
            staffGroups.add(g);
            groupToDept.addProperty(Store.str(g, "staffGroupId"), Store.str(g, "deptId"));
        }
        out.add("staffGroups", staffGroups);
        JsonObject unitGroupToDept = new JsonObject();
        unitGroupToDept.add(homeUnitId, groupToDept);
        out.add("staffGrpToDeptIdMap", unitGroupToDept);
        out.add("activityCodes", store.list("activityCodes"));
        out.add("payCodes", store.list("payCodes"));
        out.add("userProfileList", store.list("userProfiles"));
        JsonObject profileNames = new JsonObject();
        store.where("userProfiles", p -> true).forEach(p -> profileNames.addProperty(Store.str(p, "profileId"), Store.str(p, "profileName")));
        out.add("profileIdVsProfileNameMap", profileNames);
        if (Store.str(me, "badgeId") != null) {
            JsonObject badge = new JsonObject();
            badge.addProperty("badgeId", Store.str(me, "badgeId"));
            badge.addProperty("personId", Store.str(me, "personId"));
            out.add("taEmpBadge", badge);
        }
        weekCalendars(out, (int) Store.num(out, "weekStart"), Store.str(out, "dateFormat"));
        out.add("resourceControlList", store.object("authorizations"));
        for (String key : SETUP_KEYS) {
            if (!out.has(key)) {
                out.add(key, JsonNull.INSTANCE);
            }
        }
        return out;
    }

    static JsonObject unitBasics(JsonObject unit) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"unitId", "unitName", "unitSkey", "parentUnitId", "unitCategory", "unitOrgLevel"}) {
            o.add(f, unit != null && unit.has(f) ? unit.get(f) : JsonNull.INSTANCE);
        }
        return o;
    }

    /** The first day of the week holding day; weekStart counts 1 = Sunday .. 7 = Saturday. */
    static LocalDate weekStart(LocalDate day, int weekStart) {
        DayOfWeek first = DayOfWeek.SUNDAY.plus(Math.max(weekStart, 1) - 1);
        return day.minusDays((day.getDayOfWeek().getValue() - first.getValue() + 7) % 7);
    }

    /**
     * mobileWeeksCalendar: the weeks from 8 before to 12 after this one (weekInd is the offset);
     * weeksCalendar: the weeks starting in this month and the next two, keyed "yyyy-MM", unless the
     * store's setup holds its own (null: a server that sends no week calendar).
     */
    private static void weekCalendars(JsonObject out, int weekStartDay, String dateFormat) {
        LocalDate thisWeek = weekStart(LocalDate.now(), weekStartDay);
        JsonArray mobile = new JsonArray();
        for (int i = -8; i <= 12; i++) {
            LocalDate start = thisWeek.plusWeeks(i);
            JsonObject w = new JsonObject();
            w.addProperty("fiscalWeek", start.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
            w.addProperty("weekInd", i);
            w.addProperty("weekStartDate", Store.skey(start));
            w.addProperty("weekEndDate", Store.skey(start.plusDays(6)));
            mobile.add(w);
        }
        out.add("mobileWeeksCalendar", mobile);
        DateTimeFormatter format = DateTimeFormatter.ofPattern(dateFormat != null ? dateFormat : "MM/dd/yyyy");
        JsonObject months = new JsonObject();
        LocalDate firstOfMonth = LocalDate.now().withDayOfMonth(1);
        for (LocalDate start = weekStart(firstOfMonth, weekStartDay); start.isBefore(firstOfMonth.plusMonths(3)); start = start.plusWeeks(1)) {
            if (start.isBefore(firstOfMonth)) {
                continue;
            }
            String key = start.format(DateTimeFormatter.ofPattern("yyyy-MM"));
            if (!months.has(key)) {
                months.add(key, new JsonArray());
            }
            JsonObject w = new JsonObject();
            w.addProperty("fiscalWeek", start.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
            w.addProperty("fiscalYear", start.get(IsoFields.WEEK_BASED_YEAR));
            w.addProperty("calendarDate", Store.millis(start));
            w.addProperty("formattedDate", start.format(format));
            w.addProperty("weekDayName", start.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US));
            months.getAsJsonArray(key).add(w);
        }
        if (!out.has("weeksCalendar")) {
            out.add("weeksCalendar", months);
        }
    }

    /**
     * The authorizations grouped by resource: "ALLOW_ESS_PROFILE_READ": "Y" is answered as
     * {"ALLOW_ESS_PROFILE": {"READ": "Y"}}, which the app flattens to "READ^ALLOW_ESS_PROFILE".
     */
    private static Object resourceControlList(Req req) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : req.store.object("authorizations").entrySet()) {
            int cut = e.getKey().lastIndexOf('_');
            String resource = cut > 0 ? e.getKey().substring(0, cut) : e.getKey();
            if (!out.has(resource)) {
                out.add(resource, new JsonObject());
            }
            out.getAsJsonObject(resource).add(cut > 0 ? e.getKey().substring(cut + 1) : "", e.getValue());
        }
        return out;
    }

    /**
     * The language's strings as the data file holds them, with the time they were loaded; the map
     * is left out when the app's copy is as new.
     */
    private static Object resources(Req req) {
        JsonObject all = req.store.object("resources");
        String lang = req.param("langCode");
        if (!all.has(lang) || !"ESS".equals(req.param("appId"))) {
            return Reply.error(404, "No resources for " + req.param("appId") + "/" + lang);
        }
        long since;
        try {
            since = Long.parseLong(req.param("lastUpdatedTime"));
        } catch (NumberFormatException e) {
            since = 0;
        }
        JsonObject out = new JsonObject();
        out.addProperty("resourceLastModified", LOADED);
        if (since < LOADED) {
            out.add("resource", all.get(lang));
        }
        return Reply.json(out);
    }

    private static JsonObject ownDevice(Req req) {
        if (!Store.eq(req.user(), "employeeId", req.param("employeeId"))) {
            throw Reply.refused("Employee " + req.param("employeeId") + " is not the signed-in user");
        }
        return req.store.where("devices", d -> Store.eq(d, "employeeId", req.param("employeeId"))
                && Store.eq(d, "type", req.param("type"))).stream().findFirst().orElse(null);
    }

    private static Object registerDevice(Req req) {
        JsonObject device = ownDevice(req);
        String registrationId = req.field("REGISTRATION_ID");
        if (registrationId == null || registrationId.isEmpty()) {
            return Reply.refuse("REGISTRATION_ID is required");
        }
        if (device == null) {
            device = req.store.add("devices", new JsonObject());
            device.addProperty("employeeId", req.param("employeeId"));
            device.addProperty("type", req.param("type"));
        }
        device.addProperty("registrationId", registrationId);
        device.addProperty("active", true);
        device.addProperty("updatedOn", System.currentTimeMillis());
        return Reply.ok("Device registered");
    }

    /** Whether the employee's device of this type is registered for push. */
    private static Object deviceStatus(Req req) {
        JsonObject device = ownDevice(req);
        if (device == null || !device.get("active").getAsBoolean()) {
            return Reply.refuse("No device registered");
        }
        return Reply.ok("Device registered");
    }

    /** The notification settings of a registered device: its registration id. */
    private static Object updateDevice(Req req) {
        JsonObject device = ownDevice(req);
        if (device == null) {
            return Reply.refuse("No device registered");
        }
        String registrationId = req.field("REGISTRATION_ID");
        if (registrationId == null || registrationId.isEmpty()) {
            return Reply.refuse("REGISTRATION_ID is required");
        }
        device.addProperty("registrationId", registrationId);
        device.addProperty("updatedOn", System.currentTimeMillis());
        return Reply.ok("Notification settings saved");
    }

    private static Object unregisterDevice(Req req) {
        JsonObject device = ownDevice(req);
        if (device == null || !device.get("active").getAsBoolean()) {
            return Reply.refuse("No device registered");
        }
        device.addProperty("active", false);
        device.addProperty("updatedOn", System.currentTimeMillis());
        return Reply.ok("Device unregistered");
    }

    private static Object deleteDevice(Req req) {
        if (ownDevice(req) == null) {
            return Reply.refuse("No device registered");
        }
        req.store.remove("devices", d -> Store.eq(d, "employeeId", req.param("employeeId")) && Store.eq(d, "type", req.param("type")));
        return Reply.ok("Device deleted");
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double coordinate(Req req, String name) {
        try {
            return Double.parseDouble(req.require(name));
        } catch (NumberFormatException e) {
            throw Reply.failed(422, "Bad " + name);
        }
    }

    /** The nearest store whose geo fence holds the given point. */
    private static Object searchUnit(Req req) {
        double lat = coordinate(req, "latitude");
        double lon = coordinate(req, "longitude");
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonObject u : req.store.where("units", u -> u.has("latitude"))) {
            double d = distance(lat, lon, u.get("latitude").getAsDouble(), u.get("longitude").getAsDouble());
            if (d <= Store.num(u, "fenceRadius") && d < bestDistance) {
                best = u;
                bestDistance = d;
            }
        }
        if (best == null) {
            return Reply.refuse("No store within reach");
        }
        JsonObject out = Reply.standard("1", "Store found");
        out.addProperty("storeId", Store.str(best, "unitId"));
        out.addProperty("storeName", Store.str(best, "unitName"));
        for (String f : new String[]{"timeZone", "fenceRadius", "latitude", "longitude"}) {
            out.add(f, best.get(f));
        }
        return out;
    }

    /** Names of the given person ids or system user ids; unknown and null ids are left out. */
    private static Object userNames(Req req) {
        if (!req.json().isJsonArray()) {
            return Reply.error(422, "A JSON list of ids is expected");
        }
        JsonObject out = new JsonObject();
        for (JsonElement id : req.json().getAsJsonArray()) {
            if (id.isJsonNull()) {
                continue;
            }
            String key = id.getAsString();
            for (JsonObject a : req.store.where("associates", a -> Store.eq(a, "personId", key) || Store.eq(a, "systemUserId", key))) {
                out.addProperty(key, Store.str(a, "displayName"));
            }
        }
        return out;
    }
}
