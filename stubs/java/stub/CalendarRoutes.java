package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * Events calendar (app/ess/calendar/EssService): meetings, special events, store events and
 * blackout days of a store that fall in the given week (dates as yyyyMMdd).
 */
final class CalendarRoutes {

    private CalendarRoutes() {
    }

    static void register(Router r) {
        String week = "/{homeUnitId}/{weekStartDate}/{weekEndDate}.json";
        r.post("controller/rws/weekplan/mobile/associate/employeeInfo/associatelvl/meetings" + week, CalendarRoutes::meetings);
        r.get("controller/ess/core/list/special" + week, req -> days(req, "specialEvents"));
        r.get("controller/ess/core/list/blackout" + week, req -> days(req, "blackoutDays"));
        r.get("controller/ess/task/storeevents" + week, CalendarRoutes::storeEvents);
    }

    private static LocalDate from(Req req) {
        return Store.day(req.param("weekStartDate"));
    }

    private static LocalDate to(Req req) {
        LocalDate to = Store.day(req.param("weekEndDate"));
        if (to.isBefore(from(req))) {
            throw Reply.failed(422, "The week ends before it starts");
        }
        return to;
    }

    /**
     * {"meetingsDetailsMap": {preAsgnId: meeting}} of the meetings running in the week; a one-day
     * meeting's frequency is its day's offset from the week's start, which the app reads as its weekday.
     */
    private static Object meetings(Req req) {
        LocalDate from = from(req);
        LocalDate to = to(req);
        JsonObject map = new JsonObject();
        for (JsonObject m : req.store.where("meetings", m -> Store.eq(m, "unitId", req.param("homeUnitId"))
                && Store.overlaps(Store.num(m, "effDate"), Store.num(m, "endDate"), from, to))) {
            JsonObject o = m.deepCopy();
            if (Store.num(m, "effDate") == Store.num(m, "endDate")) {
                o.addProperty("frequency", ChronoUnit.DAYS.between(from, Store.day(Store.str(m, "effDate"))));
            }
            map.add(Store.str(m, "preAsgnId"), o);
        }
        JsonObject out = new JsonObject();
        out.add("meetingsDetailsMap", map);
        return out;
    }

    /** Special events or blackout days touching the week, with dates in millis and as keys. */
    private static Object days(Req req, String list) {
        LocalDate from = from(req);
        LocalDate to = to(req);
        JsonArray out = new JsonArray();
        for (JsonObject e : req.store.where(list, e -> Store.eq(e, "unitId", req.param("homeUnitId"))
                && Store.overlaps(Store.num(e, "fromDate"), Store.num(e, "toDate"), from, to))) {
            JsonObject o = e.deepCopy();
            LocalDate start = Store.day(Store.str(e, "fromDate"));
            o.addProperty("fromDateSkey", Store.skey(start));
            o.addProperty("toDateSkey", Store.num(e, "toDate"));
            o.addProperty("fromDate", Store.millis(start));
            o.addProperty("toDate", Store.millis(Store.day(Store.str(e, "toDate"))));
            o.addProperty("year", start.getYear());
            out.add(o);
        }
        return out;
    }

    /** {category: {"eventsDataMap": {date key: {startTime, duration, data}}}} of the week's store events. */
    private static Object storeEvents(Req req) {
        LocalDate from = from(req);
        LocalDate to = to(req);
        JsonObject out = new JsonObject();
        for (JsonObject e : req.store.where("storeEvents", e -> Store.eq(e, "unitId", req.param("homeUnitId"))
                && Store.within(Store.num(e, "date"), from, to))) {
            String category = Store.str(e, "category");
            if (!out.has(category)) {
                JsonObject holder = new JsonObject();
                holder.add("eventsDataMap", new JsonObject());
                out.add(category, holder);
            }
            JsonObject event = new JsonObject();
            event.add("startTime", e.get("startTime"));
            event.add("duration", e.get("duration"));
            event.add("data", e);
            out.getAsJsonObject(category).getAsJsonObject("eventsDataMap").add(Store.str(e, "date"), event);
        }
        return out;
    }
}
