package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in's data, held in memory as the JSON tree of the data file (stubs/data.json): named
 * lists of objects ("associates", "units", "shifts", ...) and named objects ("setup", ...). A
 * string value "@today", "@today+N" or "@today-N" in the file becomes that day's date key
 * (yyyyMMdd as a number) when it is loaded, so the made-up shifts and requests lie around the day
 * the server starts. The Router runs one handler at a time, holding this store; the list reads and
 * changes hold it too, so a test reading the store meanwhile sees whole lists.
 */
public final class Store {

    static final DateTimeFormatter SKEY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final Pattern TODAY = Pattern.compile("@today(?:([+-])(\\d+))?");

    public final JsonObject root;

    Store(JsonObject root) {
        this.root = root;
    }

    /** Loads data.json and each data-<group>.json beside it; each file adds its top-level keys. */
    static Store load(Path dir) throws IOException {
        JsonObject data = new JsonObject();
        try (java.util.stream.Stream<Path> files = Files.list(dir)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.getFileName().toString().matches("data(-.+)?\\.json")).sorted()::iterator) {
                JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
            }
        }
        return new Store(resolveDates(data, LocalDate.now()).getAsJsonObject());
    }

    private static JsonElement resolveDates(JsonElement e, LocalDate today) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(resolveDates(entry.getValue(), today));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolveDates(a.get(i), today));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = TODAY.matcher(e.getAsString());
            if (m.matches()) {
                long n = m.group(2) == null ? 0 : Long.parseLong(m.group(2));
                return new JsonPrimitive(skey(today.plusDays("-".equals(m.group(1)) ? -n : n)));
            }
        }
        return e;
    }

    /** The named list, made empty if the file has none. */
    public JsonArray list(String name) {
        if (!root.has(name) || !root.get(name).isJsonArray()) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** The named object, made empty if the file has none. */
    public JsonObject object(String name) {
        if (!root.has(name) || !root.get(name).isJsonObject()) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    public synchronized List<JsonObject> where(String list, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) {
            if (e.isJsonObject() && test.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The first object of the list whose field reads as value, or null. */
    public synchronized JsonObject find(String list, String field, String value) {
        List<JsonObject> found = where(list, o -> eq(o, field, value));
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized JsonObject add(String list, JsonObject o) {
        list(list).add(o);
        return o;
    }

    /** Removes every matching object; answers how many went. */
    public synchronized int remove(String list, Predicate<JsonObject> test) {
        JsonArray a = list(list);
        int removed = 0;
        for (int i = a.size() - 1; i >= 0; i--) {
            if (a.get(i).isJsonObject() && test.test(a.get(i).getAsJsonObject())) {
                a.remove(i);
                removed++;
            }
        }
        return removed;
    }

    /** One more than the highest number held in that field of the list (1 for an empty list). */
    public int nextNo(String list, String field) {
        long max = 0;
        for (JsonObject o : where(list, o -> true)) {
            max = Math.max(max, num(o, field));
        }
        return (int) max + 1;
    }

    /** The field as text; null when absent or JSON null. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The field as a number; 0 when absent, null or not a number. */
    public static long num(JsonObject o, String field) {
        try {
            String s = str(o, field);
            return s == null ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean eq(JsonObject o, String field, String value) {
        String s = str(o, field);
        if (s == null || value == null) {
            return s == value;
        }
        if (s.equals(value)) {
            return true;
        }
        try {
            return Double.parseDouble(s) == Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A deep copy, so an answer can be changed without changing the data. */
    public static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    public static int skey(LocalDate day) {
        return Integer.parseInt(day.format(SKEY));
    }

    /** A date key (yyyyMMdd), or millis since the epoch, as a day; a bad one answers 422. */
    public static LocalDate day(String value) {
        try {
            String v = value.trim();
            if (v.length() > 8) {
                return java.time.Instant.ofEpochMilli(Long.parseLong(v)).atZone(ZoneId.systemDefault()).toLocalDate();
            }
            return LocalDate.parse(v, SKEY);
        } catch (RuntimeException e) {
            throw Reply.failed(422, "Bad date: " + value);
        }
    }

    /** Start of the day in the server's time zone, in millis. */
    public static long millis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** True when the date key lies within [from, to]. */
    public static boolean within(long skey, LocalDate from, LocalDate to) {
        return skey >= skey(from) && skey <= skey(to);
    }

    /** True when [start, end] (date keys; 0 end = open) overlaps [from, to]. */
    public static boolean overlaps(long start, long end, LocalDate from, LocalDate to) {
        return start <= skey(to) && (end == 0 || end >= skey(from));
    }
}
