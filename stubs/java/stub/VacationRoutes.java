package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Annual vacation bidding (annualvacation/VacationPlanService): a plan's weeks, the slots still
 * open in each (slots per week less the bids awarded or pending there) and the associate's bids.
 */
final class VacationRoutes {

    private VacationRoutes() {
    }

    static void register(Router r) {
        r.post("controller/rws/annual/mobile/vacationPlan/ess/details/{planId}.json", VacationRoutes::details);
    }

    private static Object details(Req req) {
        JsonObject plan = req.store.find("vacationPlans", "planId", req.param("planId"));
        if (plan == null) {
            return Reply.refuse("No vacation plan " + req.param("planId"));
        }
        JsonObject flags = req.json().isJsonObject() ? req.json().getAsJsonObject() : new JsonObject();
        int weekStartDay = (int) Store.num(req.store.object("setup"), "weekStart");
        LocalDate first = StartRoutes.weekStart(Store.day(Store.str(plan, "firstWeek")), weekStartDay);
        int weeks = (int) Store.num(plan, "weeks");
        JsonArray weekStarts = new JsonArray();
        JsonObject slots = new JsonObject();
        for (int i = 0; i < weeks; i++) {
            int key = Store.skey(first.plusWeeks(i));
            weekStarts.add(key);
            slots.addProperty(String.valueOf(key), Store.num(plan, "slotsPerWeek"));
        }
        JsonArray mine = new JsonArray();
        for (JsonElement e : plan.getAsJsonArray("bids")) {
            JsonObject bid = e.getAsJsonObject().deepCopy();
            int offset = (int) Store.num(bid, "weekStartOffset");
            if (offset < 0 || offset >= weeks) {
                continue;
            }
            String week = String.valueOf(Store.skey(first.plusWeeks(offset)));
            if (!"D".equals(Store.str(bid, "awardStatus"))) {
                slots.addProperty(week, Math.max(0, slots.get(week).getAsLong() - Store.num(bid, "numUnits")));
            }
            if (Store.eq(bid, "personId", req.personId())) {
                bid.addProperty("planId", Store.num(plan, "planId"));
                bid.addProperty("mktUnitSkey", Store.num(plan, "mktUnitSkey"));
                bid.addProperty("weekStartDateSkey", Integer.parseInt(week));
                mine.add(bid);
            }
        }
        JsonObject out = new JsonObject();
        out.add("bidDetailsList", mine);
        out.add("subMarket", plan.get("subMarket"));
        out.add("totalSlots", flags.has("fetchTotalSlots") && !flags.get("fetchTotalSlots").getAsBoolean() ? null : slots);
        out.add("weekStarts", flags.has("fetchWeekStarts") && !flags.get("fetchWeekStarts").getAsBoolean() ? null : weekStarts);
        return out;
    }
}
