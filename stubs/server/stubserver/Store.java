// Part of the server stand-in (see Server): the in-memory store, tables of rows (maps of field to
// value) with numeric ids, seeded from seed.json for content that only the backend's operators create.
// Every picture path that the seed names is served as placeholder.png beside this file.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** Uploaded files by the path they are served under (e.g. "upload/demand/1001_0.jpg"). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Ids the store gives; they start above those that the seed and its callers choose themselves. */
    private int nextId = 100000;

    static Store seeded() {
        Store store = new Store();
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            byte[] picture = Store.class.getResourceAsStream("placeholder.png").readAllBytes();
            Map<String, List<Map<String, Object>>> seed = new Gson().fromJson(reader,
                    new TypeToken<Map<String, List<Map<String, Object>>>>() {
                    }.getType());
            for (Map.Entry<String, List<Map<String, Object>>> table : seed.entrySet()) {
                for (Map<String, Object> row : table.getValue()) {
                    // Gson reads every number as a double: whole numbers go back to integers
                    for (Map.Entry<String, Object> field : row.entrySet()) {
                        if (field.getValue() instanceof Double && (Double) field.getValue() == Math.rint((Double) field.getValue())) {
                            field.setValue(((Double) field.getValue()).longValue());
                        }
                        if (str(field.getValue()).matches("upload/.*\\.(jpg|png)")) store.files.put(str(field.getValue()), picture);
                    }
                    store.insert(table.getKey(), row);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
        return store;
    }

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds the row, giving it an "id" (kept where the row has one); returns the row. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        if (!(copy.get("id") instanceof Number)) copy.put("id", nextId++);
        else copy.put("id", ((Number) copy.get("id")).intValue());
        table(table).add(copy);
        return copy;
    }

    /** Keeps an uploaded file under the given path; returns the path. */
    public synchronized String saveFile(String path, byte[] data) {
        files.put(path, data);
        return path;
    }

    public synchronized Map<String, Object> find(String table, int id) {
        for (Map<String, Object> row : table(table)) {
            if (row.get("id") instanceof Number && ((Number) row.get("id")).intValue() == id) return row;
        }
        return null;
    }

    public synchronized boolean delete(String table, int id) {
        return table(table).removeIf(row -> ((Number) row.get("id")).intValue() == id);
    }

    public synchronized List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) if (test.test(row)) out.add(row);
        return out;
    }

    /** Page pageNo (from 1) of pageSize rows. */
    public static <T> List<T> page(List<T> rows, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    /** {"status":200,"message":"success"} with the given key/value pairs. */
    public static Map<String, Object> ok(Object... keyValues) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", 200);
        out.put("message", "success");
        for (int i = 0; i + 1 < keyValues.length; i += 2) out.put((String) keyValues[i], keyValues[i + 1]);
        return out;
    }

    /** A field's value as text ("" for none). */
    static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** A field's value as a whole number (0 for none or not a number). */
    static int num(Object value) {
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return Integer.parseInt(str(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A field's value as a number (0 for none or not a number). */
    static double dbl(Object value) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        try {
            return Double.parseDouble(str(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A row of the given keys and values, in their order. */
    static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) out.put((String) keyValues[i], keyValues[i + 1]);
        return out;
    }

    /** An answer of only a status and its message. */
    static Map<String, Object> status(int status, String message) {
        return row("status", status, "message", message);
    }

    /** A field of an account ("" for no such account or field). */
    static Object accountField(Store store, int accountId, String field) {
        Map<String, Object> account = store.find("accounts", accountId);
        return account == null || account.get(field) == null ? "" : account.get(field);
    }

    /** A region code's address as the app's lists parse it (Province, City, County, Town), named from
     * "regions" (code, name, parent, level 1 to 4), with the located text as its Address; the text
     * alone where the code is not known. */
    static String address(Store store, Object code, String text) {
        Map<String, Object> out = new LinkedHashMap<>();
        String[] keys = {"Province", "City", "County", "Town"};
        for (Map<String, Object> r = region(store, code); r != null; r = region(store, r.get("parent"))) {
            out.put(keys[num(r.get("level")) - 1], r.get("name"));
        }
        if (out.isEmpty()) return text;
        if (!text.isEmpty()) out.put("Address", text);
        return new Gson().toJson(out);
    }

    private static Map<String, Object> region(Store store, Object code) {
        List<Map<String, Object>> found = store.where("regions", r -> str(r.get("code")).equals(str(code)));
        return found.isEmpty() ? null : found.get(0);
    }

    /** A row's id. */
    static int id(Map<String, Object> row) {
        return num(row.get("id"));
    }

    /** A time in ms as the app shows it (yyyy-MM-dd HH:mm; "" for none). */
    static String time(Object millis) {
        return millis instanceof Number ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(((Number) millis).longValue())) : "";
    }

    public static Map<String, Object> fail(String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", 400);
        out.put("message", message);
        return out;
    }
}
