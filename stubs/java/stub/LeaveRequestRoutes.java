/*
 * Serves day-off and time-off requests from the Store's "leaveRequests" list on behalf of the
 * caller named by req.personId. add and update both pass the body through build, which throws a
 * refusal on bad dates, an unknown reason, times out of order, a clash with the caller's other
 * pending or approved requests, or, when productFeatures BALANCE_VALIDATION is "Y", too little
 * balance. update passes the request's own requestNo to build, so the request neither clashes with
 * itself nor counts against its own balance. update and delete locate their request through
 * target, which prefers the one whose status matches the path. A balance is the held hours plus
 * whole weeks since asOfDate times the weekly rate, capped at a positive maxBalanceHours, less the
 * hours of active requests on that pay code from asOfDate on; for example, 40 held plus 3 weeks at
 * 2 gives 46, and a 16-hour request leaves 30. row converts a stored request into the list shape
 * that list, context and absenceCalendar reuse.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Leave requests and balances (requests/RequestService, tablet/api/LeaveRequestApi, app/ui/leave):
 * day-off ("DO", availCd "D") and time-off ("TO", availCd "T") requests of the data file's
 * "leaveRequests" listed by date range, added, edited, cancelled (status "C") and deleted; the
 * request context (reason codes, balances, duration, conflicts with shifts and balances, other
 * associates' requests, hours per day); leave balances by date; the team's absence calendar; the
 * store's limit of associates on leave; basic associate records. Status codes: "R" or "P" pending,
 * "A" approved, "D" declined, "C" cancelled. A balance is the held accrual ("accrualBalances", plus
 * the weekly accrual since its date) less the hours of the pending and approved requests on its pay
 * code since then.
 *
 * <pre>
 * GET    controller/ess/list/leaverequest/B/{from}/{to}.json        my requests overlapping the range
 * POST   controller/ess/dayoff.json | timeoff.json                   add; body: availCd, effDateSkey,
 *        endDateSkey, startTime, endTime, reasonCd, reqStatusCd, empComment, dueByDateSkey,
 *        employeeAvailableHoursDetail [{leaveDateSkey, hours}]
 * PUT    controller/ess/dayoff/{date}/{status}.json | timeoff/{date}/{start}/{status}.json
 *        edit the request on that date (and start); body reqStatusCd "C" cancels it
 * DELETE the same paths                                              delete it
 * POST   controller/ess/request/essleaverequestcontext.json          the context of a request
 * POST   controller/ess/request/isMaxAssociatesOnLeaveExceeded/{date}/{time}/{status}.json
 * POST   controller/ess/mobile/request/reasoncodes/{date}.json       reason codes (body: categories)
 * GET    controller/rws/weekplan/web/requestcalendar/associate/requests/reasoncodes/{personId}/{date}.json
 * POST   controller/ess/associate/requests/accruals/{date}.json      my balances on that date
 * GET    controller/ess/approval/request/absenceCal/mobile/{unitId}/{from}/{to}.json
 * POST   controller/ess/associate/core/basic/{from}/{to}.json        associates (body: unit ids,
 *        person ids or reason codes of absences in the range)
 * </pre>
 * Refusals answer {"statusCode":"-1","message":...}.
 */
final class LeaveRequestRoutes {

    private LeaveRequestRoutes() {
    }

    static void register(Router r) {
        r.get("controller/ess/list/leaverequest/B/{from}/{to}.json", LeaveRequestRoutes::list);
        r.post("controller/ess/dayoff.json", req -> add(req, "DO"));
        r.post("controller/ess/timeoff.json", req -> add(req, "TO"));
        r.put("controller/ess/dayoff/{date}/{status}.json", req -> update(req, "DO"));
        r.put("controller/ess/timeoff/{date}/{start}/{status}.json", req -> update(req, "TO"));
        r.delete("controller/ess/dayoff/{date}/{status}.json", req -> delete(req, "DO"));
        r.delete("controller/ess/timeoff/{date}/{start}/{status}.json", req -> delete(req, "TO"));
        r.post("controller/ess/request/essleaverequestcontext.json", LeaveRequestRoutes::context);
        r.post("controller/ess/request/isMaxAssociatesOnLeaveExceeded/{date}/{time}/{status}.json", LeaveRequestRoutes::maxOnLeave);
        r.post("controller/ess/mobile/request/reasoncodes/{date}.json", req -> {
            Store.day(req.param("date"));
            return reasonItems(req.store, categories(req.json()), null);
        });
        r.get("controller/rws/weekplan/web/requestcalendar/associate/requests/reasoncodes/{personId}/{date}.json", LeaveRequestRoutes::personReasons);
        r.post("controller/ess/associate/requests/accruals/{date}.json", req -> {
            LocalDate day = Store.day(req.param("date"));
            JsonArray out = new JsonArray();
            accruals(req.store, req.personId()).forEach(a -> out.add(balance(req.store, a, day, 0)));
            return out;
        });
        r.get("controller/ess/approval/request/absenceCal/mobile/{unitId}/{from}/{to}.json", LeaveRequestRoutes::absenceCalendar);
        r.post("controller/ess/associate/core/basic/{from}/{to}.json", LeaveRequestRoutes::associates);
    }

