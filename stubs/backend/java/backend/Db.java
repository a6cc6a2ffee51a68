// Stands in for the app's REST backend (https://www.eduapp.example/api/), which can't be had here:
// the in-memory tables of the replacement and its PostgREST-style filter, order and paging engine.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/**
 * Tables are lists of JSON objects, keyed by name. Rows carry an int "id" (assigned on insert when
 * absent). Query values use the PostgREST forms the app sends: eq., neq., gt., gte., lt., lte.,
 * like./ilike. (with * as wildcard), in.(a,b), is.null; a bare value means eq.
 */
final class Db {
    /**
     * Keeps every table as an untyped in-memory list of JSON objects and evaluates PostgREST-style
     * filters, ordering and paging in Java. No PostgreSQL column types, constraints or SQL null
     * logic apply, so results can differ from the real service's.
     */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    /** Loads every top-level array of the data text as a table. */
    Db(String json) {
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            List<JsonObject> rows = t(e.getKey());
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                rows.add(r.getAsJsonObject());
            }
        }
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    List<JsonObject> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a row; gives it the next id and the current time as "datetime" when it has none. */
    JsonObject insert(String table, JsonObject row) {
        List<JsonObject> rows = t(table);
        if (!row.has("id") || row.get("id").isJsonNull()) {
            int max = 0;
            for (JsonObject r : rows) {
                max = Math.max(max, gi(r, "id"));
            }
            row.addProperty("id", max + 1);
        }
        if (!row.has("datetime")) {
            row.addProperty("datetime", now());
        }
        rows.add(row);
        return row;
    }

    JsonObject byId(String table, int id) {
        for (JsonObject r : t(table)) {
            if (gi(r, "id") == id) {
                return r;
            }
        }
        return null;
    }

    /** Rows whose columns equal the given values (pairs of column, value). */
    List<JsonObject> where(String table, Object... colVal) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : t(table)) {
            boolean ok = true;
            for (int i = 0; i < colVal.length && ok; i += 2) {
                ok = test(r.get((String) colVal[i]), "eq", String.valueOf(colVal[i + 1]));
            }
            if (ok) {
                out.add(r);
            }
        }
        return out;
    }

    JsonObject first(String table, Object... colVal) {
        List<JsonObject> l = where(table, colVal);
        return l.isEmpty() ? null : l.get(0);
    }

    int count(String table, Object... colVal) {
        return where(table, colVal).size();
    }

    void remove(String table, Predicate<JsonObject> p) {
        t(table).removeIf(p);
    }

    // ---- query engine ----

    /**
     * Filters rows by every entry of {@code filters} (column -> PostgREST value), then orders by
     * {@code order} ("col.desc,col2.asc"), then skips {@code offset} and keeps {@code limit}
     * (null = all).
     */
    static List<JsonObject> query(List<JsonObject> rows, Map<String, String> filters, String order, Integer limit, Integer offset) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            boolean ok = true;
            for (Iterator<Map.Entry<String, String>> it = filters.entrySet().iterator(); it.hasNext() && ok; ) {
                Map.Entry<String, String> f = it.next();
                ok = matches(r.get(f.getKey()), f.getValue());
            }
            if (ok) {
                out.add(r);
            }
        }
        if (order != null && !order.isEmpty()) {
            Comparator<JsonObject> cmp = null;
            for (String part : order.split(",")) {
                String[] p = part.trim().split("\\.");
                final String col = p[0];
                // Only a second part equal to "desc" is read. PostgREST's third part (nullsfirst
                // or nullslast) is ignored here.
                final boolean desc = p.length > 1 && "desc".equals(p[1]);
                Comparator<JsonObject> c = (a, b) -> {
                    int v = compare(a.get(col), b.get(col));
                    return desc ? -v : v;
                };
                cmp = cmp == null ? c : cmp.thenComparing(c);
            }
            out.sort(cmp);
        }
        int from = offset == null ? 0 : Math.max(0, offset);
        if (from >= out.size()) {
            return new ArrayList<>();
        }
        int to = limit == null ? out.size() : Math.min(out.size(), from + Math.max(0, limit));
        return new ArrayList<>(out.subList(from, to));
    }

    /** Tests one cell against a PostgREST value such as "eq.5", "in.(1,2)", "like.*x*" or "5". */
    static boolean matches(JsonElement cell, String value) {
        boolean not = false;
        if (value.startsWith("not.")) {
            not = true;
            value = value.substring(4);
        }
        int dot = value.indexOf('.');
        String op = dot > 0 ? value.substring(0, dot) : "";
        boolean known = op.matches("eq|neq|gt|gte|lt|lte|like|ilike|in|is");
        // PostgREST answers a filter without a known operator with an error. Here such a value is
        // compared for equality as a whole instead.
        boolean r = known ? test(cell, op, value.substring(dot + 1)) : test(cell, "eq", value);
        return not != r;
    }

    static boolean test(JsonElement cell, String op, String v) {
        boolean isNull = cell == null || cell.isJsonNull();
        switch (op) {
            case "is":
                if ("null".equals(v)) {
                    return isNull;
                }
                return !isNull && v.equals(text(cell));
            case "in": {
                String inner = v.startsWith("(") && v.endsWith(")") ? v.substring(1, v.length() - 1) : v;
                for (String item : inner.split(",")) {
                    String s = item.trim();
                    if (s.length() > 1 && s.startsWith("\"") && s.endsWith("\"")) {
                        s = s.substring(1, s.length() - 1);
                    }
                    if (!isNull && compare(cell, new JsonPrimitive(s)) == 0) {
                        return true;
                    }
                }
                return false;
            }
            case "like":
            case "ilike": {
                if (isNull) {
                    return false;
                }
                StringBuilder re = new StringBuilder();
                // Only * and % become wildcards. An underscore matches only itself here, whereas
                // PostgreSQL's LIKE treats it as any single character.
                String[] pieces = v.split("[*%]", -1);
                for (int i = 0; i < pieces.length; i++) {
                    re.append(i == 0 ? "" : ".*").append(Pattern.quote(pieces[i]));
                }
                int flags = Pattern.DOTALL | ("ilike".equals(op) ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0);
                return Pattern.compile(re.toString(), flags).matcher(text(cell)).matches();
            }
            default: {
                if (isNull) {
                    return "neq".equals(op);
                }
                int c = compare(cell, new JsonPrimitive(v));
                switch (op) {
                    case "eq": return c == 0;
                    case "neq": return c != 0;
                    case "gt": return c > 0;
                    case "gte": return c >= 0;
                    case "lt": return c < 0;
                    case "lte": return c <= 0;
                    default: return false;
                }
            }
        }
    }

    /** Numbers compare as numbers (also against numeric text), everything else as text; null first. */
    static int compare(JsonElement a, JsonElement b) {
        boolean an = a == null || a.isJsonNull();
        boolean bn = b == null || b.isJsonNull();
        if (an || bn) {
            // Null sorts first in ascending order and last in descending order. PostgREST,
            // ordering as PostgreSQL does, puts nulls last ascending and first descending by
            // default.
            return an == bn ? 0 : (an ? -1 : 1);
        }
        BigDecimal x = num(a);
        BigDecimal y = num(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        return text(a).compareTo(text(b));
    }

    static BigDecimal num(JsonElement e) {
        if (!e.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return null;
        }
        try {
            return new BigDecimal(p.getAsString().trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    // ---- small cell readers ----

    static int gi(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        BigDecimal n = num(e);
        return n == null ? 0 : n.intValue();
    }

    static double gd(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        BigDecimal n = num(e);
        return n == null ? 0 : n.doubleValue();
    }

    static String gs(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : text(e);
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r);
        }
        return a;
    }
}
