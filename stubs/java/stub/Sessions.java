package stub;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Signed-in sessions, each a JSESSIONID cookie value and a token. A request belongs to a session
 * when it carries both: the token in the X-valmeza-csrf-token-X header and the session id in a
 * JSESSIONID cookie (the Cookie header, or the Set-Cookie header the app sends with its stored
 * cookie line).
 */
public final class Sessions {

    public static final String TOKEN_HEADER = "X-valmeza-csrf-token-X";
    private static final Pattern SESSION_ID = Pattern.compile("JSESSIONID=([^;,\\s]+)");
    private static final SecureRandom RANDOM = new SecureRandom();

    public static final class Session {
        public final String id;
        public final String token;
        public final String personId;
        public final String userName;

        Session(String id, String token, String personId, String userName) {
            this.id = id;
            this.token = token;
            this.personId = personId;
            this.userName = userName;
        }

        public String cookie() {
            return "JSESSIONID=" + id + "; Path=/; Secure; HttpOnly";
        }
    }

    private final Map<String, Session> byId = new HashMap<>();

    synchronized Session open(String personId, String userName) {
        Session s = new Session(random(), random(), personId, userName);
        byId.put(s.id, s);
        return s;
    }

    /** The session of the request, or null when it lacks the cookie or the matching token. */
    synchronized Session find(Req req) {
        String token = req.header(TOKEN_HEADER);
        for (String header : new String[]{"Cookie", "Set-Cookie"}) {
            for (String value : req.exchange.getRequestHeaders().getOrDefault(header, java.util.List.of())) {
                Matcher m = SESSION_ID.matcher(value);
                while (m.find()) {
                    Session s = byId.get(m.group(1));
                    if (s != null && s.token.equals(token)) {
                        return s;
                    }
                }
            }
        }
        return null;
    }

    synchronized Session byToken(String token) {
        for (Session s : byId.values()) {
            if (s.token.equals(token)) {
                return s;
            }
        }
        return null;
    }

    synchronized boolean close(Session s) {
        return s != null && byId.remove(s.id) != null;
    }

    private static String random() {
        byte[] b = new byte[18];
        RANDOM.nextBytes(b);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
}
