package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Sign-in as a plain stand-in: user names and passwords of the data file's "users", a token and a
 * JSESSIONID session cookie. Also sign-out, the token check and the authenticate view (the server
 * check of Settings and the sign-in page of the fingerprint dialog).
 *
 * <pre>
 * POST {base}controller/rosom/mobile/login.json
 *   form fields (or a JSON object): username, password, domain (optional), langCode (optional)
 *   200  Set-Cookie: JSESSIONID=&lt;id&gt;; Path=/; Secure; HttpOnly
 *        {"statusCode":"1","message":"Signed in","authToken":"&lt;token&gt;","sessionId":"&lt;id&gt;",
 *         "userName":..,"personId":..,"employeeId":..,"displayName":..,"domain":..,"domains":[..],
 *         "langCode":..}
 *   401  {"statusCode":"-1","message":"Invalid user name or password"}
 *   422  {"statusCode":"-1","message":"username is required" | "Unknown domain: X"}
 * Later calls send the token in the X-valmeza-csrf-token-X header and the cookie; without both
 * they get 401 {"statusCode":"-1","message":...}.
 * </pre>
 */
final class SessionRoutes {

    private SessionRoutes() {
    }

    static void register(Router r) {
        r.open("POST", "controller/rosom/mobile/login.json", req -> signIn(req, r.sessions()));
        r.open("POST", "controller/rosom/authorization/invalidatesession.json", req -> {
            String token = req.field("authToken");
            Sessions.Session s = token != null ? r.sessions().byToken(token) : null;
            if (!r.sessions().close(s != null ? s : req.session)) {
                return Reply.refuse("No such session");
            }
            return Reply.ok("Session invalidated").header("Set-Cookie", "JSESSIONID=; Path=/; Max-Age=0; Secure; HttpOnly");
        });
        r.open("GET", "controller/rosom/mobile/validateKernelToken/{authToken}.json",
                req -> Reply.json(r.sessions().byToken(req.param("authToken")) != null));
        r.open("GET", "views/authenticate/mobile/{domain}.view", SessionRoutes::signInPage);
        r.open("GET", "views/authenticate/mobile/{domain}/{lang}.view", SessionRoutes::signInPage);
    }

    private static Object signIn(Req req, Sessions sessions) {
        String userName = req.require("username");
        String password = req.require("password");
        String domain = req.field("domain");
        if (domain != null && !domain.isEmpty() && !knownDomain(req.store, domain)) {
            return Reply.error(422, "Unknown domain: " + domain);
        }
        JsonObject user = null;
        for (JsonObject u : req.store.where("users", u -> userName.equalsIgnoreCase(Store.str(u, "userName")))) {
            user = u;
        }
        if (user == null || !password.equals(Store.str(user, "password"))) {
            return Reply.error(401, "Invalid user name or password");
        }
        JsonObject associate = req.store.find("associates", "personId", Store.str(user, "personId"));
        if (associate == null) {
            return Reply.error(401, "No associate for user " + userName);
        }
        Sessions.Session s = sessions.open(Store.str(associate, "personId"), Store.str(user, "userName"));
        JsonObject out = Reply.standard("1", "Signed in");
        out.addProperty("authToken", s.token);
        out.addProperty("sessionId", s.id);
        out.addProperty("userName", s.userName);
        out.addProperty("personId", s.personId);
        out.addProperty("employeeId", Store.str(associate, "employeeId"));
        out.addProperty("displayName", Store.str(associate, "displayName"));
        out.addProperty("domain", domain != null && !domain.isEmpty() ? domain : Store.str(user, "domain"));
        out.add("domains", req.store.list("domains"));
        String lang = req.field("langCode");
        out.addProperty("langCode", lang != null && !lang.isEmpty() ? lang : Store.str(user, "langCode"));
        return Reply.json(out).header("Set-Cookie", s.cookie());
    }

    static boolean knownDomain(Store store, String domain) {
        for (JsonElement d : store.list("domains")) {
            if (d.getAsString().equalsIgnoreCase(domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The sign-in page of a known domain (404 for another domain or language). The form has a wide
     * and a narrow layout of the same fields; the server keeps the filled ones.
     */
    private static Object signInPage(Req req) {
        String domain = req.param("domain");
        String lang = req.param("lang");
        if (!knownDomain(req.store, domain) || lang != null && !req.store.object("resources").has(lang)) {
            return Reply.error(404, "Unknown domain or language");
        }
        String path = req.exchange.getRequestURI().getPath();
        String action = path.substring(0, path.indexOf("views/authenticate/")) + "controller/rosom/mobile/login.json";
        String fields = "<input type=\"text\" name=\"username\" placeholder=\"User\">"
                + "<input type=\"password\" name=\"password\" placeholder=\"Password\">";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Sign in</title>"
                + "<style>.wide{display:none}@media(min-width:600px){.wide{display:block}.narrow{display:none}}</style>"
                + "</head><body><form method=\"post\" action=\"" + action + "\">"
                + "<input type=\"hidden\" name=\"domain\" value=\"" + domain.replaceAll("[^\\w.-]", "") + "\">"
                + "<div class=\"wide\">" + fields + "</div><div class=\"narrow\">" + fields + "</div>"
                + "<button type=\"submit\">Sign in</button></form></body></html>";
        return Reply.text(200, "text/html; charset=UTF-8", html);
    }
}
