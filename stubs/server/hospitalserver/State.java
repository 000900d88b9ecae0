/*
 * Hospital server replacement (a stand-in): its in-memory state, loaded from hospital-seed.json on the classpath
 * (or stubs/data/hospital-seed.json when run alone). Rows are kept as the seed's JSON objects and changed in place.
 * Tests read it through HospitalServer.getState(): smsCode, order, free, and the public lists.
 */
package hospitalserver;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;

public class State {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();

    public final JSONObject version, hospitals, departments, articles, orderConfig, payTypes, wxpay;
    public final JSONArray payChannels;
    public final List<JSONObject> subHospitals, accounts, patients, doctors, shifts, orders, cards, queue,
            labReports, examReports, organs, symptoms, diagnoses, prescriptions;
    /** Every SMS the server sent, as "mobile: text". */
    public final List<String> sentSms = new ArrayList<>();
    /** Second-level departments by deptId, each with its hospitalId and category (first-level name) added. */
    final Map<String, JSONObject> depts = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Set<String> replaced = new HashSet<>();
    private final Map<String, String> codes = new HashMap<>();
    private long nextId = 1000;

    static State load() throws Exception {
        return new State(new JSONObject(new String(data("hospital-seed.json"), StandardCharsets.UTF_8)));
    }

    /** A file of stubs/data, from the classpath (or the folder when run alone). */
    static byte[] data(String name) throws Exception {
        InputStream in = State.class.getResourceAsStream("/" + name);
        byte[] b = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/data", name));
        if (in != null) in.close();
        return b;
    }

    State(JSONObject seed) throws Exception {
        version = seed.getJSONObject("version");
        hospitals = seed.getJSONObject("hospitals");
        departments = seed.getJSONObject("departments");
        articles = seed.getJSONObject("articles");
        orderConfig = seed.getJSONObject("orderConfig");
        payTypes = seed.getJSONObject("payTypes");
        wxpay = seed.getJSONObject("wxpay");
        payChannels = seed.getJSONArray("payChannels");
        subHospitals = list(seed, "subHospitals");
        accounts = list(seed, "accounts");
        patients = list(seed, "patients");
        doctors = list(seed, "doctors");
        shifts = list(seed, "shifts");
        orders = list(seed, "orders");
        cards = list(seed, "cards");
        queue = list(seed, "queue");
        labReports = list(seed, "labReports");
        examReports = list(seed, "examReports");
        organs = list(seed, "organs");
        symptoms = list(seed, "symptoms");
        diagnoses = list(seed, "diagnoses");
        prescriptions = list(seed, "prescriptions");
        for (String hid : keys(departments)) {
            JSONArray firsts = departments.getJSONArray(hid);
            for (int i = 0; i < firsts.length(); i++) {
                JSONArray childs = firsts.getJSONObject(i).getJSONArray("childs");
                for (int j = 0; j < childs.length(); j++) {
                    JSONObject d = childs.getJSONObject(j);
                    d.put("hospitalId", hid).put("category", firsts.getJSONObject(i).getString("name"));
                    depts.put(d.getString("deptId"), d);
                }
            }
        }
        for (JSONObject s : shifts) s.put("date", LocalDate.now().plusDays(s.getInt("day")).toString());
        for (JSONObject o : orders) o.put("createdTime", now());
    }

    private static List<JSONObject> list(JSONObject seed, String key) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = seed.getJSONArray(key);
        for (int i = 0; i < a.length(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    static List<String> keys(JSONObject o) {
        List<String> l = new ArrayList<>();
        o.keys().forEachRemaining(l::add);
        return l;
    }

    public static JSONObject find(List<JSONObject> list, String key, Object value) {
        for (JSONObject o : list) if (String.valueOf(value).equals(o.optString(key))) return o;
        return null;
    }

    public static List<JSONObject> all(List<JSONObject> list, String key, Object value) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : list) if (String.valueOf(value).equals(o.optString(key))) l.add(o);
        return l;
    }

