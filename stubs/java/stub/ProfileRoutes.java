/*
 * Registers profile endpoints on the Router that answer from the signed-in associate's JSON record
 * returned by req.user() and from the Store, changing that record in place rather than copying it.
 * Contact updates write the posted fields into its "contact" object and mirror a fixed set of
 * fields, some renamed, onto the associate itself. The photo upload splits the multipart body by
 * hand and keeps the first file part as Base64, which the image route decodes again. The details
 * route builds fourteen days of context from active availability records, and the options route
 * turns setup code sets into lists.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Map;

/**
 * Profile (profile/ProfileService): contact info read and update, profile details, the option
 * lists of the contact form, the profile photo (upload, show, delete) and mailing the mobile pass.
 */
final class ProfileRoutes {

    private ProfileRoutes() {
    }

    static void register(Router r) {
        r.get("controller/ess/associate/contact.json", ProfileRoutes::contact);
        r.post("controller/ess/employeeInfo/update/contactInfo.json", ProfileRoutes::updateContact);
        r.post("controller/ess/profileImage/add.json", ProfileRoutes::addImage);
        r.get("controller/ess/profileImage/{personId}.jpg", ProfileRoutes::image);
        r.delete("controller/rws/associate/attachment/profileimage/delete/{personId}.json", ProfileRoutes::deleteImage);
        r.get("controller/ess/mobile/emailMyMobilePass/{emailId}.json", ProfileRoutes::emailPass);
        r.get("controller/ess/profiledetails.json", ProfileRoutes::details);
        r.get("controller/ess/list/associate/context/{personId}.json", ProfileRoutes::options);
    }

    private static Object contact(Req req) {
        JsonObject me = req.user();
        JsonObject out = me.getAsJsonObject("contact").deepCopy();
        out.add("personId", me.get("personId"));
        return out;
    }

