/*
 * Stand-in backend's state (see StubServer): records kept in memory, seeded from seed.json.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Data {
    /** Switches and settings by keyword (/lc_hs/v1/config/getByKeyword). */
    public Map<String, String> config = new ConcurrentHashMap<>();
    /** Records by table name ("users", "cards", "addresses", ...), each a list of field maps. */
    public Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    /** SMS or voice codes by phone (or card number), until used. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Login tokens: token to user id. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();

    /** The table's records (an empty table is made on first use). */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    static Data load(Gson gson) {
        try (InputStreamReader in = new InputStreamReader(
                Data.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return gson.fromJson(in, Data.class);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    /** The first record whose field holds the value, or null. */
    public static Map<String, Object> find(List<Map<String, Object>> records, String field, Object value) {
        for (Map<String, Object> r : records) {
            if (value != null && String.valueOf(value).equals(String.valueOf(r.get(field)))) {
                return r;
            }
        }
        return null;
    }

    public static List<Map<String, Object>> all(List<Map<String, Object>> records, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : records) {
            if (value != null && String.valueOf(value).equals(String.valueOf(r.get(field)))) {
                out.add(r);
            }
        }
        return out;
    }
}
