package stub;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Find work: the open shifts the associate may pick up, computed from the shifts without a person
 * (the day summaries count them; the trade board itself is ShiftRequestRoutes).
 */
final class FindWorkRoutes {

    private FindWorkRoutes() {
    }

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
}