    /** Copies the posted fields into the contact info, and the shared ones into the associate. */
    private static Object updateContact(Req req) {
        JsonObject me = req.user();
        JsonObject body = req.jsonObject();
        if (body.has("personId") && !body.get("personId").isJsonNull() && !Store.eq(body, "personId", req.personId())) {
            return Reply.refuse("Only your own contact info can be changed");
        }
        String email = Store.str(body, "emailId");
        if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.refuse("Invalid email address: " + email);
        }
        JsonObject contact = me.getAsJsonObject("contact");
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!"personId".equals(e.getKey())) {
                contact.add(e.getKey(), e.getValue());
            }
        }
        String[][] shared = {{"emailId", "emailId"}, {"altEmailId", "altEmailId"}, {"mobilePhone", "mobilePhone"},
                {"homePhone", "homePhone"}, {"workPhone", "workPhone"}, {"streetAdrs1", "streetAddress1"},
                {"streetAdrs2", "streetAddress2"}, {"city", "city"}, {"stateCd", "stateCd"}, {"zipCd", "zipCd"},
                {"countryCd", "countryCd"}, {"imId", "imId"}};
        for (String[] s : shared) {
            if (body.has(s[0])) {
                me.add(s[1], body.get(s[0]));
            }
        }
        return Reply.ok("Contact info updated");
    }

    /** Keeps the image of the first multipart part that carries a file. */
    private static Object addImage(Req req) {
        String type = req.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return Reply.error(422, "A multipart body is expected");
        }
        byte[] body = req.body();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        for (int start = text.indexOf(boundary); start >= 0; ) {
            int next = text.indexOf(boundary, start + boundary.length());
            int headersEnd = text.indexOf("\r\n\r\n", start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            if (text.substring(start, headersEnd).contains("filename=")) {
                byte[] image = text.substring(headersEnd + 4, next - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (image.length == 0) {
                    return Reply.refuse("The image is empty");
                }
                JsonObject me = req.user();
                me.addProperty("profileImage", Base64.getEncoder().encodeToString(image));
                me.addProperty("profileImageURL", "/controller/ess/profileImage/" + req.personId() + ".jpg");
                return Reply.ok("Profile image saved");
            }
            start = next;
        }
        return Reply.error(422, "No image in the request");
    }

    private static Object image(Req req) {
        JsonObject a = req.store.find("associates", "personId", req.param("personId"));
        if (a == null || Store.str(a, "profileImage") == null) {
            return Reply.error(404, "No profile image");
        }
        return new Reply(200, "image/jpeg", Base64.getDecoder().decode(Store.str(a, "profileImage")));
    }

    private static Object deleteImage(Req req) {
        if (!req.personId().equals(req.param("personId"))) {
            return Reply.refuse("Only your own profile image can be removed");
        }
        JsonObject me = req.user();
        if (me.remove("profileImage") == null) {
            return Reply.refuse("No profile image to remove");
        }
        me.add("profileImageURL", com.google.gson.JsonNull.INSTANCE);
        return Reply.ok("Profile image removed");
    }

    /** Mail can't be sent from here: the message is kept in the "outbox" list. */
    private static Object emailPass(Req req) {
        String to = req.param("emailId");
        if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.refuse("Invalid email address: " + to);
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("to", to);
        mail.addProperty("personId", req.personId());
        mail.addProperty("subject", "Mobile pass");
        mail.addProperty("sentOn", System.currentTimeMillis());
        req.store.add("outbox", mail);
        return Reply.ok("Mobile pass sent to " + to);
    }

    /** The associate with manager, certifications and, per day of the next two weeks, status and availability. */
    private static Object details(Req req) {
        JsonObject me = req.user();
        JsonObject out = me.deepCopy();
        out.remove("contact");
        out.remove("profileImage");
        out.addProperty("commPref", Store.str(me.getAsJsonObject("contact"), "commPref"));
        JsonObject manager = req.store.find("associates", "personId", Store.str(me, "managerPersonId"));
        if (manager != null) {
            JsonObject m = new JsonObject();
            for (String f : new String[]{"personId", "employeeId", "displayName", "emailId", "workPhone", "mobilePhone"}) {
                m.add(f, manager.get(f));
            }
            out.add("manager", m);
        }
        JsonArray certifications = new JsonArray();
        for (JsonElement c : me.has("certifications") ? me.getAsJsonArray("certifications") : new JsonArray()) {
            certifications.add(c);
        }
        out.add("certifications", certifications);
        JsonObject days = new JsonObject();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < 14; i++) {
            LocalDate day = today.plusDays(i);
            JsonObject info = new JsonObject();
            info.addProperty("employeeStatus", "A");
            JsonArray depts = new JsonArray();
            depts.add(Store.str(me, "homeDeptId"));
            info.add("assignedDepartments", depts);
            JsonArray groups = new JsonArray();
            groups.add(Store.str(me, "primaryStaffGroupId"));
            info.add("assignedStaffGroups", groups);
            JsonArray avail = new JsonArray();
            int dow = day.getDayOfWeek().getValue() % 7 + 1;
            for (JsonObject a : req.store.where("availability", a -> Store.eq(a, "personId", req.personId())
                    && "A".equals(Store.str(a, "status")) && Store.overlaps(Store.num(a, "effDate"), Store.num(a, "endDate"), day, day))) {
                for (JsonElement d : a.getAsJsonArray("days")) {
                    if (Store.num(d.getAsJsonObject(), "dayOfWeek") == dow) {
                        avail.add(d);
                    }
                }
            }
            info.add("availabilityDetails", avail);
            info.addProperty("availabilityStatus", avail.size() > 0 ? "A" : "U");
            days.add(String.valueOf(Store.skey(day)), info);
        }
        JsonObject context = new JsonObject();
        context.add("dayInfoDataMap", days);
        out.add("profileContextInfo", context);
        return out;
    }

    /** State, country and mobile carrier options from the code sets. */
    private static Object options(Req req) {
        JsonObject codes = req.store.object("setup").getAsJsonObject("codesetIdVsValueVsDescriptionMap");
        JsonObject out = new JsonObject();
        out.add("stateCodes", codeList(codes.getAsJsonObject("STATE_CD")));
        out.add("countryCodes", codeList(codes.getAsJsonObject("COUNTRY_CD")));
        out.add("mobileCarrierOptions", codes.has("MOBILE_CARRIER") ? codes.get("MOBILE_CARRIER") : new JsonObject());
        return out;
    }

    private static JsonArray codeList(JsonObject map) {
        JsonArray list = new JsonArray();
        if (map != null) {
            for (Map.Entry<String, JsonElement> e : map.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("codeValue", e.getKey());
                o.add("codeDescription", e.getValue());
                list.add(o);
            }
        }
        return list;
    }
}