    public JSONObject account(String userId) { return find(accounts, "userId", userId); }

    public JSONObject order(String orderNo) { return find(orders, "orderNo", orderNo); }

    JSONObject hospital(String id) { return hospitals.optJSONObject(id); }

    /** The account's own patient, by id; null when the patient is someone else's or absent. */
    JSONObject patientOf(JSONObject user, String id) {
        JSONObject p = find(patients, "id", id);
        return p != null && p.optString("userId").equals(user.optString("userId")) ? p : null;
    }

    JSONObject section(JSONObject shift, String timeId) throws Exception {
        JSONArray a = shift.getJSONArray("sections");
        for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).optString("timeId").equals(timeId)) return a.getJSONObject(i);
        return null;
    }

    public int free(String shiftCaseId) throws Exception {
        JSONArray a = find(shifts, "shiftCaseId", shiftCaseId).getJSONArray("sections");
        int n = 0;
        for (int i = 0; i < a.length(); i++) n += a.getJSONObject(i).getInt("free");
        return n;
    }

    /** Shift status as the app reads it: the seed's own (1 stopped, 2 halted...) or 4 bookable / 3 full by free slots. */
    int shiftStatus(JSONObject shift) throws Exception {
        int s = shift.optInt("status", 4);
        return s != 4 ? s : free(shift.getString("shiftCaseId")) > 0 ? 4 : 3;
    }

    /** Issues a random 6-digit code to a phone for a purpose ("1" register, "2" find password, "3" profile, "order"). */
    String issueCode(String mobile, String type) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(type + ":" + mobile, code);
        sentSms.add(mobile + ": 验证码 " + code);
        return code;
    }

    boolean codeMatches(String mobile, String type, String code) {
        return !code.isEmpty() && code.equals(codes.get(type + ":" + mobile));
    }

    void useCode(String mobile, String type) { codes.remove(type + ":" + mobile); }

    /** The code last issued to this phone for this purpose (null if none is open). */
    public String smsCode(String mobile, String type) { return codes.get(type + ":" + mobile); }

    /** A new session token for the account; its earlier tokens now answer "logged in elsewhere" (-6). */
    String login(String userId) {
        tokens.entrySet().removeIf(e -> {
            if (!e.getValue().equals(userId)) return false;
            replaced.add(e.getKey());
            return true;
        });
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    String newId() { return String.valueOf(++nextId); }

    /** Unpaid orders older than 15 minutes expire and give their slot back. */
    void expireOrders() throws Exception {
        LocalDateTime limit = LocalDateTime.now().minusMinutes(15);
        for (JSONObject o : orders) {
            if (o.optInt("state") == 0 && LocalDateTime.parse(o.getString("createdTime"), TIME).isBefore(limit)) {
                o.put("state", 3);
                release(o);
            }
        }
    }

    void release(JSONObject order) throws Exception {
        JSONObject sec = section(find(shifts, "shiftCaseId", order.getString("shiftCaseId")), order.getString("timeId"));
        sec.put("free", sec.getInt("free") + 1);
    }

    static String now() { return LocalDateTime.now().format(TIME); }

    /** Age in years from a birthday "yyyy-MM-dd", else from an 18-digit ID card number, else the stored age. */
    static int age(JSONObject p) {
        String b = p.optString("birthday");
        String card = p.optString("cardNo");
        if (b.isEmpty() && card.matches("\\d{17}[\\dXx]")) b = card.substring(6, 10) + "-" + card.substring(10, 12) + "-" + card.substring(12, 14);
        try {
            return Period.between(LocalDate.parse(b), LocalDate.now()).getYears();
        } catch (Exception e) {
            return p.optInt("age");
        }
    }

    /** Copies the keys from src; a missing key becomes "". */
    static JSONObject pick(JSONObject src, String... keys) throws Exception {
        JSONObject o = new JSONObject();
        for (String k : keys) o.put(k, src.has(k) ? src.get(k) : "");
        return o;
    }
}