    // ---- data helpers -------------------------------------------------------------------------

    static boolean active(JsonObject r) {
        String s = Store.str(r, "status");
        return "A".equals(s) || "P".equals(s) || "R".equals(s);
    }

    static double dbl(JsonObject o, String field) {
        try {
            String s = Store.str(o, field);
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static long endOf(JsonObject r) {
        return Store.num(r, "endDate") == 0 ? Store.num(r, "effDate") : Store.num(r, "endDate");
    }

    static List<LocalDate> days(LocalDate from, LocalDate to) {
        List<LocalDate> out = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            out.add(d);
        }
        return out;
    }

    static String text(Store store, LocalDate day) {
        String f = Store.str(store.object("setup"), "dateFormat");
        return day.format(DateTimeFormatter.ofPattern(f != null ? f : "MM/dd/yyyy"));
    }

    static List<JsonObject> requestsOf(Store store, String personId) {
        return store.where("leaveRequests", r -> Store.eq(r, "personId", personId));
    }

    static List<JsonObject> accruals(Store store, String personId) {
        return store.where("accrualBalances", a -> Store.eq(a, "personId", personId));
    }

    /** The pay code a reason (or a pay code given as the reason) draws on; null for unpaid ones. */
    static String payCodeOf(Store store, String code) {
        JsonObject reason = store.find("reasonCodes", "code", code);
        if (reason != null) {
            return Store.str(reason, "payCode");
        }
        JsonObject pay = store.find("payCodes", "payCode", code);
        return pay != null && pay.has("accrual") && pay.get("accrual").getAsBoolean() ? code : null;
    }

    /** The hours of the person's shifts that day less meals, else the contracted hours a day. */
    static double dailyHours(Store store, String personId, LocalDate day) {
        double minutes = 0;
        for (JsonObject s : store.where("shifts", s -> Store.eq(s, "personId", personId) && Store.num(s, "date") == Store.skey(day))) {
            minutes += Store.num(s, "duration") - Store.num(s, "mealDuration");
        }
        if (minutes > 0) {
            return round(minutes / 60);
        }
        JsonObject a = store.find("associates", "personId", personId);
        long workDays = Store.num(a, "maxWorkingDays");
        return workDays > 0 && Store.num(a, "maxNormalHours") > 0 ? round(dbl(a, "maxNormalHours") / workDays) : 8;
    }

    /** Hours a request takes: its hours per day when given, else its minutes, else its days. */
    static double hours(Store store, JsonObject r) {
        if (r.has("availableHours") && r.getAsJsonArray("availableHours").size() > 0) {
            double sum = 0;
            for (JsonElement e : r.getAsJsonArray("availableHours")) {
                sum += dbl(e.getAsJsonObject(), "hours");
            }
            return sum;
        }
        if ("TO".equals(Store.str(r, "requestType"))) {
            return Store.num(r, "minutes") / 60.0;
        }
        double sum = 0;
        for (LocalDate d : days(Store.day(Store.str(r, "effDate")), Store.day(String.valueOf(endOf(r))))) {
            sum += dailyHours(store, Store.str(r, "personId"), d);
        }
        return sum;
    }

    /** One accrual's balance on the day, leaving out request excludeNo. */
    static JsonObject balance(Store store, JsonObject accrual, LocalDate day, long excludeNo) {
        String payCode = Store.str(accrual, "payCode");
        LocalDate held = Store.day(Store.str(accrual, "asOfDate"));
        long weeks = day.isAfter(held) ? ChronoUnit.DAYS.between(held, day) / 7 : 0;
        double perWeek = dbl(accrual, "accrualHoursPerWeek");
        double total = dbl(accrual, "balanceHours") + weeks * perWeek;
        if (dbl(accrual, "maxBalanceHours") > 0) {
            total = Math.min(total, dbl(accrual, "maxBalanceHours"));
        }
        double used = 0;
        for (JsonObject r : requestsOf(store, Store.str(accrual, "personId"))) {
            if (active(r) && Store.num(r, "requestNo") != excludeNo && Store.num(r, "effDate") >= Store.skey(held)
                    && payCode.equals(payCodeOf(store, Store.str(r, "reasonCode")))) {
                used += hours(store, r);
            }
        }
        JsonObject pay = store.find("payCodes", "payCode", payCode);
        JsonObject units = store.object("setup").getAsJsonObject("payTypeDescriptionMap");
        JsonObject o = new JsonObject();
        o.add("personId", accrual.get("personId"));
        o.addProperty("tmoffCd", payCode);
        o.addProperty("tmoffCdDesc", Store.str(pay, "description"));
        o.addProperty("total", round(total));
        o.addProperty("used", round(used));
        o.addProperty("balance", round(total - used));
        o.addProperty("unitUsage", units != null ? Store.str(units, Store.str(pay, "payType")) : null);
        LocalDate next = perWeek > 0 ? held.plusWeeks(weeks + 1) : null;
        o.addProperty("nextAwardDate", next == null ? 0 : Store.millis(next));
        o.addProperty("nextAwardDateSkey", next == null ? 0 : Store.skey(next));
        return o;
    }

    static JsonObject balanceOf(Store store, String personId, String payCode, LocalDate day, long excludeNo) {
        for (JsonObject a : accruals(store, personId)) {
            if (Store.eq(a, "payCode", payCode)) {
                return balance(store, a, day, excludeNo);
            }
        }
        return null;
    }

    /** The request type categories ("DO", "TO") named in a JSON list; empty means all. */
    static Set<String> categories(JsonElement list) {
        Set<String> out = new LinkedHashSet<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (!e.isJsonNull() && ("DO".equals(e.getAsString()) || "TO".equals(e.getAsString()))) {
                    out.add(e.getAsString());
                }
            }
        }
        return out;
    }

    /** The reason codes of the categories (all when empty), only the one given when code isn't null. */
    static JsonArray reasonItems(Store store, Set<String> categories, String code) {
        JsonArray out = new JsonArray();
        JsonArray halfDay = store.list("halfDayReasonCodes");
        for (JsonObject rc : store.where("reasonCodes", rc -> (categories.isEmpty() || categories.contains(Store.str(rc, "requestType")))
                && (code == null || Store.eq(rc, "code", code) || Store.eq(rc, "payCode", code)))) {
            JsonObject pay = store.find("payCodes", "payCode", Store.str(rc, "payCode"));
            JsonObject o = new JsonObject();
            o.addProperty("requestTypeCode", Store.str(rc, "code"));
            o.addProperty("requestTypeName", Store.str(rc, "description"));
            o.addProperty("requestTypeDescription", Store.str(rc, "description"));
            o.addProperty("requestType", Store.str(rc, "requestType"));
            o.addProperty("payCode", Store.str(rc, "payCode"));
            o.addProperty("payCodeDesc", pay != null ? Store.str(pay, "description") : Store.str(rc, "description"));
            o.addProperty("paidFlag", "true".equals(Store.str(rc, "paid")) ? "Y" : "N");
            o.addProperty("halfDayFlag", halfDay.contains(rc.get("code")) ? "Y" : "N");
            out.add(o);
        }
        return out;
    }

    // ---- leave requests -------------------------------------------------------------------------

    /** A stored request as the lists show it (ESSRequestResponse, tablet AvailabilityRequest). */
    static JsonObject row(Store store, JsonObject r) {
        boolean dayOff = "DO".equals(Store.str(r, "requestType"));
        JsonObject person = store.find("associates", "personId", Store.str(r, "personId"));
        JsonObject reason = store.find("reasonCodes", "code", Store.str(r, "reasonCode"));
        long eff = Store.num(r, "effDate");
        int start = dayOff ? 0 : (int) Store.num(r, "startTime");
        long requestedOn = Store.num(r, "requestedOn");
        JsonObject o = new JsonObject();
        o.add("requestNo", r.get("requestNo"));
        o.add("leaveReqId", r.get("requestNo"));
        o.add("personId", r.get("personId"));
        o.addProperty("availCd", dayOff ? "D" : "T");
        o.addProperty("effDateSkey", eff);
        o.addProperty("endDateSkey", endOf(r));
        o.addProperty("effDate", String.valueOf(eff));
        o.addProperty("endDate", String.valueOf(endOf(r)));
        o.addProperty("startTime", start);
        o.addProperty("endTime", dayOff ? 0 : start + Store.num(r, "minutes"));
        o.addProperty("duration", String.valueOf(dayOff ? 0 : Store.num(r, "minutes")));
        o.addProperty("reasonCd", Store.str(r, "reasonCode"));
        o.addProperty("reqStatusCd", Store.str(r, "status"));
        o.addProperty("empComment", Store.str(r, "notes"));
        o.addProperty("mgrComment", Store.str(r, "mgrComment"));
        boolean decided = "A".equals(Store.str(r, "status")) || "D".equals(Store.str(r, "status"));
        JsonObject manager = store.find("associates", "personId", Store.str(person, "managerPersonId"));
        o.addProperty("apprDecBy", r.has("apprDecBy") ? Store.str(r, "apprDecBy") : decided ? Store.str(manager, "systemUserId") : "");
        o.addProperty("requestedBy", r.has("requestedBy") ? Store.str(r, "requestedBy") : Store.str(person, "systemUserId"));
        o.addProperty("requestedOn", requestedOn > 99999999 ? requestedOn : requestedOn * 1000000);
        o.addProperty("apprDecOn", r.has("apprDecOn") ? Store.num(r, "apprDecOn") : decided ? o.get("requestedOn").getAsLong() : 0);
        long due = r.has("dueByDate") ? Store.num(r, "dueByDate") : eff;
        o.addProperty("dueDate", due);
        o.addProperty("dueByDateSkey", due);
        o.addProperty("paidFlag", "true".equals(Store.str(reason, "paid")) || payCodeOf(store, Store.str(r, "reasonCode")) != null ? "Y" : "N");
        o.addProperty("maxDailyHrs", dbl(person, "maxDailyHours"));
        o.addProperty("maxWeeklyHrs", dbl(person, "maxNormalHours"));
        o.add("employeeAvailableHoursDetail", r.has("availableHours") ? r.get("availableHours") : new JsonArray());
        return o;
    }

    private static Object list(Req req) {
        LocalDate from = Store.day(req.param("from"));
        LocalDate to = Store.day(req.param("to"));
        JsonArray out = new JsonArray();
        for (JsonObject r : requestsOf(req.store, req.personId())) {
            if (Store.overlaps(Store.num(r, "effDate"), endOf(r), from, to)) {
                out.add(row(req.store, r));
            }
        }
        return out;
    }

    private static int intField(JsonObject body, String name, int otherwise) {
        String v = Store.str(body, name);
        try {
            return v == null || v.isEmpty() ? otherwise : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw Reply.failed(422, "Bad number for " + name + ": " + v);
        }
    }

    /** True when the two requests (or a request and the candidate's fields) take the same time. */
    private static boolean clash(JsonObject a, JsonObject b) {
        if (Store.num(a, "effDate") > endOf(b) || Store.num(b, "effDate") > endOf(a)) {
            return false;
        }
        if ("DO".equals(Store.str(a, "requestType")) || "DO".equals(Store.str(b, "requestType"))) {
            return true;
        }
        long aStart = Store.num(a, "startTime");
        long bStart = Store.num(b, "startTime");
        return aStart < bStart + Store.num(b, "minutes") && bStart < aStart + Store.num(a, "minutes");
    }

    /**
     * The request the body describes, checked: dates in order, a known reason, times in order for
     * time off, no clash with the person's other open requests, and enough balance when the store
     * validates balances. Ends the request with a refusal otherwise.
     */
    private static JsonObject build(Req req, String type, long excludeNo) {
        JsonObject body = req.jsonObject();
        Store store = req.store;
        String personId = req.personId();
        LocalDate eff = Store.day(Store.str(body, "effDateSkey"));
        String endText = Store.str(body, "endDateSkey");
        LocalDate end = endText == null || endText.isEmpty() || "0".equals(endText) ? eff : Store.day(endText);
        if (end.isBefore(eff)) {
            throw Reply.refused("The end date is before the start date");
        }
        String reasonCd = Store.str(body, "reasonCd");
        if (reasonCd == null || reasonCd.isEmpty()) {
            throw Reply.refused("Select a reason");
        }
        if (store.find("reasonCodes", "code", reasonCd) == null && payCodeOf(store, reasonCd) == null) {
            throw Reply.refused("Unknown reason " + reasonCd);
        }
        JsonObject r = new JsonObject();
        r.addProperty("personId", Long.parseLong(personId));
        r.addProperty("requestType", type);
        r.addProperty("reasonCode", reasonCd);
        r.addProperty("effDate", Store.skey(eff));
        r.addProperty("endDate", Store.skey(end));
        if ("TO".equals(type)) {
            int start = intField(body, "startTime", 0);
            int stop = intField(body, "endTime", 0);
            if (start < 0 || start >= 1440 || stop <= start) {
                throw Reply.refused("The end time must be after the start time");
            }
            r.addProperty("startTime", start);
            r.addProperty("minutes", stop - start);
        } else {
            r.addProperty("startTime", 0);
            r.addProperty("minutes", 0);
        }
        r.addProperty("notes", Store.str(body, "empComment"));
        String due = Store.str(body, "dueByDateSkey");
        r.addProperty("dueByDate", due == null || due.isEmpty() || "0".equals(due) ? Store.skey(eff) : Store.skey(Store.day(due)));
        JsonArray hours = new JsonArray();
        JsonElement given = body.get("employeeAvailableHoursDetail");
        if (given != null && given.isJsonArray()) {
            for (JsonElement e : given.getAsJsonArray()) {
                LocalDate d = Store.day(Store.str(e.getAsJsonObject(), "leaveDateSkey"));
                if (d.isBefore(eff) || d.isAfter(end) || dbl(e.getAsJsonObject(), "hours") < 0) {
                    throw Reply.refused("Hours are given for a day outside the request or below zero");
                }
                hours.add(e);
            }
        }
        r.add("availableHours", hours);
        for (JsonObject other : requestsOf(store, personId)) {
            if (active(other) && Store.num(other, "requestNo") != excludeNo && clash(r, other)) {
                throw Reply.refused("You already have a request on " + text(store, Store.day(Store.str(other, "effDate"))));
            }
        }
        String payCode = payCodeOf(store, reasonCd);
        JsonObject balance = payCode == null ? null : balanceOf(store, personId, payCode, eff, excludeNo);
        double need = hours(store, r);
        if (balance != null && "Y".equals(Store.str(store.object("setup").getAsJsonObject("productFeatures"), "BALANCE_VALIDATION"))
                && need > dbl(balance, "balance")) {
            throw Reply.refused("Not enough " + Store.str(balance, "tmoffCdDesc") + " balance: " + dbl(balance, "balance")
                    + " hours left, " + round(need) + " requested");
        }
        return r;
    }

    private static Object add(Req req, String type) {
        JsonObject r = build(req, type, 0);
        r.addProperty("requestNo", req.store.nextNo("leaveRequests", "requestNo"));
        String status = Store.str(req.jsonObject(), "reqStatusCd");
        r.addProperty("status", status == null || status.isEmpty() ? "R" : status);
        r.addProperty("requestedOn", Long.parseLong(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))));
        r.addProperty("requestedBy", req.session.userName);
        req.store.add("leaveRequests", r);
        return Reply.ok("DO".equals(type) ? "Day off requested" : "Time off requested");
    }

    /** The person's request of that type on the path's date (and start), the path's status first. */
    private static JsonObject target(Req req, String type) {
        long date = Store.skey(Store.day(req.param("date")));
        List<JsonObject> found = req.store.where("leaveRequests", r -> Store.eq(r, "personId", req.personId())
                && type.equals(Store.str(r, "requestType")) && Store.num(r, "effDate") == date
                && (req.param("start") == null || Store.eq(r, "startTime", req.param("start"))));
        found.sort((a, b) -> Boolean.compare(!Store.eq(a, "status", req.param("status")), !Store.eq(b, "status", req.param("status"))));
        if (found.isEmpty()) {
            throw Reply.refused("No " + ("DO".equals(type) ? "day-off" : "time-off") + " request of yours on "
                    + text(req.store, Store.day(String.valueOf(date))));
        }
        return found.get(0);
    }

    private static Object update(Req req, String type) {
        JsonObject r = target(req, type);
        String status = Store.str(req.jsonObject(), "reqStatusCd");
        if ("C".equals(status)) {
            if (!active(r)) {
                return Reply.refuse("The request is no longer open");
            }
            r.addProperty("status", "C");
            r.addProperty("updatedOn", System.currentTimeMillis());
            return Reply.ok("Request cancelled");
        }
        if (!active(r)) {
            return Reply.refuse("A cancelled or declined request can't be edited");
        }
        JsonObject changed = build(req, type, Store.num(r, "requestNo"));
        changed.entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        r.addProperty("status", status == null || status.isEmpty() ? "R" : status);
        r.remove("apprDecBy");
        r.remove("apprDecOn");
        r.addProperty("updatedOn", System.currentTimeMillis());
        return Reply.ok("Request updated");
    }

    private static Object delete(Req req, String type) {
        JsonObject r = target(req, type);
        if ("A".equals(Store.str(r, "status"))) {
            return Reply.refuse("An approved request can't be deleted; cancel it instead");
        }
        req.store.remove("leaveRequests", o -> o == r);
        return Reply.ok("Request deleted");
    }

    // ---- context, limits, reasons, team -------------------------------------------------------------

    private static Object context(Req req) {
        Store store = req.store;
        JsonObject body = req.jsonObject();
        String personId = req.personId();
        LocalDate eff = Store.day(Store.str(body, "effDate"));
        String endText = Store.str(body, "endDate");
        LocalDate end = endText == null || endText.isEmpty() ? eff : Store.day(endText);
        if (end.isBefore(eff)) {
            return Reply.error(422, "The end date is before the start date");
        }
        int start = intField(body, "startTime", -1);
        int stop = intField(body, "endTime", -1);
        if (start > stop) {
            int t = start;
            start = stop;
            stop = t;
        }
        boolean timed = start >= 0 && stop > start;
        long requestNo = intField(body, "requestNo", 0);
        String reasonCd = Store.str(body, "reasonCd");
        String payCode = reasonCd == null || reasonCd.isEmpty() ? null : payCodeOf(store, reasonCd);
        Set<String> categories = categories(body.get("requestTypeCategories"));
        JsonObject out = new JsonObject();

        out.add("rwsLeaveReasonCodes", reasonItems(store, categories, flag(body, "fetchAllReasonCodes") || reasonCd == null || reasonCd.isEmpty() ? null : reasonCd));
        JsonArray rta = new JsonArray();
        for (JsonElement e : reasonItems(store, categories, null)) {
            String pay = Store.str(e.getAsJsonObject(), "payCode");
            if (pay != null && !rta.contains(e.getAsJsonObject().get("payCode")) && balanceOf(store, personId, pay, eff, 0) != null) {
                rta.add(pay);
            }
        }
        out.add("rtaLeaveReasonCodes", rta);

        JsonArray balances = new JsonArray();
        JsonObject own = payCode == null ? null : balanceOf(store, personId, payCode, eff, requestNo);
        if (flag(body, "fetchReasonCdBalance") && own != null) {
            balances.add(own);
        }
        if (flag(body, "fetchAllBalances")) {
            for (JsonObject a : accruals(store, personId)) {
                if (own == null || !Store.eq(a, "payCode", payCode) || !flag(body, "fetchReasonCdBalance")) {
                    balances.add(balance(store, a, eff, requestNo));
                }
            }
        }
        out.add("employeeAccrualBalanceBO", balances);
        out.addProperty("totalLeaveDays", flag(body, "fetchDuration") ? ChronoUnit.DAYS.between(eff, end) + 1 : 0);

        JsonArray shifts = new JsonArray();
        JsonArray avp = new JsonArray();
        double need = 0;
        JsonObject hoursByDay = new JsonObject();
        for (LocalDate d : days(eff, end)) {
            double dayHours = dailyHours(store, personId, d);
            need += timed ? (stop - start) / 60.0 : dayHours;
            JsonObject h = new JsonObject();
            h.addProperty("leaveDateSkey", Store.skey(d));
            h.addProperty("hours", dayHours);
            hoursByDay.add(String.valueOf(Store.skey(d)), h);
        }
        if (flag(body, "fetchConflicts")) {
            final int from = start;
            final int to = stop;
            for (JsonObject s : store.where("shifts", s -> Store.eq(s, "personId", personId) && Store.within(Store.num(s, "date"), eff, end)
                    && (!timed || Store.num(s, "startTime") < to && from < Store.num(s, "startTime") + Store.num(s, "duration")))) {
                JsonObject c = new JsonObject();
                c.add("startDate", s.get("date"));
                c.add("startTime", s.get("startTime"));
                c.add("duration", s.get("duration"));
                shifts.add(c);
            }
            if (own != null && need > dbl(own, "balance")) {
                JsonObject c = new JsonObject();
                c.addProperty("first", text(store, eff) + (end.equals(eff) ? "" : " - " + text(store, end)));
                c.addProperty("second", dbl(own, "balance") + " " + Store.str(own, "unitUsage") + " left, " + round(need) + " requested");
                avp.add(c);
            }
        }
        out.add("shiftConflicts", shifts);
        out.add("avpConflicts", avp);

        JsonArray others = new JsonArray();
        if (flag(body, "fetchOtherRequests")) {
            JsonObject me = req.user();
            String unitId = Store.str(body, "unitId") != null ? Store.str(body, "unitId") : Store.str(me, "homeUnitId");
            for (JsonObject r : store.where("leaveRequests", r -> active(r) && !Store.eq(r, "personId", personId)
                    && Store.overlaps(Store.num(r, "effDate"), endOf(r), eff, end)
                    && Store.eq(store.find("associates", "personId", Store.str(r, "personId")), "homeUnitId", unitId))) {
                JsonObject row = row(store, r);
                JsonObject o = new JsonObject();
                o.add("personId", r.get("personId"));
                o.add("requestType", row.get("availCd"));
                o.add("requestStatus", row.get("reqStatusCd"));
                o.add("startDateSkey", row.get("effDateSkey"));
                o.add("requestedDateTime", row.get("requestedOn"));
                others.add(o);
            }
        }
        out.add("otherRequests", others);
        if (flag(body, "fetchHalfDayHours")) {
            out.add("empAvailHours", hoursByDay);
            out.addProperty("halfDayDuration", Math.round(dailyHours(store, personId, eff) * 30));
        }
        JsonObject uic = store.object("setup").getAsJsonObject("uicMap");
        JsonObject edit = new JsonObject();
        edit.addProperty("allowEdit", uic != null && "true".equals(Store.str(uic.getAsJsonObject("empAvailableHrs"), "ALLOW_EDIT")) ? "Y" : "N");
        out.add("leaveEditConfig", edit);
        return out;
    }

    private static boolean flag(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() && body.get(name).getAsBoolean();
    }

    /**
     * Whether the request's days already have the store's most associates on leave
     * ("maxAssociatesOnLeave" by unit); statusCode "1" when there is room, "-1" and why otherwise.
     */
    private static Object maxOnLeave(Req req) {
        JsonObject body = req.jsonObject();
        String effText = Store.str(body, "effDateSkey");
        LocalDate eff = Store.day(effText == null || effText.isEmpty() ? req.param("date") : effText);
        String endText = Store.str(body, "endDateSkey");
        LocalDate end = endText == null || endText.isEmpty() || "0".equals(endText) ? eff : Store.day(endText);
        String unitId = Store.str(req.user(), "homeUnitId");
        long limit = Store.num(req.store.object("maxAssociatesOnLeave"), unitId);
        if (limit <= 0) {
            return Reply.ok("No limit on associates on leave");
        }
        for (LocalDate d : days(eff, end.isBefore(eff) ? eff : end)) {
            Set<String> away = new LinkedHashSet<>();
            for (JsonObject r : req.store.where("leaveRequests", r -> active(r) && !Store.eq(r, "personId", req.personId())
                    && Store.within(Store.skey(d), Store.day(Store.str(r, "effDate")), Store.day(String.valueOf(endOf(r)))))) {
                if (Store.eq(req.store.find("associates", "personId", Store.str(r, "personId")), "homeUnitId", unitId)) {
                    away.add(Store.str(r, "personId"));
                }
            }
            if (away.size() >= limit) {
                return Reply.refuse(away.size() + " associates are already on leave on " + text(req.store, d)
                        + "; the store allows " + limit + ". Submit anyway?");
            }
        }
        return Reply.ok("Within the limit of associates on leave");
    }

    /** The reason codes the person may use: unpaid ones and those whose accrual the person holds. */
    private static Object personReasons(Req req) {
        Store.day(req.param("date"));
        if (req.store.find("associates", "personId", req.param("personId")) == null) {
            return Reply.error(422, "Unknown person " + req.param("personId"));
        }
        JsonArray out = new JsonArray();
        for (JsonObject rc : req.store.where("reasonCodes", rc -> true)) {
            String pay = Store.str(rc, "payCode");
            if (pay == null || !req.store.where("accrualBalances", a -> Store.eq(a, "personId", req.param("personId"))
                    && Store.eq(a, "payCode", pay)).isEmpty()) {
                out.add(Store.str(rc, "code"));
            }
        }
        return out;
    }

    /** The requests of the unit's associates in the range, and the public holidays in it. */
    private static Object absenceCalendar(Req req) {
        LocalDate from = Store.day(req.param("from"));
        LocalDate to = Store.day(req.param("to"));
        String unitId = req.param("unitId");
        if (req.store.find("units", "unitId", unitId) == null) {
            return Reply.error(422, "Unknown unit " + unitId);
        }
        JsonArray out = new JsonArray();
        for (JsonObject r : req.store.where("leaveRequests", r -> Store.overlaps(Store.num(r, "effDate"), endOf(r), from, to))) {
            JsonObject a = req.store.find("associates", "personId", Store.str(r, "personId"));
            if (!Store.eq(a, "homeUnitId", unitId)) {
                continue;
            }
            JsonObject row = row(req.store, r);
            JsonObject reason = req.store.find("reasonCodes", "code", Store.str(r, "reasonCode"));
            JsonObject o = new JsonObject();
            o.add("personId", r.get("personId"));
            o.addProperty("employeeName", Store.str(a, "displayName"));
            o.addProperty("employeeHomeDeptId", Store.str(a, "homeDeptId"));
            o.add("requestNo", r.get("requestNo"));
            o.add("requestType", r.get("requestType"));
            o.add("requestStatus", r.get("status"));
            o.addProperty("startDateSkey", String.valueOf(Store.num(r, "effDate")));
            o.addProperty("endDateSkey", String.valueOf(endOf(r)));
            o.add("startTime", row.get("startTime"));
            o.add("endTime", row.get("endTime"));
            o.addProperty("duration", Store.num(r, "minutes"));
            o.addProperty("reason", reason != null ? Store.str(reason, "description") : Store.str(r, "reasonCode"));
            o.addProperty("publicHoliday", "N");
            out.add(o);
        }
        for (JsonObject h : req.store.where("publicHolidays", h -> Store.within(Store.num(h, "date"), from, to))) {
            JsonObject o = new JsonObject();
            o.addProperty("requestType", "PH");
            o.addProperty("requestStatus", "A");
            o.addProperty("startDateSkey", Store.str(h, "date"));
            o.addProperty("endDateSkey", Store.str(h, "date"));
            o.addProperty("reason", Store.str(h, "name"));
            o.addProperty("publicHoliday", "Y");
            out.add(o);
        }
        return out;
    }

    /**
     * Basic records of the associates the body names: by home unit id, by person id, or by a reason
     * (or pay) code of a pending or approved absence overlapping the range.
     */
    private static Object associates(Req req) {
        LocalDate from = Store.day(req.param("from"));
        LocalDate to = Store.day(req.param("to"));
        if (!req.json().isJsonArray()) {
            return Reply.error(422, "A JSON list of unit ids, person ids or reason codes is expected");
        }
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement e : req.json().getAsJsonArray()) {
            if (e.isJsonNull()) {
                continue;
            }
            String key = e.getAsString();
            req.store.where("associates", a -> Store.eq(a, "homeUnitId", key) || Store.eq(a, "personId", key))
                    .forEach(a -> ids.add(Store.str(a, "personId")));
            req.store.where("leaveRequests", r -> active(r) && Store.overlaps(Store.num(r, "effDate"), endOf(r), from, to)
                    && (Store.eq(r, "reasonCode", key) || key.equals(payCodeOf(req.store, Store.str(r, "reasonCode")))))
                    .forEach(r -> ids.add(Store.str(r, "personId")));
        }
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject a = req.store.find("associates", "personId", id).deepCopy();
            a.remove("contact");
            a.remove("badgeId");
            out.add(a);
        }
        return out;
    }
}
